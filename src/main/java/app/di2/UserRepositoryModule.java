/*
 * Static provider that builds the user repository from an account source, preferences and
 * dispatchers by delegating to NetworkModule. checkNotNullFromProvides makes a null return throw
 * at this call instead of surfacing later.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.coroutines2.DispatcherProvider;
import app.lending.data.AccountSource;

import org.lanralor.lending.core.preferences.PreferencesManager;
import org.lanralor.lending.user.repository.UserRepository;

public final class UserRepositoryModule {
    public static UserRepository provideUserRepository(AccountSource accountSource, PreferencesManager preferencesManager, DispatcherProvider dispatcherProvider) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserRepository(accountSource, preferencesManager, dispatcherProvider));
    }
}
