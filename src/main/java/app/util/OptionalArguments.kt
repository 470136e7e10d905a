package app.util

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * Same as argumentByKey, for an argument that may be absent: then the value is null.
 */
fun <V> optionalArgumentByKey(key: String): ReadOnlyProperty<Fragment, V?> = argumentByKey(key)
