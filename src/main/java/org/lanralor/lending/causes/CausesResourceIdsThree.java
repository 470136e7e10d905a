/*
 * Two int constants set in a static block, not compile-time constants.
 */
package org.lanralor.lending.causes;

public final class CausesResourceIdsThree {
  public static final int firstResourceId;

  public static final int secondResourceId;

  static {
    firstResourceId = 2131230817;
    secondResourceId = 2131231105;
  }
}
