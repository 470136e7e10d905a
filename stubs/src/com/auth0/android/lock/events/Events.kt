// Part of the login screen stand-in (see com.auth0.android.lock.LockCallback): what the screen's
// forms submit.
package com.auth0.android.lock.events

/** A sign-up with the database connection. */
class DatabaseSignUpEvent(val email: String, val password: String, val username: String?)

/** A log-in with a social connection. */
class OAuthLoginEvent(val connection: String, val username: String?)
