/*
 * Combines the OAuth and identity listener contracts and adds callbacks for database sign-up and
 * tab selection. It also adds setters for loading state, password visibility and whether submit is
 * enabled.
 */
package app.auth.lock;

import com.auth0.android.lock.events.DatabaseSignUpEvent;
import com.auth0.android.lock.views.interfaces.IdentityListener;

public interface LockDatabaseListener extends OAuthLockListener, IdentityListener {
    void onDatabaseSignUp(DatabaseSignUpEvent event);

    void onTabSelected(int position);

    void setLoading(boolean loading);

    void setPasswordVisible(boolean visible);

    void setSubmitEnabled(boolean enabled);
}
