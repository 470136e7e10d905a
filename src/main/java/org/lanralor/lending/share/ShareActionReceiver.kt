/*
 * Takes the component chosen in the share chooser and passes its short class name and the context
 * to ifBothNonNull with ShareBroadcastSender.
 */
package org.lanralor.lending.share

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.util.ifBothNonNull

class ShareActionReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // This is null if the intent, its extras or this extra is missing, or if the extra is not
        // a ComponentName.
        val componentName = intent?.extras?.get(Intent.EXTRA_CHOSEN_COMPONENT) as? ComponentName
        ifBothNonNull(context, componentName?.shortClassName, ShareBroadcastSender)
    }
}
