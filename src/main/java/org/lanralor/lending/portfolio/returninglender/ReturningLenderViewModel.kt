/*
 * Builds the returning-lender screen state from three repository result flows subscribed in init,
 * copying each emission into ReturningLenderViewState. Transaction results pick the first
 * transaction's loan item. When the loan-status remote flag is on, the state goes to Loading
 * instead and loadLoan fetches that loan again, and its result later replaces loanItem.
 * loadLatestLoan and loadTorviDexDetails only ask repositories to refresh, so their data arrives
 * through those init subscriptions. The upsell interface is delegated to the injected
 * UpsellManager.
 */
package org.lanralor.lending.portfolio.returninglender

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import app.coroutines2.DispatcherProvider
import app.errors.MessageError
import kotlinx.coroutines.launch
import app.loans.LoanService
import app.basket2.LoanItem
import maps.MapData
import org.lanralor.lending.android.api.torvidex.TorviDexRepository
import org.lanralor.lending.android.ui.dorvenor.upsell.UpsellManager
import org.lanralor.lending.api.portfolio.UserTransactionsRepository
import org.lanralor.lending.user.repository.UserRepository
import app.remoteconfig.RemoteConfig
import app.remoteconfig.loanStatusWorkaround
import app.context.BaseViewModel

class ReturningLenderViewModel(
  initialState: ReturningLenderViewState,
  upsellManager: UpsellManager,
  private val transactionsRepository: UserTransactionsRepository,
  private val loanDetailsService: LoanService,
  private val userRepository: UserRepository,
  private val torviDexRepository: TorviDexRepository,
  private val dispatcherProvider: DispatcherProvider,
  remoteConfig: RemoteConfig,
) : BaseViewModel<ReturningLenderViewState>(initialState), UpsellManager by upsellManager {
  init {
    // Only the first transaction counts: an empty successful list becomes a Fail, and a Fail keeps
    // the first loan item from any data it still carries.
    transactionsRepository.resultFlow.setOnEachResult { result ->
      val loanItem: Async<LoanItem> = when (result) {
        is Success -> result()
          .firstOrNull()
          ?.let {
            // With the workaround enabled, the loan is fetched again through the loan details service
            if (remoteConfig.loanStatusWorkaround) {
              // Launched with the transaction's loan id; the Loading returned below stands until
              // this request completes.
              loadLoan(it.loanItem.loanId)
              Loading()
            } else {
              Success(it.loanItem)
            }
          }
          ?: Fail(MessageError("No loan items"))
        Uninitialized -> Uninitialized
        is Loading -> Loading()
        is Fail -> Fail(result.error, result()?.firstOrNull()?.loanItem)
      }

      copy(loanItem = loanItem)
    }

    userRepository.observeAccount().setOnEachResult {
      // The name is read from the repository on each account emission, not taken from the emitted
      // value.
      copy(userName = userRepository.firstName)
    }

    torviDexRepository.resultFlow.setOnEachResult {
      copy(torviDexRequest = it)
    }
  }

  fun loadLoan(loanId: Int) {
    suspend { loanDetailsService.getLoanBasics(id = loanId) }
      .executeResult(dispatcherProvider.mainDispatcher) {
        copy(loanItem = it)
      }
  }

  fun loadTorviDexDetails() {
    viewModelScope.launch {
      // Results arrive through the resultFlow subscription in init, not here.
      torviDexRepository.refreshIfStale()
    }
  }

  fun loadLatestLoan() {
    viewModelScope.launch {
      transactionsRepository.refreshIfStale()
    }
  }

  fun setMap(map: MapData) {
    setState { copy(map = map) }
  }

  /**
   * Creation is handed to the Hilt factory so the constructor dependencies are injected.
   */
  companion object : MavericksViewModelFactory<ReturningLenderViewModel, ReturningLenderViewState> {
    private val factory =
      HiltMavericksViewModelFactory<ReturningLenderViewModel, ReturningLenderViewState>(
        ReturningLenderViewModel::class.java,
      )

    override fun create(
      viewModelContext: ViewModelContext,
      state: ReturningLenderViewState,
    ): ReturningLenderViewModel = factory.create(viewModelContext, state)

    override fun initialState(viewModelContext: ViewModelContext): ReturningLenderViewState? =
      factory.initialState(viewModelContext)
  }
}
