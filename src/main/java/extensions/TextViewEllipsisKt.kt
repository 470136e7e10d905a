package extensions

import android.text.TextUtils
import android.widget.TextView

/**
 * Ellipsizes [fullText] to fit the view's width across its max lines.
 * Falls back to the current text when the view allows fewer than two lines or has no width yet.
 */
fun TextView.ellipsize(
    fullText: CharSequence,
    truncateAt: TextUtils.TruncateAt = TextUtils.TruncateAt.MIDDLE
): CharSequence {
    return if (maxLines >= 2 && width >= 1)
        // Budget is 87.5% of the width per line, e.g. 200px wide with 3 lines gives 525px.
        TextUtils.ellipsize(fullText, paint,
            (0.875 * width * maxLines).toFloat(), truncateAt)
    else text
}
