/*
 * Supplies the DispatcherProvider from ServiceModule, rejecting a null result with Dagger's
 * provides-check.
 */
package app.analytics.di;

import app.coroutines2.DispatcherProvider;
import dagger.internal.Preconditions;

public final class SessionModule {

  public static DispatcherProvider provideSession() {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.createDispatcherProvider());
  }
}
