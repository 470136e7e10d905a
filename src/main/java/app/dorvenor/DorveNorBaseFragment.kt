package app.dorvenor

import android.content.Context
import app.context.BaseFragment
import dagger.hilt.android.internal.managers.FragmentComponentManager

/**
 * Base of the monthly subscription's wizard and help screens: a screen that renders view model
 * state, whose fields the fragment's component sets once, on the first attach.
 */
abstract class DorveNorBaseFragment : BaseFragment() {
    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as Injector).inject(this)
        }
    }

    /** Implemented by the fragment component. */
    interface Injector {
        fun inject(fragment: DorveNorBaseFragment)
    }
}
