/*
 * Queries the user's expected repayments, either summed per year or listed per month, and maps
 * them with the converters from RepaymentMapper. Both calls pass c_2.NetworkOnly to f_2.c, whereas
 * JournalUpdateRepository passes CacheAndNetwork.
 */
package app.lending.data

import app.network.KivaApi
import app.basket2.LoanRepayment
import app.basket2.YearlyRepayment
import app.log.Logger
import app.network.extensions.awaitResult
import data.result.Result2
import h5.y_2
import n5.c_2
import n5.f_2
import nt.o_2
import nt.p_2
import org.lanralor.lending.network.queries.UserRepaymentsByMonthQuery
import org.lanralor.lending.network.queries.UserRepaymentsByYearQuery

class RepaymentsRepository(
    private val kivaApi: KivaApi,
    private val logger: Logger,
) {

    /**
     * year.value is sent as a one-element list and findNext is sent unchanged; getYearlyRepayments
     * on the response data filters out zero-total years.
     */
    suspend fun getYearlyRepayments(
        year: o_2,
        findNext: Boolean
    ): Result2<List<YearlyRepayment>> =
        f_2.c(
            kivaApi.apolloClient().query(
                UserRepaymentsByYearQuery(
                    y_2.a(listOf(year.value)),
                    y_2.a(findNext),
                )),
            c_2.NetworkOnly
        ).awaitResult(logger) { it.getYearlyRepayments() }

    /**
     * The year and monthValue of yearMonth are sent as separate arguments, and offset and count
     * page through that month's repayments.
     */
    suspend fun getMonthlyRepayments(
        yearMonth: p_2,
        offset: Int,
        count: Int,
    ): Result2<List<LoanRepayment>> =
        f_2.c(
            kivaApi.apolloClient().query(
                UserRepaymentsByMonthQuery(
                    y_2.a(yearMonth.year),
                    y_2.a(yearMonth.monthValue),
                    y_2.a(offset),
                    y_2.a(count),
                )
            ),
            c_2.NetworkOnly
        ).awaitResult(logger) { it.getMonthlyRepayments() }
}
