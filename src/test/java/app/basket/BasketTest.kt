/*
 * Exercises the basket view model and the shop manager against a local BackendServer, built for
 * each test from real repositories over the API client. shop() wires BasketManager and
 * CheckoutManager into a ShopManager, with both dispatchers on IO. viewModel() wraps a ShopManager
 * in a BasketViewModel with a user repository that has no account, a remote config that returns
 * only null and an Availability answering false, then waits for the first basket load. Tests call
 * view-model actions and poll its state with awaitState, which pumps the main looper between
 * checks. Requests are authenticated only through signedInClient, which fetches a token from the
 * server's /oauth/token and adds it to every request.
 */
package app.basket

import android.os.Looper
import app.basket.data.BasketRepositoryImpl
import app.basket.errors.ErrorMessageResolver
import app.basket2.UserAccount
import app.callbacks.Availability
import app.checkout.CheckoutRequestPassthrough
import app.checkout2.CheckoutRequest
import app.checkout3.CheckoutRepositoryImpl
import app.config.ServerEnvironment
import app.coroutines2.DispatcherProvider
import app.log.Logger
import app.network.KivaApi
import app.remoteconfig.RemoteConfig
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import com.google.gson.JsonParser
import data.result.Result2
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.core.analytics.LogEventManager
import org.lanralor.lending.core.preferences.PreferencesManager
import org.lanralor.lending.server.BackendServer
import org.lanralor.lending.shop.managers.BasketManager
import org.lanralor.lending.shop.managers.CheckoutManager
import org.lanralor.lending.shop.managers.ShopManager
import org.lanralor.lending.user.repository.UserRepository
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The basket and checkout as their screens drive them: the shared basket view model and the shop
 * manager, over the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class BasketTest {

    private lateinit var server: BackendServer
    /**
     * One in-memory store per test instance, shared by every ShopManager that a test builds.
     */
    private val prefs = MemoryPreferences()

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        System.setProperty("lending.server", "http://127.0.0.1:" + server.port())
        // Set before any view model is created, since the factory is read when one is made.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
    }

    @After
    fun tearDown() {
        System.clearProperty("lending.server")
        server.stop()
    }

    @Test
    fun addingALoanFillsTheBasketAndAsksToShowIt() {
        val vm = viewModel(shop())
        // Adds loan 1001 with an amount of 25.
        vm.createUpdateBasketItem(1001, BigDecimal("25"))
        // Waits for both the item request and the basket reload that follows it. The first alone
        // can be Success before the loans appear.
        val state = awaitState(vm) { it.basketItemRequest.request is Success && it.basketRequest()?.loans?.isNotEmpty() == true }

        assertEquals(listOf(1001), state.basketRequest()!!.loans.map { it.id })
        assertFalse(state.isEmpty)
        assertTrue(state.showBasket)
        assertTrue(state.findLoan(1001) != null)

        // Clears the request to show the basket; the flag then turns false.
        vm.resetBasketState()
        assertFalse(awaitState(vm) { !it.showBasket }.showBasket)
    }

    @Test
    fun editingTheBasketChangesDonationAndRemovesLoans() {
        val vm = viewModel(shop())
        vm.createUpdateBasketItem(1001, BigDecimal("25"))
        awaitState(vm) { it.basketRequest()?.loans?.isNotEmpty() == true }

        vm.donate(BigDecimal("5"))
        // Waits until the donation request is done and the basket reports a positive donation
        // total.
        val donated = awaitState(vm) { it.donationRequest is Success && it.basketRequest()?.donationTotal?.signum() == 1 }
        // compareTo rather than equals, because BigDecimal equality counts scale: 25 and 25.00
        // compare as 0 but are not equal. The first total is the loans (25), the second the
        // donation (5).
        assertEquals(0, BigDecimal("25").compareTo(donated.getTotals()!!.first))
        assertEquals(0, BigDecimal("5").compareTo(donated.getTotals()!!.second))

        vm.removeBasketItem(1001)
        // Removing the only loan leaves the basket empty.
        assertTrue(awaitState(vm) { it.removeItemRequest.request is Success && it.isEmpty }.isEmpty)
    }

    @Test
    fun validationErrorOfASignedInLenderIsShownButAnonymousOneIsNot() {
        val anonymous = viewModel(shop())
        anonymous.validateBasket(null)
        // No state change is expected for the anonymous basket, so a fixed 300 ms wait stands in
        // for a condition.
        idle(300)
        assertFalse(withState(anonymous) { it.validation.hasError })

        val signedIn = viewModel(shop(signedInClient()))
        signedIn.validateBasket(null)
        // With a token, the validation answers with an error whose message is shown.
        val state = awaitState(signedIn) { it.validation.hasError }
        assertEquals("Your basket is empty.", state.validation.message)
    }

    @Test
    fun paidCheckoutClosesTheBasketWhileAFailedOneKeepsIt() = runBlocking {
        val anonymous = shop()
        anonymous.createUpdateBasketItem(1001, BigDecimal("25"))
        // The id of the basket that holds the loan, compared after each checkout.
        val basketId = anonymous.getCurrentBasketId()

        // Checking out needs a signed-in lender, so the failure keeps the basket.
        assertTrue(anonymous.checkout(CheckoutRequest.CreditRequest(basketId)) is Result2.Failure)
        // The failed checkout leaves the same basket current.
        assertEquals(basketId, anonymous.getCurrentBasketId())

        val shop = shop(signedInClient())

        // A card payment for the basket's 25.00 with a payment nonce.
        val paid = shop.checkout(CheckoutRequest.BraintreeRequest(basketId, "25.00", "card-nonce", null))
        assertTrue(paid is Result2.Success)
        // After a paid checkout the shop moves to a new basket, and the new primary basket is
        // empty.
        assertTrue(shop.getCurrentBasketId() != basketId)
        assertTrue(shop.fetchOrCreatePrimaryBasket().loans.isEmpty())
    }

    /**
     * The default client adds no Authorization header, so calls through it are anonymous.
     */
    private fun shop(client: OkHttpClient = OkHttpClient()): ShopManager {
        val api = KivaApi(client, ServerEnvironment.PRODUCTION.apiUrl)
        val logger = QuietLogger()
        // Both dispatchers are IO, so ShopManager work called from runBlocking on the test thread
        // never waits for the main looper.
        val dispatchers = object : DispatcherProvider {
            override val mainDispatcher = Dispatchers.IO
            override val ioDispatcher = Dispatchers.IO
        }
        val always = object : Availability {
            override fun isAvailable() = true
        }
        // Every shop gets its own repositories and logger but the same prefs.
        val basket = BasketManager(BasketRepositoryImpl(api, logger), dispatchers, LogEventManager(logger), prefs, logger, always)
        return ShopManager(basket, CheckoutManager(CheckoutRepositoryImpl(api, logger)), CheckoutRequestPassthrough(prefs), dispatchers)
    }

    private fun viewModel(shop: ShopManager): BasketViewModel {
        // The view model sees no signed-in account; fetchUserAccount throws if any path asks for
        // it.
        val noAccount = object : UserRepository {
            override val publicId: String? = null
            override val firstName: String? = null
            override suspend fun fetchUserAccount(): Result2<UserAccount> = throw UnsupportedOperationException()
            override suspend fun refreshUserAccount() = Unit
            override fun observeAccount(): Flow<Result2<UserAccount>> = emptyFlow()
            override fun getEmail(): String? = null
            override fun getAvatarUrl(): String? = null
            override fun clear() = Unit
        }
        val config = object : RemoteConfig {
            override fun getString(key: String): String? = null
            override fun getLong(key: String): Long? = null
            override fun getBoolean(key: String): Boolean? = null
            override fun getDouble(key: String): Double? = null
            override fun getMap(key: String): Map<String, String>? = null
        }
        val signedIn = object : Availability {
            override fun isAvailable() = false
        }
        // The error resolver gets the null-only config and the Robolectric application.
        val vm = BasketViewModel(BasketViewState(), shop, noAccount, signedIn, ErrorMessageResolver(config, RuntimeEnvironment.getApplication()))
        // The first load creates the primary basket; actions wait for it, as the home screen's do.
        awaitState(vm) { it.basketRequest is Success }
        return vm
    }

    /**
     * Up to 500 checks, each followed by an idle of at least 20 ms, so it waits about 10 seconds;
     * then it fails with the last state in the message.
     */
    private fun awaitState(vm: BasketViewModel, until: (BasketViewState) -> Boolean): BasketViewState {
        repeat(500) {
            val state = withState(vm) { it }
            if (until(state)) return state
            idle(20)
        }
        throw AssertionError("state never came: " + withState(vm) { it })
    }

    /**
     * Idles before and after the sleep, so tasks posted while sleeping also run before the next
     * check.
     */
    private fun idle(millis: Long) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(millis)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A client that sends the token the server's sign-in endpoint gives the data file's first lender. */
    private fun signedInClient(): OkHttpClient {
        // Reads the first entry of "accounts" in the lending-data.json resource next to
        // BackendServer.
        val account = BackendServer::class.java.getResourceAsStream("/lending-data.json")!!.reader()
            .use { JsonParser.parseReader(it).asJsonObject }.getAsJsonArray("accounts").first().asJsonObject
        // A password-grant form with that account's email and password.
        val form = FormBody.Builder().add("grant_type", "password")
            .add("username", account["email"].asString).add("password", account["password"].asString).build()
        val request = Request.Builder().url("http://127.0.0.1:${server.port()}/oauth/token").post(form).build()
        // use closes the response after the access_token is read from its JSON body.
        val token = OkHttpClient().newCall(request).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject["access_token"].asString
        }
        // Every request through this client carries the token as a Bearer header.
        return OkHttpClient.Builder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .build()
    }

    /**
     * Getters return the stored value only when it has the asked type, else the default. For
     * Boolean, Int and Long, a null default falls back further to false, 0 and 0L, so a String
     * saved under a key read as Int yields the default.
     */
    private class MemoryPreferences : PreferencesManager {
        private val values = mutableMapOf<String, Any?>()
        override fun savePreference(key: String, value: Any?) { values[key] = value }
        override fun getStringPreference(key: String, default: String?) = values[key] as? String ?: default
        override fun getBooleanPreference(key: String, default: Boolean?) = values[key] as? Boolean ?: default ?: false
        override fun getIntPreference(key: String, default: Int?) = values[key] as? Int ?: default ?: 0
        override fun getLongPreference(key: String, default: Long?) = values[key] as? Long ?: default ?: 0L
        override fun remove(key: String) { values.remove(key) }
    }

    /**
     * Drops every log call.
     */
    private class QuietLogger : Logger {
        override fun debug(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
        override fun error(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
        override fun verbose(tag: String, message: String, vararg args: Any?) = Unit
        override fun warn(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
        override fun info(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
    }
}
