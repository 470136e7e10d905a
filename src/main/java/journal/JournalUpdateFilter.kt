package journal

import org.lanralor.lending.core.preferences.PreferencesManager
import org.lanralor.lending.network.model.JournalUpdate

/**
 * Tells which journal updates are new to the lender: those not listed in an earlier run of the app.
 * The ids listed in this run are kept for the next one, so an update stays new for the whole run in
 * which it first appears.
 */
class JournalUpdateFilter(private val preferences: PreferencesManager) {

    /** The ids listed before this run, read once. */
    private val seenBefore: Set<Int> by lazy { read() }

    /** Returns the ids of [updates] that no earlier run listed, and remembers all of them. */
    suspend fun getNewStatusUpdates(updates: List<JournalUpdate>): List<Int> {
        val newIds = updates.map { it.id }.filter { it !in seenBefore }
        preferences.savePreference(SEEN_KEY, (read() + updates.map { it.id }).joinToString(","))
        return newIds
    }

    private fun read(): Set<Int> =
        preferences.getStringPreference(SEEN_KEY).orEmpty().split(',').mapNotNull { it.toIntOrNull() }.toSet()

    private companion object {
        const val SEEN_KEY = "journal_updates_seen_ids"
    }
}
