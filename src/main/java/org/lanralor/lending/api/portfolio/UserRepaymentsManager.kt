/*
 * Keeps one RepaymentsModel in a StateChannel and updates it as yearly and monthly repayment data
 * is requested from RepaymentsRepository. loadRepaymentsForYear and loadRepaymentsForMonth first
 * move the selection. They then skip the request when the map already holds an r0_2 or i_2 entry
 * for that key. Otherwise the fetch methods store i_2, call the service on the main dispatcher,
 * and store the converted result, or an f_2 wrapping the error. Every change sends a copied model,
 * so observers of observeModel see each step, and clear sends a fresh model built from now.
 */
package org.lanralor.lending.api.portfolio

import app.network.extensions.sendIfOpen
import app.network.extensions.sendSuspendIfOpen
import app.coroutines2.DispatcherProvider
import app.errors.ApiError
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import app.basket2.LoanRepayment
import app.basket2.YearlyRepayment as RepaymentSummary
import app.basket2.toYearMonth as toYearMonthNow
import app.basket2.yearFromInt
import app.basket2.yearValue
import app.log.Logger
import mapping.toAsyncState
import nt.p_2
import org.lanralor.lending.api.portfolio.RepaymentsManager.RepaymentsModel
import app.remoteconfig.RemoteConfig
import app.remoteconfig.repaymentLoanListLimit
import app.lending.data.RepaymentsRepository
import data.result.Result2
import state.StateChannel
import y4.b_2
import y4.f_2
import y4.i_2
import y4.r0_2

