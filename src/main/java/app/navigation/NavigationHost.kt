package app.navigation

import android.net.Uri
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

/**
 * A base interface to propagate our [NavController] into child
 * fragments when they're embedded within [androidx.navigation.fragment.NavHostFragment]
 */
interface NavigationHost {

    /**
     * Return a [NavController] that can be used to automatically
     * navigate from within the name-spaced navigation graph
     * of [androidx.navigation.fragment.NavHostFragment]
     */
    fun getNavController(): NavController?

    /**
     * Initiate a navigate call for a deep link
     * meant for this host
     */
    fun navigateToDeepLink(
        deepLink: Uri,
        navOptions: NavOptions? = null,
        navigatorExtras: Navigator.Extras? = null,
    )
}
