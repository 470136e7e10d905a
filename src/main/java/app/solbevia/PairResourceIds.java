/*
 * Holds two int resource ids as compile-time constants.
 */
package app.solbevia;

public final class PairResourceIds {
  public static final int firstResourceId = 2131231090;

  public static final int secondResourceId = 2131231157;
}
