package org.lanralor.lending.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** [view] and every view under it. */
fun views(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

/** The text of the shown text views under [view]. */
fun visibleText(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
    view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
    else -> emptyList()
}

/** The text on [activity]'s screen, once [until] holds for it. */
fun awaitText(activity: Activity, until: (List<String>) -> Boolean): List<String> {
    repeat(200) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        val text = visibleText(activity.window.decorView)
        if (until(text)) return text
        Thread.sleep(50)
    }
    throw AssertionError("never shown; on screen: " + visibleText(activity.window.decorView))
}
