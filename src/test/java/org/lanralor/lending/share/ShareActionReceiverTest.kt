/*
 * Calls ShareActionReceiver.onReceive directly with a chooser callback intent and records what it
 * broadcasts. A chosen component should arrive as its short class name, and a missing pick or a
 * null intent should send nothing.
 */
package org.lanralor.lending.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The share sheet's callback passes the picked target on to the app's listeners. */
@RunWith(RobolectricTestRunner::class)
class ShareActionReceiverTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun received(callback: Intent?): List<String?> {
        val names = mutableListOf<String?>()
        // Each call registers a fresh, unexported receiver with its own list. A call's result
        // therefore holds only the broadcasts sent after its own registration.
        context.registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    names += intent.getStringExtra("org.lanralor.lending.share.SHARE_COMPONENT_NAME")
                }
            },
            IntentFilter("org.lanralor.lending.share.SHARE_COMPONENT_BROADCAST"),
            Context.RECEIVER_NOT_EXPORTED,
        )
        ShareActionReceiver().onReceive(context, callback)
        // The broadcast is delivered on the main looper, so the looper is drained before the names
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        return names
    }

    @Test
    fun passesPickedTargetOn() {
        val pick = Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.chat", "com.example.chat.ui.Send"))
        // ComponentName com.example.chat with class com.example.chat.ui.Send has the short class
        // name .ui.Send, with the package prefix dropped.
        assertEquals(listOf(".ui.Send"), received(pick))
    }

    @Test
    fun withoutPickNothingIsSent() {
        assertEquals(emptyList<String?>(), received(Intent()))
        assertEquals(emptyList<String?>(), received(null))
    }
}
