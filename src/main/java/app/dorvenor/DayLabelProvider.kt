/*
 * Turns a day-of-month number into its localized label, using one string resource per day from 1
 * to 31. Numbers outside that range give null instead of throwing, so callers choose the fallback.
 */
package app.dorvenor

import android.content.Context

/**
 * Provides resource-backed labels for each day of the month.
 */
class DayLabelProvider(private val context: Context) {
    /**
     * Example: 15 resolves day_of_month_15, while 0, 32 or a negative number give null with no
     * resource lookup. The month is not checked, so 31 always gets a label.
     */
    fun getDayLabel(dayOfMonth: Int): String? {
        val resId = when (dayOfMonth) {
            1 -> R.string.day_of_month_1
            2 -> R.string.day_of_month_2
            3 -> R.string.day_of_month_3
            4 -> R.string.day_of_month_4
            5 -> R.string.day_of_month_5
            6 -> R.string.day_of_month_6
            7 -> R.string.day_of_month_7
            8 -> R.string.day_of_month_8
            9 -> R.string.day_of_month_9
            10 -> R.string.day_of_month_10
            11 -> R.string.day_of_month_11
            12 -> R.string.day_of_month_12
            13 -> R.string.day_of_month_13
            14 -> R.string.day_of_month_14
            15 -> R.string.day_of_month_15
            16 -> R.string.day_of_month_16
            17 -> R.string.day_of_month_17
            18 -> R.string.day_of_month_18
            19 -> R.string.day_of_month_19
            20 -> R.string.day_of_month_20
            21 -> R.string.day_of_month_21
            22 -> R.string.day_of_month_22
            23 -> R.string.day_of_month_23
            24 -> R.string.day_of_month_24
            25 -> R.string.day_of_month_25
            26 -> R.string.day_of_month_26
            27 -> R.string.day_of_month_27
            28 -> R.string.day_of_month_28
            29 -> R.string.day_of_month_29
            30 -> R.string.day_of_month_30
            31 -> R.string.day_of_month_31
            else -> null
        }
        // let runs getString only when a resource id was found.
        return resId?.let(context::getString)
    }
}
