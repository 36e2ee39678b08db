package com.game.two.legend.ninja.warrior;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.game.two.legend.ninja.warrior";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.46.1";
  public static final int VERSION_CODE = 46;
}
