/*
 * Reads a Boolean flag that Hilt binds into a set and retrieves through the FlagProvider entry
 * point on the application context. More than one bound value is rejected, and a single value is
 * returned as given.
 */
package app.fragments;

import android.content.Context;

import dagger.hilt.EntryPoints;

import dagger.hilt.internal.Preconditions;

import java.util.Set;

public final class FragmentContextFixFlag {

  public interface FlagProvider {
    Set<Boolean> getFlags();
  }

  // With no bound flag the fix counts as disabled.
  public static boolean isFragmentContextFixDisabled(Context appContext) {
    Set<Boolean> instances = EntryPoints.get(appContext, FlagProvider.class).getFlags();
    // checkState throws IllegalStateException when the set holds two values, which is possible
    // because true and false can both be bound.
    Preconditions.checkState(instances.size() <= 1, "Cannot bind the "
        + "flag @DisableFragmentGetContextFix more than once.");

    if (instances.isEmpty()) {
      return true;
    }

    return instances.iterator().next();
  }
}
