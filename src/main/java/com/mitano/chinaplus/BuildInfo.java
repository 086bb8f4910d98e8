package com.mitano.chinaplus;

/**
 * Values fixed at build time. Since DEBUG is false, debug-only branches do not run.
 */
public final class BuildInfo {
  /** Whether the build type is debug */
  public static final boolean DEBUG = false;
  /** The application id */
  public static final String APPLICATION_ID = "com.mitano.chinaplus";
  /**
   * The build type
   */
  public static final String BUILD_TYPE = "release";
  /**
   * The build flavor
   */
  public static final String FLAVOR = "Tencent";
  /** The version code */
  public static final int VERSION_CODE = 68;
  /** The version name */
  public static final String VERSION_NAME = "1.7.1";
}
