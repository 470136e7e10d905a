/*
 * Lets a caller launch OnBoardingWelcomeActivity with no input and get back an OnboardingResult
 * built from the activity's result code.
 */
package org.lanralor.lending.onboarding

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class OnBoardingWelcomeContract : ActivityResultContract<Unit, OnboardingResult>() {

    // Result codes set by OnBoardingWelcomeActivity
    override fun parseResult(resultCode: Int, intent: Intent?): OnboardingResult {
        // Only the result code is read; any code besides 2 or 3, such as RESULT_CANCELED (0), maps
        // to SKIP.
        return when (resultCode) {
            2 -> OnboardingResult.SIGNED_IN
            3 -> OnboardingResult.CREATED_ACCOUNT
            else -> OnboardingResult.SKIP
        }
    }

    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, OnBoardingWelcomeActivity::class.java)
    }
}
