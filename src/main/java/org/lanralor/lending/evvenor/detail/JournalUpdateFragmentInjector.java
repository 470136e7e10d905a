/*
 * Cast target for k()'s result when JournalUpdateFragmentBase injects its fragment.
 */
package org.lanralor.lending.evvenor.detail;

public interface JournalUpdateFragmentInjector {
  void injectJournalUpdateFragment(JournalUpdateFragment journalUpdateFragment);
}
