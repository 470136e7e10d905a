/*
 * Supplies a two-page ViewPager2 adapter. Position 0 is the basket fragment and any other position
 * is the message fragment, and each page gets the same checkout bundle converted to arguments.
 */
package app.postcheckout.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import bundles.toArgs
import org.lanralor.lending.navigation.bundles.CheckoutBundle
import org.lanralor.lending.postcheckout.PostCheckoutBasketFragment
import org.lanralor.lending.postcheckout.PostCheckoutMessageFragment

/**
 * Adapter for the checkout pager (basket + post-checkout message)
 */
internal class CheckoutPagerAdapter(
	owner: Fragment,
	private val bundle: CheckoutBundle
) : FragmentStateAdapter(owner) {

	override fun createFragment(pos: Int): Fragment {
		return when (pos) {
			0 -> PostCheckoutBasketFragment().apply { arguments = bundle.toArgs() }
			else -> PostCheckoutMessageFragment().apply { arguments = bundle.toArgs() }
		}
	}

	/**
	 * Keep this in step with createFragment, which treats only position 0 specially.
	 */
	override fun getItemCount(): Int = 2

}
