package org.lanralor.lending.android.api.causes.model

/**
 * The "items" array of a content entries response holding Causes updates.
 */
data class CausesUpdateEntries(val items: List<CausesUpdate>)
