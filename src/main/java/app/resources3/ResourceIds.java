/*
 * Holds three fixed int IDs named as styles for use elsewhere.
 */
package app.resources3;

public final class ResourceIds {
  public static final int styleOne = 2132017408;
  public static final int styleTwo = 2132017409;
  public static final int styleThree = 2132017418;
}
