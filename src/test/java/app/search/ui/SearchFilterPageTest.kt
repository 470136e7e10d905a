package app.search.ui

import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.R
import org.lanralor.lending.home.HomeActivity
import org.lanralor.lending.testing.LocalBackend
import org.lanralor.lending.testing.holdsText
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The search v2 filter page (J27) from the app's start, with the remote flag for search v2 on: the
 * app bar's Filters opens it on the Search tab, and its choices change the search the results show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1200dp-h1600dp")
class SearchFilterPageTest {

    @Test
    fun choosingAGenderNarrowsTheLoansAndShowLoansGoesBack() {
        val page = openFilters()
        click(page, "Women")
        await(page, "See 12 loans")
        assertTrue(texts(page).contains("WOMEN"))

        click(page, "See 12 loans")
        assertFalse(texts(page).contains("Clear"))
    }

    /** Select all picks the region's countries; a country's chip then takes just that one away. */
    @Test
    fun selectAllPicksARegionsCountriesAndAChipRemovesOne() {
        val page = openFilters()
        click(page, "Africa")
        await(page, "Select all")
        nodes(root(page)).first { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.Off }
            .config[SemanticsActions.OnClick].action!!.invoke()
        await(page, "See 8 loans")
        assertTrue(texts(page).toString(), texts(page).containsAll(listOf("KENYA", "UGANDA", "SENEGAL")))

        click(page, "KENYA")
        await(page, "See 4 loans")
        assertTrue(texts(page).toString(), texts(page).containsAll(listOf("UGANDA", "SENEGAL")) && "KENYA" !in texts(page))
    }

    private lateinit var app: ActivityController<HomeActivity>

    /**
     * Closes the app and lets its last frame run: Compose's main-thread dispatcher outlives the
     * test, and a frame it still waits for would never come in the next one.
     */
    @After
    fun closeApp() {
        app.pause().stop().destroy()
        idle()
    }

    /** Starts the app, opens the Search tab and taps Filters in its app bar. */
    private fun openFilters(): ComposeView {
        app = Robolectric.buildActivity(
            HomeActivity::class.java,
            Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), HomeActivity::class.java),
        ).setup()
        val activity = app.get()
        idle()
        activity.findViewById<BottomNavigationView>(R.id.bottom_nav_bar).selectedItemId = R.id.primary_search_graph
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_default) as NavHostFragment
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView() as ComposeView
        await(page, "Filters")
        click(page, "Filters")
        await(page, "See 20 loans")
        assertTrue(texts(page).contains("Clear"))
        return page
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun root(page: ComposeView): SemanticsNode {
        // As the Compose test rules do, lays out what changed before the tree is read.
        val root = page.getChildAt(0) as ViewRootForTest
        root.measureAndLayoutForTest()
        return root.semanticsOwner.unmergedRootSemanticsNode
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(page: ComposeView): List<String> =
        nodes(root(page)).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** Runs the app until [text] is on the page (a tall screen shows the whole filter list). */
    private fun await(page: ComposeView, text: String) {
        repeat(100) {
            if (text in texts(page)) return
            idle()
        }
        throw AssertionError("no \"$text\" in ${texts(page)}")
    }

    /** Taps the first control that holds [text]. */
    private fun click(page: ComposeView, text: String) {
        await(page, text)
        nodes(root(page)).first { SemanticsActions.OnClick in it.config && holdsText(it, text) }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Runs the main looper's work and the screen's frames while other threads finish theirs. */
    private fun idle() = repeat(10) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }

    companion object {
        /** Before the application is created, which reads the API's address and the flags while it starts. */
        @JvmStatic
        @BeforeClass
        fun startServer() = LocalBackend.start("remoteconfig.mob_1854_enable_search_v2" to "true")

        @JvmStatic
        @AfterClass
        fun stopServer() {
            LocalBackend.stop()
            FirebaseRemoteConfig.getInstance().apply { fetch(); activate() }
        }
    }
}
