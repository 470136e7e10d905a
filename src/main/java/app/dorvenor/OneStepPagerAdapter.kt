/*
 * A single-page adapter that shows only the category step fragment; every step maps to position 0.
 */
package app.dorvenor

import androidx.fragment.app.Fragment
import org.lanralor.lending.android.ui.dorvenor.categorystep.DorveNorCategoryStepFragment

class OneStepPagerAdapter(fragment: Fragment) : DorveNorStepPagerAdapter(fragment) {
    override fun getItemCount(): Int = 1
    override fun createFragment(position: Int): Fragment = DorveNorCategoryStepFragment()
    override fun getStepPosition(step: DorveNorStep): Int = 0
}
