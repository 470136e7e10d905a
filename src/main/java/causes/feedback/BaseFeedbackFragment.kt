package causes.feedback

import app.context.BaseFragment

/**
 * Base of the Causes feedback screen: a fragment that renders its view model's state.
 */
abstract class BaseFeedbackFragment : BaseFragment()
