/*
 * Defines the settings screen's state model: one view state plus the actions, changes and commands
 * that pass between screen and logic. ViewState is Parcelable, so it can be saved and restored
 * across process death.
 */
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

    sealed class Action {
        object SignOut : Action()
        object ConfirmSignOut : Action()
        object CancelSignOut : Action()
        object OpenDebugMenu : Action()
        object OpenHelpSettings : Action()
        object OpenSecuritySettings : Action()
        object ResetPassword : Action()
        object OpenSubscriptionSettings : Action()
        object OpenAccountSettings : Action()
        object OpenEmailSettings : Action()
        object OpenDefaultWithdraw : Action()
        object OpenKivaCard : Action()
        object OpenTermsOfUse : Action()
        object OpenPrivacy : Action()
    }

    sealed class Change {
        object None : Change()
        data class SendPasswordResetEmail(val request: b_2<String>) : Change()
        data class ShowSignOutLoading(val showLoading: Boolean) : Change()
    }

    sealed class Command {
        /**
         * url is a nullable var that defaults to an empty string, so consumers must handle both
         * null and empty values.
         */
        data class SendUrl(var url: String? = "") : Command()
        object ShowSignOutConfirmation : Command()
        object ShowDebugMenu : Command()
    }
}
