/*
 * Tests the Causes story view model against a CausesBackend owned by each test instance, stepping
 * it with events and polling its Mavericks state. It also tests the story activity, which talks to
 * the LocalBackend started once for the class. loaded() must run before any event test: it
 * initialises Mavericks, builds the view model and waits for it to leave loading. Analytics go to
 * a RecordingEventManager, so each test can assert exactly which story event was sent.
 */
package org.lanralor.lending.causes

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import app.analytics2.StoryEvent
import app.content.ContentfulCausesSource
import app.coroutines2.DefaultDispatcherProvider
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.withState
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.R
import org.lanralor.lending.causes.story.CausesStoryActivity
import org.lanralor.lending.causes.story.CausesStoryViewModel
import org.lanralor.lending.causes.story.CausesStoryViewState
import org.lanralor.lending.causes.story.CausesStoryViewState.Event
import org.lanralor.lending.causes.story.CausesStoryViewState.State
import org.lanralor.lending.testing.LocalBackend
import org.lanralor.lending.testing.views
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The Causes story viewer (J53): the slideshow's view model loads a story from the backend
 * stand-in and steps through its slides; the viewer opens on the first slide's picture.
 */
@RunWith(RobolectricTestRunner::class)
class CausesStoryViewModelTest {

    /**
     * Both servers run during these tests. LocalBackend serves the activity, and the per-test
     * CausesBackend serves the view model.
     */
    companion object {
        /** The app's own backend for the viewer, started before the application reads its address. */
        @BeforeClass
        @JvmStatic
        fun startApp() = LocalBackend.start()

        @AfterClass
        @JvmStatic
        fun stopApp() = LocalBackend.stop()
    }

    /**
     * JUnit makes a new instance for each test, so every test gets a fresh server and an empty
     * event list. The server is closed in stop().
     */
    private val backend = CausesBackend()
    private val events = RecordingEventManager()

    @After
    fun stop() = backend.close()

    private fun loaded(key: String): CausesStoryViewModel {
        // Mavericks must be initialised before a view model is made.
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        val source = ContentfulCausesSource(backend.api(), QuietLogger, backend.moshi)
        val vm = CausesStoryViewModel(
            CausesStoryViewState(), key, "explore", source, DefaultDispatcherProvider(), QuietLogger, events,
        )
        // The view model only starts loading on Retry. The wait accepts Error too, so a missing
        // story still returns instead of timing out.
        vm.accept(Event.Retry)
        awaitMain { state(vm).let { it is State.Preloading || it is State.Error } }
        return vm
    }

    private fun state(vm: CausesStoryViewModel) = withState(vm) { it.state }

    private fun index(vm: CausesStoryViewModel) = (state(vm) as State.Content).currentSlideIndex

    @Test
    fun slidesPlayForwardAndBackAndFinishAfterTheLast() {
        val vm = loaded("story-women-weavers")
        // The story has two slides, and only the first shows the top scrim.
        assertEquals(listOf(true, false), (state(vm) as State.Preloading).slides.map { it.isTopScrimVisible })

        vm.accept(Event.Play)
        // Play moves from Preloading to Content. index() casts to Content and would throw in any
        // other state.
        awaitMain { state(vm) is State.Content }
        vm.accept(Event.Next)
        awaitMain { index(vm) == 1 }
        vm.accept(Event.Previous)
        awaitMain { index(vm) == 0 }
        vm.accept(Event.Next)
        // Next then Load from the last slide ends the story. Dismiss is reached and only the
        // finished event is recorded.
        vm.accept(Event.Load)
        awaitMain { state(vm) == State.Dismiss }
        assertEquals(listOf(StoryEvent.ViewStoryFinished("story-women-weavers", "explore")), events.events)
    }

    @Test
    fun closingDismissesAndTracksTheCancel() {
        val vm = loaded("story-women-weavers")
        vm.accept(Event.Play)
        // Closing while playing dismisses and records only the cancel event.
        vm.accept(Event.Close)
        awaitMain { state(vm) == State.Dismiss }
        assertEquals(listOf(StoryEvent.ViewStoryCanceled("story-women-weavers", "explore")), events.events)
    }

    @Test
    fun theViewerLeavesItsSpinnerForTheFirstSlidesPicture() {
        val intent = Intent(RuntimeEnvironment.getApplication(), CausesStoryActivity::class.java)
            .putExtra("extra_causes_story_key", "story-women-weavers")
        val root = Robolectric.buildActivity(CausesStoryActivity::class.java, intent).setup().get().window.decorView
        // The spinner is gone once the first slide has loaded. The picture must then be a visible
        // bitmap in the slide's media view.
        awaitMain { root.findViewById<View>(R.id.progress_indicator).visibility == View.GONE }
        assertTrue(views(root).any { it.id == R.id.story_slide_media && it.isShown && (it as ImageView).drawable is BitmapDrawable })
    }

    @Test
    fun unknownStoryIsAnError() {
        // An unknown key ends in Error, which loaded() already waits for.
        assertEquals(true, state(loaded("no-such-story")) is State.Error)
    }
}
