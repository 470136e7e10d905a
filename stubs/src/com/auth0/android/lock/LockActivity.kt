// Part of the login screen stand-in (see LockCallback): the screen. Email and password (and the
// extra sign-up fields) go to the real SDK's AuthenticationAPIClient, which logs in, or signs up
// and then logs in, with the database connection against the account's domain. Social connections
// use a native provider when an AuthHandler gives one, otherwise the SDK's web sign-in. Failures
// are shown on the screen; only credentials or a cancel end it. Declare it in the manifest.
package com.auth0.android.lock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.AuthenticationException
import com.auth0.android.callback.Callback
import com.auth0.android.lock.utils.CustomField
import com.auth0.android.lock.utils.HiddenField
import com.auth0.android.provider.WebAuthProvider
import com.auth0.android.result.Credentials

class LockActivity : Activity() {
    private var lock: Lock? = null
    private var signUp = false
    private var activeProvider: i6.c_2? = null

    private lateinit var title: TextView
    private lateinit var email: EditText
    private lateinit var password: EditText
    private lateinit var fields: LinearLayout
    private lateinit var error: TextView
    private lateinit var submit: Button
    private lateinit var switchMode: Button
    private val fieldInputs = mutableMapOf<CustomField, EditText>()

    private val configuration get() = lock!!.configuration

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lock = Lock.session(intent.getStringExtra(Lock.EXTRA_SESSION))
        if (lock == null) {
            finish()
            return
        }
        this.lock = lock
        // Any initialScreen other than 1 opens log-in here, or sign-up when log-in is not allowed,
        // because this stub has no forgot-password screen, unlike Lock, which offers one.
        signUp = configuration.initialScreen == 1 && configuration.allowSignUp || !configuration.allowLogIn
        setContentView(buildViews())
        showMode()
    }

    private fun buildViews(): View {
        val padding = (16 * resources.displayMetrics.density).toInt()
        val column = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        title = TextView(this).apply { textSize = 22f; gravity = Gravity.CENTER_HORIZONTAL }
        email = EditText(this).apply {
            hint = "Email"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        password = EditText(this).apply {
            hint = "Password"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        fields = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        for (field in configuration.signUpFields) {
            if (field is HiddenField) continue
            val input = EditText(this).apply {
                hint = runCatching { getString(field.hint) }.getOrDefault(field.key)
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            }
            fieldInputs[field] = input
            fields.addView(input)
        }
        error = TextView(this).apply { visibility = View.GONE }
        submit = Button(this).apply { setOnClickListener { submit() } }
        switchMode = Button(this).apply {
            setOnClickListener {
                signUp = !signUp
                showMode()
            }
        }
        listOf(title, email, password, fields, error, submit, switchMode).forEach(column::addView)
        for (connection in configuration.socialConnections) {
            column.addView(Button(this).apply {
                text = "Continue with $connection"
                setOnClickListener { socialLogin(connection) }
            })
        }
        return ScrollView(this).apply { addView(column) }
    }

    private fun showMode() {
        title.text = if (signUp) "Sign up" else "Log in"
        submit.text = if (signUp) "Sign up" else "Log in"
        fields.visibility = if (signUp) View.VISIBLE else View.GONE
        switchMode.text = if (signUp) "I have an account" else "Create an account"
        switchMode.visibility =
            if (configuration.allowLogIn && configuration.allowSignUp) View.VISIBLE else View.GONE
        error.visibility = View.GONE
    }

    private fun submit() {
        val connection = configuration.databaseConnection ?: return showError("No connection to sign in with")
        val emailText = email.text.toString().trim()
        val passwordText = password.text.toString()
        if (emailText.isEmpty() || passwordText.isEmpty()) {
            return showError("Enter your email and password")
        }
        submit.isEnabled = false
        error.visibility = View.GONE
        val client = AuthenticationAPIClient(configuration.auth0)
        if (signUp) {
            val metadata = configuration.signUpFields.associate { field ->
                field.key to ((field as? HiddenField)?.value ?: fieldInputs[field]?.text?.toString().orEmpty())
            }
            // The sign-up request always logs the new user in afterwards, because
            // configuration.loginAfterSignUp is never read here; Lock, when that option is off,
            // only creates the user and does not report credentials.
            client.signUp(emailText, passwordText, null, connection, metadata)
                .setScope(configuration.scope)
                .apply { configuration.audience?.let { setAudience(it) } }
                .addAuthenticationParameters(configuration.authenticationParameters)
                .start(credentialsCallback)
        } else {
            client.login(emailText, passwordText, connection)
                .setScope(configuration.scope)
                .apply { configuration.audience?.let { setAudience(it) } }
                .addParameters(configuration.authenticationParameters)
                .start(credentialsCallback)
        }
    }

    private fun socialLogin(connection: String) {
        val provider = configuration.authHandlers.firstNotNullOfOrNull { it.a(connection, connection) }
        if (provider != null) {
            activeProvider = provider
            provider.start(this, object : i6.a_2 {
                override fun a(error: AuthenticationException) = runOnUiThread { showError(error) }

                override fun b(credentials: Credentials) = runOnUiThread { deliver(credentials) }
            }, PROVIDER_REQUEST_CODE)
            return
        }
        WebAuthProvider.login(configuration.auth0)
            .withConnection(connection)
            .withScope(configuration.scope)
            .apply { configuration.audience?.let { withAudience(it) } }
            .withParameters(configuration.authenticationParameters)
            .start(this, credentialsCallback)
    }

    private val credentialsCallback = object : Callback<Credentials, AuthenticationException> {
        override fun onSuccess(result: Credentials) = runOnUiThread { deliver(result) }

        override fun onFailure(error: AuthenticationException) = runOnUiThread {
            submit.isEnabled = true
            if (!error.isCanceled) showError(error)
        }
    }

    private fun deliver(credentials: Credentials) {
        val data = Intent()
            .putExtra(LockCallback.Extras.ID_TOKEN, credentials.idToken)
            .putExtra(LockCallback.Extras.ACCESS_TOKEN, credentials.accessToken)
            .putExtra(LockCallback.Extras.TOKEN_TYPE, credentials.type)
            .putExtra(LockCallback.Extras.REFRESH_TOKEN, credentials.refreshToken)
            .putExtra(LockCallback.Extras.EXPIRES_AT, credentials.expiresAt)
            .putExtra(LockCallback.Extras.SCOPE, credentials.scope)
        lock?.callback?.onEvent(LockCallback.LockEvent.AUTHENTICATION, data)
        finish()
    }

    private fun showError(exception: AuthenticationException) =
        showError(exception.getDescription().ifBlank { exception.getCode() })

    private fun showError(message: String) {
        submit.isEnabled = true
        error.text = message
        error.visibility = View.VISIBLE
    }

    @Deprecated("Activity results of the native providers come here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        activeProvider?.a(requestCode, resultCode, data)
    }

    @Deprecated("Back reports a cancel")
    override fun onBackPressed() {
        if (!configuration.closable) return
        lock?.callback?.onEvent(LockCallback.LockEvent.CANCELED, Intent())
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    private companion object {
        const val PROVIDER_REQUEST_CODE = 215
    }
}
