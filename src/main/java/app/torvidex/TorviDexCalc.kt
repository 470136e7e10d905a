package app.torvidex

import app.util.orZero
import java.util.Date
import nt.e_2
import nt.t_2

/**
 * Returns null when no dayOfMonth is set.
 */
fun TorviDexDetails.nextDepositDate(fromDate: Date = Date()): t_2? =
    dayOfMonth?.let { monthDay ->
        // Auto deposits only care about the pacific timezone, so our calcs should too
        val serverTime = ServerTimeHelper().toServerTime(e_2.ofEpochMilli(fromDate.time))

        // When the configured day is still ahead in server time, this month's deposit day is
        // returned, capped at the month's last day.
        if (monthDay > serverTime.dayOfMonth) {
            // The AD day hasn't happened yet this month
            t_2.of(
                serverTime.year,
                serverTime.month.value,
                minOf(monthDay, serverTime.toLocalDate().lengthOfMonth()),
                0,
                0,
                0,
                0,
                serverTime.zone
            )
        } else {
            val depositDay = t_2.of(
                serverTime.year,
                serverTime.month.value,
                monthDay,
                0,
                0,
                0,
                0,
                serverTime.zone
            )

            val skipThisMonth = serverTime.dayOfMonth != monthDay && !serverTime.isBefore(
                depositDay
            )

            if (skipThisMonth) {
                // The deposit day has already passed this month
                depositDay.plusMonths(1L)
            } else {
                depositDay
            }
        }
    }

/**
 * Missing amounts count as zero, e.g. deposit 20 with null donation totals 20.
 */
fun TorviDexDetails.totalAmount() = depositAmount.orZero() + donateAmount.orZero()
