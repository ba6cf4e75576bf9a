/*
 * Reads device and ROM facts from Android system properties and combines them into brand, region,
 * API-level and UI-version checks. The properties class is chosen once at class initialization:
 * SystemPropertiesEx if it can be loaded, otherwise android.os.SystemProperties. The two-argument
 * getSystemProperty and getSystemPropertyInt call that class's get or getInt by reflection and
 * return the caller's default on any Throwable. Every higher-level check here builds on those
 * reads, except the two image checks, which call SystemPropertiesEx directly. The only mutable
 * state is the static pVersion string, which is written by setPVersion and read by getPVersion.
 */
package com.hihonor.iap.core.utils;

import android.os.Build;
import android.text.TextUtils;

import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.iap.core.utils.devices.DevicesTypeUtils;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class DeviceUtil {
  private static final String ANDROID_OS_SYSTEMPROPERTIES = "android.os.SystemProperties";
  private static final String HIHONOR_ANDROID_OS_SYSTEMPROPERTIESEX =
    "com.hihonor.android.os.SystemPropertiesEx";
  private static final String TAG = "DeviceUtil";
  private static final String MSC_DG_IMG = "msc.dg.img";
  private static final String MSC_DG_IMG_RESUME = "msc.dg.img.resume";

  @NotNull
  public static final String RO_BUILD_MAGIC_API_LEVEL = "ro.build.magic_api_level";
  @NotNull
  public static final String RO_PRODUCT_BRAND = "ro.product.brand";
  @NotNull
  public static final String RO_PRODUCT_MANUFACTURER = "ro.product.manufacturer";
  @NotNull
  public static final String HONOR = "HONOR";
  @NotNull
  public static final String METHOD_NAME_GET = "get";
  @NotNull
  public static final String METHOD_NAME_GETINT = "getInt";
  /**
   * Evaluated once during static initialization, and every reflective read through the
   * two-argument overloads uses this class name. A device without SystemPropertiesEx therefore
   * falls back to the platform class.
   */
  private static final String CLASS_NAME_SYSTEMPROPERTIES =
    !isExsitOfClass(HIHONOR_ANDROID_OS_SYSTEMPROPERTIESEX)
      ? ANDROID_OS_SYSTEMPROPERTIES : HIHONOR_ANDROID_OS_SYSTEMPROPERTIESEX;
  private static final String RO_BUILD_VERSION_SYSTEM_PROPERTY = "ro.build.version.e&m&u&i";
  private static final String SEPARATOR = "&";
  private static final String UIVERSION_NA = "NA";
  private static final String UIVERSION_MAGICOS = "MagicOS";

  /**
   * Starts as an empty string, and only setPVersion changes it. getPVersion returns whatever was
   * stored last, including null.
   */
  private static String pVersion = "";

  public static int getAndoridSdkInt() {
    return Build.VERSION.SDK_INT;
  }

  public static String getDeviceType() {
    return DevicesTypeUtils.checkAndGetPad();
  }

  /**
   * Returns the default locale's country code, or an empty string when no locale is returned.
   * isChinaROM uses it as its last fallback.
   */
  private static String getLocalCountry() {
    Locale locale = Locale.getDefault();
    if (locale != null) {
      return locale.getCountry();
    }
    return "";
  }

  /**
   * The lookup returns 0 when the property is absent or the reflective read fails. In that case
   * both isHigherThanMagicUI9 and isMagicUI6AndAbove report false.
   */
  public static int getMagicApiLevel() {
    return getSystemPropertyInt(RO_BUILD_MAGIC_API_LEVEL, 0);
  }

  public static String getPVersion() {
    return pVersion;
  }

  @NotNull
  public static String getPhoneBrand() {
    return getSystemProperty(RO_PRODUCT_BRAND, "");
  }

  @NotNull
  public static String getPhoneManufacturer() {
    return getSystemProperty(RO_PRODUCT_MANUFACTURER, "");
  }

  public static String getRomUiVersion() {
    // the property key is stored with separators that are stripped before lookup
    String systemPropertyKey = RO_BUILD_VERSION_SYSTEM_PROPERTY.replace(SEPARATOR, "");
    String romUiVersion = getSystemProperty(systemPropertyKey, "");
    if (TextUtils.isEmpty(romUiVersion)) {
      // Fallback used only when the version property is empty, and both image properties must
      // match. For example, msc.dg.img "0" with msc.dg.img.resume "0" yields "NA". The resume
      // check is skipped when the first check fails, because && short-circuits.
      if (checkDgImageValue() && checkDgImageResumeValue()) {
        romUiVersion = UIVERSION_MAGICOS;
      } else {
        romUiVersion = UIVERSION_NA;
      }
    }
    IapLogUtils.printlnDebug(TAG, "romUiVersion=" + romUiVersion);
    return romUiVersion;
  }

  /**
   * true: Chinese audience ROM;
   * false: non-Chinese audience ROM
   */
  public static boolean isChinaROM() {
    // Checks three sources in priority order and decides on the first non-empty one. The region
    // property needs an exact case-insensitive "cn", and the default locale is consulted only when
    // both properties are empty.
    String region = getSystemProperty("ro.product.locale.region", "");
    if (!TextUtils.isEmpty(region)) {
      return "cn".equalsIgnoreCase(region);
    }
    String country = getSystemProperty("ro.product.locale", "");
    if (!TextUtils.isEmpty(country)) {
      // This is a substring test, so a value such as "zh-CN" lowercases to "zh-cn" and returns
      // true even though it is not equal to "cn".
      return country.toLowerCase(Locale.ENGLISH).contains("cn");
    }
    String localCountry = getLocalCountry();
    if (!TextUtils.isEmpty(localCountry)) {
      return "cn".equalsIgnoreCase(localCountry);
    }
    return false;
  }

  /**
   * Determine whether it is a Honor emotion system
   *
   * @return return true is Emotion OS,otherwise return false is else OS
   */
  public static boolean isEmotionOs() {
    // True for every result except "NA". That includes the MagicOS fallback constant and any
    // non-empty value read from the version property.
    boolean isEmotionOs = !UIVERSION_NA.equals(getRomUiVersion());
    IapLogUtils.printlnDebug(TAG, "isEmotionOs=" + isEmotionOs);
    return isEmotionOs;
  }

  /**
   * Check is exist class
   */
  private static boolean isExsitOfClass(final String className) {
    try {
      // Loading also initializes the class. Only ClassNotFoundException maps to false.
      Class.forName(className);
      return true;
    } catch (ClassNotFoundException exception) {
      return false;
    }
  }

  /**
   * It is to  check MagicOS 9 and above
   *
   * @return true is MagicOS 9 and above, otherwise return false
   */
  public static boolean isHigherThanMagicUI9() {
    // Compares against 40. A failed or missing read yields 0, so the result is false.
    return getMagicApiLevel() >= 40;
  }

  public static boolean isHonorPhone() {
    return HONOR.equalsIgnoreCase(getPhoneBrand());
  }

  /**
   * The phone, tablet method marks Honor MagicUI 6 and above
   *
   * @return  boolean
   */
  public static boolean isMagicUI6AndAbove() {
    // All three conditions must hold. For example, brand "honor" with SDK 30 gives false whatever
    // the API level is, and && stops before the property read.
    return isHonorPhone() && getAndoridSdkInt() >= 31 && getMagicApiLevel() >= 33;
  }

  /**
   * Checks whether both brand and manufacturer are HONOR
   *
   * @return true if brand and manufacturer are both HONOR, otherwise false
   */
  public static boolean isNewHonorPhone() {
    // Both reads are compared ignoring case. An empty value from a failed read makes the result
    // false.
    return HONOR.equalsIgnoreCase(getPhoneBrand()) && HONOR.equalsIgnoreCase(
      getPhoneManufacturer());
  }

  public static void setPVersion(String version) {
    pVersion = version;
  }

  /**
   * Read a system property through the given properties class
   *
   * @return String property value
   */
  @NotNull
  public static String getSystemProperty(String className,
    @NotNull String key, @NotNull String defaultVal) {
     // Starts at the default, so a failed reflective call returns it. defaultVal is also passed to
     // the target's get, so an absent property yields it too. A non-String result fails the cast,
     // and the catch turns that into the default as well.
     String  value = defaultVal;
    try {
      value = (String) ReflectionUtils.invokeStaticFun(className, METHOD_NAME_GET,
        new Class[]{String.class, String.class}, new Object[]{key, defaultVal});
    } catch (Throwable throwable) {
      IapLogUtils.printlnError(TAG, "getSystemProperty error" + throwable.getMessage());
    }
    return value;
  }

  /**
   * Read a system property
   *
   * @return String property value
   */
  public static String getSystemProperty(@NotNull String key, @NotNull String defaultVal) {
    // Delegates using the properties class chosen at class initialization.
    return getSystemProperty(CLASS_NAME_SYSTEMPROPERTIES , key, defaultVal);
  }

  /**
   * Read an int system property
   *
   * @return int property value
   */
  public static int getSystemPropertyInt(@NotNull String key, int defaultVal) {
    int value = defaultVal;
    try {
      // The result is cast to Integer and unboxed. A null or non-Integer result throws, the catch
      // handles it, and the default is kept.
      value = (Integer) ReflectionUtils.invokeStaticFun(CLASS_NAME_SYSTEMPROPERTIES ,
        METHOD_NAME_GETINT, new Class[]{String.class, int.class},
        new Object[]{key, defaultVal});
    } catch (Throwable throwable) {
      IapLogUtils.printlnError(TAG, "getSystemPropertyInt error" + throwable.getMessage());
    }
    return value;
  }
  /**
   * Checks whether the msc.dg.img property is "0"
   *
   * @return  boolean
   */
  public static boolean checkDgImageValue() {
    String dgImage = "";
    try {
      // Calls SystemPropertiesEx directly rather than through the reflective path. On a device
      // without that class the resulting error is still a Throwable, so it is caught and dgImage
      // stays "".
      dgImage = SystemPropertiesEx.get(MSC_DG_IMG, "");
    } catch (Throwable throwable) {
      IapLogUtils.printlnError(TAG, "getSystemPropertiesEx error" + throwable.getMessage());
    }
    IapLogUtils.printlnDebug(TAG, "dgImage=" + dgImage);
    // TextUtils.equals is null-safe, and only the exact string "0" passes.
    return TextUtils.equals(dgImage, "0");
  }

  /**
   * Checks whether the msc.dg.img.resume property is "1"
   *
   * @return  boolean
   */
  private static boolean checkDgImageResumeValue() {
    String dgImageResume = "";
    try {
      dgImageResume = SystemPropertiesEx.get(MSC_DG_IMG_RESUME, "");
    } catch (Throwable throwable) {
      IapLogUtils.printlnError(TAG, "getSystemPropertiesEx error" + throwable.getMessage());
    }
    IapLogUtils.printlnDebug(TAG, "dgImageResume=" + dgImageResume);
    // Only the exact string "1" passes. As in checkDgImageValue, a failed read leaves "" and gives
    // false.
    return TextUtils.equals(dgImageResume, "1");
  }
}
