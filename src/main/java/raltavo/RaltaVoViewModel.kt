/*
 * Drives a paged loan list. At creation and on each refresh it builds a new paging repository: a
 * category repository when a category id was given, or an unfiltered loan search otherwise. Each
 * page state from that repository is copied into the view state. Loading, refreshing and paging
 * all share the one repository field. Mavericks creates instances through the companion factory,
 * which reads the assisted factory and category id from the hosting fragment.
 */
package raltavo

import app.basket2.LoanItem
import app.context.BaseViewModel
import app.coroutines2.DispatcherProvider
import app.loans.data.CategoryLoansFetcher
import app.loans.data.FeaturedLoansMapper
import app.log.Logger
import app.network.KivaApi
import app.search.LoanSearchService
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.launch
import org.lanralor.lending.arch.PagingRepository
import org.lanralor.lending.common.ui.epoxy.RaltaVoViewState
import org.lanralor.lending.raltavo.RaltaVoFragment
import org.lanralor.lending.search.repository.CategoryLoanRepository
import org.lanralor.lending.search.repository.LoanSearchRepository

/**
 * The [ViewModel] for [RaltaVoFragment].
 */
class RaltaVoViewModel @AssistedInject constructor(
  @Assisted initialState: RaltaVoViewState,
  @Assisted private val categoryId: Int?,
  private val dispatcherProvider: DispatcherProvider,
  private val categoryMapper: FeaturedLoansMapper,
  private val kivaApi: KivaApi,
  private val logger: Logger
) : BaseViewModel<RaltaVoViewState>(initialState) {

  /**
   * Null until the first loadFeed coroutine assigns it, and replaced on every refresh.
   */
  private var repository: PagingRepository<LoanItem>? = null

  init {
    loadFeed()
  }

  fun loadNextResults() {
    viewModelScope.launch {
      // If no repository has been assigned yet, the safe call makes this a no-op.
      repository?.loadNextPage()
    }
  }

  fun refresh() {
    loadFeed()
  }

  /**
   * A later page can overwrite this name with the name from the loaded data.
   */
  fun setSearchTerm(searchTerm: String?) {
    setState {
      copy(categoryName = searchTerm)
    }
  }

  private fun loadFeed() {
    viewModelScope.launch {
      // The previous repository, if there is one, is cleared before a new one takes its place.
      repository?.clear()

      repository = if (categoryId != null) {
        val fetcher = CategoryLoansFetcher(
          kivaApi = kivaApi,
          logger = logger,
          categoryId = categoryId,
          mapper = categoryMapper
        )

        CategoryLoanRepository(
          categoryLoanService = fetcher,
          dispatcherProvider = dispatcherProvider,
          logger = logger
        )
      } else {
        LoanSearchRepository(
          searchService = LoanSearchService(
            kivaApi = kivaApi,
            logger = logger,
            criteria = emptyList()
          ),
          dispatcherProvider = dispatcherProvider,
          logger = logger
        )
      }

      // Each page's async value becomes loansRequest. categoryName takes the loaded data's name
      // when one is present and otherwise keeps its current value.
      repository?.state?.let { flow ->
        flow.setOnEachPage { async ->
          copy(loansRequest = async, categoryName = async()?.name ?: categoryName)
        }
      }

      // Loading starts only after the page-state subscription has been set up.
      repository?.ensureLoaded()
    }
  }

  /**
   * Dagger supplies the other constructor dependencies. Only the initial state and the category id
   * are passed at creation time.
   */
  @dagger.assisted.AssistedFactory
  interface AssistedFactory {
    fun create(
      initialState: RaltaVoViewState,
      categoryId: Int?
    ): RaltaVoViewModel
  }

  companion object Factory : MavericksViewModelFactory<RaltaVoViewModel, RaltaVoViewState> {
    override fun create(viewModelContext: ViewModelContext, state: RaltaVoViewState): RaltaVoViewModel {
      // This factory works only when the host is a RaltaVoFragment; any other host fails the
      // casts.
      val fragment = (viewModelContext as FragmentViewModelContext)
        .fragment as RaltaVoFragment
      return fragment.raltaVoViewModelFactory.create(state, fragment.categoryId)
    }
  }
}
