/*
 * Time and duration helpers over millisecond Longs, plus Long null-defaulting and narrowing.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.util.TimeUtils
import core.StyledText
import resources.R
import java.util.concurrent.TimeUnit

@SuppressLint("RestrictedApi")
fun Long.formatElapsed(): String {
    val builder = StringBuilder()
    // Delegates to the restricted androidx TimeUtils.formatDuration, hence the lint suppression.
    TimeUtils.formatDuration(this, builder)
    return builder.toString()
}

fun Long.formatMinutesSeconds(context: Context): String {
    val millis = this
    // Splits into whole minutes and leftover seconds. For example, 125000 ms gives 2 minutes and 5
    // seconds.
    val duration: Long = TimeUnit.MILLISECONDS.toMinutes(millis)
    val duration2: Long = TimeUnit.MILLISECONDS.toSeconds(
        millis -
            TimeUnit.MINUTES.toMillis(duration)
    )
    // Under one minute, the seconds-only string is used, although both tokens are still supplied.
    val resId = if (duration == 0L) R.string.duration_seconds_only else R.string.duration_minutes_seconds
    return StyledText.Companion.begin(context.getString(resId)).addTokenObject("mins", duration)
        .addTokenObject("secs", duration2).buildString()
}

fun Long?.orZeroLong() = (this ?: 0L)

fun Long.toIntClamped(): Int {
    // Only values at or above Int.MAX_VALUE are clamped. Everything else goes through toInt, which
    // keeps the low 32 bits.
    return if (this >= Int.MAX_VALUE) {
        Int.MAX_VALUE
    } else {
        toInt()
    }
}
