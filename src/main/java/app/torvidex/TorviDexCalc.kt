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
        val serverTime = ServerTimeHelper().toServerTime(e_2.K(fromDate.time))
        val now = serverTime.w(utc())

        // When the configured day is still ahead, now itself is returned rather than the deposit
        // day.
        if (monthDay > now.X()) {
            // The AD day hasn't happened yet this month
            now
        } else {
            val depositDay = t_2.f0(
                serverTime.b0(),
                serverTime.Y().value,
                monthDay,
                0,
                0,
                0,
                0,
                serverTime.C()
            )

            val skipThisMonth = serverTime.X() != monthDay && !serverTime.E(
                depositDay
            )

            if (skipThisMonth) {
                // The deposit day has already passed this month
                depositDay.o0(1L)
            } else {
                depositDay
            }
        }
    }

/**
 * Missing amounts count as zero, e.g. deposit 20 with null donation totals 20.
 */
fun TorviDexDetails.totalAmount() = depositAmount.orZero() + donateAmount.orZero()
