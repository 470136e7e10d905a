package org.lanralor.lending.loandetails

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import app.analytics.BaseApplication
import app.basket.data.BasketRepositoryImpl
import app.di.AppComponent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.server.BackendServer
import org.lanralor.lending.testing.await
import org.lanralor.lending.testing.composeText
import org.lanralor.lending.testing.holdsText
import org.lanralor.lending.testing.semanticsNodes
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Borrower profile (J28) from the app's start: the loan's web link opens the home activity on the
 * profile, which loads the loan from the backend and shows the borrower.
 */
@RunWith(RobolectricTestRunner::class)
class BorrowerProfileTest {

    @Test
    fun loanLinkShowsTheBorrowerProfile() {
        val activity = openLoan()

        // The loan comes from the backend on another thread: the screen is run until it shows.
        var text = composeText(activity.window.decorView)
        for (i in 0 until 200) {
            if (text.any { it.contains("maize seed") }) break
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
            text = composeText(activity.window.decorView)
        }
        val fragment = activity.supportFragmentManager.fragments
            .flatMap { it.childFragmentManager.fragments }
            .single { it is BorrowerProfileFragment } as BorrowerProfileFragment
        assertEquals(1001, fragment.itemId)
        assertTrue(text.toString(), text.any { it.contains("By Amara from Kenya") })
        assertTrue(text.toString(), text.any { it.contains("maize seed") })
    }

    /** Lend now without choosing an amount lends the highlighted first one, $25, not the largest step. */
    @Test
    fun lendNowWithoutChoosingLendsTheHighlightedAmount() {
        val activity = openLoan()
        await { semanticsNodes(activity.window.decorView).firstOrNull { SemanticsActions.OnClick in it.config && holdsText(it, "Lend now") } }
            .config[SemanticsActions.OnClick].action!!.invoke()

        val app = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val amount = await {
            app.basketManager.getStoredBasketId()?.let { id ->
                runBlocking { BasketRepositoryImpl(app.lendingApi, app.logger).fetchBasket(id) }.loans.singleOrNull { it.id == 1001 }?.amount
            }
        }
        assertEquals(25, amount.toInt())
    }

    companion object {
        private lateinit var server: BackendServer

        /**
         * The API client reads its address from the remote config as the activity is created,
         * before the app's own fetch is activated, so the address is fetched and activated first.
         */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = BackendServer.start(0)
            System.setProperty("lending.server", server.url())
            System.setProperty("remoteconfig.api_url_v1_0", server.url() + "/graphql")
            FirebaseRemoteConfig.getInstance().run { fetch(); activate() }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("lending.server")
            System.clearProperty("remoteconfig.api_url_v1_0")
        }
    }
}

/** Opens loan [id]'s web link as a link from another app's task: the profile opens alone, without the home tab's start screen under it. */
internal fun openLoan(id: Int = 1001): HomeActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
        .setAction(Intent.ACTION_VIEW)
        .setData(Uri.parse("https://www.lendingsite.example/lend/$id"))
        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    return Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
}
