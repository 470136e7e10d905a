/*
 * Drives DefaultShareProvider inside a Robolectric FragmentActivity and reads back the chooser
 * intent it starts, checking the shared text for a loan, a custom link and a null loan. An
 * EventManager double appends every tracked AnalyticsEvent to a list. This lets the loan test send
 * a picked component through ShareActionReceiver, drain the looper and then compare the tracked
 * payloads.
 */
package org.lanralor.lending.share

import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import app.analytics2.AnalyticsEvent
import app.config.ServerEnvironment
import app.event.Target
import app.share.ShareKind
import app.share.ShareSource
import app.tracking.User
import buildconfig.AppConfigProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.core.analytics.EventManager
import org.lanralor.lending.core.share.ShareProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Sharing through the system share sheet, and the picked target tracked against the item. */
@RunWith(RobolectricTestRunner::class)
class DefaultShareProviderTest {

    /**
     * Filled by the EventManager double in call order. The loan test compares it with exactly one
     * expected payload, so any extra tracked event fails that test.
     */
    private val tracked = mutableListOf<AnalyticsEvent>()

    private val provider = DefaultShareProvider(
        object : AppConfigProvider {
            // Throws, so any share path that reads the app config fails the test. Only
            // coreProvider, set to production, is served.
            override val config get() = throw UnsupportedOperationException()
            override val coreProvider get() = ServerEnvironment.PRODUCTION
        },
        object : EventManager {
            override fun trackEvent(category: String, event: AnalyticsEvent) { tracked += event }
            override fun setUser(user: User?) = Unit
            override fun trackScreen(fragment: FragmentActivity, screenName: String) = Unit
            override fun refresh() = Unit
            override fun clear() = Unit
        },
    )

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The share calls take a Fragment, so a bare one is attached to the activity. commitNow
     * attaches it before any test runs, while a plain commit would still be pending.
     */
    private val fragment = Fragment().also {
        activity.supportFragmentManager.beginTransaction().add(it, "host").commitNow()
    }

    /**
     * Takes the next activity that the Robolectric shadow recorded as started. It checks that this
     * is a chooser carrying an IntentSender callback and returns the EXTRA_TEXT of the wrapped
     * share intent. Each call consumes one started activity.
     */
    private fun sharedText(): String {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The callback's key differs by platform version.
        assertTrue(chooser.extras!!.keySet().any { chooser.extras!!.get(it) is IntentSender })
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun sharesLoanLinkAndTracksPickedTarget() {
        provider.shareStore(RuntimeEnvironment.getApplication())
        provider.shareLoan(fragment, ShareProvider.LoanInfo(42, "Ana", "Peru"))

        val text = sharedText()
        assertTrue(text, text.startsWith("Help Ana in Peru get a loan: "))
        assertTrue(text, text.endsWith("/lend/42?utm_medium=mobile&utm_source=mobile_android"))

        // The share sheet reports the pick to its callback receiver.
        ShareActionReceiver().onReceive(
            activity,
            Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.mail", "com.example.mail.Compose")),
        )
        // The pick is passed on through main-looper work, so the looper is drained before tracked
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The label is the chosen component's short class name: com.example.mail.Compose in
        // package com.example.mail gives .Compose. The property carries the loan id 42.
        assertEquals(
            listOf(mapOf("category" to "lend", "action" to "share", "property" to "42", "label" to ".Compose")),
            tracked.map { (it.target as Target.Analytics).event.payload() },
        )
    }

    @Test
    fun customLinkKeepsItsQueryAndGetsCampaign() {
        provider.shareCustom(
            fragment,
            ShareProvider.Custom(
                Uri.parse("https://site.example/donate?x=1"),
                "Give",
                ShareKind.DonationCheckout,
                ShareSource.DonationCheckout,
                "referral",
            ),
        )
        // The existing x=1 query is kept and utm_campaign is appended after it with &. The title
        // Give leads the text, followed by a space.
        assertEquals("Give https://site.example/donate?x=1&utm_campaign=social_share_donation_checkout", sharedText())
    }

    @Test
    fun basketOfSeveralLoansSharesTheApp() {
        // A null loan info gives a link that still ends in the mobile UTM query.
        provider.shareLoan(fragment, null)
        assertTrue(sharedText().endsWith("?utm_medium=mobile&utm_source=mobile_android"))
    }
}
