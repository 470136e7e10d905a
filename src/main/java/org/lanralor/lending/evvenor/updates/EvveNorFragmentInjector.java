package org.lanralor.lending.evvenor.updates;

/**
 * Implemented by the object k() returns; EvveNorFragmentBase casts to this type to inject.
 */
public interface EvveNorFragmentInjector {
  void injectEvveNorFragment(EvveNorFragment evveNorFragment);
}
