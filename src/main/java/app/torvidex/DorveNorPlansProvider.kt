/*
 * Builds the default monthly plans from a comma-separated amount string in remote config. Each
 * amount is paired by position with a PlanLevel, given a donation share at
 * DorveNorPlan.defaultRate, and given the server-time day of month. getDefaultPlans runs on the IO
 * dispatcher and falls back to fixed amounts when the config value is missing or parsing throws.
 */
package app.torvidex

import app.basket2.parseDecimal
import app.coroutines2.DispatcherProvider
import app.log.Logger
import app.remoteconfig.RemoteConfig
import app.remoteconfig.dorveNorPlans
import app.util.percentOf
import java.math.BigDecimal
import kotlinx.coroutines.withContext
import nt.e_2
import org.lanralor.lending.android.api.torvidex.DorveNorPlan

class DorveNorPlansProvider(
    private val logger: Logger,
    private val remoteConfig: RemoteConfig,
    private val serverTimeHelper: ServerTimeHelper,
    private val dispatcherProvider: DispatcherProvider
) {
    private val TAG = DorveNorPlansProvider::class.java.simpleName
    /**
     * The day is taken in ServerTimeHelper's fixed zone, not the device's zone.
     */
    fun dayOfMonthFor(now: e_2 = e_2.now()): Int =
        serverTimeHelper.getDayOfMonth(now).let {
            // Days past DorveNorPlan.maxDay roll over to 1, e.g. day 30 becomes 1 if maxDay is
            // 28.
            if (it > DorveNorPlan.maxDay) 1 else it
        }

    suspend fun getDefaultPlans(now: e_2 = e_2.now()) =
        withContext(dispatcherProvider.ioDispatcher) {
            val amounts: List<BigDecimal> = try {
                // A null config value makes !! throw, and the catch turns that into the fallback.
                // Entries for which parseDecimal gives null are skipped, so a list where nothing
                // parses yields zero plans rather than the fallback.
                remoteConfig.dorveNorPlans
                    ?.split(",")
                    ?.mapNotNull { it.parseDecimal() }!!
            } catch (t: Exception) {
                logger.error(TAG, t, "Could not parse monthly good plan amounts!")
                // The three fallback amounts line up with the three PlanLevel constants.
                listOf(BigDecimal("25"), BigDecimal("50"), BigDecimal("100"))
            }

            // The day is computed once, so every plan gets the same day.
            val dayOfMonth = dayOfMonthFor(now = now)

            // Levels come from the amount's position; amounts without a matching PlanLevel
            // constant are dropped.
            amounts.take(PlanLevel.values().size).mapIndexed { i, amount ->
                DorveNorPlan(
                    amount = amount,
                    donateAmount = amount.percentOf(DorveNorPlan.defaultRate),
                    dayOfMonth = dayOfMonth,
                    tier = PlanLevel.values()[i]
                )
            }.also {
                logger.debug(TAG, null, "Created ${it.size} plans")
            }
        }
}
