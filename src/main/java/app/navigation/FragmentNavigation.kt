package app.navigation

import android.net.Uri
import android.os.Bundle
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import app.log.Logger

/**
 * Convenience function to navigate to another destination within this fragment's
 * [NavController]'s navigation graph.
 */
fun Fragment.navigateTo(
    @IdRes id: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    extras: Navigator.Extras? = null,
    logger: Logger? = null,
) {
    navigation().goTo(id, args, navOptions, extras, logger)
}

// ---------------------------------------------------------------------------
// Introduction of functions that are relative to source destination
// ---------------------------------------------------------------------------
/**
 * Convenience function to go back to a prior named destination.
 *
 * @param inclusive Pass true to pop start destination off the stack.
 * If false the start destination remains on the back stack
 * @return true if the stack was popped, false otherwise.
 */
fun Fragment.popStack(
    @IdRes id: Int,
    inclusive: Boolean = false,
    logger: Logger? = null,
): Boolean = try {
    // findNavController throws if this fragment is not inside a NavHost, and that failure, like
    // any other, returns false.
    findNavController().popBackStack(id, inclusive)
} catch (e: Exception) {
    logger?.error(TAG, e, "popStack error")
    false
}

fun Fragment.goBack(logger: Logger) {
    try {
        when {
            host != null && isResumed -> findNavController().navigateUp()
            else -> { // Navigating up is only attempted while attached to a host and resumed
                logger.error(TAG, null, "goBack error: host == null: ${host == null}; isResumed: $isResumed")
            }
        }
    } catch (e: Exception) {
        logger.error(TAG, e, "goBack error")
    }
}

/**
 * Programmatically close (dismiss) the current modal dialog
 */
fun Fragment.closeModal() {
    (host as? ModalPresenter)?.dismiss()
}

fun Fragment.launchModal(@IdRes modalId: Int, logger: Logger? = null) {
    // A host that is null or not a ModalPresenter makes the cast throw, and the failure is only
    // logged, unlike closeModal, which silently does nothing.
    try {
        (host as ModalPresenter).showModal(modalId)
    } catch (e: Exception) {
        logger?.error(TAG, e, "launchModal error")
    }
}

/**
 * Return the host's navigation controller if it exists, else this fragment's
 */
private fun Fragment.navigation(): NavController {
    // Prefer the host's controller so child fragments inside a NavHostFragment navigate in the
    // host's graph, and fall back to this fragment's own.
    val navController = ((host as? NavigationHost)?.getNavController())
    return navController ?: findNavController()
}

// ---------------------------------------------------------------------------
// Simple wrapper of NavDestination functions
// ---------------------------------------------------------------------------
/**
 * Convenience function to navigate to another destination via a deep link
 * defined by [deepLink] inside this fragment's navigation graph
 */
fun Fragment.navigateToDeepLink(
    deepLink: Uri,
    navOptions: NavOptions? = null,
    extras: Navigator.Extras? = null,
) {
    (host as? NavigationHost)?.navigateToDeepLink(
        deepLink = deepLink,
        navOptions = navOptions,
        navigatorExtras = extras,
    )
}

/**
 * Attempt to navigate to [id], logging any failure to [logger].
 *
 * @param id a destination ID to navigate to
 * @param navOptions special options for this navigation operation
 */
@MainThread
fun NavController.goTo(
    @IdRes id: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    extras: Navigator.Extras? = null,
    logger: Logger? = null,
) {
    // navigate throws when id is neither an action nor a destination reachable from the current
    // one, and the error is swallowed; with no logger it is silent.
    try {
        navigate(id, args, navOptions, extras)
    } catch (e: Exception) {
        logger?.error(TAG, e, "NavController.goTo(id) error")
    }
}

/**
 * Navigate via the given [deepLink] Uri
 */
@MainThread
fun NavController.goToDeepLink(
    deepLink: Uri,
    navOptions: NavOptions? = null,
    extras: Navigator.Extras? = null,
    logger: Logger? = null,
) {
    try {
        // Throws when no deep link in the graph matches the Uri, and this is handled as in goTo.
        navigate(deepLink, navOptions, extras)
    } catch (e: Exception) {
        logger?.error(TAG, e, "NavController.goTo(deepLink) error")
    }
}

/**
 * Attempts to navigate up in the navigation hierarchy.
 * Suitable for when the button is pressed.
 */
fun NavController.goUp(logger: Logger): Boolean = try {
    // Returns false both when there is nothing to navigate up to and when navigation throws.
    navigateUp()
} catch (e: Exception) {
    logger.error(TAG, e, "goUp error")
    false
}

private const val TAG = "Navigation"
