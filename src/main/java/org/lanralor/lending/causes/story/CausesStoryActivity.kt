package org.lanralor.lending.causes.story

import android.os.Bundle
import androidx.core.view.j0_2
import androidx.core.view.k0_2
import androidx.core.view.l0_2
import binding.WebAuthBuilder
import org.lanralor.lending.causes.CauseIds
import org.lanralor.lending.causes.CausesDimens

class CausesStoryActivity : CausesStoryActivityBase() {

    companion object
    
    private lateinit var views: WebAuthBuilder

    private fun configureEdgeToEdge() {
        j0_2.b(window, false)
        val insetsController = l0_2(window, views.root)
        insetsController.a(k0_2.m_2.c())
        insetsController.e(2)
    }

    override fun finish() {
        super.finish()
        // Set right after finish so this close transition replaces the default exit animation.
        overridePendingTransition(CausesDimens.closeEnter, CausesDimens.closeExit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(CausesDimens.openEnter, CausesDimens.openExit)
        views = WebAuthBuilder.inflate(layoutInflater)
        setContentView(views.root)

        // Only on first creation: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = CausesStoryFragment.newInstance()
            val bundle = Bundle()
            bundle.putString("causes_story_key", intent.getStringExtra("extra_causes_story_key"))
            bundle.putString("story_analytics_category", intent.getStringExtra("extra_story_analytics_category"))
            fragment.arguments = bundle
            supportFragmentManager
                .beginTransaction()
                .replace(CauseIds.causesStoryContainer, fragment)
                .commit()
        }
    }

    /**
     * Reapplied on each focus gain; views.root is only set in onCreate, which runs before any
     * focus change.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            configureEdgeToEdge()
        }
    }

    override fun invalidate() {}

}
