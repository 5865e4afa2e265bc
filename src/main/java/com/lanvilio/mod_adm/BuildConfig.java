package com.lanvilio.mod_adm;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  @Deprecated
  public static final String APPLICATION_ID = "com.lanvilio.mod_adm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "1.0.28.1";
  public static final String LIBRARY_PACKAGE_NAME = "com.lanvilio.mod_adm";
}
