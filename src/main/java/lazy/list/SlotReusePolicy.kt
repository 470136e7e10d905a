package lazy.list

import androidx.compose.ui.layout.SubcomposeSlotReusePolicy

/**
 * A [SubcomposeSlotReusePolicy] that allows reusing slots between items with the same content type.
 * At most 7 slots are retained for each content type.
 *
 * @param factory The [ItemContentFactory] used to determine content types for items.
 */
internal class SlotReusePolicy(private val factory: ItemContentFactory) : SubcomposeSlotReusePolicy {
    private val reusableCounts = mutableMapOf<Any?, Int>()

    override fun getSlotsToRetain(slotIds: SubcomposeSlotReusePolicy.SlotIdsSet) {
        // The counts are rebuilt on every call, from the current slot set only.
        reusableCounts.clear()
        val iter = slotIds.iterator()
        while (iter.hasNext()) {
            val slotId = iter.next()
            val contentType = factory.getContentType(slotId)
            val count = reusableCounts[contentType] ?: 0
            // The eighth and later slots of a type are removed from the set and are not kept. With
            // 10 slots of type A, 7 are kept and 3 are removed.
            if (count == 7) {
                iter.remove()
            } else {
                reusableCounts[contentType] = count + 1
            }
        }
    }

    override fun areCompatible(slotId: Any?, reusableSlotId: Any?): Boolean {
        // Two keys that both resolve to null count as compatible.
        return factory.getContentType(slotId) == factory.getContentType(reusableSlotId)
    }
}
