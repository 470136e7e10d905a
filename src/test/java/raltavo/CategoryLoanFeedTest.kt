/*
 * Builds the category view model against a BackendServer started on a free port for each test. It
 * polls the model's Mavericks state until the loans request succeeds, then checks the page and the
 * Epoxy models that the controller builds from that state. The remote config, app config and
 * logger doubles return nulls, fixed values or nothing, so only the server's answers shape the
 * feed.
 */
package raltavo

import android.os.Looper
import app.borrower.ui.CarouselLoanItemModel
import app.config.ServerEnvironment
import app.coroutines2.DefaultDispatcherProvider
import app.loans.data.FeaturedLoansMapper
import app.log.Logger
import app.network.KivaApi
import app.remoteconfig.RemoteConfig
import buildconfig.AppConfigProvider
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.common.ui.epoxy.RaltaVoEpoxyController
import org.lanralor.lending.common.ui.epoxy.RaltaVoViewState
import org.lanralor.lending.server.BackendServer
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J24: a category's loans, loaded from the backend stand-in into the category feed. */
@RunWith(RobolectricTestRunner::class)
class CategoryLoanFeedTest {

    private lateinit var server: BackendServer

    @Before
    fun start() {
        // Port 0 takes a free port.
        server = BackendServer.start(0)
        // Set before each test builds its API client. stop clears it, so no later test sees this
        // port.
        System.setProperty("lending.server", server.url())
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
    }

    @After
    fun stop() {
        System.clearProperty("lending.server")
        server.stop()
    }

    @Test
    fun theCategoryFeedListsTheCategorysLoansUnderItsName() {
        val api = KivaApi(OkHttpClient(), ServerEnvironment.PRODUCTION.apiUrl)
        // The stand-in's "Women" channel: its fundraising loans to women.
        val viewModel = RaltaVoViewModel(RaltaVoViewState(), 11, DefaultDispatcherProvider(), FeaturedLoansMapper(), api, logger)

        val state = awaitState(viewModel) { it.loansRequest is Success }
        val page = state.loansRequest()!!
        assertEquals("Women", state.categoryName)
        // totalCount 12 matches the twelve names below, so the one page holds the whole category.
        assertEquals(12, page.totalCount)
        assertEquals(
            setOf("Amara", "Baraka Women Group", "Rosa", "Maricel", "Ligaya", "Nakato", "Sopheap", "Ixchel", "Awa", "Zarina", "Dana", "Amina"),
            page.items.map { it.loanName }.toSet()
        )

        // One card per loan; all of them are loaded, so no placeholder asks for more.
        val controller = RaltaVoEpoxyController(remoteConfig, config, logger)
        controller.setData(state)
        // Taken together, the two counts mean that every model the controller built is a loan
        // card.
        assertEquals(page.items.size, controller.adapter.copyOfModels.count { it is CarouselLoanItemModel })
        assertEquals(page.items.size, controller.adapter.copyOfModels.size)
    }

    /** Asking for more past the category's last page, as scrolling to its end does, leaves the feed loaded, not loading. */
    @Test
    fun askingForMoreAfterTheLastPageLeavesTheFeedLoaded() {
        val api = KivaApi(OkHttpClient(), ServerEnvironment.PRODUCTION.apiUrl)
        // The "Women" channel's 12 loans fit in its first page of 20.
        val viewModel = RaltaVoViewModel(RaltaVoViewState(), 11, DefaultDispatcherProvider(), FeaturedLoansMapper(), api, logger)
        awaitState(viewModel) { it.loansRequest is Success }

        // Asked after the last page. The loop runs the looper and sleeps so that a request, if one
        // is made, can start and finish before the state is read.
        viewModel.loadNextResults()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        val state = awaitState(viewModel) { it.loansRequest is Success }
        // Still 12, so nothing was appended or repeated by the extra request.
        assertEquals(12, state.loansRequest()!!.items.size)
    }

    /**
     * Up to 200 polls, each idling the main looper, reading the state through withState and
     * sleeping 25 ms, about 5 s in all. On timeout the last state goes into the failure message.
     */
    private fun awaitState(viewModel: RaltaVoViewModel, done: (RaltaVoViewState) -> Boolean): RaltaVoViewState {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(viewModel) { it }
            if (done(state)) return state
            Thread.sleep(25)
        }
        throw AssertionError("state never reached: " + withState(viewModel) { it })
    }

    /**
     * Every key returns null.
     */
    private val remoteConfig = object : RemoteConfig {
        override fun getString(key: String): String? = null
        override fun getLong(key: String): Long? = null
        override fun getBoolean(key: String): Boolean? = null
        override fun getDouble(key: String): Double? = null
        override fun getMap(key: String): Map<String, String>? = null
    }

    private val config = object : AppConfigProvider {
        override val config = AppConfigProvider.AppConfig(false, "1", 1, "app", "app", "release", "app", "app")
        override val coreProvider = ServerEnvironment.PRODUCTION
    }

    /**
     * Every log call is dropped.
     */
    private val logger = object : Logger {
        override fun debug(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
        override fun error(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
        override fun verbose(tag: String, message: String, vararg args: Any?) = Unit
        override fun warn(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
        override fun info(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
    }
}
