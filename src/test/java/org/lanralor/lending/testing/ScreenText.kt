package org.lanralor.lending.testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

/** Every Compose semantics node under [view]. */
fun semanticsNodes(view: View): List<SemanticsNode> {
    fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }
    return views(view).filterIsInstance<RootForTest>().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
}

/** The text of every Compose node under [view]. */
fun composeText(view: View): List<String> =
    semanticsNodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

/** Whether [node] or a node under it shows [text]. */
fun holdsText(node: SemanticsNode, text: String): Boolean =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || node.children.any { holdsText(it, text) }

/** Runs the main looper until [value] comes; the backend answers on another thread. */
fun <T : Any> await(value: () -> T?): T {
    repeat(200) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        value()?.let { return it }
        Thread.sleep(30)
    }
    throw AssertionError("never came")
}
