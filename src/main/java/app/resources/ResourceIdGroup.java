/*
 * Holds three consecutive fixed int identifiers as compile-time constants.
 */
package app.resources;

public final class ResourceIdGroup {

  public static final int FIRST_ID = 2131165499;

  public static final int SECOND_ID = 2131165500;

  public static final int THIRD_ID = 2131165501;
}
