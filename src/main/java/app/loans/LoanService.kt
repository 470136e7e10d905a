/*
 * Loads a single loan by id from the GraphQL client and turns the response into a LoanItem. The
 * one-shot suspend path and the Flow path run different queries. Each path hands its response to
 * its own private mapper. Both mappers yield null when the lend, loan or fragments field is
 * missing.
 */
package app.loans

import app.basket2.LoanItem
import app.log.Logger
import app.network.KivaApi
import app.network.extensions.toLoan
import app.network.extensions.awaitResult
import app.network.extensions.mapResult
import data.result.Result2
import kotlinx.coroutines.flow.Flow
import org.lanralor.lending.network.queries.LoanBasicsQuery
import org.lanralor.lending.network.queries.LoanDetailsQuery

/**
 * Fetches basic and detailed loan data.
 */
class LoanService(private val api: KivaApi, private val logger: Logger) {

  suspend fun getLoanBasics(id: Int): Result2<LoanItem?> {
    return api.apolloClient().query(LoanBasicsQuery(id)).awaitResult(logger, LoanBasicsMapper)
  }

  fun getLoanDetails(id: Int): Flow<Result2<LoanItem?>> {
    return api.apolloClient()
      .query(LoanDetailsQuery(id))
      .toFlow()
      .mapResult(logger, LoanDetailsMapper)
  }

  /**
   * Only the basic loan fragment is converted, and null is passed in place of the detail fragment.
   */
  private object LoanBasicsMapper : (LoanBasicsQuery.Data) -> LoanItem? {
    override fun invoke(result: LoanBasicsQuery.Data): LoanItem? {
      return result.lend?.loan?.fragments?.let { fragments ->
        toLoan(fragments.loanFragment, null)
      }
    }
  }

  /**
   * Builds one LoanItem from both the basic fragment and the detail fragment of the same response.
   */
  private object LoanDetailsMapper : (LoanDetailsQuery.Data) -> LoanItem? {
    override fun invoke(result: LoanDetailsQuery.Data): LoanItem? {
      return result.lend?.loan?.fragments?.let { fragments ->
        toLoan(fragments.loanFragment, fragments.loanDetailsFragment)
      }
    }
  }

}
