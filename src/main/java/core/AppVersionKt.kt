/*
 * Supplies version 0.0.0 whenever a nullable AppVersion receiver is null.
 */
package core

import org.lanralor.lending.core.utils.AppVersion

fun AppVersion?.orDefault(): AppVersion {
    return this ?: AppVersion(0, 0, 0)
}
