package com.lanvilio.videofilter;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  @Deprecated
  public static final String APPLICATION_ID = "com.lanvilio.videofilter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 50;
  public static final String VERSION_NAME = "1.0.30";
  public static final String LIBRARY_PACKAGE_NAME = "com.lanvilio.videofilter";
}
