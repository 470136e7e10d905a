/*
 * Holds what Filter.matches checks, and referenceTime defaults to t_2.now() at construction.
 */
package app.content2

import nt.t_2
import org.lanralor.lending.core.utils.AppVersion

data class FilterInput(
    val appVersion: AppVersion,
    val isAuthenticated: Boolean,
    val isSubscriber: Boolean,
    val referenceTime: t_2 = t_2.now(),
)
