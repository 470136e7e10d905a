/*
 * injectIfNeeded casts the component to this type and hands over the fragment.
 */
package org.lanralor.lending.causes.story;

public interface CausesStoryFragmentInjector {
  void inject(CausesStoryFragment theFragment);
}
