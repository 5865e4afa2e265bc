package com.lanvilio.yrtc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  @Deprecated
  public static final String APPLICATION_ID = "com.lanvilio.yrtc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 50;
  public static final String VERSION_NAME = "0.0.6122";
  // Fields from the variant
  public static final String LIBRARY_PACKAGE_NAME = "com.lanvilio.yrtc";
}
