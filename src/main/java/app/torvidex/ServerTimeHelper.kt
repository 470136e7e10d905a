/*
 * Converts instants to date-times in a fixed America/Los_Angeles zone, independent of the device's
 * zone.
 */
package app.torvidex

import nt.e_2
import nt.q_2
import nt.t_2

class ServerTimeHelper {
    private val serverTimeZone = q_2.of("America/Los_Angeles")

    fun getDayOfMonth(instant: e_2): Int =
        toServerTime(instant).dayOfMonth

    fun toServerTime(instant: e_2): t_2 =
        t_2.ofInstant(instant, serverTimeZone)
}
