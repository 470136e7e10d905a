package lazy.list

import androidx.compose.runtime.Composable

/**
 * Provides access to item data by index, including keys and content types.
 */
interface LazyListItemProvider {
    /** The total number of items in the list. */
    val itemCount: Int

    /**
     * Returns the key for the item at the specified [index].
     */
    fun getKey(index: Int): Any

    /**
     * Returns the content type for the item at the specified [index].
     *
     * Items with the same content type may reuse each other's composition slots.
     */
    fun getContentType(index: Int): Any?

    /**
     * Composes the content of the item at the specified [index].
     */
    @Composable
    fun renderItem(index: Int)

    /** Reverse mapping of key to current item index. */
    val keyToIndexMap: Map<Any, Int>
}
