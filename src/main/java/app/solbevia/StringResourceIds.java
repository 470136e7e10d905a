/*
 * Holds one int resource id as a compile-time constant.
 */
package app.solbevia;

public final class StringResourceIds {
  public static final int resourceId = 2132082693;
}
