/*
 * Builds the journal-updates view model on a real repository stack. A backend server is started
 * before each test and named in the lending.server property. A remote config sets the page size,
 * and an availability flag says whether the lender is signed in. A signed-in client gets its
 * bearer token from the server's password grant, and awaitState polls the view model's state until
 * a condition holds. The first test also feeds each state to the Epoxy controller to count the
 * rows it builds.
 */
package org.lanralor.lending.evvenor

import android.os.Looper
import app.callbacks.Availability
import app.config.ServerEnvironment
import app.coroutines2.DefaultDispatcherProvider
import app.journal.CarouselItem
import app.lending.data.JournalUpdateRepository
import app.loan.strings.LoanTextFacade
import app.log.Logger
import app.network.KivaApi
import app.remoteconfig.RemoteConfig
import buildconfig.AppConfigProvider
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.google.gson.JsonParser
import evvenor.EvveNorViewModel
import evvenor.EvveNorViewState
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.api.portfolio.EvveNorRepository
import org.lanralor.lending.evvenor.updates.EvveNorEpoxyController
import org.lanralor.lending.server.BackendServer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J49: a signed-in lender's journal updates, loaded page by page from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class JournalUpdatesTest {

    /**
     * A new server for each test, started in start() and stopped in stop().
     */
    private lateinit var server: BackendServer

    @Before
    fun start() {
        server = BackendServer.start(0)
        System.setProperty("lending.server", "http://127.0.0.1:" + server.port())
        // Turns off Mavericks debug checks for the view models these tests build directly.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
    }

    @After
    fun stop() {
        System.clearProperty("lending.server")
        server.stop()
    }

    @Test
    fun updatesOfTheLendersLoansAreListedNewestFirstInPagesOfTheConfiguredSize() {
        val viewModel = EvveNorViewModel(EvveNorViewState(), repository(signedIn = true, pageSize = 4))
        // Waits until the first page has loaded.
        val first = awaitState(viewModel) { it.updatesRequest is Success }
        // totalCount is the full number of updates, 7, even though only one page of 4 has loaded.
        assertEquals(7, first.totalCount)
        assertEquals(listOf(9005, 9007, 9004, 9002), first.updatesRequest()!!.items.map { it.id })

        // Rows for the loaded updates, then placeholders whose first bind asks for the next page.
        val controller = EvveNorEpoxyController(LoanTextFacade(RuntimeEnvironment.getApplication()), config, logger)
        controller.setData(first)
        // The 4 loaded rows plus 7 − 4 = 3 placeholders make 7 models.
        assertEquals(4, controller.adapter.copyOfModels.count { it is CarouselItem })
        assertEquals(7, controller.adapter.copyOfModels.size)

        // Asks for the page after the first four updates.
        viewModel.fetchNextPage()
        val all = awaitState(viewModel) { it.updatesRequest()?.items?.size == 7 }
        // The next three updates are appended after the first page, so the order of the first four
        // is kept.
        assertEquals(listOf(9005, 9007, 9004, 9002, 9003, 9006, 9001), all.updatesRequest()!!.items.map { it.id })
        controller.setData(all)
        // With every update loaded, the model count still matches totalCount.
        assertEquals(7, controller.adapter.copyOfModels.size)
    }

    @Test
    fun signedOutLenderGetsNoUpdates() {
        val viewModel = EvveNorViewModel(EvveNorViewState(), repository(signedIn = false, pageSize = 4))
        // Signed out, the availability check says no and the client carries no token, and the
        // request ends in Fail.
        val state = awaitState(viewModel) { it.updatesRequest is Fail }
        // invoke() on a Fail may give null, and orEmpty turns that into an empty list.
        assertTrue(state.updatesRequest()?.items.orEmpty().isEmpty())
    }

    private fun repository(signedIn: Boolean, pageSize: Long): EvveNorRepository {
        // The password grant runs only in the signed-in case. The signed-out client sends no
        // Authorization header.
        val client = if (signedIn) signedInClient("maren@example.org", "lending123") else OkHttpClient()
        val api = KivaApi(client, ServerEnvironment.PRODUCTION.apiUrl)
        val remoteConfig = object : RemoteConfig {
            override fun getString(key: String): String? = null
            // The page size is read from "journal_updates_limit". Every other key, and every other
            // value type, answers null.
            override fun getLong(key: String): Long? = if (key == "journal_updates_limit") pageSize else null
            override fun getBoolean(key: String): Boolean? = null
            override fun getDouble(key: String): Double? = null
            override fun getMap(key: String): Map<String, String>? = null
        }
        val availability = object : Availability {
            // Availability follows signedIn.
            override fun isAvailable() = signedIn
        }
        return EvveNorRepository(JournalUpdateRepository(api, logger), remoteConfig, availability, DefaultDispatcherProvider(), logger)
    }

    private fun awaitState(viewModel: EvveNorViewModel, done: (EvveNorViewState) -> Boolean): EvveNorViewState {
        // Runs at most 200 rounds: idle the main looper, read the state, check it, then sleep 25
        // ms. That comes to about 5 s in all.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(viewModel) { it }
            if (done(state)) return state
            Thread.sleep(25)
        }
        // The message carries the last state seen, to show where loading stopped.
        throw AssertionError("state never reached: " + withState(viewModel) { it })
    }

    private fun signedInClient(email: String, password: String): OkHttpClient {
        // A password grant form with the lender's email and password.
        val form = FormBody.Builder().add("grant_type", "password").add("username", email).add("password", password).build()
        val request = Request.Builder().url("http://127.0.0.1:${server.port()}/oauth/token").post(form).build()
        // use closes the response after reading. A missing body fails the !!, and a reply without
        // access_token fails when read as a string.
        val token = OkHttpClient().newCall(request).execute().use { response ->
            JsonParser.parseString(response.body!!.string()).asJsonObject["access_token"].asString
        }
        return OkHttpClient.Builder()
            .addInterceptor { chain -> chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
    }

    private val config = object : AppConfigProvider {
        // Config for the Epoxy controller, whose core provider is the production environment.
        override val config = AppConfigProvider.AppConfig(false, "1", 1, "app", "app", "release", "app", "app")
        override val coreProvider = ServerEnvironment.PRODUCTION
    }

    /**
     * Discards every log call, since all five methods return Unit.
     */
    private val logger = object : Logger {
        override fun debug(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
        override fun error(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
        override fun verbose(tag: String, message: String, vararg args: Any?) = Unit
        override fun warn(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
        override fun info(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
    }
}
