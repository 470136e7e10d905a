package app.dorvenor

import androidx.fragment.app.Fragment
import org.lanralor.lending.android.ui.dorvenor.checkoutstep.DorveNorCheckoutStepFragment
import org.lanralor.lending.android.ui.dorvenor.planstep.DorveNorPlanStepFragment

class TwoStepPagerAdapter(fragment: Fragment) : DorveNorStepPagerAdapter(fragment) {
    override fun getItemCount(): Int = 2
    /**
     * Only position 0 is the plan page; any other index builds the checkout page.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> DorveNorPlanStepFragment()
        else -> DorveNorCheckoutStepFragment()
    }

    /**
     * The step's ordinal is shifted down by 1 to get the index, so this depends on the enum's
     * declaration order.
     */
    override fun getStepPosition(step: DorveNorStep): Int = step.ordinal - 1
}
