/*
 * Presents an enum's constant array as a read-only list that serializes through
 * EnumEntriesSerializationProxy, which keeps the element type. Searches rely on a constant's
 * ordinal being its index in the array.
 */
package app.enumentries

import java.io.Serializable

internal class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), EnumEntries<E>,
    Serializable {
    override val size: Int get() = entries.size

    override operator fun get(index: Int): E {
        if (index < 0 || index >= entries.size) {
            throw IndexOutOfBoundsException("Index $index is out of bounds for size ${entries.size}")
        }
        return entries[index]
    }

    /**
     * A constant whose ordinal lies past the end, or that is not the same object found at that
     * slot, yields false here and -1 from indexOf.
     */
    override fun contains(element: E): Boolean =
        entries.getOrNull(element.ordinal) === element // identity comparison

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: E): Int = indexOf(element)

    // Do not erase the array type when serializing the list
    private fun writeReplace(): Any = EnumEntriesSerializationProxy(entries)
}
