package com.hihonor.hosmananger;

public final class BuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.hihonor.hosmananger";

  public static final String PRODUCT_CHANNEL = "product_mms";

  public static final String BUILD_TYPE = "release";

  public static final long VERSION_CODE = 90012300L;

  public static final String VERSION_NAME = "9.0.12.300";

  public static final String FLAVOR = "Mms";

  public static final boolean DEBUG = false;

  public static final boolean MMS_HOS_MANAGER = true;
}