class UserRepaymentsManager(
    private val service: RepaymentsRepository,
    private val remoteConfig: RemoteConfig,
    private val logger: Logger,
    private val now: p_2,
    private val dispatcher: DispatcherProvider,
) : RepaymentsManager {

    /**
     * The starting model is built from the injected now value, so the initial selection is that
     * p_2.
     */
    val stateChannel = StateChannel(RepaymentsModel(now))

    /**
     * Built once, so every observeModel caller receives this same flow instance.
     */
    @Suppress("DEPRECATION_ERROR")
    private val modelFlow =
        stateChannel.asFlow().flowOn(dispatcher.mainDispatcher)

    /**
     * Reads the channel's current value, so a read right after a send sees the model just sent.
     */
    override val model: RepaymentsModel
        get() = stateChannel.value

    private suspend fun storeYearRepayments(
        channel: StateChannel<RepaymentsModel>,
        yearMonth: p_2,
        async: b_2<List<RepaymentSummary>>
    ) {
        // Copying into a new map means the sent model carries its own map rather than mutating the
        // one observers already hold.
        val updatedRepayments = channel.value.repayments.toMutableMap()

        // When the returned data belongs to another year, the years in between are marked as empty
        // and the returned year becomes the selected one.
        val updatedYearMonth = async()?.firstOrNull()?.date?.toYearMonthNow()?.yearValue?.let { newYear ->
            if (yearMonth.yearValue != newYear) {
                // Example: selection year 2021 with month 5 and data dated in 2023 gives 2023 with
                // month 5; years 2021 and 2022 get empty entries, and 2023 is overwritten below.
                // If the new year is earlier, the range is empty and no year is filled.
                val updatedYearMonth = p_2.of(newYear.value, yearMonth.month)

                (yearMonth.year..newYear.value).forEach {
                    updatedRepayments[it.yearFromInt()] = r0_2(emptyList())
                }

                updatedYearMonth
            } else {
                null
            }
        } ?: yearMonth

        // The entry lands on the year the selection was switched to, not necessarily the requested
        // one.
        updatedRepayments[updatedYearMonth.yearValue] = async

        stateChannel.sendSuspendIfOpen(
            model.copy(
                selectedYearMonth = updatedYearMonth,
                repayments = updatedRepayments
            )
        )
    }

    private suspend fun storeMonthRepayments(
        channel: StateChannel<RepaymentsModel>,
        yearMonth: p_2,
        async: b_2<List<LoanRepayment>>
    ) {
        val updatedRepayments = channel.value.repaymentDetails.toMutableMap()
        // Keyed by the whole p_2 value, so each month of each year has its own entry.
        updatedRepayments[yearMonth] = async

        stateChannel.sendSuspendIfOpen(model.copy(repaymentDetails = updatedRepayments))
    }

    override suspend fun loadRepaymentsForMonth(month: p_2) {
        // The selection changes before the map check, so it follows the request even when nothing
        // is fetched.
        if (model.selectedYearMonth != month) {
            stateChannel.sendSuspendIfOpen(model.copy(selectedYearMonth = month))
        }
        // A missing entry or an f_2 entry both lead to a fetch, so a failed month is requested
        // again on the next call.
        when (model.repaymentDetails[month]) {
            is r0_2<*> -> return
            is i_2<*> -> return
            else -> fetchRepaymentsDetails(month)
        }
    }

    override suspend fun refresh() {
        loadRepaymentsForYear(model.selectedYearMonth)
        // This reads selectedYearMonth again after loadRepaymentsForYear returns, so it uses whatever year
        // storeYearRepayments switched the selection to.
        loadRepaymentsForMonth(model.selectedYearMonth)
    }

    override suspend fun loadRepaymentsForYear(year: p_2) {
        if (model.selectedYearMonth != year) {
            stateChannel.sendSuspendIfOpen(model.copy(selectedYearMonth = year))
        }
        // includeAll passed to fetchRepayments is true only while no year has been stored yet.
        when (model.repayments[year.year.yearFromInt()]) {
            is r0_2<*> -> return
            is i_2<*> -> return
            else -> fetchRepayments(year, model.repayments.values.isEmpty())
        }
    }

    override fun observeModel(): Flow<RepaymentsModel> {
        return modelFlow
    }

    /**
     * Pages through the currently selected month rather than a month passed in; exceptions become
     * a Result2.Failure built by ApiError.factory.
     */
    override suspend fun fetchRepaymentDetails(offset: Int, limit: Int): Result2<List<LoanRepayment>> {
        return withContext(dispatcher.mainDispatcher) {
            return@withContext try {
                service.getMonthlyRepayments(model.selectedYearMonth,offset, limit)
            } catch (e: Exception) {
                Result2.Failure(ApiError.factory.fromException(e))
            }
        }
    }

    // region repayments
    suspend fun fetchRepayments(year: p_2, includeAll: Boolean) {
        // Running the whole fetch on the main dispatcher keeps model reads and sends in sequence
        // on that dispatcher.
        withContext(dispatcher.mainDispatcher) {
            logger.debug(
                "repayments_manager",
                message = "fetchRepayments for ${year.year}"
            )

            // The i_2 entry is stored before the request, so a loadRepaymentsForYear call for the same year
            // made meanwhile finds it and returns without a second request.
            storeYearRepayments(stateChannel, year, i_2())
            // CancellationException is caught before Throwable, so cancellation never stores an
            // f_2 entry.
            try {
                val result = service.getYearlyRepayments(year.year.yearFromInt(), includeAll)
                storeYearRepayments(stateChannel, year, result.toAsyncState())
            } catch (e: CancellationException) {
                // cancellation drops the loading entry so the year can be fetched again
                if (model.repayments[year.yearValue] is i_2<*>) {
                    // Removal happens only if the entry is still i_2, so a result stored meanwhile
                    // is kept.
                    stateChannel.sendIfOpen(model.copy(repayments = model.repayments - year.yearValue))
                }
            } catch (e: Throwable) {
                storeYearRepayments(stateChannel, year, f_2(e))
            }
        }
    }

    suspend fun fetchRepaymentsDetails(month: p_2) {
        withContext(dispatcher.mainDispatcher) {
            logger.debug(
                "repayments_manager",
                message = "fetchRepaymentsDetails for ${month.year}:${month.monthValue}"
            )

            storeMonthRepayments(stateChannel, month, i_2())
            try {
                // Example: with a configured limit of 10, the first request asks for 13 items.
                val loansPageSize = remoteConfig.repaymentLoanListLimit + 3

                // Always the first page from offset 0; further pages go through
                // fetchRepaymentDetails.
                val result = service.getMonthlyRepayments(month, 0, loansPageSize)
                storeMonthRepayments(stateChannel, month, result.toAsyncState())
            } catch (e: CancellationException) {
                // cancellation drops the loading entry so the month can be fetched again
                if (model.repaymentDetails[month] is i_2<*>) {
                    stateChannel.sendIfOpen(model.copy(repaymentDetails = model.repaymentDetails - month))
                }
            } catch (e: Throwable) {
                storeMonthRepayments(stateChannel, month, f_2(e))
            }
        }
    }

    /**
     * Resets the selection and both maps at once, without suspending.
     */
    override fun clear() {
        stateChannel.sendIfOpen(RepaymentsModel(now))
    }
}
