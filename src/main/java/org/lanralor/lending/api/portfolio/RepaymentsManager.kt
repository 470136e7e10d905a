package org.lanralor.lending.api.portfolio

import app.callbacks.Clearable
import context.ContextAware
import kotlinx.coroutines.flow.Flow
import app.basket2.LoanRepayment
import loans.RepaymentDay
import loans.toYearMonthNow
import loans.yearFromInt
import data.result.Result2
import state.AsyncState
import time.Timestamp2
import time.Year
import app.util.orZeroInt

/**
 * State manager for loan repayments
 */
interface RepaymentsManager : ContextAware, Clearable {
    fun observeModel(): Flow<Model>
    suspend fun fetchRepaymentDetails(offset: Int, limit: Int): Result2<List<LoanRepayment>>
    suspend fun loadRepaymentsForYear(year: Timestamp2)
    suspend fun loadRepaymentsForMonth(month: Timestamp2)
    val currentModel: Model

    /**
     * With ConsistentCopyVisibility, copy() is as internal as the constructor, so only this module
     * can build or copy a Model.
     */
    @ConsistentCopyVisibility
    data class Model internal constructor(
        val selectedYearMonth: Timestamp2,
        val repayments: Map<Year, AsyncState<List<RepaymentDay>>> = mapOf(),
        val repaymentDetails: Map<Timestamp2, AsyncState<List<LoanRepayment>>> = mapOf(),
    ) {
        /**
         * Returns zero when the year is missing from the map, its state holds no value, or no day
         * falls in the selected month.
         */
        val selectedRepaymentAmount
            get() = repayments[selectedYearMonth.year.yearFromInt()]?.value
                ?.firstOrNull { it.date.toYearMonthNow() == selectedYearMonth }?.amount.orZeroInt()
    }
}
