package org.lanralor.lending.share

import android.content.Context
import android.content.Intent
import com.fullstory.instrumentation.InstrumentInjector

/** Logs the share target picked in the chooser and passes it on as a broadcast. */
object ShareBroadcastSender : (Context, String) -> Unit {
    override fun invoke(context: Context, componentName: String) {
        InstrumentInjector.log_d("Analytics", "ShareActionReceiver $componentName")
        // The action and extra key strings are the contract with listeners; changing either stops
        // them receiving the share target.
        val componentBroadcastIntent = Intent("org.lanralor.lending.share.SHARE_COMPONENT_BROADCAST")
        componentBroadcastIntent.putExtra("org.lanralor.lending.share.SHARE_COMPONENT_NAME", componentName)
        context.sendBroadcast(componentBroadcastIntent)
    }
}
