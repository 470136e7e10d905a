package org.lanralor.lending.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.causes.CausesHomeActivity
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.testing.LocalBackend
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The app's start, as the README's start command runs it: the backend stand-in on a free local
 * port, then the application and its launcher activity under Robolectric. The optional link
 * (system property "link") is handed to the activity as an ACTION_VIEW intent in a new task, as
 * Android starts a link from another app. "activity=causes" starts the Causes launcher entry
 * (CausesHomeActivity) in place of HomeActivity.
 * Prints the text on the screen and saves a screenshot to the file named by "screenshot"
 * (default target/screen.png). Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        try {
            val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
            val activity: Class<out Activity> =
                if (System.getProperty("activity") == "causes") CausesHomeActivity::class.java else HomeActivity::class.java
            val intent = Intent(RuntimeEnvironment.getApplication(), activity)
            if (link != null) {
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(link)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            } else {
                intent.action = Intent.ACTION_MAIN
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
            }
            var controller = Robolectric.buildActivity(activity, intent).setup()
            repeat(20) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(100)
                // An activity that restarts itself for a link finishes and starts the new one, as
                // Android would start it.
                val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                if (controller.get().isFinishing && next?.component?.className == HomeActivity::class.java.name) {
                    controller = Robolectric.buildActivity(HomeActivity::class.java, next).setup()
                }
            }
            val root = controller.get().window.decorView.rootView
            println("---- screen text ----")
            visibleText(root).forEach { println(it) }
            println("---------------------")
            val file = File(System.getProperty("screenshot") ?: "target/screen.png")
            file.absoluteFile.parentFile.mkdirs()
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${file.absolutePath}")
        } finally {
            LocalBackend.stop()
        }
    }

    companion object {
        /**
         * Before the application is created: it reads the remote config, and with it the API's
         * address, while it starts.
         */
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalBackend.start()
    }

    /** The text of every shown TextView under the view, in drawing order. */
    private fun visibleText(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleText(view.getChildAt(it)) }
        else -> emptyList()
    }
}
