/*
 * Tests the Causes updates view model against a CausesBackend made for each test and closed
 * afterwards. viewModel() builds it with repositories over the signed-in or guest API client.
 * settled() refreshes it and polls the Mavericks state until it shows content or an error. Both
 * sources share the same API client and Moshi setup.
 */
package org.lanralor.lending.causes

import app.content.ContentfulCausesSource
import app.content.ContentfulSubscriptionsSource
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import lending.CauseKey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.android.api.causes.repository.CausesStoryRepository
import org.lanralor.lending.android.api.causes.repository.CausesUpdateRepository
import org.lanralor.lending.android.api.causes.repository.SubscriptionsRepository
import org.lanralor.lending.causes.update.CausesUpdateState
import org.lanralor.lending.causes.update.CausesUpdateState.Action
import org.lanralor.lending.causes.update.CausesUpdateState.ViewState
import org.lanralor.lending.causes.update.CausesUpdateViewModel
import org.lanralor.lending.core.preferences.DataStoreSharedPrefManager
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Causes updates feed (J52): the view model loads the subscribed cause's update and stories
 * from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CausesUpdateViewModelTest {

    private val backend = CausesBackend()

    @After
    fun stop() = backend.close()

    /**
     * A null email builds a guest client. Otherwise the client carries the token for that lender.
     */
    private fun viewModel(email: String?, password: String = ""): CausesUpdateViewModel {
        // Mavericks has to be initialised before the view model is constructed.
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        val api = backend.api(email, password)
        val causes = ContentfulCausesSource(api, QuietLogger, backend.moshi)
        return CausesUpdateViewModel(
            CausesUpdateState(), null,
            SubscriptionsRepository(ContentfulSubscriptionsSource(api, QuietLogger, backend.moshi)),
            CausesStoryRepository(causes), CausesUpdateRepository(causes), QuietLogger,
            DataStoreSharedPrefManager(RuntimeEnvironment.getApplication()), RecordingEventManager(), TestConfig,
        )
    }

    private fun CausesUpdateViewModel.settled(): ViewState {
        // Refresh starts the load. The state last read is returned, so callers cast or check it.
        dispatch(Action.Refresh)
        var state: ViewState = ViewState.Initial
        awaitMain {
            state = withState(this) { it.viewState }
            state is ViewState.Content || state is ViewState.Error
        }
        return state
    }

    @Test
    fun subscriberSeesTheUpdateAndStoriesOfTheirCause() {
        val vm = viewModel("maren@example.org", "lending123")
        val content = vm.settled() as ViewState.Content

        // The subscriber's cause is WOMEN, and its update and greeting come from that cause's
        // entry on the server.
        assertEquals(CauseKey.WOMEN, content.causeKey)
        assertEquals("causes-update-women", content.updateKey)
        assertEquals("Here is what your monthly loans did.", content.greeting)
        assertEquals(listOf("story-women-weavers"), content.storyItems.map { it.storyKey })
        // The feed item's relative link is made an https link on the app's own site.
        val item = content.feedItems.single()
        // A feed item's link must resolve to https with the /lend/1001 path.
        assertEquals(listOf("https", "/lend/1001"), listOf(item.link!!.scheme, item.link!!.path))
        assertTrue(item.clickable)

        vm.dispatch(Action.Dismiss)
        // Dismiss sets hideAppIntro. The cast throws if the state has left Content.
        awaitMain { withState(vm) { (it.viewState as ViewState.Content).hideAppIntro } }
    }

    @Test
    fun lenderWithoutCauseSubscriptionSeesAnError() {
        // This lender has no cause subscription, so the load ends in Error.
        val state = viewModel("tobias@example.org", "lending456").settled()

        assertTrue(state is ViewState.Error)
    }
}
