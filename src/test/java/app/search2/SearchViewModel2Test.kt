/*
 * Drives SearchViewModel2 by dispatching actions and polling its Mavericks state, while a
 * BackendServer started for each test serves the API. setUp turns off Mavericks debug mode and
 * then wires the API client, SearchCriteriaService and a RemoteConfig into a new view model.
 * content is the single wait point: it idles the Robolectric main looper until the state matches a
 * predicate. The tests cover paging, facet counts, narrowing and clearing filters, and a one-shot
 * navigation effect.
 */
package app.search2

import android.os.Looper
import app.coroutines2.DefaultDispatcherProvider
import app.coroutines2.DispatcherProvider
import app.loans.SearchCriteriaService
import app.log.Logger
import app.network.KivaApi
import app.remoteconfig.RemoteConfig
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.airbnb.mvrx.withState
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.madlibs.SearchViewState2
import org.lanralor.lending.madlibs.SearchViewState2.Action
import org.lanralor.lending.madlibs.SearchViewState2.ViewState
import org.lanralor.lending.navigation.bundles.BorrowerProfileBundle
import org.lanralor.lending.server.BackendServer
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Search v2 (results and filters) through its view model against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SearchViewModel2Test {

    private lateinit var server: BackendServer
    private lateinit var viewModel: SearchViewModel2

    /**
     * Discards every log call, so that test output stays quiet.
     */
    private object QuietLogger : Logger {
        override fun debug(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
        override fun error(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
        override fun verbose(tag: String, message: String, vararg args: Any?) = Unit
        override fun warn(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
        override fun info(tag: String, throwable: Throwable?, message: String, vararg args: Any?) = Unit
    }

    /**
     * Every key answers null except the page size, which is 5, so each results page holds five
     * loans.
     */
    private object NoRemoteConfig : RemoteConfig {
        override fun getString(key: String): String? = null
        override fun getLong(key: String): Long? = if (key == "mob_1854_search_v2_page_size") 5L else null
        override fun getBoolean(key: String): Boolean? = null
        override fun getDouble(key: String): Double? = null
        override fun getMap(key: String): Map<String, String>? = null
    }

    @Before
    fun setUp() {
        // Set before any view model is created, because the view model reads its config when it is
        // built.
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debugMode = false)
        server = BackendServer.start(0)
        // This client uses server.url() directly, so this test needs no system property.
        val api = KivaApi(OkHttpClient(), server.url())
        val dispatchers: DispatcherProvider = DefaultDispatcherProvider()
        val service = SearchCriteriaService(api, QuietLogger, Moshi.Builder().build(), dispatchers)
        viewModel = SearchViewModel2(SearchViewState2(), api, service, NoRemoteConfig, QuietLogger)
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls for up to 10 seconds and returns the first Content state that satisfies until.
     * Loading, error or non-matching states are skipped, and on timeout the error names the last
     * state.
     */
    private fun content(until: (ViewState.Content) -> Boolean): ViewState.Content {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            // Under Robolectric, work posted to the main looper runs only when the looper is
            // idled.
            shadowOf(Looper.getMainLooper()).idle()
            val state = withState(viewModel) { it.viewState }
            if (state is ViewState.Content && until(state)) return state
            // Gives background threads time to answer between polls.
            Thread.sleep(20)
        }
        throw AssertionError("no matching content: ${withState(viewModel) { it.viewState }}")
    }

    @Test
    fun resultsLoadFirstPageWithCountsAndPageOnRequest() {
        viewModel.dispatch(Action.LoadInitial)
        val first = content { !it.isLoading }
        // With no filter the data file yields 20 loans, and the first page is capped at 5 by the
        // remote page size.
        assertEquals(20, first.totalCount)
        assertEquals(5, first.loanPages.single().items.size)
        val female = first.criteria.genderCriteria.first { it.option == SearchFacetCriteria.GenderOption.FemaleGenderOption }
        val male = first.criteria.genderCriteria.first { it.option == SearchFacetCriteria.GenderOption.MaleGenderOption }
        // The two gender facets together cover every loan.
        assertEquals(20, female.count + male.count)
        assertTrue(first.criteria.sectorCriteria.isNotEmpty())

        viewModel.dispatch(Action.LoadNextLoans(first.criteria, 5))
        val second = content { it.loanPages.size == 2 }
        val ids = second.loanPages.flatMap { page -> page.items.map { it.id } }
        // toSet drops repeats, so 10 distinct ids show that the second page did not repeat the
        // first.
        assertEquals(10, ids.toSet().size)
    }

    @Test
    fun filtersNarrowResultsAndClearRestoresThem() {
        viewModel.dispatch(Action.LoadInitial)
        val all = content { !it.isLoading }
        val femaleCount = all.criteria.genderCriteria.first { it.option == SearchFacetCriteria.GenderOption.FemaleGenderOption }.count

        viewModel.dispatch(Action.SelectGenderCriteria(SearchFacetCriteria.GenderOption.FemaleGenderOption))
        // Waits until the total equals the female count that the unfiltered facets reported.
        val female = content { !it.isLoading && it.totalCount == femaleCount }
        assertTrue(female.criteria.genderCriteria.single { it.isSelected == true }.option == SearchFacetCriteria.GenderOption.FemaleGenderOption)

        // A sector is toggled on, then off again.
        val sector = female.criteria.sectorCriteria.first { it.count > 0 }
        viewModel.dispatch(Action.SelectSectorCriteria(sector.sector.id!!))
        // Waiting on the sector ids makes sure the selection has been applied before the count is
        // checked.
        val narrowed = content { !it.isLoading && it.criteria.getSectorIds() == listOf(sector.sector.id) }
        // sector.count comes from the female-filtered state, so it counts loans that match both
        // filters.
        assertEquals(sector.count, narrowed.totalCount)
        assertTrue(narrowed.loanPages.single().items.isNotEmpty())

        viewModel.dispatch(Action.ClearCriteria)
        val cleared = content { !it.isLoading && it.totalCount == 20 }
        assertTrue(cleared.criteria.getSectorIds().isEmpty())
        // Clearing resets gender to defaultGender rather than leaving no gender selected.
        assertEquals(SearchFacetCriteria.defaultGender, cleared.criteria.genderCriteria.single { it.isSelected == true }.option)
    }

    @Test
    fun tappingALoanOpensItsBorrowerProfileOnce() = runBlocking {
        val bundle = BorrowerProfileBundle(7, "", null, "", true, "name", "country", "use")
        viewModel.dispatch(Action.ViewBorrowerProfile(bundle))
        // effects.first() suspends until one effect arrives, and withTimeout fails the test if
        // none comes within 5 seconds.
        val effect = withTimeout(5_000) { viewModel.effects.first() }
        assertEquals(SearchViewState2.Effect.ViewBorrowerProfile(bundle), effect)
    }
}
