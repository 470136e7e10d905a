/*
 * Declares the contract for repayment state. Callers observe or read a RepaymentsModel and request
 * repayments for a year or a month, or a page of repayment details. The model keys yearly day
 * lists by Year and detail lists by month timestamp, each wrapped in an Async state.
 */
package org.lanralor.lending.api.portfolio

import app.callbacks.Clearable
import context.ContextAware
import kotlinx.coroutines.flow.Flow
import app.basket2.LoanRepayment
import app.basket2.YearlyRepayment as RepaymentDay
import app.basket2.toYearMonth as toYearMonthNow
import app.basket2.yearFromInt
import data.result.Result2
import com.airbnb.mvrx.Async as AsyncState
import time.Timestamp2
import time.Year
import app.util.orZeroInt

/**
 * State manager for loan repayments
 */
interface RepaymentsManager : ContextAware, Clearable {
    fun observeModel(): Flow<RepaymentsModel>
    suspend fun fetchRepaymentDetails(offset: Int, limit: Int): Result2<List<LoanRepayment>>
    suspend fun loadRepaymentsForYear(year: Timestamp2)
    suspend fun loadRepaymentsForMonth(month: Timestamp2)
    val model: RepaymentsModel

    /**
     * With ConsistentCopyVisibility, copy() is as internal as the constructor, so only this module
     * can build or copy a RepaymentsModel.
     */
    @ConsistentCopyVisibility
    data class RepaymentsModel internal constructor(
        val selectedYearMonth: Timestamp2,
        val repayments: Map<Year, AsyncState<List<RepaymentDay>>> = mapOf(),
        val repaymentDetails: Map<Timestamp2, AsyncState<List<LoanRepayment>>> = mapOf(),
    ) {
        /**
         * Looks up the selected month's year and takes the loaded day list, if any. Returns zero
         * when that year has no entry, its Async holds no value, or no day falls in the selected
         * month; otherwise returns the first matching day's amount.
         */
        val selectedRepaymentAmount
            get() = repayments[selectedYearMonth.year.yearFromInt()]?.invoke()
                ?.firstOrNull { it.date.toYearMonthNow() == selectedYearMonth }?.amount.orZeroInt()
    }
}
