package org.lanralor.lending.causes.settings

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import y4.b_2
import y4.p_2

data class CausesSettingsState(
        val viewState: ViewState = ViewState.Initial()
) : p_2 {

    sealed class ViewState : Parcelable {
        @Parcelize
        data class Initial(
                val passwordResetRequest: @RawValue b_2<String>? = null
        ) : ViewState()

        @Parcelize
        object SigningOut : ViewState()
    }

    sealed class Intent2 {
        object IntentOptionOne : Intent2()
        object IntentOptionTwo : Intent2()
        object IntentOptionThree : Intent2()
        object IntentOptionFour : Intent2()
        object IntentOptionFive : Intent2()
        object IntentOptionSix : Intent2()
        object IntentOptionSeven : Intent2()
        object IntentOptionEight : Intent2()
        object IntentOptionNine : Intent2()
        object IntentOptionTen : Intent2()
        object IntentOptionEleven : Intent2()
        object IntentOptionTwelve : Intent2()
        object IntentOptionThirteen : Intent2()
        object IntentOptionFourteen : Intent2()
    }

    sealed class Effect {
        object EffectNone : Effect()
        data class PasswordResetEmailRequest(val request: b_2<String>) : Effect()
        data class ShowSignOutLoading(val showLoading: Boolean) : Effect()
    }

    sealed class Command {
        /**
         * The default is an empty string, yet null is also accepted, so handlers need to cope with
         * both.
         */
        data class SendURL(var url: String? = "") : Command()
        object CommandOptionOne : Command()
        object CommandOptionTwo : Command()
    }
}
