package com.zalnelin.quzhua;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.dorsavik.mnshop";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "xc";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "2.0.0";
}
