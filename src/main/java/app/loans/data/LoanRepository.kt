/*
 * Declares the loan data operations that callers depend on, each wrapped in Result2. Only
 * observeOrderedCategories returns a stream rather than a single answer.
 */
package app.loans.data

import app.basket2.CategoryRow
import data.result.Result2
import kotlinx.coroutines.flow.Flow

interface LoanRepository {
    suspend fun fetchHeroChannelId(): Result2<Int>
    suspend fun fetchFeaturedLoans(ids: List<Int>, numberOfLoans: Int, offset: Int): Result2<List<CategoryRow>>
    suspend fun fetchOrderedCategories(count: Long, loansLimit: Long, popularCategories: Boolean): Result2<List<CategoryRow>>
    suspend fun observeOrderedCategories(count: Long, loansLimit: Long, popularCategories: Boolean): Flow<Result2<List<CategoryRow>>>
}
