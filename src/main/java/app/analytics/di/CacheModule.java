package app.analytics.di;

import android.content.Context;

import app.resources2.StringProvider;
import common.ModelConverter;
import inject.ModuleFactory;

public final class CacheModule implements ModuleFactory {

  /**
   * Supplies a StringProvider built from the Context, passed through checkNotNull.
   */
  public static StringProvider provideCache (Context context) {
    return ModelConverter.checkNotNull(AnalyticsModule.INSTANCE.createStringProvider(context));
  }
}
