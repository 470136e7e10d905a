/*
 * Two int constants assigned once in a static block at class load.
 */
package org.lanralor.lending.causes;

public final class CausesResourceIdsTwo {
  public static final int firstResourceId;

  public static final int secondResourceId;

  static {
    firstResourceId = 2131166001;
    secondResourceId = 2131166023;
  }
}
