package app.util

import android.content.Context

object DisplayUtils {
    /**
     * [dp] in whole pixels, truncated toward zero as [dpToPxInt] does.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int = dp.dpToPx(context).toInt()
}
