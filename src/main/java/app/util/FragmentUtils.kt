/*
 * Fragment helpers for the keyboard, action bar and toolbar, plus three property delegates that
 * read from the fragment's arguments Bundle on first access. fragmentArgument throws when the
 * arguments or the key are missing. mavericksArg and argumentByKey keep whatever the first lookup
 * returned, null included, and never read again.
 */
package app.util

import android.content.Context
import android.os.Build
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun Fragment.hideSoftKeyboard() {
    // API 30 and above hides the IME through the view's insets controller. Older versions go
    // through InputMethodManager with the window token. Both paths do nothing when the fragment
    // has no view or activity.
    if (Build.VERSION.SDK_INT >= 30) {
        view?.windowInsetsController?.hide(WindowInsets.Type.ime())
    } else {
        (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            view?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}

public fun <V> fragmentArgument(key: String): ReadOnlyProperty<Fragment, V> {
    return object : ReadOnlyProperty<Fragment, V> {
        private var cached: V? = null

        override fun getValue(thisRef: Fragment, property: KProperty<*>): V {
            // Only a non-null result is stored, so a missing key throws on every access, not just
            // the first.
            if (cached == null) {
                cached = (
                    thisRef.arguments ?: throw IllegalArgumentException("There are no fragment arguments!")
                    )
                    .get(key) as? V
                    ?: throw IllegalArgumentException("MvRx arguments not found at key $key!")
            }
            return cached ?: throw IllegalArgumentException("")
        }
    }
}

/**
 * Returns null when the host activity is not an AppCompatActivity.
 */
fun Fragment.supportActionBar(): ActionBar? {
    return (activity as? AppCompatActivity)?.supportActionBar
}

public fun <V> mavericksArg(): ReadOnlyProperty<Fragment, V> {
    return object : ReadOnlyProperty<Fragment, V> {
        private var value: V? = null
        /**
         * This flag is separate from value so that a null result is remembered too. The arguments
         * are read once, and later changes to the Bundle are not seen.
         */
        private var fetched = false

        override fun getValue(thisRef: Fragment, property: KProperty<*>): V {
            if (!fetched) {
                // Reads the fixed key "mavericks:arg"; a missing entry gives null.
                value = (thisRef.arguments?.get("mavericks:arg") as? V)
                fetched = true
            }
            return value as V
        }
    }
}

/**
 * Works like mavericksArg, but with a key chosen by the caller.
 */
public fun <V> argumentByKey(key: String): ReadOnlyProperty<Fragment, V> {
    return object : ReadOnlyProperty<Fragment, V> {
        private var value: V? = null
        private var fetched = false

        override fun getValue(thisRef: Fragment, property: KProperty<*>): V {
            if (!fetched) {
                value = (thisRef.arguments?.get(key) as? V)
                fetched = true
            }
            return value as V
        }
    }
}

/**
 * Does nothing when the host activity is not an AppCompatActivity.
 */
fun Fragment.setToolbar(toolbar: MaterialToolbar) {
    (activity as? AppCompatActivity)?.apply { setSupportActionBar(toolbar) }
}
