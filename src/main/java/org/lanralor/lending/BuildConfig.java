package org.lanralor.lending;

/**
 * The build's constants, as a Gradle build would generate them.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  // The main application id, the one the forced-update check looks for.
  public static final String APPLICATION_ID = "com.example.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
