/*
 * Immutable screen state for the update list and selection; both requests default to s0_2, the
 * count to zero, and nothing is selected.
 */
package evvenor

import app.loans.query.PageCollection
import org.lanralor.lending.network.model.JournalUpdate
import y4.b_2
import y4.p_2
import y4.s0_2

data class EvveNorViewState(
    val updatesRequest: b_2<PageCollection<JournalUpdate>> = s0_2,
    val totalCount: Int = 0,
    val selectedUpdateRequest: b_2<JournalUpdate> = s0_2,
    val selectedUpdate: JournalUpdate? = null,
    val selectedUpdateId: Int? = null
) : p_2
