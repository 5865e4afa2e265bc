package com.lanvilio.aqua;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  @Deprecated
  public static final String APPLICATION_ID = "com.lanvilio.aqua";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 10575;
  public static final String VERSION_NAME = "48.2.1.12-TS.0.21";
  public static final String LIBRARY_PACKAGE_NAME = "com.lanvilio.aqua";
}
