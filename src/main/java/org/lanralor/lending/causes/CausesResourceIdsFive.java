/*
 * Three int constants set in a static block, so callers read them at run time rather than inlining
 * them.
 */
package org.lanralor.lending.causes;

public final class CausesResourceIdsFive {
  public static final int firstResourceId;

  public static final int secondResourceId;

  public static final int thirdResourceId;

  static {
    firstResourceId = 2131886096;
    secondResourceId = 2131886097;
    thirdResourceId = 2131886098;
  }
}
