// Stand-in for the obfuscated package of Compose runtime (androidx.compose.runtime) as the given
// code imports it from j0: composition locals.
package j0

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

typealias ProvidableCompositionLocal<T> = androidx.compose.runtime.ProvidableCompositionLocal<T>

/** compositionLocalOf: a local whose readers recompose when its provided value changes. */
fun <T> compositionLocalOf(
    policy: SnapshotMutationPolicy<T> = structuralEqualityPolicy(),
    defaultFactory: () -> T,
): ProvidableCompositionLocal<T> = androidx.compose.runtime.compositionLocalOf(policy, defaultFactory)
