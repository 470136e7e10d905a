/*
 * A three-page adapter ordered category, plan, checkout, where every position above 1 creates
 * checkout. A step's position is its enum ordinal, so DorveNorStep's declaration order must match
 * these pages.
 */
package app.dorvenor

import androidx.fragment.app.Fragment
import org.lanralor.lending.android.ui.dorvenor.categorystep.DorveNorCategoryStepFragment
import org.lanralor.lending.android.ui.dorvenor.checkoutstep.DorveNorCheckoutStepFragment
import org.lanralor.lending.android.ui.dorvenor.planstep.DorveNorPlanStepFragment

class ThreeStepPagerAdapter(fragment: Fragment) : DorveNorStepPagerAdapter(fragment) {
    override fun getItemCount(): Int = 3
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> DorveNorCategoryStepFragment()
        1 -> DorveNorPlanStepFragment()
        else -> DorveNorCheckoutStepFragment()
    }

    override fun getStepPosition(step: DorveNorStep): Int = step.ordinal
}
