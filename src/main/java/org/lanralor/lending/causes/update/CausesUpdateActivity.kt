/*
 * Hosts one CausesUpdateFragment in a bound layout and copies the launching intent's update key
 * extra into that fragment's arguments. It also plays a custom transition when it closes.
 */
package org.lanralor.lending.causes.update

import android.os.Bundle
import causesbinding.CausesUpdateBinding
import org.lanralor.lending.causes.CauseIds
import org.lanralor.lending.causes.CausesDimens

class CausesUpdateActivity : HiltCausesUpdateActivity() {
    private lateinit var views: CausesUpdateBinding

    companion object {}

    override fun finish() {
        // The transition override runs after super.finish() so that it replaces the default
        // closing animation.
        super.finish()
        overridePendingTransition(CausesDimens.finishEnter, CausesDimens.finishExit)
    }

    override fun invalidate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        views = CausesUpdateBinding.inflate(layoutInflater)
        setContentView(views.root)

        // Skipped on recreation, because the fragment manager then restores the existing fragment
        // along with its arguments.
        if (savedInstanceState == null) {
            val fragment = CausesUpdateFragment.newInstance()
            val args = Bundle()
            args.putString("causes_update_key", intent.getStringExtra("extra_causes_update_key"))
            fragment.arguments = args

            supportFragmentManager.beginTransaction().replace(CauseIds.fragmentContainer, fragment).commit()
        }
    }
}
