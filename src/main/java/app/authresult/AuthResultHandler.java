/*
 * Turns the result of an authentication activity into a success or failure callback.
 * onActivityResult first looks in the intent for a serialized exception and forwards it to
 * onFailure. Otherwise a result code of 1 rebuilds Credentials from the intent's extras through
 * parseCredentials and hands them to the subclass's onSuccess, while a cancel code reports a
 * cancellation failure.
 */
package app.authresult;

import android.app.Activity;
import android.content.Intent;

import java.util.Date;

import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.result.Credentials;

public abstract class AuthResultHandler implements AuthCallback {

    public abstract void onSuccess(Credentials credentials);

    /**
     * A missing string extra becomes null, and expiresAt is cast from a serializable extra, so a
     * non-Date value there throws ClassCastException.
     */
    private Credentials parseCredentials(Intent intent) {
        final String idToken = intent.getStringExtra("com.auth0.android.lock.extra.IdToken");
        final String accessToken = intent.getStringExtra("com.auth0.android.lock.extra.AccessToken");
        final String tokenType = intent.getStringExtra("com.auth0.android.lock.extra.TokenType");
        final String refreshToken = intent.getStringExtra("com.auth0.android.lock.extra.RefreshToken");
        Date expiresAt = (Date) intent.getSerializableExtra("com.auth0.android.lock.extra.ExpiresAt");
        String scope = intent.getStringExtra("com.auth0.android.lock.extra.Scope");
        return new Credentials(idToken, accessToken, tokenType, refreshToken, expiresAt, scope);
    }

    @Override
    public void onActivityResult(int resultCode, Intent data) {
        // An exception extra takes priority over the result code, so even a resultCode of 1
        // reports failure; data must be non-null, since hasExtra is called on it first.
        if (data.hasExtra("com.auth0.android.lock.extra.Exception")) {
            AuthenticationException authEx = (AuthenticationException) data.getSerializableExtra("com.auth0.android.lock.extra.Exception");
            onFailure(authEx);
            return;
        }

        // 1 signals a successful authentication
        if (resultCode == 1) {
            onSuccess(this.parseCredentials(data));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            onFailure(new AuthenticationException("a0.authentication_canceled", "The user pressed back"));
        }

    }
}
