package app.update

import android.content.Intent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.server.BackendServer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

/**
 * Forced update (J09): with the remote minimum version above this build's, the home screen asks
 * the Play Store for the update as it resumes. This machine has no Play Store, whose update
 * service logs that it is not found.
 */
@RunWith(RobolectricTestRunner::class)
class ForceUpdateCheckerTest {

    @Test
    fun aRemoteMinimumAboveThisBuildAsksThePlayStoreForTheUpdate() {
        Robolectric.buildActivity(HomeActivity::class.java, Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)).setup()
        val asked = { ShadowLog.getLogsForTag("PlayCore").map { it.msg } }
        for (i in 0 until 100) {
            if (asked().any { "AppUpdateService" in it }) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertTrue(asked().toString(), asked().any { "AppUpdateService" in it })
    }

    companion object {
        private lateinit var server: BackendServer

        /** Before the application starts, as it reads the settings then. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = BackendServer.start(0)
            System.setProperty("lending.server", "http://127.0.0.1:" + server.port())
            System.setProperty("remoteconfig.api_url_v1_0", server.url())
            System.setProperty("remoteconfig.android_current_min_version", "2")
            FirebaseRemoteConfig.getInstance().apply { fetch(); activate() }
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            System.clearProperty("lending.server")
            System.clearProperty("remoteconfig.api_url_v1_0")
            System.clearProperty("remoteconfig.android_current_min_version")
            server.stop()
        }
    }
}
