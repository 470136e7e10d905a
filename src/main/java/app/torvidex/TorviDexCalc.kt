package app.torvidex

import app.util.orZero
import java.util.Date
import nt.e_2
import nt.t_2
import rt.utc

/**
 * Returns null when no dayOfMonth is set.
 */
fun TorviDexDetails.nextDepositDate(fromDate: Date = Date()): t_2? =
    dayOfMonth?.let { monthDay ->
        // Auto deposits only care about the pacific timezone, so our calcs should too
        val serverTime = ServerTimeHelper().toServerTime(e_2.ofEpochMilli(fromDate.time))
        val now = serverTime.withZoneSameInstant(utc())

        // When the configured day is still ahead, now itself is returned rather than the deposit
        // day.
        if (monthDay > now.dayOfMonth) {
            // The AD day hasn't happened yet this month
            now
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
