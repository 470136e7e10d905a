package lending

import org.lanralor.lending.android.api.causes.model.CausesUpdate

/**
 * The latest published Causes updates.
 */
data class CausesUpdates(val items: List<CausesUpdate>)
