/*
 * CausesStoryActivityBase.injectIfNeeded casts its component to this type and passes the activity.
 */
package org.lanralor.lending.causes.story;

public interface CausesStoryInjector {
  void inject(CausesStoryActivity theActivity);
}
