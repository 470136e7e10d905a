/*
 * Extends the Lock context contract with a callback that receives OAuth login events.
 */
package app.auth.lock;

import com.auth0.android.lock.events.OAuthLoginEvent;

public interface OAuthLockListener extends LockContext {
    void onOAuthLogin(OAuthLoginEvent event);
}
