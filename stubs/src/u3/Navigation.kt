// Stand-in for the obfuscated name of androidx.navigation.NavOptions, u_2, as the given code uses
// it: a_2 = NavOptions.Builder with d = setLaunchSingleTop and a = build.
package u3

import androidx.navigation.NavOptions

/** NavOptions. */
object u_2 {
    /** NavOptions.Builder. */
    class a_2 {
        private val builder = NavOptions.Builder()

        /** setLaunchSingleTop. */
        fun d(singleTop: Boolean): a_2 = apply { builder.setLaunchSingleTop(singleTop) }

        /** build. */
        fun a(): NavOptions = builder.build()
    }
}
