/*
 * Supplies a DataStoreSharedPrefManager made by ServiceModule from the Context; Dagger's
 * provides-check makes a null result throw instead of propagating.
 */
package app.analytics.di;

import android.content.Context;

import org.lanralor.lending.core.preferences.DataStoreSharedPrefManager;

import dagger.internal.Preconditions;

public final class DataStoreModule {

  public static DataStoreSharedPrefManager provideDataStoreSharedPrefManager(Context context) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.createDataStoreManager(context));
  }
}
