/*
 * Collects static helpers that the account screens and services share. The phone helpers
 * (getCountryCode, getCountryCodeAndPhoneNumber, getPhoneNumber, isMatchOnlyOneCountryCode,
 * usernameCorrect) follow one path. First checkAccountType must report a phone, then
 * fomatPhoneNumberToStartWith00 turns "+" into "00", then the leading "00" or single "0" is
 * dropped and the rest is matched against each tel code in SiteCountryDataManager's list, in list
 * order. Other groups read locale strings from the resource configuration, package and version
 * data through PackageManager, screen sizes and system UI flags, and system properties through
 * reflection. They also read single-character flags from server flag strings. Mutable static state
 * is the cached package name, the last notify time and the OOBE URL-intercept flag. Most lookups
 * log and then return "", 0, false or a default rather than throw.
 */
package com.huawei.hwid.common.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.hihonor.hms.app.CoreApplication;
import com.huawei.android.os.BuildEx;
import com.huawei.android.os.UserManagerEx;
import com.huawei.hms.framework.network.grs.GrsApp;
import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.MetaData;
import com.huawei.hwid.common.datatype.RequestInfo;
import com.huawei.hwid.common.env.EnvDataBase;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

import app.core.common.security.hash.UrlHashUtil;
import app.core.ui.theme.ThemeUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helper holder. Its mutable state is three public static fields that any thread may touch;
 * only the intercept-flag accessors synchronize on the class.
 */
public class BaseUtil {
    /**
     * Class name loaded by reflection in isFreedomWindow to read the activity window mode and the
     * freeform mode constant.
     */
    public static final String ACTIVITY_MANAGER_EX = "com.huawei.android.app.ActivityManagerEx";

    /**
     * API level compared against SDK_INT in gotoNetSettings and intentToWifiSetupActivity to
     * choose the wireless-settings intent.
     */
    public static final int ANDROID_O = 26;

    /**
     * Lower bound used by isPrintableStr: a byte code at or below this value is rejected, so the
     * first accepted code is 32 (space).
     */
    public static final int ASC_FIRST_PRINT_CODE = 31;

    /**
     * Upper bound used by isPrintableStr: a code at or above this value is rejected, so accepted
     * codes are 32 to 126 inclusive.
     */
    public static final int ASC_LAST_PRINT_CODE = 127;

    public static final String CN = "CN";

    /**
     * Compared with the Android user id in isMainUser; also reused as index 0 when the first
     * account of an array is taken.
     */
    public static final int DEVICE_OWNER_ID = 0;

    /**
     * System property key read as an int by isEmui3Version; a missing property reads as 0.
     */
    public static final String EMUI_LEVEL = "ro.build.hw_emui_api_level";

    /**
     * Boolean extra added to the wireless-settings intent on the vendor ROM path.
     */
    public static final String EMUI_UI = "use_emui_ui";

    /**
     * System property key read by getEmuiVersion through SystemProperties.get with an empty
     * default.
     */
    public static final String EMUI_VERSION = "ro.build.version.emui";

    public static final String EN_GB = "en-GB";

    public static final String GB = "GB";

    public static final String LANGUAGE_MY = "my";

    public static final String LANGUAGE_ZH = "zh";

    /**
     * Milliseconds in a minute; the derived hour and day values stay within int range (ONE_DAY is
     * 86,400,000).
     */
    public static final int MINUTE = 60000;

    /**
     * 60000 * 60 * 24 = 86,400,000 ms, evaluated at compile time from MINUTE.
     */
    public static final int ONE_DAY = MINUTE * 60 * 24;

    public static final int ONE_HOUR = MINUTE * 60;

    public static final long ONE_SECOND = 1000L;

    /**
     * Query parameter name checked by needOpenInBrowser; a URL whose query contains browser=1 is
     * opened outside the app.
     */
    public static final String OPEN_BROWSER_KEY = "browser";

    public static final String OPEN_BROWSER_VALUE = "1";

    /**
     * Used by checkAccountType: optional surrounding whitespace, a local part of letters, digits
     * and a few symbols in dot-separated runs, then "@", one or more labels each ending in a dot,
     * and a final word-character label.
     */
    public static final String REG_EMAIL = "^\\s*([A-Za-z0-9_-_*]+(\\.[A-Za-z0-9_-_*]+)*"
            + "@([^\\.]+\\.)+\\w+)\\s*$";

    /**
     * Locale.getScript exists only from API 21, so getScript returns null below this level.
     */
    public static final int SDK_VERSION_GET_SCRIPT = 21;

    /**
     * setTranslucentStatus changes the window flags only when SDK_INT is above this value.
     */
    public static final int SDK_VERSION_HIDE_STATUS = 18;

    /**
     * Debounce window for notifyChange: a second content notification within this many
     * milliseconds is dropped.
     */
    public static final int SECOND = 1000;

    public static final String TAG = "BaseUtil";

    /**
     * Account type codes returned by checkAccountType; isThirdAccount treats any other non-empty
     * code as a third-party account.
     */
    public static final String TYPE_EMAIL = "1";

    public static final String TYPE_PHONE = "2";

    public static final String TYPE_USER_NAME = "0";

    /**
     * Computed once at class load from the SDK level alone, not from screen size or configuration.
     */
    public static final boolean IS_TABLET = (Build.VERSION.SDK_INT >= 11);

    /**
     * Time in ms of the last notification sent by notifyChange; 0 means none has been sent yet. It
     * is read and written without a lock.
     */
    public static long mSavedNotifyTime = 0L;

    /**
     * package name of current app.
     */
    public static String mPackageName = "";

    /**
     * Set by updateInterceptClickUrlOOBEState through the synchronized setter; because the field
     * is public, direct access skips that lock.
     */
    public static boolean mIsInterceptClickUrlOOBEState;

    /**
     * True from API 23 onward, since it compares strictly greater than 22.
     */
    public static boolean apiLevelHigher22() {
        return Build.VERSION.SDK_INT > 22;
    }

