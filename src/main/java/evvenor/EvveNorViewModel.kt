/*
 * Holds the journal-update list and the current selection, and starts repository loads from them.
 * Construction starts a load, copies each repository page result into state, and watches
 * selectedUpdateId so that choosing an update fetches its full record. Further page loads are
 * skipped while the list request is an i_2.
 */
package evvenor

import a5.d_2
import app.context.BaseViewModel
import app.util.orZeroInt
import kotlinx.coroutines.launch
import org.lanralor.lending.api.portfolio.EvveNorRepository
import org.lanralor.lending.network.model.JournalUpdate
import y4.e0_2
import y4.i_2
import y4.u0_2

class EvveNorViewModel(
    initialState: EvveNorViewState,
    private val repository: EvveNorRepository
) : BaseViewModel<EvveNorViewState>(initialState) {

    init {
        refreshList()
        // Each page result replaces updatesRequest; totalCount comes from that result's value,
        // passed through orZeroInt when the value is null.
        repository.state.setOnEachPage { updatesRequest ->
            copy(updatesRequest = updatesRequest, totalCount = updatesRequest()?.totalCount.orZeroInt())
        }

        // Clearing the selection (a null id) fetches nothing; any non-null id starts a fetch.
        onEach(EvveNorViewState::selectedUpdateId) { id ->
            if (id != null) {
                fetchUpdate(id)
            }
        }
    }

    fun fetchUpdate(id: Int) {
        suspend {
            repository.fetchJournalUpdate(id)
        }.executeResult {
            // When it() yields null, the previous selectedUpdate stays, so the shown update is
            // only replaced by a value that is present.
            copy(
                selectedUpdateRequest = it,
                selectedUpdate = it() ?: selectedUpdate
            )
        }
    }

    fun fetchNextPage() {
        withState {
            // Stops a second page load from being launched while the current list request is an
            // i_2.
            if (it.updatesRequest !is i_2) {
                viewModelScope.launch { repository.loadNextPage() }
            }
        }
    }

    fun refreshList() {
        viewModelScope.launch { repository.ensureLoaded() }
    }

    fun selectUpdate(update: JournalUpdate?) {
        // Setting the id along with the update triggers the onEach observer in init, which fetches
        // the full record; passing null clears both.
        setState { copy(selectedUpdate = update, selectedUpdateId = update?.id) }
    }

    companion object : e0_2<EvveNorViewModel, EvveNorViewState> {
        private val factory =
            d_2<EvveNorViewModel, EvveNorViewState>(EvveNorViewModel::class.java)

        override fun create(viewModelContext: u0_2, state: EvveNorViewState): EvveNorViewModel? {
            return factory.create(viewModelContext, state)
        }

        override fun initialState(viewModelContext: u0_2): EvveNorViewState? {
            return factory.initialState(viewModelContext)
        }
    }
}
