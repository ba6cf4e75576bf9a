/*
 * Constants for a release build. As static final primitives and strings, they are inlined into the
 * classes that read them at compile time.
 */
package com.hihonor.gamecenter.attributionsdk.core;

public final class BuildConfig2 {
  // Build 信息
  public static final boolean DEBUG = false;
  public static final String LOG_PACKAGE = "com.hihonor.gamecenter.attributionsdk.utils";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.6.303";
  public static final String VERSION_CODE = "10006303";
}
