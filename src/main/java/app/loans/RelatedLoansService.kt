/*
 * Fetches loans related to a given loan and emits them as a list through a Flow.
 */
package app.loans

import api.schema.Topic
import app.basket2.LoanItem
import app.cache.CachePolicy
import app.cache.ResponseFetcher
import app.log.Logger
import app.network.KivaApi
import app.network.extensions.getRelatedLoans
import app.network.extensions.mapResult
import data.result.Result2
import kotlinx.coroutines.flow.Flow
import org.lanralor.lending.network.queries.RelatedLoansQuery

class RelatedLoansService(
  private val api: KivaApi,
  private val logger: Logger,
) : LoanRecommendations {

  override fun fetchSimilarToFlow(
    loan: LoanItem,
    limit: Int,
    topics: List<Topic>,
  ): Flow<Result2<List<LoanItem>>> {
    // Requests results from offset 0 up to limit for the loan's id and the given topics, and
    // passes the NetworkOnly cache policy to ResponseFetcher.
    return ResponseFetcher.fetch(
      api.apolloClient().query(RelatedLoansQuery(loan.loanId, 0, limit, topics)),
      CachePolicy.NetworkOnly
    ).toFlow()
      .mapResult(logger, RelatedLoansMapper)
  }


  /**
   * A missing related-loans list becomes an empty list, so this mapper always returns a non-null
   * list even though its declared type allows null.
   */
  private object RelatedLoansMapper : (RelatedLoansQuery.Data) -> List<LoanItem>? {
    override fun invoke(it: RelatedLoansQuery.Data): List<LoanItem> =
      it.getRelatedLoans().orEmpty()
  }
}
