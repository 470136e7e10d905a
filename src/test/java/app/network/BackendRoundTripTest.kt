/*
 * Each test starts its own BackendServer and tears it down afterwards, so no test sees another's
 * baskets or reservations. The setup sets the "lending.server" property before it builds the
 * anonymous API client, and the teardown clears it. Expected values are read with Gson from the
 * same lending-data.json resource that the server loads, so the assertions follow the data file
 * rather than fixed literals. Calls that need a lender go through a second client that carries a
 * bearer token from the server's /oauth/token endpoint.
 */
package app.network

import api.schema.CreditType
import app.basket.data.BasketRepositoryImpl
import app.config.ServerEnvironment
import app.coroutines2.DefaultDispatcherProvider
import app.errors.InvalidBasketError
import app.lending.data.UserBalancesRepository2
import app.loans.LoanService
import app.loans.SearchCriteriaService
import app.log.Logger
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.squareup.moshi.Moshi
import data.result.Result2
import java.math.BigDecimal
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.lanralor.lending.server.BackendServer

/**
 * The app's repositories and services against the backend stand-in, reached the way the app
 * reaches its API: the environment's URL, pointed at the local server by the "lending.server"
 * setting.
 */
class BackendRoundTripTest {

    private lateinit var server: BackendServer
    private lateinit var api: KivaApi
    private val logger = QuietLogger()

    /** The data file that the server starts from. */
    private val data: JsonObject = BackendServer::class.java.getResourceAsStream("/lending-data.json")!!
        .reader().use { JsonParser.parseReader(it).asJsonObject }

    @Before
    fun startServer() {
        // Port 0 lets the OS pick a free port; server.port() reports the port actually bound, and
        // both the property and the token URL use it.
        server = BackendServer.start(0)
        // Set before the next line reads ServerEnvironment.PRODUCTION.apiUrl, so these two lines
        // must stay in this order.
        System.setProperty("lending.server", "http://127.0.0.1:" + server.port())
        api = KivaApi(OkHttpClient(), ServerEnvironment.PRODUCTION.apiUrl)
    }

    @After
    fun stopServer() {
        // Cleared before the server stops so that nothing later in the same JVM picks up this
        // run's port.
        System.clearProperty("lending.server")
        server.stop()
    }

    @Test
    fun queriesAnswerFromTheDataFile() = runBlocking {
        val facets = SearchCriteriaService(api, logger, Moshi.Builder().build(), DefaultDispatcherProvider())
            .getSearchCriteria().valueOrNull!!.lend!!
        // The pairs are compared as lists, so the server must return the sectors in the data
        // file's order, not just the same set.
        assertEquals(
            data.getAsJsonArray("sectors").map { it.asJsonObject["id"].asInt to it.asJsonObject["name"].asString },
            facets.sector!!.map { it!!.id to it.name },
        )

        // Loan 1001 must exist in the data file; first throws NoSuchElementException otherwise.
        val loanData = data.getAsJsonArray("loans").first { it.asJsonObject["id"].asInt == 1001 }.asJsonObject
        // getLoanDetails returns a flow, and first() takes only its first emission.
        val loan = LoanService(api, logger).getLoanDetails(1001).first().valueOrNull!!
        assertEquals(loanData["name"].asString, loan.name)
        assertEquals(loanData["use"].asString, loan.use)
        // BigDecimal.equals also compares scale, so "500" and "500.00" would fail here, unlike the
        // compareTo check in the basket test.
        assertEquals(BigDecimal(loanData["loanAmount"].asString), loan.loanAmount)
        assertEquals(BigDecimal(loanData["fundedAmount"].asString), loan.amountFundraised)
        assertEquals(loanData["countryIsoCode"].asString, loan.isoCode)
        assertEquals(loanData["sectorId"].asInt, loan.sector!!.id)

        // The first account in the file is the one that signs in, using the OAuth password grant
        // in signedInClient.
        val account = data.getAsJsonArray("accounts").first().asJsonObject
        val signedIn = KivaApi(signedInClient(account["email"].asString, account["password"].asString), ServerEnvironment.PRODUCTION.apiUrl)
        val balances = UserBalancesRepository2(signedIn, logger).getUserBalances().valueOrNull!!
        assertEquals(account["firstName"].asString, balances.firstName)
        assertEquals(BigDecimal(account["balance"].asString), balances.balance)
        assertEquals(BigDecimal(account["promoBalance"].asString), balances.promoBalance)
    }

    @Test
    fun reservationShowsInTheNextBasketQuery() = runBlocking {
        val baskets = BasketRepositoryImpl(api, logger)
        val basketId = baskets.createBasket()
        // A newly created basket holds no items.
        assertEquals(emptyList<Any>(), baskets.fetchBasket(basketId).list)

        baskets.reserveLoanWithDonation(1001, BigDecimal("25"), false, basketId)

        val loans = baskets.fetchBasket(basketId).loans
        assertEquals(listOf(1001), loans.map { it.id })
        // compareTo ignores scale, so an amount of 25.00 from the server still passes.
        assertEquals(0, BigDecimal("25").compareTo(loans.single().amount))
    }

    @Test
    fun graphQlErrorReachesTheCallerAsApiError() = runBlocking {
        // No basket has this id, so the call fails; the repository returns a Result2.Failure
        // carrying InvalidBasketError instead of throwing.
        val result = BasketRepositoryImpl(api, logger).addCreditByType("no-such-basket", CreditType.redemption_code, "GIFT")

        assertTrue(result is Result2.Failure)
        assertTrue(result.errorOrNull is InvalidBasketError)
    }

    /** An HTTP client that sends the token which the server's sign-in endpoint gives for this lender. */
    private fun signedInClient(email: String, password: String): OkHttpClient {
        // These are the form fields of the OAuth 2 resource-owner password grant.
        val form = FormBody.Builder()
            .add("grant_type", "password")
            .add("username", email)
            .add("password", password)
            .build()
        val request = Request.Builder().url("http://127.0.0.1:${server.port()}/oauth/token").post(form).build()
        // execute() runs the call synchronously, and use closes the response once the token has
        // been read.
        val token = OkHttpClient().newCall(request).execute().use { response ->
            JsonParser.parseString(response.body!!.string()).asJsonObject["access_token"].asString
        }
        // The interceptor adds the Authorization header to every request this client sends.
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
            }
            .build()
    }

    /**
     * Each override discards its call, so the code under test prints no log output.
     */
    private class QuietLogger : Logger {
        override fun debug(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
        override fun error(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
        override fun verbose(tag: String, message: String, vararg args: Any?) = Unit
        override fun warn(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
        override fun info(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
    }
}
