/*
 * Feedback screen state whose single viewState starts as SubmitFeedback with submitting disabled,
 * plus nested sealed types for text states, UI events and actions. Only ViewState is Parcelable,
 * so it alone can be written into a Bundle.
 */
package org.lanralor.lending.causes.feedback

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import y4.p_2

data class CausesFeedbackState(
    val viewState: ViewState = ViewState.SubmitFeedback(false)
) : p_2 {

  @Parcelize
  sealed class ViewState : Parcelable {
    @Parcelize object Thanks : ViewState()
    @Parcelize data class SubmitFeedback(val submitFeedbackEnabled: Boolean) : ViewState()
  }

  sealed class UserTextState {
    object UserTextCleared : UserTextState()
    data class ShowFeedbackToggleEvent(val isUserTextEmpty: Boolean) : UserTextState()
  }

  sealed class FeedbackEvent {
    object CancelFeedbackEvent : FeedbackEvent()
    data class FeedbackTextChangedEvent(val userTextCount: Int) : FeedbackEvent()
    data class SubmitFeedbackEvent(val userText: String) : FeedbackEvent()
  }

  sealed class FeedbackAction {
    object CloseFeedbackAction : FeedbackAction()
  }
}
