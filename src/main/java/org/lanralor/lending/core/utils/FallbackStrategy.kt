/*
 * The two fallback modes that TWALauncherManager maps onto TwaLauncher constants.
 */
package org.lanralor.lending.core.utils

internal enum class FallbackStrategy {
    WEB_VIEW_FALLBACK_STRATEGY,
    CCT_FALLBACK_STRATEGY
}
