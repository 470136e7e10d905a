package app.dorvenor

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Base adapter that maps a step to its page index.
 */
abstract class DorveNorStepPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Converts a high level [DorveNorStep] into the adapter index used by the ViewPager.
     */
    abstract fun getStepPosition(step: DorveNorStep): Int
}
