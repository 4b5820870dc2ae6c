package com.yc.legalinformation;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.yc.legalinformation";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 22;
  public static final String VERSION_NAME = "23.5.8";
  public static final Integer time = 20220424;
}
