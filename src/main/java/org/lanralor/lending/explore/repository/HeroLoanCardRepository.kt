/*
 * Loads the single hero row of featured loans in two remote steps, as a RefreshableRepository
 * whose base class decides when fetch runs. fetch first asks LoanRepository for the hero channel
 * id. fetchFeaturedLoansData then requests featured loans for that one category, capped by the
 * hero loan limit, starting at offset 0. Only the first returned row is kept, and empty responses
 * become Failures. The refresh key string and the age source are the same as in
 * FirstUseLoanCardRepository.
 */
package org.lanralor.lending.explore.repository

import app.basket2.CategoryRow
import app.callbacks.Availability
import app.coroutines2.DispatcherProvider
import app.errors.ApiError
import app.loans.data.LoanRepository
import app.log.Logger
import app.remoteconfig.RemoteConfig
import app.remoteconfig.heroLoanLimit
import app.remoteconfig.portfolioUpdateFrequency
import data.result.Result2
import kotlinx.coroutines.withContext
import org.lanralor.lending.arch.RefreshableRepository
import org.lanralor.lending.core.preferences.PreferencesManager
import java.util.concurrent.TimeUnit

class HeroLoanCardRepository(
  private val categoryLoansService: LoanRepository,
  private val remoteConfig: RemoteConfig,
  private val dispatcherProvider: DispatcherProvider,
  prefsManager: PreferencesManager,
  logger: Logger,
  authProvider: Availability
) : RefreshableRepository<CategoryRow>(prefsManager, logger, authProvider, dispatcherProvider) {

  private val repositoryName: String = HeroLoanCardRepository::class.java.simpleName

  override val name: String
    get() = repositoryName

  override val refreshKey: String = "refresh_threshold_HeroLoanCardRepository"

  /**
   * Converts seconds from portfolioUpdateFrequency once, at construction, so 900 s becomes 900,000
   * ms.
   */
  private val refreshThresholdMillis =
    TimeUnit.MILLISECONDS.convert(remoteConfig.portfolioUpdateFrequency, TimeUnit.SECONDS)

  override val maxAgeMillis: Long
    get() = refreshThresholdMillis

  override val requiresAuth: Boolean
    get() = loaded

  private var loaded: Boolean = false

  /**
   * Turns one category id into the result for its first row. On Success, rows [rowA, rowB] yield
   * rowA only if rowA.loans is non-empty, else a Failure. On Partial, the first row is returned
   * without checking its loans, and the error is kept.
   */
  private suspend fun fetchFeaturedLoansData(heroLoanCategory: Int): Result2<CategoryRow> {
    val categoryIds = listOf(heroLoanCategory)
    // A null limit falls back to 20 loans.
    val heroLoanCount = remoteConfig.heroLoanLimit?.toInt() ?: 20

    return when (val featuredLoansResult = categoryLoansService.fetchFeaturedLoans(
      ids = categoryIds,
      numberOfLoans = heroLoanCount,
      offset = 0
    )) {
      is Result2.Success -> if (featuredLoansResult.value.isNotEmpty()) {
        if (featuredLoansResult.value.first().loans.isNotEmpty()) {
          Result2.Success(featuredLoansResult.value.first())
        } else {
          Result2.Failure(ApiError.factory.create("No loans in featured category"))
        }
      } else {
        Result2.Failure(ApiError.factory.create("No featured category in response"))
      }
      is Result2.Partial -> if (featuredLoansResult.value.isNotEmpty()) {
        Result2.Partial(featuredLoansResult.value.first(), featuredLoansResult.error)
      } else {
        Result2.Failure(ApiError.factory.create("No featured category in response"))
      }
      is Result2.Failure -> Result2.Failure(featuredLoansResult.error)
    }
  }

  override suspend fun fetch(): Result2<CategoryRow> {
    return withContext(dispatcherProvider.mainDispatcher) {
      // A Partial channel-id result is used like Success: its value drives the loans request, and
      // its error is not carried into the returned result. A Failure returns before any loans
      // request is made.
      when (val featuredChannelResult = categoryLoansService.fetchHeroChannelId()) {
        is Result2.Success -> fetchFeaturedLoansData(featuredChannelResult.value.toInt())
        is Result2.Partial -> fetchFeaturedLoansData(featuredChannelResult.value.toInt())
        is Result2.Failure -> Result2.Failure(featuredChannelResult.error)
      }
    }
  }
}
