/*
 * Holds a single fixed int identifier as a compile-time constant.
 */
package app.resources;

public final class ResourceIds {

  public static final int RESOURCE_ID = 2130969618;
}
