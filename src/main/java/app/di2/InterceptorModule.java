/*
 * Static provider for the network authentication interceptor. It hands credentials storage, the
 * trigger, logger, preferences, analytics and app configuration to
 * NetworkModule.createAuthInterceptor. checkNotNullFromProvides then makes a null result fail
 * right there.
 */
package app.di2;

import okhttp3.Interceptor;

import auth2.CredentialsStorage;
import app.callbacks.Trigger;
import dagger.internal.Preconditions;
import app.log.Logger;
import buildconfig.AppConfigProvider;

import org.lanralor.lending.core.analytics.EventManager;
import org.lanralor.lending.core.preferences.PreferencesManager;

public final class InterceptorModule {
    public static Interceptor provideInterceptor(CredentialsStorage credentialsStorage, Trigger trigger, Logger logger, PreferencesManager preferencesManager, EventManager eventManager, AppConfigProvider appConfigProvider) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createAuthInterceptor(credentialsStorage, trigger, logger, preferencesManager, eventManager, appConfigProvider));
    }
}
