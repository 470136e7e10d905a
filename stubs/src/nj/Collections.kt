// Stand-in for the obfuscated names of Kotlin's collection functions (the kotlin.collections file
// facades): each member hands on to the standard library.
package nj

/** CollectionsKt, with I0 = toList. */
object t_2 {
    fun <T> I0(elements: Iterable<T>): List<T> = elements.toList()
}

/** SetsKt, with d = emptySet. */
object v0_2 {
    fun <T> d(): Set<T> = emptySet()
}
