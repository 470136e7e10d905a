/*
 * Two int constants assigned in a static block and read at run time.
 */
package org.lanralor.lending.causes;

public final class CausesResourceIdsOne {
  public static final int firstResourceId;

  public static final int secondResourceId;

  static {
    firstResourceId = 2131099846;
    secondResourceId = 2131099848;
  }
}
