// Part of the login screen stand-in (see com.auth0.android.lock.LockCallback): extra sign-up
// fields, stored in the user's metadata (storage 1) or profile root (storage 0).
package com.auth0.android.lock.utils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

open class CustomField @JvmOverloads constructor(
    @DrawableRes val icon: Int,
    val type: Int,
    val key: String,
    @StringRes val hint: Int,
    val storage: Int = STORAGE_USER_METADATA,
) {
    companion object {
        const val STORAGE_PROFILE_ROOT = 0
        const val STORAGE_USER_METADATA = 1
    }
}

/** A field that is not shown; its value is sent as it is. */
class HiddenField(key: String, val value: String, storage: Int) : CustomField(0, 0, key, 0, storage)
