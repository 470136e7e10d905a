/*
 * Contract a Lock screen uses to reach its configuration and Android context, and to dismiss
 * itself.
 */
package app.auth.lock;

import android.content.Context;

import com.auth0.android.lock.internal.configuration.Configuration;

public interface LockContext {
    void dismiss();

    Configuration getConfiguration();

    Context getContext();
}
