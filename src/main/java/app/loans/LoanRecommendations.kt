package app.loans

import api.schema.Topic
import app.basket2.LoanItem
import data.result.Result2
import kotlinx.coroutines.flow.Flow

/**
 * Defines common functionality for recommending loan offers to a user.
 */
interface LoanRecommendations {
  /**
   * Callers that omit topics get recommendations for Topic.story only.
   */
  fun fetchSimilarToFlow(
    loan: LoanItem,
    limit: Int,
    topics: List<Topic> = listOf(Topic.story),
  ): Flow<Result2<List<LoanItem>>>
}
