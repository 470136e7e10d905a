/*
 * Static setter that stores the ForceUpdateChecker, passed as dispatcher, in the activity's
 * appUpdater field.
 */
package org.lanralor.lending.causes;

import app.update.ForceUpdateChecker;

public final class CausesHomeMembersInjector {
  public static void injectDispatcher(CausesHomeActivity instance,
      ForceUpdateChecker dispatcher) {
    instance.appUpdater = dispatcher;
  }
}
