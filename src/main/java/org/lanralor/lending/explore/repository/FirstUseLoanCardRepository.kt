/*
 * Loads the spotlight rows of featured loans for the first-use card, as a RefreshableRepository
 * whose base class decides when fetch runs. fetch reads a comma-separated category list and a card
 * limit from remote config, then asks LoanRepository for featured loans in those categories,
 * starting at offset 0. It maps the outcome so that an empty list becomes a Failure. How old data
 * may get comes from the portfolio update frequency.
 */
package org.lanralor.lending.explore.repository

import app.basket2.CategoryRow
import app.callbacks.Availability
import app.coroutines2.DispatcherProvider
import app.errors.ApiError
import app.loans.data.LoanRepository
import app.log.Logger
import app.remoteconfig.RemoteConfig
import app.remoteconfig.firstUseLoanLimit
import app.remoteconfig.firstUseLoanSpotlightCategories
import app.remoteconfig.portfolioUpdateFrequency
import data.result.Result2
import kotlinx.coroutines.withContext
import org.lanralor.lending.arch.RefreshableRepository
import org.lanralor.lending.core.preferences.PreferencesManager
import java.util.concurrent.TimeUnit

class FirstUseLoanCardRepository(
  private val categoryLoansService: LoanRepository,
  private val remoteConfig: RemoteConfig,
  private val dispatcherProvider: DispatcherProvider,
  prefsManager: PreferencesManager,
  logger: Logger,
  authProvider: Availability
) : RefreshableRepository<List<CategoryRow>>(prefsManager, logger, authProvider, dispatcherProvider) {

  private val repositoryName: String = FirstUseLoanCardRepository::class.java.simpleName

  override val name: String
    get() = repositoryName

  // Shares its refresh key with HeroLoanCardRepository
  override val refreshKey: String = "refresh_threshold_HeroLoanCardRepository"

  /**
   * Remote config gives seconds, so 3600 becomes 3,600,000 ms. The value is read once at
   * construction, so a later config change only takes effect in a new instance.
   */
  private val refreshThresholdMillis =
    TimeUnit.MILLISECONDS.convert(remoteConfig.portfolioUpdateFrequency, TimeUnit.SECONDS)

  override val maxAgeMillis: Long
    get() = refreshThresholdMillis

  override val requiresAuth: Boolean
    get() = loaded

  private var loaded: Boolean = false

  override suspend fun fetch(): Result2<List<CategoryRow>> {
    return withContext(dispatcherProvider.mainDispatcher) {
      // For "12, 7,," split gives "12", " 7", "", "", and trimming and dropping blanks leaves [12,
      // 7]. A non-numeric entry makes toInt throw NumberFormatException out of fetch.
      val categories = remoteConfig.firstUseLoanSpotlightCategories.split(",")
      // Fall back to category 60 when no categories are configured
      val categoryRow = categories.map { it.trim() }.filter { it.isNotEmpty() }.map { it.toInt() }
        .ifEmpty { listOf(60) }
      // A null limit gives 20 cards; otherwise the configured value is narrowed to Int.
      val cardCount = remoteConfig.firstUseLoanLimit?.toInt() ?: 20

      // Success and Partial with an empty list both become Failure, so fetch never returns an
      // empty row list as data. Partial keeps its error next to the non-empty rows, and Failure
      // passes its error through unchanged.
      when (val featuredLoansResult = categoryLoansService.fetchFeaturedLoans(
        ids = categoryRow,
        numberOfLoans = cardCount,
        offset = 0
      )) {
        is Result2.Success -> if (featuredLoansResult.value.isNotEmpty()) {
          Result2.Success(featuredLoansResult.value)
        } else {
          Result2.Failure(ApiError.factory.create("No featured categories in response"))
        }
        is Result2.Partial -> if (featuredLoansResult.value.isNotEmpty()) {
          Result2.Partial(featuredLoansResult.value, featuredLoansResult.error)
        } else {
          Result2.Failure(ApiError.factory.create("No featured categories in response"))
        }
        is Result2.Failure -> Result2.Failure(featuredLoansResult.error)
      }
    }
  }
}
