package lazy.list

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density

/**
 * Caches compose content for list items. Can also answer which content type is stored for a given key.
 */
class ItemContentFactory(
  private val saveableStateHolder: SaveableStateHolder,
  itemProvider: () -> LazyListItemProvider
) {
    /**
     * This is a provider function, called on each use so it reads the current item list.
     */
    val itemProvider = itemProvider

    private val cache = mutableMapOf<Any, CachedItem>()

    /**
     * Returns the composable content for the given [index] and [key].
     */
    fun getContent(index: Int, key: Any): @Composable () -> Unit {
        val cachedItem = cache[key]
        // The content type is read fresh so a type change at this index invalidates the cached
        // entry.
        val type = itemProvider().getContentType(index)
        return if (
            cachedItem != null &&
            cachedItem.index == index &&
            cachedItem.contentType == type
        ) {
            cachedItem.getContent()
        } else {
            // This replaces any stale entry for the key, dropping its memoized content.
            val newCachedItem = CachedItem(index, key, type)
            cache[key] = newCachedItem
            newCachedItem.getContent()
        }
    }

    /**
     * Returns the content type for the given item [key], or null if the key is unknown.
     */
    fun getContentType(key: Any?): Any? {
        // Cached items report the type recorded when they were created. Unknown keys fall back to
        // the current provider, and null means either an absent key or a null type.
        val cachedItem = cache[key]
        return if (cachedItem != null) {
            cachedItem.contentType
        } else {
            val provider = itemProvider()
            val newIndex = provider.keyToIndexMap[key]
            if (newIndex != null) {
                provider.getContentType(newIndex)
            } else {
                null
            }
        }
    }

    /**
     * Updates the density and measurement constraints, clearing the cache when either changes.
     */
    fun updateDensityAndConstraints(newDensity: Density, newConstraints: Constraints) {
        // A change to either value clears every entry, so each item gets new content on its next
        // request.
        if (newDensity != density || newConstraints != constraints) {
            density = newDensity
            constraints = newConstraints
            cache.clear()
        }
    }

    /**
     * These are placeholders until the first update that differs from them.
     */
    private var density: Density = Density(0f, 0f)
    private var constraints: Constraints = Constraints()

    /**
     * Encapsulates the state and composition logic for a single list item.
     */
    private inner class CachedItem(
      index: Int,
      val key: Any,
      contentType: Any?
    ) {
        /**
         * The index of the item in the list.
         */
        var index: Int
            get() = indexState.value
            // Only the content lambda writes this, when it finds the key at a new position.
            private set(value) {
                indexState.value = value
            }

        /**
         * The content type of the item.
         */
        val contentType = contentType

        // This is held in snapshot state so content that reads the index recomposes when it
        // changes.
        private val indexState = mutableStateOf(index)
        /**
         * Creates the composable content for this cached item.
         * Updates the index if the item has moved in the list.
         */
        private fun createContent(): @Composable () -> Unit {
            return (@Composable {
                val itemProvider = this@ItemContentFactory.itemProvider()
                // The item may have moved since it was cached. If its key is gone, the last known
                // index is used.
                val foundIndex = itemProvider.keyToIndexMap[key]
                val positionedIndex = if (foundIndex != null) {
                    this.index = foundIndex
                    foundIndex
                } else {
                    index
                }
                // A stale index may be out of range or now hold another key. In that case nothing
                // is composed.
                if (positionedIndex < itemProvider.itemCount) {
                    val newKey = itemProvider.getKey(positionedIndex)
                    if (newKey == key) {
                        // Saved state is keyed by the item key, so it follows the item when it
                        // moves.
                        saveableStateHolder.SaveableStateProvider(newKey) {
                            itemProvider.renderItem(positionedIndex)
                        }
                    }
                }
                DisposableEffect(
                    key,
                ) {
                    // When the item leaves composition, the memoized lambda is dropped and the
                    // next getContent builds a fresh one.
                    onDispose {
                        content = null
                    }
                }
            })
        }

        private var content: (@Composable () -> Unit)? = null

        fun getContent(): @Composable () -> Unit {
            // Returning the same lambda instance on repeated calls lets subcomposition skip
            // unchanged items.
            var content = content
            if (content == null) {
                content = createContent()
                this.content = content
            }
            return content
        }
    }
}
