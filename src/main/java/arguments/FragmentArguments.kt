package arguments

import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty

/**
 * The fragment's Int argument under [key], read when first used; 0 when it is absent.
 */
fun intArgument(key: String): ReadOnlyProperty<Fragment, Int> =
    ReadOnlyProperty { fragment, _ -> fragment.arguments?.getInt(key) ?: 0 }

/**
 * The fragment's Parcelable argument under [key], read when first used; null when it is absent.
 */
@Suppress("DEPRECATION")
fun <T : Parcelable> parcelableArgument(key: String): ReadOnlyProperty<Fragment, T?> =
    ReadOnlyProperty { fragment, _ -> fragment.arguments?.getParcelable<T>(key) }
