/*
 * Static setters that store the assisted ViewModel factory and the EventManager in
 * CausesStoryFragment fields, which must be visible within this package.
 */
package org.lanralor.lending.causes.story;

import org.lanralor.lending.core.analytics.EventManager;

public final class CausesStoryFragmentMembersInjector {
  public static void injectPresenter(CausesStoryFragment instance,
      CausesStoryViewModel.AssistedFactory presenter) {
    instance.viewModelFactory = presenter;
  }

  public static void injectEventManager(CausesStoryFragment instance,
      EventManager eventManager) {
    instance.eventManager = eventManager;
  }
}
