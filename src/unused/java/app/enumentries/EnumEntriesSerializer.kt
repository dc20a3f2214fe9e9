/*
 * Serialized form of an enum list: it stores only the enum class and, on reading, rebuilds the
 * list from that class's constants.
 */
package app.enumentries

import java.io.Serializable

class EnumEntriesSerializationProxy<E : Enum<E>>(entries: Array<E>) : Serializable {
    // Do not erase the array type
    @Suppress("UNCHECKED_CAST")
    private val enumClass = entries.javaClass.componentType!! as Class<E>

    private fun readResolve(): Any = enumEntries(enumClass.enumConstants)

    private companion object
}
