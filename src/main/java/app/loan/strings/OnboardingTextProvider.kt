/*
 * Returns the onboarding search and register button labels, looked up in string resources on every
 * call.
 */
package app.loan.strings

import android.content.Context
import app.loan.R

class OnboardingTextProvider(private val context: Context) {
    fun getSearchButtonText(): String =
        context.getString(R.string.onboarding_search_button)

    fun getRegisterButtonText(): String =
        context.getString(R.string.onboarding_register_button)
}
