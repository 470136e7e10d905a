package lending

import org.lanralor.lending.android.api.causes.model.CausesUpdate

/**
 * The latest published Causes updates.
 */
data class CausesUpdates(val items: List<CausesUpdate>) {

    /**
     * The update of this key, while it is active.
     */
    fun findActiveUpdate(updateKey: String): CausesUpdate? =
        items.firstOrNull { it.key == updateKey && it.isActive }

    /**
     * The first active update for this cause.
     */
    fun findActiveUpdateForCause(causeKey: CauseKey?): CausesUpdate? =
        items.firstOrNull { it.causeKey == causeKey && it.isActive }
}
