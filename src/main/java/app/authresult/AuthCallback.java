/*
 * Receives an authentication activity's result code and intent, or a failure exception.
 */
package app.authresult;

import android.content.Intent;

import com.auth0.android.authentication.AuthenticationException;

public interface AuthCallback {
    void onActivityResult(int resultCode, Intent data);

    void onFailure(AuthenticationException exception);
}
