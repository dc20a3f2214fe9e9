package app.enumentries

/**
 * Returns an immutable list with the enum constants of type [E].
 */
public fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = EnumEntriesList(entries)
