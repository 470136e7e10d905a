package org.lanralor.lending.causes

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.analytics2.PageSection
import app.analytics2.SelectActionEvent
import causes.feedback.CausesFeedbackViewModel
import com.airbnb.mvrx.Mavericks
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.lanralor.lending.causes.feedback.CausesFeedbackFragment
import org.lanralor.lending.causes.feedback.CausesFeedbackState
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The Causes feedback form (J55): the send button waits for text, and sending shows the thanks
 * and tracks the feedback.
 */
@RunWith(RobolectricTestRunner::class)
class CausesFeedbackFragmentTest {

    @Test
    fun sendingFeedbackShowsThanks() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        Mavericks.initialize(activity)
        val events = RecordingEventManager()
        val fragment = CausesFeedbackFragment().apply {
            viewModelFactory = object : CausesFeedbackViewModel.CausesFeedbackViewModelFactory {
                override fun create10(initialState: CausesFeedbackState) =
                    CausesFeedbackViewModel(initialState, QuietLogger, events)
            }
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val view = fragment.requireView()
        val send = view.findViewById<Button>(R.id.submit_button)
        assertFalse(send.isEnabled)

        view.findViewById<EditText>(R.id.feedback_edit_text).setText("More stories, please")
        awaitMain { send.isEnabled }
        send.performClick()

        awaitMain { view.findViewById<View>(R.id.thanks_layout).visibility == View.VISIBLE }
        assertEquals(View.GONE, view.findViewById<View>(R.id.submit_layout).visibility)
        assertEquals(
            listOf(SelectActionEvent(PageSection.CAUSES.value, "submit feedback", action = "More stories, please")),
            events.events,
        )
    }
}
