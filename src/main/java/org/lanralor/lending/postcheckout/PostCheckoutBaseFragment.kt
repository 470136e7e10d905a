/*
 * Gives post-checkout pages a nullable handle to their parent fragment, present only when that
 * parent implements the page-advance callback.
 */
package org.lanralor.lending.postcheckout

import app.context.BaseFragment

abstract class PostCheckoutBaseFragment : BaseFragment() {
    protected val parentCallbacks: PostCheckoutCallbacks?
        get() = parentFragment as? PostCheckoutCallbacks

    interface PostCheckoutCallbacks {
        fun goToNextPage()
    }
}
