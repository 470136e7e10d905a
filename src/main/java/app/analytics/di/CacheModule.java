/*
 * Supplies the StringProvider that ServiceModule builds from a Context, throwing if that factory
 * returns null.
 */
package app.analytics.di;

import android.content.Context;

import app.resources2.StringProvider;
import dagger.internal.Preconditions;

public final class CacheModule {

  public static StringProvider provideCache (Context context) {
    return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.createStringProvider(context));
  }
}
