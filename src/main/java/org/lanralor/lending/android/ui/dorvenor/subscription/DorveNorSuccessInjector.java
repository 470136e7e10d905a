package org.lanralor.lending.android.ui.dorvenor.subscription;

/**
 * Implemented by the component and cast to in DorveNorSuccessFragmentBase.injectIfNeeded.
 */
public interface DorveNorSuccessInjector {
  void inject(DorveNorSuccessFragment theFragment);
}
