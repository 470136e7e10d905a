/*
 * The component is cast to this type and given the activity to inject.
 */
package org.lanralor.lending.causes;

public interface CausesHomeInjector {
  void inject(CausesHomeActivity theActivity);
}
