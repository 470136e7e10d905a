package app.update

import android.content.Intent
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.testing.LocalBackend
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
        /** Before the application starts, as it reads the settings then. */
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalBackend.start("remoteconfig.android_current_min_version" to "2")

        @JvmStatic
        @AfterClass
        fun stopServer() = LocalBackend.stop()
    }
}
