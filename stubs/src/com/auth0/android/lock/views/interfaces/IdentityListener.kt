// Part of the login screen stand-in (see com.auth0.android.lock.LockCallback): told when the email
// typed in changes.
package com.auth0.android.lock.views.interfaces

interface IdentityListener {
    fun onEmailChanged(email: String)
}
