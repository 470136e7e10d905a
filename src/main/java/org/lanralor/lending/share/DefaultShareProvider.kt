package org.lanralor.lending.share

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics2.ContentEvent
import app.share.ShareSource
import app.share.buildShareUrl
import buildconfig.AppConfigProvider
import org.lanralor.lending.R
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.share.ShareProvider

/**
 * Shares through the system share sheet. Every sheet reports the target the user picks to
 * [ShareActionReceiver]; once [shareStore] has started the store, that pick is tracked as a share
 * of the item the sheet was opened for.
 */
class DefaultShareProvider(
    private val environmentProvider: AppConfigProvider,
    private val eventManager: EventManager,
) : ShareProvider {

    /** Id of the item of the share sheet last opened; cleared once its target is tracked. */
    @Volatile
    private var pendingShareId: String? = null

    private var storeReceiver: BroadcastReceiver? = null

    private val webBaseUri: Uri get() = Uri.parse(environmentProvider.coreProvider.webBaseUrl)

    override fun shareApp(fragment: Fragment) {
        val url = webBaseUri.buildShareUrl(ShareSource.Default)
        share(fragment, fragment.getString(R.string.share_app_message, url), SHARE_ID_APP)
    }

    /**
     * Starts the share store for the app's lifetime: listens for the target picked in a share
     * sheet (the broadcast of [ShareBroadcastSender]) and tracks it against the item shared.
     * Later calls do nothing.
     */
    @Synchronized
    override fun shareStore(context: Context) {
        if (storeReceiver != null) return
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val target = intent.getStringExtra(EXTRA_SHARE_COMPONENT_NAME) ?: return
                val id = pendingShareId ?: return
                pendingShareId = null
                eventManager.trackEvent(TAG, ContentEvent(id, eventType = ContentEvent.ContentEventType.Share(target)))
            }
        }
        ContextCompat.registerReceiver(
            context.applicationContext,
            receiver,
            IntentFilter(ACTION_SHARE_COMPONENT),
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
        storeReceiver = receiver
    }

    override fun shareMessage(fragment: Fragment, message: String) {
        share(fragment, message, SHARE_ID_MESSAGE)
    }

    /** Without a loan (a basket of several), the app itself is shared. */
    override fun shareLoan(fragment: Fragment, loanInfo: ShareProvider.LoanInfo?) {
        if (loanInfo == null) return shareApp(fragment)
        val url = loanUrl(loanInfo)
        val message = if (loanInfo.country.isNullOrBlank()) {
            fragment.getString(R.string.share_loan_message, loanInfo.name, url)
        } else {
            fragment.getString(R.string.share_loan_message_country, loanInfo.name, loanInfo.country, url)
        }
        share(fragment, message, loanInfo.id.toString())
    }

    override fun shareLoanLink(fragment: Fragment, loanInfo: ShareProvider.LoanInfo) {
        share(fragment, loanUrl(loanInfo), loanInfo.id.toString())
    }

    /** The campaign is added to the link after the source; the referral names the shared item. */
    override fun shareCustom(fragment: Fragment, customShare: ShareProvider.Custom) {
        val url = Uri.parse(customShare.uri.buildShareUrl(customShare.utmSource)).buildUpon()
            .appendQueryParameter("utm_campaign", customShare.utmCampaign.value)
            .build()
        share(fragment, "${customShare.message} $url", customShare.referral)
    }

    private fun loanUrl(loanInfo: ShareProvider.LoanInfo): String =
        webBaseUri.buildUpon().appendPath("lend").appendPath(loanInfo.id.toString()).build()
            .buildShareUrl(ShareSource.Default)

    /**
     * Opens the share sheet for [text]; the target picked in it is sent to [ShareActionReceiver].
     * The callback is mutable so that the system can add the picked component to it.
     */
    private fun share(fragment: Fragment, text: String, shareId: String) {
        val context = fragment.requireContext()
        val sendIntent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        val mutable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        val callback = PendingIntent.getBroadcast(
            context,
            0,
            Intent(context, ShareActionReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or mutable,
        )
        pendingShareId = shareId
        val title = context.getString(R.string.share_chooser_title)
        fragment.startActivity(Intent.createChooser(sendIntent, title, callback.intentSender))
    }

    companion object {
        private val TAG = DefaultShareProvider::class.java.simpleName

        /** The action and extra that [ShareBroadcastSender] sends the picked target under. */
        const val ACTION_SHARE_COMPONENT = "org.lanralor.lending.share.SHARE_COMPONENT_BROADCAST"
        const val EXTRA_SHARE_COMPONENT_NAME = "org.lanralor.lending.share.SHARE_COMPONENT_NAME"

        private const val SHARE_ID_APP = "app"
        private const val SHARE_ID_MESSAGE = "message"
    }
}
