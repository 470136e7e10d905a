/*
 * Int constants: four literal ids plus four animation ids taken from the platform's android.R.anim
 * fade pair.
 */
package org.lanralor.lending.portfolio;

public final class PortfolioAttrResIds {
  public static final int cornerRadius = 2130772022;

  public static final int cornerSize = 2130772023;

  public static final int elevation = 2130772026;

  public static final int strokeWidth = 2130772027;

  /** Screen change animations of the repayments list. */
  public static final int enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out,
      popEnterAnim = android.R.anim.fade_in, popExitAnim = android.R.anim.fade_out;
}