    /**
     * Assumes the notification service is available; a null service would make cancel throw.
     */
    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager nm = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(notificationId);
    }

    /**
     * Format a time string.
     */
    @SuppressLint("SimpleDateFormat")
    public static String changeTimeFormat(String dateStr, String oldFormat, String newFormat) {
        if (TextUtils.isEmpty(dateStr) || TextUtils.isEmpty(oldFormat)
                || TextUtils.isEmpty(newFormat)) {
            return "";
        }

        Date date;

        try {
            // A new SimpleDateFormat is built per call, so no formatter instance is shared between
            // threads.
            date = new SimpleDateFormat(oldFormat).parse(dateStr);
            return new SimpleDateFormat(newFormat).format(date);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }

        return "";
    }

    public static String checkAccountType(String account) {
        String accountType = TYPE_USER_NAME;
        if (null == account) {
            return accountType;
        }

        String accountTemp = account;
        if (accountTemp.startsWith("+")) {
            // String.replace swaps every "+", not just the leading one, so "+1+2" becomes
            // "001002".
            accountTemp = accountTemp.replace("+", "00");
        }

        if (StringUtil.isValid(accountTemp, REG_EMAIL)) {
            accountType = TYPE_EMAIL;
        }

        // Checked after the email test so that a digit-only value is typed as phone even if the
        // email pattern also accepted it.
        if (StringUtil.isValidAllNumber(accountTemp)) {
            accountType = TYPE_PHONE;
        }

        return accountType;
    }

    /**
     * Uses its own numbering, unlike checkAccountType: 2 by default (also for null), 1 when the
     * text contains "@", and 0 when it is all digits. The digit test runs last, so it wins. No "+"
     * normalization is done here.
     */
    public static int checkFamilGrpAccountType(String account) {
        int accountType = 2;

        if (null == account) {
            return accountType;
        }

        if (account.contains("@")) {
            accountType = 1;
        }

        if (StringUtil.isValidAllNumber(account)) {
            accountType = 0;
        }

        return accountType;
    }

    /**
     * Scans every account of the account type and returns true at the first one whose "userId"
     * user data is non-empty. A RuntimeException on one account is logged and the scan goes on, so
     * a later account can still match.
     */
    public static boolean checkHasAccount(Context context) {
        boolean hasAccount = false;
        if (context == null) {
            LogX.e(TAG, "context is null.", true);
            return hasAccount;
        }

        AccountManager mAccountMgr = AccountManager.get(context);
        Account[] accs = mAccountMgr.getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (null == accs || 0 == accs.length) {
            LogX.i(TAG, "accs is null.", true);
            return hasAccount;
        }

        for (int i = 0; i < accs.length; i++) {
            try {
                if (!TextUtils.isEmpty(mAccountMgr.getUserData(accs[i], "userId"))) {
                    hasAccount = true;
                    return hasAccount;
                }
            } catch (RuntimeException e) {
                LogX.e(TAG, "RuntimeException:checkHasAccount", true);
            }
        }

        LogX.i(TAG, "checkHasAccount is false.", true);
        return hasAccount;
    }

    /**
     * Gives PERMISSION_GRANTED - 1, which is -1 and equals PERMISSION_DENIED, for a null context
     * or below API 23; from API 23 it uses the context's own check.
     */
    public static int checkSelfPermission(Context mContext, String permission) {
        if (mContext == null) {
            return PackageManager.PERMISSION_GRANTED - 1;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return PackageManager.PERMISSION_GRANTED - 1;
        }

        return mContext.checkSelfPermission(permission);
    }

    @SuppressLint("TrulyRandom")
    public static String createAuthCodeRandomly() {
        Random mRandom = SecureRandomFactory.getSecureRandom();

        StringBuilder strbuild = new StringBuilder();

        for (int i = 0; i < 19; i++) {
            strbuild.append(String.valueOf(mRandom.nextInt(10)));
        }

        return strbuild.toString();
    }

    /**
     * Joins the device identifier with the 17-character timestamp from getTimeString and hashes
     * the result with UrlHashUtil. It returns null when the identifier is null, empty or the
     * literal text "NULL".
     */
    public static String createNewTransID(Context mContext) {
        String imei = TerminalInfo.getUUid(mContext);
        if (imei == null || "".equals(imei) || "NULL".equals(imei)) {
            LogX.i(TAG, "TransID get imei is null", true);
            return null;
        }

        StringBuffer strB = new StringBuffer();

        strB.append(imei);

        strB.append(getTimeString());

        return UrlHashUtil.hash(strB.toString());
    }

    /**
     * Adds 0.5 before the int cast so that positive values round to nearest; for example 10 dp at
     * density 2.75 is 27.5 + 0.5 = 28.0, so 28 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float f = 0.5f;

        return (int) (dpValue * context.getResources().getDisplayMetrics().density + f);
    }

    /**
     * Reads three static int fields of StatusBarManager by reflection, ORs them and passes the
     * result to its disable(int) method. Each field lookup fails on its own and then counts as 0,
     * so disable(0) is still called when all three are missing. A null service skips everything.
     */
    public static void disableVirtualStatusBar(Context context) {
        int flags = 0;

        try {
            Object statusbarManager = context.getSystemService("statusbar");
            if (statusbarManager != null) {
                Class<?> cls = Class.forName("android.app.StatusBarManager");
                int recent = 0;

                try {
                    recent = cls.getField("mDisableRecent").getInt(null);
                } catch (Throwable e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                }

                int home = 0;

                try {
                    home = cls.getField("mDisableHome").getInt(null);
                } catch (Throwable e) {
                    LogX.e(TAG, e.getClass().getSimpleName(), true);
                }

                int search = 0;

                try {
                    search = cls.getField("mDisableSearch").getInt(null);
                } catch (Throwable e) {
                    LogX.e(TAG, "search is not exist:" + e.getClass().getSimpleName(), true);
                }

                flags = recent | home | search;

                Method methodCollapse = cls.getMethod("disable", int.class);
                methodCollapse.invoke(statusbarManager, flags);
            }
        } catch (Throwable e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Turns a leading "00" into "+", so "0086123" becomes "+86123". Other input comes back
     * unchanged, and null or empty gives "".
     */
    public static String fomatPhoneNumberToPlus(String inputAccount) {
        String tempUserName = inputAccount;
        if (TextUtils.isEmpty(inputAccount)) {
            tempUserName = "";
        } else {
            String twoZero = "00";

            if (inputAccount.startsWith(twoZero)) {
                tempUserName = "+" + inputAccount.substring(twoZero.length());
            }
        }

        return tempUserName;
    }

    /**
     * The reverse of fomatPhoneNumberToPlus, but it replaces every "+" once the text starts with
     * one, so "+86123" becomes "0086123". Null or empty gives "".
     */
    public static String fomatPhoneNumberToStartWith00(String inputAccount) {
        String tempUserName = inputAccount;
        if (TextUtils.isEmpty(tempUserName)) {
            tempUserName = "";
        } else if (tempUserName.startsWith("+")) {
            tempUserName = tempUserName.replace("+", "00");
        }

        return tempUserName;
    }

    /**
     * get the account type.
     */
    public static String getAccountType() {
        return getCurPackageName();
    }

    /**
     * Resolves the theme's actionBarSize attribute to pixels; if the theme doesn't define it, the
     * result stays 0.
     */
    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;

        TypedValue tv = new TypedValue();

        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
                    context.getResources().getDisplayMetrics());
        }

        return actionBarHeight;
    }

    /**
     * Calls UserHandle.myUserId by reflection; -1 means the call failed or gave null, and
     * isMainUser then reports false.
     */
    public static int getAndroidSystemUserId() {
        int userId = -1;

        try {
            Object result = HwInvoke.staticFun("android.os.UserHandle", "myUserId", null, null);

            if (null != result) {
                userId = (Integer) result;
            }
        } catch (Exception exception) {
            LogX.w(TAG, exception.getClass().getSimpleName(), true);
        }

        return userId;
    }

    /**
     * An empty stored value gives defaultValue. Otherwise Boolean.parseBoolean decides: only
     * "true" in any case gives true, and any other text, such as "yes", gives false rather than
     * the default.
     */
    public static boolean getBooleanProperties(Context context, String name, boolean defaultValue) {
        String value = FileUtil.getProperties(context, name);
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }

        boolean temp = defaultValue;

        try {
            return Boolean.parseBoolean(value);
        } catch (Exception e) {
            return temp;
        }
    }

    /**
     * Returns the second resource when getBrand matches the brand token; getBrand returns a fixed
     * value, so strHonorResID is the string used.
     */
    public static String getBrandFitString(Context context, int strResID, int strHonorResID) {
        String fitString = context.getString(strResID);

        if ("HONOR".equalsIgnoreCase(getBrand())) {
            fitString = context.getString(strHonorResID);
        }

        return fitString;
    }

    public static String getBrand() {
        return "HONOR";
    }

    /**
     * Returns the brand-name resource when getBrand matches, otherwise "".
     */
    public static String getBrandString(Context context) {
        String brand = "";

        if ("HONOR".equalsIgnoreCase(getBrand())) {
            brand = context.getString(R.string.hwid_honor_brand_name);
        }

        return brand;
    }

    /**
     * Formats strResID with the brand name as its single argument; the resource must take one
     * format argument.
     */
    public static String getBrandString(Context context, int strResID) {
        String fitString = "";

        if ("HONOR".equalsIgnoreCase(getBrand())) {
            fitString = context.getString(strResID, context.getString(
                    R.string.hwid_honor_brand_name));
        }

        return fitString;
    }

    /**
     * Prefers the calling activity's package, which is set only when the activity was started for
     * a result. Otherwise it falls back to the referrer read through reflection, and then to "". A
     * null activity gives "".
     */
    public static String getBusinessPackageName(Activity mActivity) {
        String packageName = "";

        if (mActivity == null) {
            return packageName;
        }

        ComponentName componentName = mActivity.getCallingActivity();
        if (componentName != null) {
            packageName = componentName.getPackageName();
        } else {
            LogX.i(TAG, "componentName is null", true);
            packageName = null;
        }

        if (packageName == null) {
            LogX.i(TAG, "Get calling package name failed from "
                            + mActivity.getCallingActivity(), true);
            // reflectGetReferrer can return null when the field holds null, hence the second null
            // check.
            packageName = reflectGetReferrer(mActivity);

            if (packageName == null) {
                packageName = "";
            }
        }

        return packageName;
    }

    public static Calendar getCalendarNow() {
        long dateMillis = System.currentTimeMillis();

        Calendar calenda = Calendar.getInstance();

        calenda.setTimeInMillis(dateMillis);

        return calenda;
    }

    /**
     * Later overrides win. The value is the intent extra or else this app's package, then the
     * settings package when the caller is the settings bridge activity, then "oobe" during OOBE,
     * and finally HWID_APPID if still empty. Null intent or activity gives "".
     */
    public static String getCallAppPackageName(Intent intent, Activity activity) {
        if (intent == null || activity == null) {
            return "";
        }

        String packageName = intent.getStringExtra("KEY_PACKAGE_NAME");

        if (packageName == null) {
            packageName = activity.getPackageName();
        }

        ComponentName callActivity = activity.getCallingActivity();

        if (callActivity != null && "com.huawei.hwid.cloudsettings.ui.HuaweiIDForSettingsActivity".equals(
                callActivity.getClassName())) {
            packageName = "com.android.settings";
        }

        if (DataAnalyseUtil.isFromOOBE()) {
            packageName = "oobe";
        }

        if (TextUtils.isEmpty(packageName)) {
            packageName = HwAccountConstants.HWID_APPID;
        }

        return packageName;
    }

    /**
     * Loads the caller's activity class by name and creates an instance before returning the
     * caller's package. If the class is not on this app's class path or cannot be built, the
     * declared exceptions reach the caller. mActivity must be non-null; no calling activity gives
     * "".
     */
    public static String getCallAppPackageNameByReflect(Activity mActivity)
            throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        String callerPkgName = "";

        ComponentName componentName = mActivity.getCallingActivity();

        if (componentName != null) {
            String customActivityClassName = componentName.getClassName();

            Class<?> customActivityClass = Class.forName(customActivityClassName);

            Activity customActivity = (Activity) customActivityClass.newInstance();

            callerPkgName = componentName.getPackageName();
        }

        return callerPkgName;
    }

    /**
     * Replaces every "+" with "00", then strips a leading "0086". So "+86123" gives "123", while
     * "+44123" gives "0044123" because only the 86 prefix is removed.
     */
    public static String getChinaPhoneNum(String inputNumber) {
        if (TextUtils.isEmpty(inputNumber)) {
            return "";
        }

        String tempNumber = inputNumber;
        if (tempNumber.contains("+")) {
            tempNumber = tempNumber.replace("+", "00");
        }

        String tempPhoneNum = tempNumber;
        if (tempNumber.startsWith("0086")) {
            tempPhoneNum = tempNumber.substring("0086".length());
        }

        return tempPhoneNum;
    }

    /**
     * Touches "+" only when the text contains "+86", so "+44123" is returned unchanged. A leading
     * "0086" is stripped either way: "0086123" gives "123".
     */
    public static String getChinaPhoneOverseaNoChange(String inputNumber) {
        if (TextUtils.isEmpty(inputNumber)) {
            return "";
        }

        String tempNumber = inputNumber;
        if (tempNumber.contains("+86")) {
            tempNumber = tempNumber.replace("+", "00");
        }

        String tempPhoneNum = tempNumber;
        if (tempNumber.startsWith("0086")) {
            tempPhoneNum = tempNumber.substring("0086".length());
        }

        return tempPhoneNum;
    }

    /**
     * Result is the fixed prefix, "_", then this app's version name, e.g. "HiHonorID_1.2.3". The
     * empty package name makes getVersionName use the context's own package.
     */
    public static String getClientVersion(Context context) {
        StringBuffer os = new StringBuffer();

        os.append("HiHonorID").append("_");

        String packageName = "";

        os.append(getVersionName(context, packageName));

        return os.toString();
    }

    /**
     * Gives "" when the package is not installed, has no version name, or the package manager
     * throws a RuntimeException.
     */
    public static String getCommonVersionName(Context context, String pkgName) {
        String versionName = "";

        PackageManager pm;

        PackageInfo packageInfo;

        pm = context.getPackageManager();

        try {
            packageInfo = pm.getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }

            if (null == versionName || TextUtils.isEmpty(versionName)) {
                versionName = "";
            }

            LogX.i(TAG, "versionName " + versionName, true);
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, "getVersionTag error", true);
        } catch (RuntimeException e) {
            LogX.e(TAG, "getPackageInfo error" + e.getClass().getSimpleName(), true);
        }

        return versionName;
    }

    /**
     * Region of the configuration locale, lowercased with the default locale; it can be "" when
     * the locale has no region.
     */
    public static String getCountry(Context context) {
        String regionStr = context.getResources().getConfiguration().locale.getCountry()
                .toLowerCase(Locale.getDefault());
        LogX.i(TAG, "regionStr:" + regionStr, true);
        return regionStr;
    }

    /**
     * For a phone account name it returns the first tel code in the supported-country list that
     * prefixes the normalized number, so "+86123" gives "86". Non-phone input, empty input, a
     * missing list or no match gives "".
     */
    public static String getCountryCode(String userName) {
        if (TextUtils.isEmpty(userName)) {
            return "";
        } else {
            String userType = checkAccountType(userName);
            if (!TYPE_PHONE.equals(userType)) {
                return "";
            }
        }

        String inputNumber = fomatPhoneNumberToStartWith00(userName);
        String twoZero = "00";

        String finalNumber = inputNumber;

        // replaceFirst takes a regex, but "00" and "0" hold no metacharacters, so they match
        // literally; only one leading zero is removed after the "00" case is ruled out.
        if (finalNumber.startsWith(twoZero)) {
            finalNumber = finalNumber.replaceFirst(twoZero, "");
        } else if (finalNumber.startsWith("0") && !finalNumber.startsWith("00")) {
            finalNumber = finalNumber.replaceFirst("0", "");
        }

        CopyOnWriteArrayList<SiteCountryInfo> siteCountryList = SiteCountryDataManager
                .getInstance().getSupportHwIDCountryList();
        if (null == siteCountryList) {
            return "";
        }

        for (SiteCountryInfo iterator : siteCountryList) {
            String countryTel = iterator.getmTelCode();
            // List order decides ties: if codes 1 and 12 both prefix the number, whichever appears
            // first is returned.
            if (finalNumber.startsWith(countryTel)) {
                return countryTel;
            }
        }

        return "";
    }

    /**
     * Always gives a two-element list [isoCode, nationalNumber]; both are "" for empty or
     * non-phone input, a missing list, or no match. For example "+86123" against an entry with tel
     * code 86, mobile flag 1 and not blocklisted gives [its ISO code, "123"].
     */
    public static ArrayList<String> getCountryCodeAndPhoneNumber(String userName) {
        ArrayList<String> strList = new ArrayList<>();

        if (TextUtils.isEmpty(userName)) {
            strList.add("");
            strList.add("");

            return strList;
        } else {
            String userType = checkAccountType(userName);
            if (!TYPE_PHONE.equals(userType)) {
                strList.add("");
                strList.add("");

                return strList;
            }
        }

        String inputNumber = fomatPhoneNumberToStartWith00(userName);
        String twoZero = "00";
        String finalNumber = inputNumber;

        if (finalNumber.startsWith(twoZero)) {
            finalNumber = finalNumber.replaceFirst(twoZero, "");
        } else if (finalNumber.startsWith("0") && !finalNumber.startsWith("00")) {
            finalNumber = finalNumber.replaceFirst("0", "");
        }

        CopyOnWriteArrayList<SiteCountryInfo> siteCountryList = SiteCountryDataManager
                .getInstance().getSupportHwIDCountryList();

        if (null == siteCountryList) {
            strList.add("");

            strList.add("");
            return strList;
        }

        for (SiteCountryInfo iterator : siteCountryList) {
            String countryTel = iterator.getmTelCode();
            // A matching entry must have a non-empty code, mobile support equal to 1 and an ISO
            // code outside the blocklist; otherwise scanning goes on to the next entry.
            if (!TextUtils.isEmpty(countryTel)
                    && finalNumber.startsWith(countryTel)
                    && iterator.getMobile() == 1
                    && !SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(
                    iterator.getISOCode())) {
                String iso = iterator.getISOCode();

                String phonNum = finalNumber.substring(countryTel.length());

                strList.add(iso);
                strList.add(phonNum);

                return strList;
            }
        }

        strList.add("");
        strList.add("");

        return strList;
    }

    /**
     * Exact match of the given tel code against each list entry; returns that entry's ISO code, or
     * "" for empty input, a missing list or no match.
     */
    public static String getCountryIsoCode(String countryTelCode) {
        if (TextUtils.isEmpty(countryTelCode)) {
            return "";
        }

        CopyOnWriteArrayList<SiteCountryInfo> siteCountryList = SiteCountryDataManager
                .getInstance().getSupportHwIDCountryList();

        if (null == siteCountryList) {
            return "";
        }

        for (SiteCountryInfo iterator : siteCountryList) {
            if (countryTelCode.equals(iterator.getmTelCode())) {
                return iterator.getISOCode();
            }
        }

        return "";
    }

    /**
     * Returns the first system account of the account type, or null when there is none or the
     * context is null.
     */
    public static Account getCurAccount(Context context) {
        Account curAccount = null;
        if (context == null) {
            return curAccount;
        }

        AccountManager accountManager = AccountManager.get(context);

        Account[] accounts =
                accountManager.getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
        if (null != accounts && accounts.length > 0) {
            curAccount = accounts[0];
        }

        return curAccount;
    }

    /**
     * Version code of the HWID_APPID package; 0 when it is not installed or the lookup throws.
     */
    public static int getCurHwIDVersionCode(Context context) {
        int tmpversioncode = 0;

        PackageManager pm = context.getPackageManager();

        try {
            PackageInfo packageInfo = pm.getPackageInfo(
                    HwAccountConstants.HWID_APPID,
                    0);

            tmpversioncode = packageInfo.versionCode;

            LogX.i(TAG, "versionCode " + tmpversioncode, true);
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, "getVersionTag error" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, "getVersionTag error" + e.getClass().getSimpleName(), true);
        }

        return tmpversioncode;
    }

    /**
     * Uses the core application's base context, so the name comes from the mPackageName cache once
     * it is filled.
     */
    public static String getCurPackageName() {
        String pkgName = "";
        Context curContext = CoreApplication.getCoreBaseContext();

        pkgName = getPackageNameEx(curContext);

        return pkgName;
    }

    /**
     * Locale.ENGLISH keeps the digits and month text in ASCII whatever the device language is.
     */
    public static String getCurTime(String format) {
        return new SimpleDateFormat(format, Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
    }

    /**
     * Same value as System.currentTimeMillis, read through a fresh Calendar.
     */
    public static long getCurrentTime() {
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

    /**
     * to get DialogAuthSupport from configuration.
     */
    public static int getDialogAuthSupport(String countryCode) {
        LogX.i(TAG, "dialogAuthSupport", true);

        String cfgValue =
                ConfigUtil.getInstance().getConfigurationData("dialogAuthSupport", countryCode);
        LogX.i(TAG, "dialogAuthSupport: " + cfgValue, true);

        if (TextUtils.isEmpty(cfgValue)
                || "ERROR".equalsIgnoreCase(cfgValue)) {
            return 0;
        }

        LogX.i(TAG, "getConfigurationData dialogAuthSupport is success.", true);

        int finalValue = 0;
        try {
            LogX.i(TAG, "cfgValue parseInt success", true);
            finalValue = Integer.parseInt(cfgValue);
        } catch (NumberFormatException e) {
            return finalValue;
        }

        return finalValue;
    }

    /**
     * Looks up the account for userId and lets HwAccount build the display name, passing userId as
     * well for the case where the lookup finds nothing.
     */
    public static String getDisplayAccountName(Context context, String userId) {
        HwAccount hwAccount = HwAccountManagerBuilder.getInstance(context).getHwAccount(
                context, userId, null);
        return HwAccount.getDisplayAccountName(hwAccount, userId);
    }

    /**
     * Reads the version property by reflective SystemProperties.get with an empty default; a
     * failure or null result gives "".
     */
    public static String getEmuiVersion() {
        String emuiVer = "";

        Object systemproperties;

        try {
            systemproperties = HwInvoke.staticFun(
                    "android.os.SystemProperties",
                    "get",
                    new Class[]{String.class, String.class},
                    new Object[]{EMUI_VERSION, ""});

            if (null != systemproperties) {
                emuiVer = (String) systemproperties;
            }
        } catch (Exception exception) {
            LogX.w(TAG, exception.getClass().getSimpleName(), true);
        }

        return emuiVer;
    }

    /**
     * Reads the ErrorStatus stored under "requestError", the same key
     * getXDeviceNoSupportLoginBundle writes; a missing bundle or status gives 0.
     */
    public static int getErrorCodeFromBundle(Bundle bundle) {
        int errorCode = 0;
        if (bundle != null) {
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            if (errorStatus != null) {
                errorCode = errorStatus.getErrorCode();
            }
        }
        return errorCode;
    }

    /**
     * Chinese in tw, mo or hk uses the full language-script-region code lowercased, e.g.
     * "zh-hant-tw"; other Chinese regions use language-script, e.g. "zh-hans". Every other
     * language returns just the lowercased language, e.g. "fr".
     */
    public static String getFaqDefaultLanguage(Context cxt) {
        String defaultLanguage;

        List<String> isZhHantCountryList = Arrays.asList("tw", "mo", "hk");
        String inputIso = getCountry(cxt).toLowerCase(Locale.getDefault());
        String languageStr = getLanguage(cxt).toLowerCase(Locale.getDefault());

        switch (languageStr) {
            case LANGUAGE_ZH:
                if (isZhHantCountryList.contains(inputIso)) {
                    defaultLanguage = getLanguageCode(cxt).toLowerCase(Locale.getDefault());
                } else {
                    defaultLanguage = getLanguageWithScript(cxt).toLowerCase(Locale.getDefault());
                }
                break;
            default:
                defaultLanguage = languageStr;
                break;
        }

        LogX.i(TAG, "faqSdk defaultLanguage: " + defaultLanguage, true);

        return defaultLanguage;
    }

    /**
     * Defaults to language-REGION such as "en-US". Chinese becomes lowercased language-script such
     * as "zh-hans". "my" with any non-empty script becomes "en-GB", and "my" without a script
     * keeps the default form.
     */
    public static String getFaqLanguage(Context context) {
        String languageStr = getLanguage(context);
        String scriptStr = getScript(context);
        String faqLanguage = getlanguagecodexxYy(context);

        switch (languageStr) {
            case LANGUAGE_ZH:
                faqLanguage = getLanguageWithScript(context).toLowerCase(Locale.getDefault());
                break;
            case LANGUAGE_MY:
                if (!TextUtils.isEmpty(scriptStr)) {
                    faqLanguage = EN_GB;
                }

                break;

            default:
                break;
        }

        LogX.i(TAG, "faqSdk faqLanguage: " + faqLanguage, true);
        return faqLanguage;
    }

    /**
     * Returns null when no account exists. Otherwise it returns the first account's
     * full name.
     */
    public static String getFullUserAccount(Context context) {
        String accountName = null;
        ArrayList<HwAccount> accountArray =
                HwAccountManagerBuilder.getInstance(context).getAccountsByType(context,
                        HwAccountConstants.HUAWEI_ACCOUNT_TYPE);

        if (null != accountArray && accountArray.size() > 0) {
            accountName = accountArray.get(DEVICE_OWNER_ID).getFullUserAccount();
        }

        return accountName;
    }

    /**
     * Prefers the cached account and falls back to the memory cache's current account; 0 when
     * neither exists.
     */
    public static int getGlobalSiteId(Context context) {
        int siteId = 0;
        HwAccount account = HwIDMemCache.getInstance(context).getCachedHwAccount();
        if (null == account) {
            account = HwIDMemCache.getInstance(context).getHwAccount();
        }

        if (account != null) {
            siteId = account.getSiteIdByAccount();
        }

        return siteId;
    }

    /**
     * Find the account whose user id matches the given one.
     */
    public static HwAccount getHwAccountByUserID(Context context, String userID) {
        if (context == null) {
            LogX.w(TAG, "context is null", true);
            return null;
        } else if (TextUtils.isEmpty(userID)) {
            LogX.w(TAG, "get account by userID failed, the userID is null!", true);
            return null;
        }

        List<HwAccount> accountList =
                HwAccountManagerBuilder.getInstance(context).getAccountsByType(context,
                        getTokenType(context));

        if (accountList != null && !accountList.isEmpty()) {
            for (HwAccount acc : accountList) {
                if (acc != null && userID.equalsIgnoreCase(acc.getUserIdByAccount())) {
                    return acc;
                }
            }
        }

        LogX.v(TAG, "get account by userID failed, there is no matching account!", true);
        return null;
    }

    /**
     * Synchronized so that it reads the value most recently written by the synchronized setter.
     */
    public static synchronized boolean getInterceptClickUrlOOBEState() {
        return mIsInterceptClickUrlOOBEState;
    }

    /**
     * Reads the "countryIsoCode" user data of the first system account of the account type; ""
     * when there is no account or no stored value.
     */
    public static String getIsoCountryCode(Context context) {
        String code = "";

        Account[] accounts =
                AccountManager.get(context).getAccountsByType(HwAccountConstants.HUAWEI_ACCOUNT_TYPE);

        if (null != accounts && accounts.length > 0) {
            Account curAccount = accounts[DEVICE_OWNER_ID];

            code = HwAccountManagerBuilder.getInstance(context).getUserData(context,
                    curAccount.name, "countryIsoCode",
                    false, false);

            if (!TextUtils.isEmpty(code)) {
                return code;
            }
        }

        return "";
    }

    /**
     * Lowercased language of the configuration locale, e.g. "en" or "zh".
     */
    public static String getLanguage(Context cxt) {
        String languageStr = cxt.getResources().getConfiguration().locale.getLanguage()
                .toLowerCase(Locale.getDefault());
        LogX.i(TAG, "languageStr:" + languageStr, true);
        return languageStr;
    }

    /**
     * Builds language-REGION, or language-Script-REGION when a script exists, e.g. "en-US" or
     * "zh-Hans-CN". TextUtils.isEmpty also covers the null script below API 21.
     */
    public static String getLanguageCode(Context context) {
        if (context == null) {
            return "";
        } else if (TextUtils.isEmpty(getScript(context))) {
            return getLanguage(context) + "-" + getCountry(context)
                    .toUpperCase(Locale.getDefault());
        } else {
            return getLanguage(context) + "-" + getScript(context) + "-" +
                    getCountry(context)
                            .toUpperCase(Locale.getDefault());
        }
    }

    /**
     * Like getLanguageCode without the region: "zh-Hans" or just "en".
     */
    public static String getLanguageCodeWithoutCountry(Context context) {
        if (context == null) {
            return "";
        }

        if (TextUtils.isEmpty(getScript(context))) {
            return getLanguage(context);
        } else {
            return getLanguage(context) + "-" + getScript(context);
        }
    }

    /**
     * Appends "-Script" only when a script exists, e.g. "zh-Hant"; otherwise it returns the bare
     * language.
     */
    public static String getLanguageWithScript(Context context) {
        String scriptStr = getScript(context);
        String languageStr = getLanguage(context);
        String languageWithScript = languageStr;

        if (!TextUtils.isEmpty(scriptStr)) {
            languageWithScript = languageStr + "-" + scriptStr;
        }

        LogX.i(TAG, "languageWithScript: " + languageStr, true);
        return languageWithScript;
    }

    /**
     * Same value as getBrand.
     */
    public static String getManufacturer() {
        String manufacturer = getBrand();

        return manufacturer;
    }

    /**
     * Takes percent of the screen height with integer math, then subtracts the action bar and
     * status bar heights. For example a 2000 px height at 30 is 600, minus 168 and 72 gives 360.
     * The result can be negative when the bars are taller than the share.
     */
    public static int getMarginTopBaseOnPercent(Activity activity, int percent) {
        int popWindowMarginTop;
        int screenHeight;

        screenHeight = getMetriceHeight(activity);
        int percentCalculateHeight;

        percentCalculateHeight = screenHeight * percent / 100;

        int actionBarHeight = getActionBarHeight(activity);
        int statusBarHeight = getStatusBarHeight(activity);
        popWindowMarginTop =
                percentCalculateHeight - actionBarHeight - statusBarHeight;

        return popWindowMarginTop;
    }

    /**
     * Calls the one-argument SystemProperties.get by reflection; a failure or null result gives
     * "".
     */
    public static String getMarketingName() {
        String marketName = "";

        try {
            Object systemproperties;

            systemproperties =
                    HwInvoke
                            .staticFun(
                                    "android.os.SystemProperties",
                                    "get",
                                    new Class[]{String.class},
                                    new Object[]{"ro.config.marketing_name"});

            if (null != systemproperties) {
                marketName = (String) systemproperties;
            }
        } catch (Exception exception) {
            LogX.w(TAG, exception.getClass().getSimpleName(), true);
        }

        return marketName;
    }

    /**
     * Height in pixels of the activity's default display, taken from freshly filled metrics.
     */
    public static int getMetriceHeight(Activity context) {
        DisplayMetrics metric = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metric);

        return metric.heightPixels;
    }

    /**
     * Get the NavigationBarHeight
     */
    public static int getNavigationBarHeight(Context context) {
        int heightPixels = 0;

        try {
            Resources res = context.getResources();

            int id = res.getIdentifier("navigation_bar_height", "dimen", "android");

            heightPixels = res.getDimensionPixelSize(id);
        } catch (Exception e) {
            LogX.i(TAG, "getNavigationBarHeight error", true);
        }

        return heightPixels;
    }

    public static int getNotificationIcon() {
        return R.drawable.cs_honorid_notification_icon;
    }

    /**
     * to get isOpenChildMode from configuration.
     */
    public static int getOpenChildModeFromConfiguration(String countryCode) {
        LogX.i(TAG, "getOpenChildModeFromConfiguration", true);

        String cfgValue =
                ConfigUtil.getInstance().getConfigurationData("openChildModeV3", countryCode);
        LogX.i(TAG, "OpenChildMode: " + cfgValue, true);

        if (TextUtils.isEmpty(cfgValue)
                || "ERROR".equalsIgnoreCase(cfgValue)) {
            return 0;
        }

        LogX.i(TAG, "getConfigurationData openChildMode is success.", true);

        int finalValue = 0;

        try {
            LogX.i(TAG, "cfgValue parseInt success", true);
            finalValue = Integer.parseInt(cfgValue);
        } catch (NumberFormatException e) {
            return finalValue;
        }

        return finalValue;
    }

    /**
     * Caches the package name of the first non-null context it receives. A null context clears the
     * cache and gives "", so the next call with a context fills it again. Access is not
     * synchronized.
     */
    public static String getPackageNameEx(Context context) {
        if (null == context) {
            LogX.e(TAG, "getPackageNameEx failed ,context is null", true);
            mPackageName = "";
            return mPackageName;
        }

        if (TextUtils.isEmpty(mPackageName)) {
            mPackageName = context.getPackageName();
        }

        return mPackageName;
    }

    /**
     * The argument is a whole percentage: it is divided by 100 and the percent formatter
     * multiplies back, so 45 becomes 0.45, shown as "45%" in an English locale. Zero skips the
     * division and prints as 0%.
     */
    public static String getPercentNumberFormat(int inputFloat) {
        double percentDoubleTemp = 0.00;
        if (0 != inputFloat) {
            percentDoubleTemp = (double) inputFloat / 100;
        }

        NumberFormat percentFormat = NumberFormat.getPercentInstance();

        return percentFormat.format(percentDoubleTemp);
    }

    /**
     * Returns a lowercase brand token. getManufacturer returns getBrand's fixed value, so the
     * matching branch is the one taken.
     */
    public static String getPhoneBrand() {
        String brand = "huawei";
        if ("HONOR".equalsIgnoreCase(getManufacturer())) {
            brand = "honor";
        }
        return brand;
    }

    /**
     * Strips the "00" or single leading "0" prefix and then the first non-empty tel code that
     * prefixes the rest. For example "+86123" gives "123". With no country list, or no matching
     * code, the number comes back without its prefix only.
     */
    public static String getPhoneNumber(String userName) {
        String num;
        if (TextUtils.isEmpty(userName)) {
            return "";
        } else {
            String userType = checkAccountType(userName);
            if (!TYPE_PHONE.equals(userType)) {
                return "";
            }
        }
        String inputNumber = fomatPhoneNumberToStartWith00(userName);

        String finalNumber = inputNumber;
        String twoZero = "00";
        if (finalNumber.startsWith(twoZero)) {
            finalNumber = finalNumber.replaceFirst(twoZero, "");
        } else if (finalNumber.startsWith("0") && !finalNumber.startsWith(twoZero)) {
            finalNumber = finalNumber.replaceFirst("0", "");
        }

        CopyOnWriteArrayList<SiteCountryInfo> siteCountryList = SiteCountryDataManager
                .getInstance().getSupportHwIDCountryList();

        if (null == siteCountryList) {

            return finalNumber;
        }
        String countryTel;

        for (SiteCountryInfo iterator : siteCountryList) {
            countryTel = iterator.getmTelCode();
            if (!TextUtils.isEmpty(countryTel) && finalNumber.startsWith(countryTel)) {
                num = finalNumber.substring(countryTel.length());

                finalNumber = num;
                break;
            }
        }
        return finalNumber;
    }

    /**
     * Returns the application label; an uninstalled package gives the package name itself, and a
     * null context, empty name or missing package manager gives "".
     */
    public static String getPkgLabel(Context context, String pkgName) {
        if (context == null || TextUtils.isEmpty(pkgName)) {
            return "";
        } else {
            PackageManager mPackagerManager = context.getPackageManager();
            if (mPackagerManager == null) {
                return "";
            }

            try {
                return mPackagerManager.getApplicationLabel(
                        mPackagerManager.getApplicationInfo(pkgName, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                return pkgName;
            }
        }
    }

    /**
     * Path of the "privaces" folder inside the app's files directory, ending in a separator so
     * file names can be appended directly.
     */
    public static String getPrivaryFilePath(Context context) {
        return context.getFilesDir().getPath() + "/privaces/";
    }

    /**
     * Unlike getVersionName, an empty package name gives "" instead of falling back to this app's
     * package.
     */
    public static String getRealVersionName(Context context, String pkgName) {
        if (context == null) {
            return "";
        }

        if (TextUtils.isEmpty(pkgName)) {
            return "";
        }

        return getCommonVersionName(context, pkgName);
    }

    /**
     * Builds a RequestInfo from the host URL and request name strings in the bundle; a null bundle
     * gives null, and missing keys give null fields.
     */
    public static RequestInfo getRequestInfoFromBundle(Bundle bundle, String methodName) {
        RequestInfo requestInfo = null;

        if (bundle != null) {
            String requestHostUrl = bundle.getString("requestHostUrlForOperLog");
            String requestName = bundle.getString("requestNameForLog");
            requestInfo = new RequestInfo(requestHostUrl, requestName, methodName);
        }

        return requestInfo;
    }

    /**
     * Width in pixels of the default display from Display.getSize; 0 for a null context.
     */
    public static int getScreenWidth(Context context) {
        int screenWidth;

        if (context == null) {
            return 0;
        }

        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);

        screenWidth = point.x;

        return screenWidth;
    }

    /**
     * Null below API 21; from API 21 it is the locale's script code, which is "" when the locale
     * has none.
     */
    public static String getScript(Context context) {
        String script = null;

        Configuration currentConfig = context.getResources().getConfiguration();

        if (Build.VERSION.SDK_INT >= SDK_VERSION_GET_SCRIPT) {
            script = currentConfig.locale.getScript();
        }

        return script;
    }

    /**
     * Get the StatusBarHeight
     */
    public static int getStatusBarHeight(Context context) {
        int heightPixels = 0;

        try {
            Resources res = context.getResources();

            int id = res.getIdentifier("status_bar_height", "dimen", "android");

            heightPixels = res.getDimensionPixelSize(id);
        } catch (Exception e) {
            LogX.i(TAG, "getStatusBarHeight error", true);
        }

        return heightPixels;
    }

    /**
     * Resolves through the global ApplicationContext, so that context must already be set before
     * this is called.
     */
    public static String getString(int strId) {
        Context context = ApplicationContext.getInstance().getContext();

        return context.getString(strId);
    }

    /**
     * Only when the update-version property is non-empty and the multicust property is true does
     * it read the system-version property. Then every "_SYSTEM" or "_system" is removed, e.g.
     * "AB_SYSTEM" gives "AB". In every other case the result is "".
     */
    public static String getSystemVersion() {
        String systemVersion = "";
        boolean bFeatureSupport = isFeatureSupport();

        boolean bMcc = systemPropertiesGetBoolean("ro.build.multicust", false);
        String strFromSys =
                systemPropertiesGet("ro.confg.hw_systemversion",
                        "");
        if (bFeatureSupport && bMcc) {

            if ("".equals(strFromSys)) {
                systemVersion = "";
            } else if (strFromSys.endsWith("_SYSTEM")
                    || strFromSys.endsWith("_system")) {
                systemVersion =
                        strFromSys.replace("_SYSTEM",
                                "").replace("_system",
                                "");
            } else {
                systemVersion = strFromSys;
            }
        }

        return systemVersion;
    }

    /**
     * Off the vendor ROM the theme comes from UIUtil; on it, the dark or standard vendor theme is
     * looked up by name. getIdentifier gives 0 when the style is missing, and makeToast then skips
     * setTheme.
     */
    public static int getThemeID(Context context) {
        int themeResID = 0;

        if (!PropertyUtils.isHuaweiROM()) {
            themeResID = UIUtil.getNonHuaweiRomThemeId(context);
        } else if (DataAnalyseUtil.isUniversal()) {
            themeResID = context.getResources().getIdentifier(
                    "androidhwext:style/Theme.Emui.Dark", null, null);
        } else {
            themeResID = context.getResources().getIdentifier("androidhwext:style/Theme.Emui", null,
                    null);
        }

        return themeResID;
    }

    /**
     * 17-digit timestamp down to milliseconds, used inside createNewTransID.
     */
    public static String getTimeString() {
        return getCurTime("yyyyMMddHHmmssSSS");
    }

    /**
     * Reads the persisted token type; on first use it stores the package name so that later calls,
     * including account lookups in getHwAccountByUserID, see the same value.
     */
    public static String getTokenType(Context context) {
        String tokenType = FileUtil.getProperties(context, "tokenType");

        if (TextUtils.isEmpty(tokenType)) {
            tokenType = getPackageNameEx(context);
            FileUtil.setProperties(context, "tokenType", tokenType);
        }

        return tokenType;
    }

    /**
     * Null or empty input gives an empty array instead of null, so callers can use the length
     * directly.
     */
    public static byte[] getUTF8Bytes(String str) {
        if (TextUtils.isEmpty(str)) {
            LogX.e(TAG, "getUTF8Bytes, str is empty", true);
            return new byte[0];
        }

        try {
            return str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogX.e(TAG, "getBytes error", true);
            return new byte[0];
        }
    }

    /**
     * Returns a handler that only logs the event; the thread and the throwable are not passed on
     * to any other handler.
     */
    public static Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
        return new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                LogX.e(TAG, "uncaughtException", true);
            }
        };
    }

    /**
     * An empty pkgName falls back to the context's own package before the shared version lookup.
     */
    public static String getVersionName(Context context, String pkgName) {
        if (context == null) {
            return "";
        }

        if (TextUtils.isEmpty(pkgName)) {
            pkgName = context.getPackageName();
        }

        return getCommonVersionName(context, pkgName);
    }

    /**
     * Scans every installed package for the fixed package name and returns its version code as
     * text; "0" when it is absent or the context is null.
     */
    public static String getWalletVersion(Context context) {
        if (context == null) {
            LogX.i(TAG, "get WalletVersion fail, context is null", true);
            return "0";
        }

        List<PackageInfo> pkgs = context.getPackageManager().getInstalledPackages(0);

        for (PackageInfo pi : pkgs) {
            if ("com.huawei.wallet".equals(pi.packageName)) {
                LogX.i(TAG, "getVersionName success: " + pi.versionCode, false);
                return "" + pi.versionCode;
            }
        }

        LogX.i(TAG, "getVersionName fail", true);
        return "0";
    }

    /**
     * Returns the visible display frame that the view reports for its window; the metrics filled
     * in before it play no part in the result.
     */
    public static Rect getWindowSize(View contentView) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm =
                (WindowManager) contentView.getContext().getSystemService(Context.WINDOW_SERVICE);

        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);

        Rect windowRect = new Rect();
        contentView.getWindowVisibleDisplayFrame(windowRect);

        return windowRect;
    }

    /**
     * save no support login to Bundle,don't do login when x-device don't support
     * login
     */
    public static Bundle getXDeviceNoSupportLoginBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isRequestSuccess", true);
        ErrorStatus errorStatus = new ErrorStatus(
                70001206,
                "error_x_device_no_support_login");
        bundle.putParcelable("requestError", errorStatus);

        return bundle;
    }

    /**
     * Reads BuildEx only after isExsitOfClass confirms the class loads, so on other ROMs the
     * result stays 0.
     */
    public static int getemuiSdkInt() {
        int emuiSdkInt = 0;

        if (isExsitOfClass("com.huawei.android.os.BuildEx")) {
            emuiSdkInt = BuildEx.VERSION.EMUI_SDK_INT;
        }

        return emuiSdkInt;
    }

    /**
     * Gives language-REGION, e.g. "en-US", with no script part; getFaqLanguage uses it as its
     * default.
     */
    public static String getlanguagecodexxYy(Context context) {
        return getLanguage(context) + "-" + getCountry(context).toUpperCase(Locale.getDefault());
    }

    /**
     * On the vendor ROM at API 26 or later it opens wireless settings with the EMUI_UI extra;
     * otherwise it opens the general settings screen. Only ActivityNotFoundException is caught
     * here.
     */
    public static void gotoNetSettings(Context context) {
        try {
            if (EmuiUtil.isEMUI() && Build.VERSION.SDK_INT >= ANDROID_O) {
                LogX.i(TAG, "android O gotoNetSettings", true);
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                intent.putExtra(EMUI_UI, true);
                context.startActivity(intent);
            } else {
                LogX.i(TAG, "gotoNetSettings", true);
                Intent intent = new Intent();
                intent.setAction(android.provider.Settings.ACTION_SETTINGS);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            LogX.e(TAG, "got jump2NetSettings ActivityNotFoundException error", true);
        }
    }

    /**
     * check action is exist in Activity.
     */
    public static boolean hasActionInActivitys(Context mContext,
                                               String action, String packageName) {
        PackageManager pckManager = mContext.getPackageManager();

        List<ResolveInfo> resolveInfoList = null;

        Intent intentQuery = new Intent(action);
        intentQuery.setPackage(packageName);

        if (pckManager != null) {
            resolveInfoList = pckManager.queryIntentActivities(intentQuery, 0);
        }

        boolean result = false;

        if (resolveInfoList != null) {
            result = resolveInfoList.isEmpty() ? false : true;
        } else {
            LogX.i(TAG, "action  in HwID is no exist", true);
        }

        return result;
    }

    /**
     * check action is exist in HwID Activity.
     */
    public static boolean hasActionInHwIDActivitys(Context mContext, String action) {
        return hasActionInActivitys(mContext, action, HwAccountConstants.HWID_APPID);
    }

    /**
     * Checks whether READ_SMS is among the permissions the HWID_APPID package declares as
     * requested, not whether it has been granted; any lookup failure gives false.
     */
    public static boolean hasReadSmsPermInManifest(Context context) {
        boolean hasPermRes = false;
        try {
            if (context == null) {
                return hasPermRes;
            }

            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                PackageInfo packageInfo = packageManager.getPackageInfo(HwAccountConstants.HWID_APPID,
                        PackageManager.GET_PERMISSIONS);

                String permission = "android.permission.READ_SMS";

                if (packageInfo != null && packageInfo.requestedPermissions != null) {
                    String[] requestTemp = packageInfo.requestedPermissions;

                    for (String perm : requestTemp) {
                        if (permission.equals(perm)) {
                            hasPermRes = true;

                            break;
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        } catch (RuntimeException e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }

        LogX.i(TAG, "hasReadSmsPermInManifest " + hasPermRes, true);

        return hasPermRes;
    }

    /**
     * Hide navigation bar when the even is on.
     */
    public static void hideNavigation(View view) {
        view.setSystemUiVisibility(3842);
    }

    /**
     * Also replaces the view's entire visibility flags with a fixed value.
     */
    public static void hideNavigationUI(View view) {
        view.setSystemUiVisibility(12290);
    }

    /**
     * Requests sticky immersive mode with both bars hidden. When
     * UIUtil.needSetStatusNavigationBarWithNew is true the existing flags are kept and ORed in;
     * otherwise they are replaced. Any Throwable is logged.
     */
    public static void hideSystemUI(View view) {
        LogX.i(TAG, "hideSystemUI", true);

        if (view == null) {
            LogX.i(TAG, "hideSystemUI view is null", true);
            return;
        }

        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        try {

            int uiOptionsNew = UIUtil.needSetStatusNavigationBarWithNew() ?
                    uiOptions | view.getSystemUiVisibility() :
                    uiOptions;

            view.setSystemUiVisibility(uiOptionsNew);
        } catch (Throwable e) {
            LogX.i(TAG, "hideNavigation error " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * On the vendor ROM at API 26 or later it opens wireless settings. Otherwise it sends the
     * Wi-Fi setup action to the settings package with button-bar, fake-status-bar and first-run
     * extras. A start failure on either path is only logged.
     */
    public static void intentToWifiSetupActivity(Context context) {

        if (EmuiUtil.isEMUI() && Build.VERSION.SDK_INT >= ANDROID_O) {
            Intent intent = new Intent();

            LogX.i(TAG, "android O gotoNetSettings", true);

            intent.setAction(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
            intent.putExtra(EMUI_UI, true);

            try {
                context.startActivity(intent);
            } catch (Exception e) {
                LogX.e(TAG, "got jumpNetSettings ActivityNotFoundException error", true);
            }
        } else {
            Intent intent =
                    new Intent("com.android.net.wifi.SETUP_WIFI_NETWORK");

            intent.setPackage("com.android.settings");

            intent.putExtra(
                    "extra_prefs_show_button_bar", true);
            intent.putExtra(
                    "extra_show_fake_status_bar", true);
            intent.putExtra("firstRun", true);

            try {
                context.startActivity(intent);
            } catch (Exception e) {
                LogX.e(TAG, "got jump2NetSettings ActivityNotFoundException error", true);
            }
        }
    }

    /**
     * True only when this app's own package name equals HWID_APPID.
     */
    public static boolean isAPKByPackageName(Context context) {
        if (context.getPackageName().equals(HwAccountConstants.HWID_APPID)) {
            return true;
        }

        return false;
    }

    /**
     * True on version 6.0 or on 8.0.1 and later, as reported by EmuiUtil.
     */
    public static boolean isAboveEmui6() {
        return (EmuiUtil.isEMUI60() || isAboveEMUI801());
    }

    /**
     * Whether the EMUI version is 8.0.1 or above.
     */
    public static boolean isAboveEMUI801() {
        return (EmuiUtil.isEMUI801() || EmuiUtil.isAboveEMUI90());
    }

    /**
     * Reads the fourth character of the flag string: "0001" gives true, while "000" or a '0' there
     * gives false.
     */
    public static boolean isAllowDirectRegister(String bundle) {
        if (!TextUtils.isEmpty(bundle) && bundle.length() >= 4) {
            char c = bundle.charAt(3);
            if (c == '1') {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * True when getApplicationInfo succeeds; only NameNotFoundException turns the answer to false.
     */
    public static boolean isAppInstall(Context context, String packageName) {
        boolean isInstall = true;

        PackageManager pm = context.getPackageManager();

        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

            if (info == null) {
                isInstall = false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            isInstall = false;
        }

        return isInstall;
    }

    /**
     * Returns 1 when the screen is off and 0 when it is on; it uses isInteractive above API 19 and
     * isScreenOn otherwise.
     */
    public static int isBlackScreen(Context context) {
        int ret = 0;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = true;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            isScreenOn = powerManager.isInteractive();
        } else {
            isScreenOn = powerManager.isScreenOn();
        }
        if (!isScreenOn) {
            // screen off
            ret = 1;
        } else {
            // screen on
            ret = 0;
        }
        return ret;
    }

    /**
     * Each character position i below 12 of agreeFlags matches AGREE_ID_LIST entry i; positions 3,
     * 4 and 9 are skipped. It returns true at the first "1" whose agreement id is in the country's
     * list. For "000001", only position 5 is checked. Empty flags or flags without any "1" give
     * false.
     */
    public static boolean isCommonAgreeNeedUpdate(String agreeFlags, String inputStr,
                                                  boolean isLoggedOut) {
        LogX.i(TAG, "enter isCommonAgreeNeedUpdate", true);
        if (TextUtils.isEmpty(agreeFlags)) {
            return false;
        }

        if (agreeFlags.indexOf("1") < 0) {
            return false;
        }

        // The site id and layout id decide which agreement list applies: the layout-3 list or the
        // general one.
        int countryId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(inputStr);

        String siteLayoutID =
                SiteCountryDataManager.getInstance().getLayoutId(inputStr, countryId);

        List<String> countryAgreeIDArray;
        if (SiteCountryDataManager.getInstance().isLayoutID3(siteLayoutID)) {
            countryAgreeIDArray =
                    SiteCountryDataManager.getInstance().getLayout3AgreementIds(inputStr,
                            countryId);
        } else {
            countryAgreeIDArray =
                    SiteCountryDataManager.getInstance().getAgreementIds(inputStr, countryId);
        }

        for (int i = 0; i < 12 && i < agreeFlags.length();
             i++) {
            if (3 == i || 4 == i
                    || 9 == i) {
                continue;
            }

            String flagsResValue = agreeFlags.substring(i, i + 1);

            List<String> agreeIDListTemp =
                    HwAccountConstants.AGREE_ID_LIST;

            if ("1".equals(flagsResValue) && countryAgreeIDArray.contains(agreeIDListTemp.get(i))) {
                LogX.i(TAG, "isCommonAgreeNeedUpdate return true", true);
                return true;
            }
        }

        return false;
    }

    /**
     * Drops a leading "00", so "0086" becomes "86", before the tel-code lookup; null or empty is
     * passed on unchanged.
     */
    public static boolean isCurCountryNeedRegularPhone(String countryCode) {
        String tempCountyCode = countryCode;
        if (!TextUtils.isEmpty(countryCode) && countryCode.startsWith("00")) {
            tempCountyCode = countryCode.replaceFirst("00", "");
        }

        return SiteCountryDataManager.getInstance().isNeedRegularPhoneByTelCode(tempCountyCode);
    }

    /**
     * With no stored ISO code it returns true, so binding is allowed by default; otherwise the
     * site data decides.
     */
    public static boolean isCurCountrySupBindPhone(Context context) {
        String countryISOCode = getIsoCountryCode(context);
        if (!TextUtils.isEmpty(countryISOCode)) {

            return SiteCountryDataManager.getInstance().isSupportPhoneRegisterByCountryISOCode(
                    countryISOCode);
        }

        return true;
    }

    /**
     * True when the application info carries FLAG_DEBUGGABLE.
     */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo() != null && (context
                .getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * Environment 2 counts only in debuggable builds; because of the && the environment string is
     * parsed only then, and a non-numeric value throws NumberFormatException.
     */
    public static boolean isDevEnv(Context context) {
        return isDebug(context) && 2 == Integer.parseInt(EnvDataBase
                .getEnv(context));
    }

    /**
     * True only when the version property contains "3.0" and the API-level property reads as 0 or
     * is absent; reflection failures leave the level at 0.
     */
    public static boolean isEmui3Version(Context context) {
        String emuiVer = "";
        emuiVer = getEmuiVersion();

        int emuiLevel = 0;

        try {
            Object systemproperties = HwInvoke.staticFun(
                    "android.os.SystemProperties",
                    "getInt",
                    new Class[]{String.class, int.class},
                    new Object[]{EMUI_LEVEL, 0});

            if (null != systemproperties) {
                emuiLevel = (Integer) systemproperties;
            }
        } catch (Exception exception) {
            LogX.w(TAG, exception.getClass().getSimpleName(), true);
        }

        if (!TextUtils.isEmpty(emuiVer)) {
            emuiVer = emuiVer.toLowerCase(Locale.ENGLISH);
        }

        return (!TextUtils.isEmpty(emuiVer) && emuiVer.contains("3.0")
                && emuiLevel == 0);
    }

    /**
     * True on version 5.0 or on any version that isAboveEmui6 accepts.
     */
    public static boolean isEmui5() {
        return (EmuiUtil.isEMUI50() || isAboveEmui6());
    }

    /**
     * Removes every character except digits and dots, then keeps only the first dot, so "X_10.0.1"
     * gives "10.0.1" and then "10.01" = 10.01. The result is compared with emuiVersion. An empty
     * property or text that still does not parse, such as ".5.1" whose dot is at index 0, gives
     * false.
     */
    public static boolean isEmuiXLater(double emuiVersion) {
        String emuiVer = getEmuiVersion();

        boolean retValue = false;

        if (!TextUtils.isEmpty(emuiVer)) {
            try {
                Pattern pattern = Pattern.compile("[^0-9.]");

                Matcher matcher = pattern.matcher(emuiVer);

                emuiVer = matcher.replaceAll("").trim();

                // keep only the first dot so the version parses as a double
                int dotPos = emuiVer.indexOf(".");
                if (dotPos > 0) {
                    String str1 = emuiVer.substring(0, dotPos + 1);
                    String str2 = emuiVer.substring(dotPos + 1);

                    pattern = Pattern.compile("[^0-9]");

                    matcher = pattern.matcher(str2);

                    emuiVer = str1 + matcher.replaceAll("").trim();
                }

                // The comparison is numeric on the collapsed value, so "9.1.0" gives 9.10 and a
                // threshold of 10.0 gives false.
                if (Double.parseDouble(emuiVer) >= emuiVersion) {
                    retValue = true;
                }
                return retValue;
            } catch (NumberFormatException e) {
                LogX.e(TAG, "NumberFormatException format:", true);
            } catch (Exception ex) {
                LogX.e(TAG, "error number format:", true);
            }
        }

        return retValue;
    }

    /**
     * Class.forName also initializes the class; only ClassNotFoundException gives false, while
     * other linkage errors are not caught.
     */
    public static boolean isExsitOfClass(String name) {
        boolean isInterSion = true;
        try {
            Class<?> cls = Class.forName(name);
        } catch (ClassNotFoundException e) {
            isInterSion = false;

            LogX.e(TAG, "The class is not existing", true);
        }

        return isInterSion;
    }

    /**
     * True when the update-version system property is non-empty; getSystemVersion requires it.
     */
    public static boolean isFeatureSupport() {
        String strVersionEmui = systemPropertiesGet("ro.build.update_version", "");

        return !TextUtils.isEmpty(strVersionEmui);
    }

    /**
     * Reads the first character of the flag string; "1..." gives true, and empty input gives
     * false.
     */
    public static boolean isFirstLoginBySMS(String bundle) {
        if (!TextUtils.isEmpty(bundle) && bundle.length() >= 1) {
            char c = bundle.charAt(0);
            if (c == '1') {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * The two defaults, -1 and -2, differ, so any reflection failure gives false. It returns true
     * only when the activity's reported window mode equals the freeform mode constant read from
     * the same class.
     */
    public static boolean isFreedomWindow(Activity activity) {
        boolean isFreedomWindow = false;

        if (activity == null) {
            LogX.i(TAG, "activity is null", true);
            return isFreedomWindow;
        }

        int mActivityWindowMode = -1;

        int mFreedomWindow = -2;

        try {
            Class<?> c = Class.forName(ACTIVITY_MANAGER_EX);
            Method mGetActivityWindowMode =
                    c.getMethod("getActivityWindowMode", Activity.class);
            mActivityWindowMode = (int) mGetActivityWindowMode.invoke(null, activity);
            mFreedomWindow =
                    c.getField("HW_MULTI_WINDOWING_MODE_FREEFORM").getInt(null);
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException
                | InvocationTargetException | IllegalAccessException
                | IllegalArgumentException | SecurityException e) {
            LogX.i(TAG, "isFreedomWindow exception" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i(TAG, "other exception" + e.getClass().getSimpleName(), true);
        }

        if (mActivityWindowMode == mFreedomWindow) {
            isFreedomWindow = true;
        }

        LogX.i(TAG, "isfreedomwindow : " + isFreedomWindow, true);
        return isFreedomWindow;
    }

    /**
     * Returns the sixth character (index 5) as a one-character string, e.g. "000001" gives "1";
     * strings shorter than 6 give "".
     */
    public static String isGudieOpenBioAuth(String bundle) {
        String gudieOpenBioAuth = "";
        if (TextUtils.isEmpty(bundle) || bundle.length() < 6) {
            LogX.i(TAG, "isOpenBioFlag: " + gudieOpenBioAuth, true);
            return gudieOpenBioAuth;
        }

        gudieOpenBioAuth = Character.toString(bundle.charAt(5));
        LogX.i(TAG, "isOpenBioFlag: " + gudieOpenBioAuth, true);

        return gudieOpenBioAuth;
    }

    /**
     * True when ThemeUtil reports the device or Build.BRAND upper-cased in Locale.US equals the
     * brand token; Locale.US keeps the upper-casing independent of the device language.
     */
    public static boolean isHonor(Context context) {
        return ThemeUtil.isHonorDevice(context)
                || Build.BRAND.toUpperCase(Locale.US).equals("HONOR");
    }

    public static boolean isHonorBrand() {
        return ("HONOR".equalsIgnoreCase(getBrand()));
    }

    /**
     * True only when the brand matches and siteId is 2 or more; site ids 0 and 1 give false.
     */
    public static boolean isHonorBrandAndNoSiteId1(int siteId) {
        return isHonorBrand() && siteId > 1;
    }

    /**
     * Asks UserManagerEx whether the current user is an admin user; a null context or any
     * exception gives false.
     */
    public static boolean isHost(Context context) {
        if (context == null) {
            return false;
        } else {
            try {
                boolean isAdminUser = UserManagerEx.isAdminUser(
                        (UserManager) context.getSystemService(Context.USER_SERVICE));

                if (isAdminUser) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                LogX.i(TAG, "isHost:" + e.getMessage(), true);
                return false;
            }
        }
    }

    /**
     * Case-sensitive prefix check: "https:..." gives true and "HTTPS:..." gives false; null or
     * empty gives false.
     */
    public static boolean isHttpsUrl(String urlStr) {
        if (!TextUtils.isEmpty(urlStr)) {
            if (urlStr.startsWith("https")) {
                return true;
            }
        }

        return false;
    }

    public static boolean isHuawei() {
        return Build.BRAND.toUpperCase(Locale.US).equals("HUAWEI");
    }

    /**
     * Returns false only when this app's package equals HWID_APPID and the application class
     * cannot be loaded; every other package gives true without checking the class.
     */
    public static boolean isHwIDSelf(Context context) {
        if (BaseUtil.isAPKByPackageName(context)) {
            try {
                Class.forName("com.huawei.hwid.HwIDApplication");
                LogX.e(TAG, "Now it's in HwID", true);
            } catch (ClassNotFoundException e) {
                LogX.e(TAG, "Now it's in HMSCore", true);

                return false;
            }
        }

        return true;
    }

    /**
     * check if Main user.
     */
    public static boolean isMainUser() {
        return (getAndroidSystemUserId() == DEVICE_OWNER_ID);
    }

    /**
     * Counts tel codes that prefix the normalized number and returns true for zero or one match.
     * With codes 1 and 12 and number 1234, the count is 2, so false. Non-phone, empty input or a
     * missing list give true.
     */
    public static boolean isMatchOnlyOneCountryCode(String userName) {
        boolean isMatched = true;

        if (TextUtils.isEmpty(userName)) {
            return isMatched;
        }

        String userType = checkAccountType(userName);

        if (!TYPE_PHONE.equals(userType)) {
            return isMatched;
        }

        String inputNumber = fomatPhoneNumberToStartWith00(userName);
        String twoZero = "00";

        String finalNumber = inputNumber;

        if (finalNumber.startsWith(twoZero)) {
            finalNumber = finalNumber.replaceFirst(twoZero, "");
        } else if (finalNumber.startsWith("0") && !finalNumber.startsWith(twoZero)) {
            finalNumber = finalNumber.replaceFirst("0", "");
        }

        CopyOnWriteArrayList<SiteCountryInfo> siteCountryList = SiteCountryDataManager
                .getInstance().getSupportHwIDCountryList();
        if (null == siteCountryList) {
            return isMatched;
        }

        int tempMatchCount = 0;
        String countryTel;

        for (SiteCountryInfo iterator : siteCountryList) {
            countryTel = iterator.getmTelCode();
            if (finalNumber.startsWith(countryTel)) {
                LogX.i(TAG, countryTel, false);

                tempMatchCount++;
            }
        }

        if (tempMatchCount <= 1) {
            isMatched = true;
        } else {
            isMatched = false;
        }

        return isMatched;
    }

    /**
     * Logged-out or guest accounts give false. Otherwise true when the second character is '1':
     * "01" gives true, and strings shorter than 2 give false.
     */
    public static boolean isNeedBindSecPhone(String bundle, boolean isLoggedOut, boolean isGuestAccount) {
        LogX.i(TAG, "enter isNeedBindSecPhone", true);
        if (isLoggedOut || isGuestAccount) {
            return false;
        }

        String str = "";
        if (!TextUtils.isEmpty(bundle) && bundle.length() >= 2) {
            str = bundle.substring(1);
            if (!TextUtils.isEmpty(str) && str.length() >= 1) {
                if (str.startsWith("1")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }

    }

    /**
     * Guest, child or logged-out accounts give false. Otherwise true when the flag string starts
     * with "1".
     */
    public static boolean isNeedChangePhone(boolean isLoggedOut, String bundle,
                                            boolean isGuestAccount, boolean isChildAccount) {
        if (isGuestAccount || isChildAccount) {
            return false;
        }

        if (isLoggedOut) {
            return false;
        } else if (!TextUtils.isEmpty(bundle) && bundle.length() >= 1) {
            if (bundle.startsWith("1")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Logged-out or guest accounts give false. Otherwise true when the third character (index 2)
     * is '1'; strings shorter than 3 give false.
     */
    public static boolean isNeedForceBindPhone(String bundle, boolean isLoggedOut, boolean isGuestAccount) {
        LogX.i(TAG, "enter isNeedForceBindPhone", true);
        if (isLoggedOut || isGuestAccount) {
            return false;
        }

        if (TextUtils.isEmpty(bundle) || bundle.length() < 3) {
            return false;
        }

        if (bundle.charAt(2) == '1') {
            LogX.i(TAG, "isNeedForceBindPhone return true", true);
            return true;
        }
        return false;
    }

    /**
     * Returns true only when all of these hold: the configuration value is 1, the ROM is both the
     * China ROM and the vendor ROM, the age group is "2", and a guardian account exists. When the
     * cached user info or the account is missing, the fields stay "", so the child test fails and
     * the configuration is looked up with an empty country.
     */
    public static boolean isNeedOpenChildMode(Context context, HwAccount loginHWAccount) {

        LogX.i(TAG, "enter isNeedOpenChildMode", true);

        String countryISO = "";
        String agegroup = "";
        String guardianAccount = "";
        UserInfo cacheAccountInfo = HwIDMemCache.getInstance(context).getUserInfo();
        if (cacheAccountInfo != null && loginHWAccount != null) {
            agegroup = cacheAccountInfo.getAgeGroupFlag();
            guardianAccount = cacheAccountInfo.getGuardianAccount();
            countryISO = loginHWAccount.getIsoCountryCode();
        }

        boolean isChinaROM = PropertyUtils.isChinaROM();
        boolean isHuaweiROM = PropertyUtils.isHuaweiROM();
        boolean isChildAccount = "2".equals(agegroup);
        LogX.i(TAG, "guardian account is null: " + TextUtils.isEmpty(guardianAccount), true);
        LogX.i(TAG, "is chinaROM: " + isChinaROM, true);
        LogX.i(TAG, "is huaweiROM: " + isHuaweiROM, true);
        LogX.i(TAG, "is child account: " + isChildAccount, true);
        int openChildMode = getOpenChildModeFromConfiguration(countryISO);
        if (1 == openChildMode
                && isChinaROM && isHuaweiROM
                && isChildAccount && !TextUtils.isEmpty(guardianAccount)) {
            LogX.i(TAG, "configuration support open child mode", true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the fourth character (index 3): "0001" gives true, and strings shorter than 4 give
     * false.
     */
    public static boolean isNeedSetBirthday(String bundle) {
        if (!TextUtils.isEmpty(bundle) && bundle.length() >= 4) {
            char c = bundle.charAt(3);
            if (c == '1') {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Reads the first character; "1" at index 0 gives true.
     */
    public static boolean isNeedSetBirthdayLoginBySMS(String bundle) {
        if (!TextUtils.isEmpty(bundle) && bundle.length() >= 1) {
            char c = bundle.charAt(0);
            if (c == '1') {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Reads the second character; "01" gives true, and strings shorter than 2 give false.
     */
    public static boolean isNeedSetPwd(String bundle) {
        if (TextUtils.isEmpty(bundle) || bundle.length() < 2) {
            return false;
        }

        String str = bundle.substring(1);
        if (!TextUtils.isEmpty(str) && str.length() >= 1) {
            if (str.startsWith("1")) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * True only off the vendor ROM on API 29 or later; isRequestReadPhoneStatePermission builds on
     * this.
     */
    public static boolean isNotHwAndAndroid10() {
        if (PropertyUtils.isHuaweiROM() || Build.VERSION.SDK_INT < 29) {
            LogX.i(TAG, "is Huawei or Less than Android 10", true);
            return false;
        } else {
            LogX.i(TAG, "is not Huawei and Android 10", true);
            return true;
        }
    }

    /**
     * True when the debuggable build is set to either the test or the dev environment.
     */
    public static boolean isNotProductEnv(Context context) {
        return isTestEnv(context) || isDevEnv(context);
    }

    /**
     * Reads the boolean resource "config_is_pad", whose id ResourceLoader resolves by name; a
     * missing resource gives false.
     */
    public static boolean isPad(Context context) {
        boolean isPad = false;

        if (context == null) {
            return isPad;
        }

        try {
            isPad = context.getResources().getBoolean(
                    ResourceLoader
                            .loadBoolResourceId(context, "config_is_pad"));
        } catch (Resources.NotFoundException exception) {
            LogX.e(TAG, "get isPad : " + exception.getClass().getSimpleName(), true);
        }

        LogX.i(TAG, "isPad:" + isPad, true);
        return isPad;
    }

    /**
     * Asks the package manager whether packageName holds the permission; anything but
     * PERMISSION_GRANTED gives false.
     */
    public static boolean isPermissionGranted(PackageManager packageManager, String permission,
                                              String packageName) {
        return (PackageManager.PERMISSION_GRANTED == packageManager.checkPermission(permission,
                packageName));
    }

    /**
     * Encodes the text as UTF-8 and requires every byte to be between 32 and 126. "ab c" gives
     * true, while "é" gives false because its bytes 195 and 169 are at or above 127. Null or empty
     * gives false.
     */
    public static boolean isPrintableStr(String deviceID) {
        if (TextUtils.isEmpty(deviceID)) {
            return false;
        }

        byte[] bytes;

        try {
            bytes = deviceID.getBytes("UTF-8");

            for (int i = 0; i < bytes.length; i++) {
                // The 0xFF mask turns Java's signed byte into 0..255, so non-ASCII bytes are
                // compared as large values rather than negative ones.
                int code = bytes[i] & 0xFF;

                if (code <= ASC_FIRST_PRINT_CODE || code >= ASC_LAST_PRINT_CODE) {
                    LogX.i(TAG, "byte not printable", true);

                    return false;
                }
            }
        } catch (UnsupportedEncodingException e) {
            LogX.i(TAG, "UnsupportedEncodingException", true);
        }

        return true;
    }

    /**
     * Builds the extended user info for userId and asks UserManagerEx whether it is a hidden
     * space; a null context gives false.
     */
    public static boolean isPrivacyUser(Context context, int userId) {
        if (context == null) {
            return false;
        }
        UserManager usermanager = (UserManager) context.getSystemService(Context.USER_SERVICE);
        return (UserManagerEx.isHwHiddenSpace(UserManagerEx.getUserInfoEx(usermanager, userId)));
    }

    /**
     * Uses the layout direction of the JVM default locale, not the resource configuration; below
     * API 17 it always gives false.
     */
    public static boolean isRTLModel() {
        boolean isRTLModel = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Locale appLocale = Locale.getDefault();

            int dir = TextUtils.getLayoutDirectionFromLocale(appLocale);
            if (dir == View.LAYOUT_DIRECTION_RTL) {
                isRTLModel = true;
            }
        }

        return isRTLModel;
    }

    /**
     * Vendor 10.0 or newer gives false. Otherwise the vendor ROM, or any ROM below API 29, gives
     * true. The remaining case, another ROM at API 29 or later, gives false.
     */
    public static boolean isRequestReadPhoneStatePermission() {
        if (EmuiUtil.isAboveEMUI100()) { // EMUI10.0 or newer
            return false;
        } else if (!isNotHwAndAndroid10()) { // Huawei ROM or below Android 10
            return true;
        }
        return false;
    }

    /**
     * True only for ORIENTATION_PORTRAIT; square or undefined orientations count as not portrait.
     */
    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Defaults to true when the property has never been stored.
     */
    public static boolean isSendRemoveAccountBroadcast(Context context) {
        return getBooleanProperties(context,
                "isSendBroadcast", true);
    }

    /**
     * Swaps the values so height is the longer side, then compares (height / width) squared with
     * 1.75. For 2000x1600 that is 1.5625, so true; for 2340x1080 it is about 4.69, so false.
     */
    public static boolean isSpecialBigScreen(int screenHeight, int screenWidth) {
        if (screenWidth > screenHeight) {
            int tmpHeight = screenHeight;

            screenHeight = screenWidth;

            screenWidth = tmpHeight;
        }

        LogX.i(TAG, "screenheight = " + screenHeight + " , screenwidth = " + screenWidth, true);

        double result = screenHeight * screenHeight / (double) (screenWidth * screenWidth);

        LogX.i(TAG, "H*H/W*W = " + result, true);

        return result < 1.75;
    }

    /**
     * True when BuildEx loads and its SDK level is 9 or more; makeToast then skips theme setup.
     */
    public static boolean isSupportEmuiFourTheme() {
        boolean isSupport = false;

        if (isExsitOfClass("com.huawei.android.os.BuildEx")) {
            int emuiSdkInt = BuildEx.VERSION.EMUI_SDK_INT;

            if (emuiSdkInt >= 9) {
                LogX.i(TAG, "BuildEx.VERSION.EMUI_SDK_INT = " + emuiSdkInt, true);
                isSupport = true;
            }
        }

        return isSupport;
    }

    /**
     * Reads the cloud settings activity's metadata flag for the one-key open guide; the Boolean is
     * unboxed on return.
     */
    public static boolean isSupportOneKeyOpenCloud(Context context) {
        Boolean value =
                MetaData.getIsSupportOpenCloudWithKey(context,
                        "com.huawei.hidisk",
                        "com.huawei.android.hicloud.ui.activity.NewHiSyncSettingActivity",
                        "support_hotkey_open_guide");

        LogX.i(TAG, "isSupport = " + value, true);
        return value;
    }

    /**
     * Reads whether the cloud settings activity's metadata marks opening as supported.
     */
    public static boolean isSupportOpenCloud(Context context) {
        Boolean value =
                MetaData.getIsSupportOpenCloud(context,
                        "com.huawei.hidisk",
                        "com.huawei.android.hicloud.ui.activity.NewHiSyncSettingActivity");

        LogX.i(TAG, "isSupport = " + value, true);
        return value;
    }

    /**
     * Reads the boolean resource "config_land_capable"; any failure gives false.
     */
    public static boolean isSupportOrientation(Context context) {
        boolean configLandCapable = false;

        if (context == null) {
            return configLandCapable;
        }

        try {
            configLandCapable =
                    context.getResources().getBoolean(
                            ResourceLoader.loadBoolResourceId(context,
                                    "config_land_capable"));
        } catch (Exception exception) {
            LogX.e(TAG, "get configLandCapable : " + exception.getClass().getSimpleName(), true);
        }

        LogX.i(TAG, "configLandCapable:" + configLandCapable, true);
        return configLandCapable;
    }

    /**
     * Same rule as isDevEnv, but for environment 1.
     */
    public static boolean isTestEnv(Context context) {
        return isDebug(context) && 1 == Integer.parseInt(EnvDataBase
                .getEnv(context));
    }

    /**
     * Empty gives false; any non-empty value other than "0", "1" or "2" counts as a third-party
     * account type.
     */
    public static boolean isThirdAccount(String accType) {

        LogX.i(TAG, "accountType" + accType, true);

        boolean isThirdAcc = false;
        if (TextUtils.isEmpty(accType)) {
            return isThirdAcc;
        }

        if (!accType.equals(TYPE_USER_NAME)
                && !accType.equals(TYPE_EMAIL)
                && !accType.equals(TYPE_PHONE)) {
            isThirdAcc = true;
        }

        return isThirdAcc;
    }

    /**
     * On newer theme levels the toast is shown as it is. Otherwise the resolved theme is first
     * applied to the given context, which changes that context's theme for later use too.
     */
    public static void makeToast(Context context, String message, int duration) {
        boolean isSupport = isSupportEmuiFourTheme();

        if (isSupport) {
            Toast.makeText(context, message, duration).show();
            return;
        }

        int themeID = getThemeID(context);

        if (themeID != 0) {
            context.setTheme(themeID);
        }

        Toast.makeText(context, message, duration).show();
    }

    /**
     * True only when the "browser" query parameter equals "1". Opaque URIs make getQueryParameter
     * throw UnsupportedOperationException, which is caught and gives false.
     */
    public static boolean needOpenInBrowser(String originUrl) {
        if (!TextUtils.isEmpty(originUrl)) {
            String value = "";
            Uri uri = Uri.parse(originUrl);
            try {
                value = uri.getQueryParameter(OPEN_BROWSER_KEY);
                if (OPEN_BROWSER_VALUE.equals(value)) {
                    return true;
                }
            } catch (UnsupportedOperationException e) {
                LogX.e(TAG, "UnsupportedOperationException "
                        + e.getClass().getSimpleName(), true);
            } catch (Exception e2) {
                LogX.e(TAG, "Exception " + e2.getClass().getSimpleName(), true);
            }
        }
        return false;
    }

    /**
     * Returns true at the first network reported CONNECTED; a null context, missing service or
     * empty list gives false.
     */
    public static boolean networkIsAvaiable(Context context) {
        LogX.i(TAG, "enter networkIsAvaiable", true);
        if (context == null) {
            return false;
        }
        Object connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity == null) {
            LogX.w(TAG, "connectivity is null,so networkIsAvaiable is unaviable", true);
            return false;
        } else {
            NetworkInfo[] info = ((ConnectivityManager) connectivity).getAllNetworkInfo();
            if (info == null || info.length == 0) {
                LogX.w(TAG, "NetworkInfo is null,so networkIsAvaiable is unaviable", true);
                return false;
            }

            for (int i = 0; i < info.length; i++) {
                if (info[i] != null && info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }

            LogX.i(TAG, "NetworkInfo  state is unaviable", true);

        }
        return false;
    }

    /**
     * Sends at most one notification per second: the first call always sends, a call 500 ms later
     * is dropped, and one 1001 ms later sends. The timestamp is shared and unsynchronized.
     */
    public static void notifyChange(Context context) {
        LogX.i(TAG, "notifyChange", true);
        if (mSavedNotifyTime <= 0
                || (System.currentTimeMillis() - mSavedNotifyTime) > SECOND) {
            context.getContentResolver().notifyChange(
                    Uri.parse("content://com.hihonor.id.settings.provider"),
                    null);

            mSavedNotifyTime = System.currentTimeMillis();
        }
    }

    /**
     * Opens the URL with ACTION_VIEW in a new task; a failure to find a handler is only logged,
     * and an empty URL or null activity does nothing.
     */
    public static void openWapMarketAppDetail(Activity activity, String url) {
        if (!TextUtils.isEmpty(url) && activity != null) {
            Uri uri;

            uri = Uri.parse(url);

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            try {
                activity.startActivity(intent);
            } catch (Exception e) {
                LogX.e(TAG, "there is no useable browser "
                        + e.getClass().getSimpleName(), true);
            }
        } else {

            LogX.i(TAG, "url is empty", true);
        }
    }

    /**
     * Logs each top-level key and value; nested bundles are skipped rather than printed
     * recursively.
     */
    public static void printBundle(String type, Bundle bundle) {
        if (bundle == null) {
            return;
        }

        Set<String> keys = bundle.keySet();

        for (String str : keys) {
            Object value = bundle.get(str);

            if (value instanceof Bundle) {
                continue;
            }

            LogX.i(TAG, type + " key:" + str + " value " + value, false);
        }
    }

    /**
     * For tel code +86 or 0086, every "+" in the name becomes "00" and a leading 0086 is dropped,
     * so ("+86","+86123") gives "123". For other codes, a name already starting with "00" or "+"
     * is returned as it is, and any other name gets the code prefixed, so ("+44","123") gives
     * "+44123". In the non-86 branch userName must be non-null.
     */
    public static String processIfChinaPhoneUser(String oriCountryTelCode, String userName) {
        String producedResult;

        String finalUserName = userName;

        if ("+86".equals(oriCountryTelCode) || "0086".equals(oriCountryTelCode)) {
            if (!TextUtils.isEmpty(finalUserName) && finalUserName.contains("+")) {

                // replace + with 00
                finalUserName = finalUserName.replace("+", "00");
            }

            String countryTelCode = oriCountryTelCode;

            if (countryTelCode.contains("+")) {
                countryTelCode = countryTelCode.replace("+", "00");
            }

            if (!TextUtils.isEmpty(finalUserName) && finalUserName.startsWith(countryTelCode)) {
                // replaceFirst treats the code as a regex, but "0086" has no metacharacters, so it
                // removes the literal prefix.
                finalUserName = finalUserName.replaceFirst(countryTelCode, "");
            }

            producedResult = finalUserName;
        } else if (finalUserName.startsWith("00")
                || finalUserName.startsWith("+")) {
            producedResult = userName;
        } else {
            producedResult = oriCountryTelCode + finalUserName;
        }

        return producedResult;
    }

    /**
     * Adds 0.5 before truncating, so 28 px at density 2.75 is 10.18 + 0.5, giving 10 dp.
     */
    public static int px2dip(Context context, float pxValue) {
        float f = 0.5f;

        return (int) (pxValue / context.getResources().getDisplayMetrics().density + f);
    }

    /**
     * Reads the private mReferrer field of Activity; setAccessible runs inside doPrivileged. Any
     * exception gives "", but a null field value comes back as null.
     */
    public static String reflectGetReferrer(Object activity) {
        String referrer = "";

        try {
            Class acticityPattern = Class.forName("android.app.Activity");
            final Field referrerField =
                    acticityPattern.getDeclaredField("mReferrer");

            AccessController.doPrivileged(new PrivilegedAction<Object>() {

                @Override
                public Object run() {
                    referrerField.setAccessible(true);
                    return null;
                }

            });

            referrer = (String) referrerField.get(activity);
        } catch (Exception e) {
            LogX.i(TAG, "Exception:" + e.getClass().getSimpleName(), true);
        }

        return referrer;
    }

    /**
     * Does nothing for a null activity or below API 23, where permissions are granted at install
     * time.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        if (activity == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(permissions, requestCode);
        }

        return;
    }

    /**
     * When the login child-mode rules hold and the cached account's child mode is not yet 1, it
     * sets child mode 1 in the cache and broadcasts unless isOOBE is true. An account already at 1
     * is left alone, so repeated calls don't broadcast again.
     */
    public static void sendChildModeBroadcast(Context context, boolean isOOBE) {

        // send broadcast when login.
        LogX.i(TAG, "enter sendChildModeBroadcast---login", true);
        HwAccount hwAccount = HwIDMemCache.getInstance(context).getHwAccount();

        if (isNeedOpenChildMode(context, hwAccount)) {
            LogX.i(TAG, "login---is need open child mode", true);
            if (hwAccount != null) {
                LogX.i(TAG, "login---save childMode", true);
                HwIDMemCache cacheManager = HwIDMemCache.getInstance(context);
                if (hwAccount.getChildMode() != 1) {
                    LogX.i(TAG, "login---child mode not open", true);
                    cacheManager.setChildMode(1);
                    LogX.i(TAG, "login---is from OOBE: " + isOOBE, true);
                    if (!isOOBE) {
                        LogX.i(TAG, "not from OOBE", true);
                        BroadcastUtil.sendChildProtectBroadcast(context);
                    }
                }
            }
        }
    }

    /**
     * Stores the value as the text "true" or "false", which getBooleanProperties parses back.
     */
    public static void setBooleanProperties(Context context, String name, boolean value) {
        FileUtil.setProperties(context, name, "" + value);
    }

    /**
     * The forced flag always loads the portrait layout; otherwise the current configuration
     * orientation chooses, and any non-portrait value loads the landscape layout.
     */
    public static void setContentViewByScreenSize(Activity activity, boolean enforcePortraitLayout,
                                                  int portraitLayoutResId, int landscapeLayoutResId) {
        if (enforcePortraitLayout) {
            LogX.i(TAG, "Force portrait layout.", true);
            activity.setContentView(portraitLayoutResId);
        } else {
            LogX.i(TAG, "Auto orientation.", true);
            boolean isPortrait = BaseUtil.isScreenOriatationPortrait(activity);
            if (isPortrait) {
                activity.setContentView(portraitLayoutResId);
            } else {
                activity.setContentView(landscapeLayoutResId);
            }
        }
    }

    /**
     * Calls the window's setHwFloating(boolean) by reflection; true means the call went through,
     * and any exception gives false.
     */
    public static boolean setHwFloating(Activity activity, Boolean value) {
        try {
            Window window = activity.getWindow();

            LogX.i(TAG, "setHwFloating", true);

            HwInvoke.invokeFun(window.getClass(), window,
                    "setHwFloating", new Class[]{boolean.class}, new Object[]{value});

            return true;
        } catch (Exception exception) {
            LogX.e(TAG, exception.getClass().getSimpleName(), true);

            return false;
        }
    }

    /**
     * Synchronized with the getter so that updates from updateInterceptClickUrlOOBEState are seen
     * by readers.
     */
    public static synchronized void setInterceptClickUrlOOBEState(boolean isInterceptClickUrl) {
        mIsInterceptClickUrlOOBEState = isInterceptClickUrl;
    }

    /**
     * Only views whose layout params are MarginLayoutParams are changed; other views are silently
     * left as they are. requestLayout applies the new margins.
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p =
                    (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    /**
     * Stored as a property that isSendRemoveAccountBroadcast reads with a default of true.
     */
    public static void setSendRemoveAccountBroadcast(Context context, boolean isSend) {
        setBooleanProperties(context, "isSendBroadcast",
                isSend);
    }

    @SuppressLint("InlinedApi")
    public static void setTranslucentStatus(Activity mActivity, boolean bTrans) {
        if (Build.VERSION.SDK_INT > SDK_VERSION_HIDE_STATUS) {
            Window win = mActivity.getWindow();

            WindowManager.LayoutParams winParams = win.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

            if (bTrans) {
                winParams.flags |= bits;
            } else {
                winParams.flags &= ~bits;
            }

            win.setAttributes(winParams);
        }
    }

    /**
     * Outside OOBE it just shows the dialog. In OOBE the window is made not focusable and given
     * immersive hide-navigation flags before show, then focusability is restored after show so the
     * dialog still takes input. Without a window it simply shows.
     */
    public static void showDiaglogWithoutNaviBar(Dialog dialog) {
        if (dialog == null) {
            LogX.i(TAG, "dialog is null.", true);
            return;
        }
        if (!DataAnalyseUtil.isFromOOBE()) {
            LogX.i(TAG, "it is not OOBE.", true);
            dialog.show();
        } else {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                dialog.show();
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            } else {
                dialog.show();
            }
        }
    }

    /**
     * Parses "yyyy-MM-dd" with the default locale and gives null on ParseException. Parsing is
     * lenient by default, so out-of-range fields roll over instead of failing.
     */
    public static Date stringToDate(String strDate) {
        Date date = null;

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {

            date = null;
            LogX.e(TAG, "catch Exception throw by date format!", true);
        }

        return date;
    }

    /**
     * Parses a date-time with a numeric zone offset into epoch milliseconds; empty input or a
     * parse failure gives 0.
     */
    public static long stringToMilliSecond(String strDate) {
        if (TextUtils.isEmpty(strDate)) {
            return 0;
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date date = null;
        long temp = 0;
        try {
            date = sdf.parse(strDate);
        } catch (ParseException e) {
            date = null;
            LogX.e(TAG, "catch Exception throw by date format!", true);
            return temp;
        }
        if (date != null) {
            temp = date.getTime();
        }
        return temp;
    }

    /**
     * Looks up SystemProperties.get(String, String) by reflection; the receiver passed to invoke
     * is ignored for a static method. Any lookup or call failure gives defValue.
     */
    public static String systemPropertiesGet(String key, String defValue) {
        Method sysProGet = null;

        Class<?> sysProClass = null;

        try {
            sysProClass = Class.forName("android.os.SystemProperties");

            sysProGet = sysProClass.getDeclaredMethod("get", String.class, String.class);
        } catch (ClassNotFoundException ex) {
            LogX.i(TAG, ex.getMessage(), true);
        } catch (NoSuchMethodException ex) {
            LogX.i(TAG, ex.getMessage(), true);
        }

        if (sysProGet != null) {
            try {
                return (String) sysProGet.invoke(sysProClass, new Object[]{key, defValue});
            } catch (IllegalAccessException ex) {
                LogX.i(TAG, ex.getMessage(), true);
            } catch (IllegalArgumentException ex) {
                LogX.i(TAG, ex.getMessage(), true);
            } catch (InvocationTargetException ex) {
                LogX.i(TAG, ex.getMessage(), true);
            }
        }

        return defValue;
    }

    /**
     * Same reflective path as systemPropertiesGet but for getBoolean; any failure gives defValue.
     */
    public static boolean systemPropertiesGetBoolean(String key, boolean defValue) {
        Method sysProGet = null;

        Class<?> sysProClass = null;

        try {
            sysProClass = Class.forName("android.os.SystemProperties");

            sysProGet = sysProClass.getDeclaredMethod("getBoolean", String.class,
                    boolean.class);
        } catch (ClassNotFoundException ex) {
            LogX.i(TAG, ex.getMessage(), true);
        } catch (NoSuchMethodException ex) {
            LogX.i(TAG, ex.getMessage(), true);
        }

        if (sysProGet != null) {
            try {
                return (Boolean) sysProGet
                        .invoke(sysProClass, new Object[]{key, defValue});
            } catch (IllegalAccessException ex) {
                LogX.i(TAG, ex.getMessage(), true);
            } catch (IllegalArgumentException ex) {
                LogX.i(TAG, ex.getMessage(), true);
            } catch (InvocationTargetException ex) {
                LogX.i(TAG, ex.getMessage(), true);
            }
        }

        return defValue;
    }

    /**
     * Cuts the query part, then compares both the full path and its directory part up to the last
     * "/" with each intercept entry, ignoring case. For "a/b/c?x=1" it compares "a/b/c" and
     * "a/b/". A match sets the flag true; empty input or no match sets it false.
     */
    public static synchronized void updateInterceptClickUrlOOBEState(String clickUrl) {
        if (!TextUtils.isEmpty(clickUrl)) {
            ArrayList<String> oobrInteceptUrlArray =
                    SiteCountryDataManager.getInstance().getOOBEInterceptUrlArray();

            String[] splitInput = clickUrl.split("\\?");

            if (splitInput.length > 0 && !TextUtils.isEmpty(splitInput[0])) {
                // With no "/", lastIndexOf gives -1, so the directory part becomes "".
                String subStrUrl = splitInput[0].substring(0, splitInput[0].lastIndexOf("/") + 1);
                LogX.i(TAG, "subStrUrl = " + subStrUrl, false);
                for (String luitem : oobrInteceptUrlArray) {
                    if (splitInput[0].equalsIgnoreCase(luitem)
                            || subStrUrl.equalsIgnoreCase(luitem)) {
                        BaseUtil.setInterceptClickUrlOOBEState(true);
                        return;
                    }
                }
            }
        }

        BaseUtil.setInterceptClickUrlOOBEState(false);
    }

    /**
     * Non-phone names come back unchanged and empty gives "". For a "00" number, the first tel
     * code prefix is found; if the national part starts with "0" and that country needs regular
     * phones, one zero is dropped, so "00440123" gives "0044123". A number starting with a single
     * "0" loses that zero when its country needs it.
     */
    public static String usernameCorrect(String userName) {
        String finalUserName;
        if (TextUtils.isEmpty(userName)) {
            return "";
        } else {
            String userTypetemp = checkAccountType(userName);
            if (!TYPE_PHONE.equals(userTypetemp)) { //not phone
                return userName;
            }
        }

        String inputNumber = fomatPhoneNumberToStartWith00(userName);

        CopyOnWriteArrayList<SiteCountryInfo> siteCountryList = SiteCountryDataManager
                .getInstance().getSupportHwIDCountryList();

        String strHeader = "00";
        if (inputNumber.startsWith(strHeader)) {
            if (null == siteCountryList) {
                return inputNumber;
            }

            String tempNumber = inputNumber.replaceFirst(strHeader, "");

            for (SiteCountryInfo iterator : siteCountryList) {
                String countryTel = iterator.getmTelCode();
                if (tempNumber.startsWith(countryTel)) {
                    // The number starts with countryTel here, so replaceFirst removes exactly that
                    // leading code, since digit-only codes have no regex metacharacters.
                    String countryNationNumber = tempNumber.replaceFirst(countryTel, "");
                    if (countryNationNumber.startsWith("0")
                            && isCurCountryNeedRegularPhone(countryTel)) {
                        inputNumber =
                                "00" + countryTel + countryNationNumber.replaceFirst("0", "");
                    }

                    break;
                }
            }

        } else if (inputNumber.startsWith("0") && !inputNumber.startsWith(strHeader)) {
            // getCountryCode normalizes inputNumber again; a "0"-led number has that zero stripped
            // before its tel code is matched.
            if (isCurCountryNeedRegularPhone(getCountryCode(inputNumber))) {
                inputNumber = inputNumber.replaceFirst("0", "");
            }
        }

        finalUserName = inputNumber;
        return finalUserName;
    }

    /**
     * Gives "" for empty input, non-phone input unchanged, and phone input with "+" turned into
     * "00". No national zero is removed here.
     */
    public static String usernameCorrectNoRegular(String userName) {

        if (TextUtils.isEmpty(userName)) {
            return "";
        } else {
            String userTypetemp = checkAccountType(userName);
            if (!TYPE_PHONE.equals(userTypetemp)) {
                return userName;
            }
        }

        String inputNumber = fomatPhoneNumberToStartWith00(userName);

        String strHeader = "00";
        String strBuffer;
        if (inputNumber.startsWith(strHeader)) {
            CopyOnWriteArrayList<SiteCountryInfo> siteCountryList = SiteCountryDataManager
                    .getInstance().getSupportHwIDCountryList();

            if (null == siteCountryList) {
                return inputNumber;
            }

            strBuffer = inputNumber.replaceFirst(strHeader, "");

            for (SiteCountryInfo iterator : siteCountryList) {
                String countryTel = iterator.getmTelCode();
                if (strBuffer.startsWith(countryTel)) {

                    break;
                }
            }
        }

        return inputNumber;
    }

    /**
     * Asks GrsApp for the issue country using the global application context; only whether the
     * result is empty is logged.
     */
    public static String getCountryCode() {
        String country = GrsApp.getInstance().getIssueCountryCode(
                ApplicationContext.getInstance().getContext());
        LogX.i(TAG, "issueCountryCode is null ? :" + TextUtils.isEmpty(country), true);
        return country;
    }

    /**
     * Register-time counterpart of the login variant: it decides from the given guardian and
     * country instead of cached user info, and checks OOBE through DataAnalyseUtil.
     */
    public static void sendChildModeBroadcast(Context context, String guardianAccount, String countryCode) {
        // send broadcast when register.
        LogX.i(TAG, "enter sendChildModeBroadcast", true);
        HwAccount hwAccount = HwIDMemCache.getInstance(context).getHwAccount();

        if (isNeedOpenChildMode(guardianAccount, countryCode)) {
            LogX.i(TAG, "register---is need open child mode", true);
            if (hwAccount != null) {
                LogX.i(TAG, "register---save childMode", true);
                HwIDMemCache cacheManager = HwIDMemCache.getInstance(context);
                if (hwAccount.getChildMode() != 1) {
                    LogX.i(TAG, "register---child mode not open", true);
                    cacheManager.setChildMode(1);
                    if (!DataAnalyseUtil.isFromOOBE()) {
                        LogX.i(TAG, "register---not from OOBE", true);
                        BroadcastUtil.sendChildProtectBroadcast(context);
                    }
                }
            }
        }
    }

    /**
     * The child status is assumed true, so the result depends on the configuration value being 1,
     * the China and vendor ROM checks, and a non-empty guardian.
     */
    public static boolean isNeedOpenChildMode(String guardian, String countryISO) {

        LogX.i(TAG, "enter isNeedOpenChildMode", true);

        boolean isChinaROM = PropertyUtils.isChinaROM();
        boolean isHuaweiROM = PropertyUtils.isHuaweiROM();
        boolean isChildAccount = true;
        LogX.i(TAG, "guardian account is null: " + TextUtils.isEmpty(guardian), true);
        LogX.i(TAG, "is chinaROM: " + isChinaROM, true);
        LogX.i(TAG, "is huaweiROM: " + isHuaweiROM, true);
        LogX.i(TAG, "is child account: " + isChildAccount, true);
        int openChildMode = getOpenChildModeFromConfiguration(countryISO);
        if (1 == openChildMode
                && isChinaROM && isHuaweiROM
                && isChildAccount && !TextUtils.isEmpty(guardian)) {
            LogX.i(TAG, "configuration support open child mode", true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Maps auth type 51 to 2 and 52 to 1; every other value gives 0.
     */
    public static int transAuthType2FidoStatus(int authType) {
        int fidoStatus;
        if (51 == authType) {
            fidoStatus = 2;
        } else if (52 == authType) {
            fidoStatus = 1;
        } else {
            fidoStatus = 0;
        }
        return fidoStatus;
    }

    public enum SDKType {
        SDK, OpenSDK
    }
}
