/*
 * Two int constants set in a static block, so they are not inlined into callers.
 */
package org.lanralor.lending.causes;

public final class CausesResourceIdsFour {
  public static final int firstResourceId;

  public static final int secondResourceId;

  static {
    firstResourceId = 2131689475;
    secondResourceId = 2131689476;
  }
}
