/*
 * Static setter that assigns the given controller directly to the fragment's epoxyController
 * field.
 */
package org.lanralor.lending.evvenor.detail;

public final class JournalUpdateFragmentMembersInjector {
  public static void setEpoxyController(JournalUpdateFragment instance,
      JournalUpdateEpoxyController epoxyController) {
    instance.epoxyController = epoxyController;
  }
}
