package com.hihonor.hnid.common.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;

import com.ixdario.fido.asmapi.Sha256Utils;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.tracker.TrackerHandler;
import com.hihonor.cloudservice.tracker.impl.builder.BIOperationBuilder;
import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;
import com.hihonor.framework.network.grs.GrsApp;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.app.HnIDApplication;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.datatype.RequestInfo;
import com.hihonor.hnid.common.env.EnvDataBase;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.threadpool.storage.DatabaseThreadPool;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.utils.HnIdResUtil;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseUtil {
    public static final boolean IS_TABLET = true;

    /**
     * Date pattern without separators; getTimeString appends "HHmmssSSS" to it to build a
     * 17-character timestamp (8 date digits plus 9 time digits).
     */
    public static final String YYYY_M_MDD = "yyyyMMdd";

    /**
     * Account-type codes returned by checkAccountType: "0" user name, "1" e-mail, "2" all-digit
     * phone; isThirdAccount treats any other non-empty value as a third-party registration type.
     */
    public static final String TYPE_PHONE = "2";

    private static final String TAG = "BaseUtil";

    /**
     * Exclusive bounds for isPrintableStr: only UTF-8 bytes strictly between 31 and 127, that is
     * 32 through 126, count as printable.
     */
    private static final int ASC_FIRST_PRINT_CODE = 31;

    private static final String LANGUAGE_ZH = "zh";

    private static final String LANGUAGE_MY = "my";

    /**
     * Local part of letters, digits, '_', '.', '-', then one or more host labels (each optionally
     * with one hyphenated part) followed by a final label of at least two alphanumerics.
     */
    private static final String REG_EMAIL =
            "^[a-zA-Z0-9_.-]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z0-9]{2,}$";

    private static final String TYPE_USER_NAME = "0";

    private static final String TYPE_EMAIL = "1";

    private static final String EN_GB = "en-GB";

    /**
     * Milliseconds showDiaglogWithoutNaviBar blocks before showing a dialog when the column screen
     * is expanded.
     */
    private static final int DELAY_TIME = 450;

    private static final String GB = "GB";

    private static final String CN = "CN";

    private static final int ASC_LAST_PRINT_CODE = 127;

    private static final String OPEN_BROWSER_KEY = "browser";

    private static final String OPEN_BROWSER_VALUE = "1";

    private static final int DEFAULT_VALUE_ZERO = 0;

    private static final long ZERO_SECOND = 0L;

    /**
     * Class looked up reflectively by isFreedomWindow for the window mode and its freeform
     * constant.
     */
    private static final String ACTIVITY_MANAGER_EX = "com.hihonor.android.app.ActivityManagerEx";

    /**
     * User id compared by isMainUser; getAndroidSystemUserId returns -1 on failure, so a failed
     * lookup never counts as the main user.
     */
    private static final int DEVICE_OWNER_ID = 0;

    private static final int SECOND = 1000;

    private static final int MINUTE = 60 * SECOND;

    private static final int ONE_HOUR = 60 * MINUTE;

    private static final int ONE_DAY = 24 * ONE_HOUR;

    private static final int SDK_VERSION_HIDE_STATUS = 18;

    private static final int ANDROID_O = 26;

    private static final int SDK_VERSION_GET_SCRIPT = 21;

    /**
     * System property keys read through SystemProperties reflection by getMagicVersion and
     * isMagic3Version.
     */
    private static final String MAGIC_VERSION = "ro.build.version.magic";

    private static final String MAGIC_LEVEL = "ro.build.magic_api_level";

    /**
     * Timestamp of the last settings-provider notification sent by notifyChange; zero means none
     * has been sent yet in this process.
     */
    private static long mSavedNotifyTime = 0L;

    /**
     * Login state observed at the last notifyChange broadcast; a change in it forces a new
     * notification.
     */
    private static boolean mIsLogin = false;

    /**
     * Read and written only through synchronized static accessors, so threads see a consistent
     * value; updateInterceptClickUrlOOBEState derives it from a URL.
     */
    private static boolean mIsInterceptClickUrlOOBEState = false;

    /**
     * Cached device memory size; getMemorySize refills it whenever it is still zero or negative,
     * so a failed read is retried on the next call.
     */
    private static double sDeviceMemorySize = 0d;

    /**
     * Cancels a posted notification by id; the context must be non-null because the service is
     * fetched from it directly.
     */
    public static void cancelNotification(Context context, int id) {
        NotificationManager nm = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(id);
    }

    /**
     * Parses dateString with fromFormat and re-renders it with toFormat, for example fromFormat
     * "yyyyMMdd" and toFormat "yyyy-MM-dd" only inserts dashes. Any empty argument, a parse
     * failure or a bad pattern yields "" rather than an exception.
     */
    @SuppressLint("SimpleDateFormat")
    public static String changeTimeFormat(String dateString, String fromFormat, String toFormat) {
        if (TextUtils.isEmpty(dateString) || TextUtils.isEmpty(fromFormat) || TextUtils.isEmpty(toFormat)) {
            return "";
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(fromFormat);
            Date date = sdf.parse(dateString);
            sdf = new SimpleDateFormat(toFormat);
            return sdf.format(date);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
            return "";
        }
    }

    /**
     * Classifies an account string; the e-mail check runs first and the all-digit check can
     * override it, so a string matching both ends as phone. Null input is classified as user name.
     */
    public static String checkAccountType(String account) {
        String type = TYPE_USER_NAME;
        if (account == null) {
            return type;
        }
        // 以+开头时转换成00
        if (account.startsWith("+")) {
            account = account.replace("+", "00");
        }
        if (StringUtil.isValid(account, REG_EMAIL)) {
            type = TYPE_EMAIL;
        }
        if (StringUtil.isValidAllNumber(account)) {
            type = TYPE_PHONE;
        }

        return type;
    }

    /**
     * Family-group variant with numeric codes: 0 for all digits, 1 for anything containing '@', 2
     * otherwise and for null. The digit test runs last, so it wins over the '@' test.
     */
    public static int checkFamilGrpAccountType(String account) {
        if (account == null) {
            return 2;
        }
        // 2 - 其他帐号
        // 1 - 邮箱
        // 0 - 手机帐号
        int type = 2;
        if (account.contains("@")) {
            type = 1;
        }
        if (StringUtil.isValidAllNumber(account)) {
            type = 0;
        }

        return type;
    }

    /**
     * Returns true as soon as one account of the account type carries a non-empty "userId"
     * user-data value; accounts without it are treated as not logged in, and a RuntimeException on
     * one account only skips that account.
     */
    public static boolean checkHasAccount(Context context) {
        if (context == null) {
            LogX.e(TAG, "context is null.", true);
            return false;
        }

        AccountManager am = AccountManager.get(context);
        Account[] accs = am.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accs == null || accs.length == 0) {
            LogX.i(TAG, "accs is null.", true);
            return false;
        }

        for (Account account : accs) {
            try {
                if (!TextUtils.isEmpty(am.getUserData(account, "userId"))) {
                    return true;
                }
            } catch (RuntimeException e) {
                LogX.e(TAG, "RuntimeException:checkHasAccount", true);
            }
        }
        LogX.i(TAG, "checkHasAccount is false.", true);
        return false;
    }

    /**
     * Wraps Context.checkSelfPermission; a null context yields -1, which callers can compare
     * against PackageManager.PERMISSION_DENIED.
     */
    public static int checkSelfPermission(Context context, String permission) {
        if (context == null) {
            return -1;
        }
        return context.checkSelfPermission(permission);
    }

    /**
     * Removes accounts that lack a "userId" value on a pool thread and reports through the
     * callback. The callback can run more than once: once per completed removal and once when a
     * normal account is reached, which also stops the scan.
     */
    public static void clearAbnormalAccount(final Context context,
            final RemoveAccountCallBack removeAccountCallBack) {
        LogX.i(TAG, "clearAbnormalAccount.", true);
        // With no context the callback is still invoked; executeCallBack then runs it directly on
        // the caller's thread because null is not an Activity.
        if (context == null) {
            LogX.e(TAG, "context is null.", true);
            executeCallBack(context, removeAccountCallBack);
            return;
        }

        // AccountManager queries and removal run off the calling thread; callers must not assume
        // the callback has run when this method returns.
        DatabaseThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                AccountManager am = AccountManager.get(context);
                Account[] accs = am.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
                if (accs == null || accs.length == 0) {
                    executeCallBack(context, removeAccountCallBack);
                    return;
                }

                for (Account account : accs) {
                    try {
                        // An account of the right type with no user id is considered abnormal; the
                        // first account that has one ends the loop after the callback fires.
                        if (TextUtils.isEmpty(am.getUserData(account, "userId"))) {
                            LogX.i(TAG, "has account abnormal", true);
                            // The remove-account broadcast flag is stored as false before removal
                            // starts, so other code reading isSendRemoveAccountBroadcast skips
                            // that broadcast for this cleanup.
                            BaseUtil.setSendRemoveAccountBroadcast(context, false);
                            am.removeAccount(account, new AccountManagerCallback<Boolean>() {
                                @Override
                                public void run(AccountManagerFuture<Boolean> future) {
                                    // The callback is notified before the removal result is read;
                                    // a failure in getResult is only logged and does not change
                                    // what the caller sees.
                                    LogX.i(TAG, "clear abnormal account complete.", true);
                                    executeCallBack(context, removeAccountCallBack);
                                    try {
                                        boolean result = future.getResult();
                                        LogX.i(TAG, "removeAccount result : " + result, true);
                                    } catch (Exception e) {
                                        LogX.e(TAG,
                                                "removeAccount Exception:" + e.getMessage(), true);
                                    }

                                    // 删除异常帐号时上报日志
                                    LinkedHashMap<String, String> eventMap = new LinkedHashMap<String, String>();
                                    // The removal is reported with the device id: getDeviceID2 is
                                    // preferred and getDeviceID is the fallback when it is empty.
                                    int siteId = getGlobalSiteId(context);
                                    DeviceInfo deviceInfo = DeviceInfo
                                            .getRegisterDeviceInfo(context, siteId);
                                    String udid = deviceInfo.getDeviceID2();
                                    udid = TextUtils.isEmpty(udid) ? deviceInfo.getDeviceID()
                                            : udid;
                                    eventMap.put("deviceId", udid);
                                    eventMap.put("equipmentType", Build.MODEL);
                                    BaseBuilder operationEvent = new BIOperationBuilder()
                                            .withEventAndMap("881802010035", eventMap)
                                            .build();
                                    TrackerHandler.getInstance().track(operationEvent);
                                }
                            }, null);
                        } else {
                            // 遇到正常帐号时回调并结束
                            executeCallBack(context, removeAccountCallBack);
                            return;
                        }
                    } catch (RuntimeException e) {
                        LogX.e(TAG, "RuntimeException:removeAccount", true);
                        executeCallBack(context, removeAccountCallBack);
                    }
                }
            }
        });
    }

    /**
     * 控制导航栏显示和隐藏
     *
     * @param activity                         当前的activity
     * @param alwaysShow                       false 时显示导航栏，true 时隐藏导航栏
     * @param systemUiVisibilityChangeListener 系统UI可见性变化监听
     * @return 显示导航栏时返回true
     */
    public static boolean controlNavigationUI(Activity activity, boolean alwaysShow,
        View.OnSystemUiVisibilityChangeListener systemUiVisibilityChangeListener) {
        if (null == activity || activity.isFinishing()) {
            LogX.i(TAG, "activity is null or  isFinishing", true);
            return false;
        }
        if (activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            LogX.i(TAG, "activity DecorView  is null", true);
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(systemUiVisibilityChangeListener);
        return controlNavigationUI(activity, decorView, alwaysShow);
    }

    /**
     * With alwaysShow false the navigation bar is shown through WindowInsetsController on Android
     * R and later (nothing is done on older releases) and true is returned; with alwaysShow true
     * immersive-sticky hide-navigation flags are set and false is returned.
     */
    public static boolean controlNavigationUI(Activity activity, View decorView,
        boolean alwaysShow) {
        if (null == activity || activity.isFinishing()) {
            return false;
        }
        if (!alwaysShow) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsController controller = activity.getWindow().getInsetsController();
                if (controller != null) {
                    if (BaseUtil.isDebug(activity)) {
                        LogX.i(TAG, "navigation show ", true);
                    }
                    controller.show(WindowInsets.Type.navigationBars());
                }
            }
            return true;
        }
        if (null == decorView) {
            return false;
        }
        // The light-status-bar flag is added only when the theme is not dark, keeping status icons
        // readable against a light background.
        decorView.setSystemUiVisibility((ThemeUtils2.isDarkColorTheme(activity))
                ? (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                : (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
        return false;
    }

    public static boolean apiLevelHigher22() {
        return true;
    }

    /**
     * Builds a 19-character string of decimal digits, each drawn independently from the
     * SecureRandomFactory generator, so leading zeros are possible.
     */
    @SuppressLint("TrulyRandom")
    public static String createAuthCodeRandomly() {
        String result = "";
        StringBuilder authcode = new StringBuilder();
        Random random = SecureRandomFactory.getSecureRandom();
        for (int i = 0; i < 19; i++) {
            authcode.append(String.valueOf(random.nextInt(10)));
        }
        result = authcode.toString();
        return result;
    }

    /**
     * Concatenates the terminal UUID with the 17-digit timestamp from getTimeString and hashes it
     * with Sha256Utils.sha256; returns null when the UUID is empty or the literal "NULL".
     */
    public static String createNewTransID(Context context) {
        String imei = TerminalInfo.getUUid(context);
        if (TextUtils.isEmpty(imei) || "NULL".equals(imei)) {
            LogX.i(TAG, "TransID get imei is null", true);
            return null;
        }
        imei += getTimeString();
        return Sha256Utils.sha256(imei);
    }

    /**
     * Returns epoch milliseconds for strdate parsed with pattern, or 0 on empty input or a parse
     * failure; an invalid pattern still throws from the SimpleDateFormat constructor.
     */
    public static long dateStringToMilliSeconds(String strdate, String pattern) {
        if (TextUtils.isEmpty(strdate)) {
            return 0;
        }
        DateFormat df = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = df.parse(strdate);
        } catch (ParseException e) {
            LogX.e(TAG, "catch Exception throw by date format!", true);
            return ZERO_SECOND;
        }

        return date != null ? date.getTime() : ZERO_SECOND;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation: at density 3.0, 10.2 dp gives
     * 30.6 + 0.5 = 31.1, so 31.
     */
    public static int dip2px(Context context, float dipValue) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Reads the StatusBarManager disable constants reflectively and passes their OR to
     * disable(int). Each constant is fetched in its own try so a missing one stays 0 and simply
     * contributes no bit.
     */
    public static void disableVirtualStatusBar(Context context) {
        // 获取StatusBarManager服务
        int disableRecent = 0;
        int disableHome = 0;
        int disableSearch = 0;
        try {
            Object statusBarManager = context.getSystemService("statusbar");
            if (statusBarManager != null) {
                // 暂时DISABLE_RECENT和DISABLE_HOME代表StatusBarManager中的值
                Class<?> clz = Class.forName("android.app.StatusBarManager");
                try {
                    Field localField = clz.getField("DISABLE_RECENT");
                    disableRecent = localField.getInt(null);
                } catch (Throwable tr) {
                    LogX.e(TAG, tr.getClass().getSimpleName(), true);
                }

                try {
                    Field localField = clz.getField("DISABLE_HOME");
                    disableHome = localField.getInt(null);
                } catch (Throwable tr) {
                    LogX.e(TAG, tr.getClass().getSimpleName(), true);
                }

                try {
                    Field localField = clz.getField("DISABLE_SEARCH");
                    disableSearch = localField.getInt(null);
                } catch (Throwable tr) {
                    LogX.e(TAG, "search is not exist:" + tr.getClass().getSimpleName(), true);
                }

                // For example constants 0x1000000 and 0x200000 combine to 0x1200000; a zero from a
                // missing constant leaves the mask unchanged.
                int disableBits = (disableRecent | disableHome | disableSearch);// 要禁用的flag一起转化为一个int（即
                // 想禁用多个，则每个数字转化为2的整数次方，作为一个32位int的一个
                // bit）
                Method disable = clz.getMethod("disable", int.class);
                // 调用StatusBarManager的disable方法
                disable.invoke(statusBarManager, disableBits);
            }
        } catch (Throwable e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Delivers completion on the UI thread when the context is an Activity, otherwise on whatever
     * thread calls this; a null callback is only logged.
     */
    private static void executeCallBack(final Context context,
            final RemoveAccountCallBack removeAccountCallBack) {
        if (removeAccountCallBack == null) {
            LogX.e(TAG, "executeCallBack:removeAccountCallBack is null", true);
            return;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    removeAccountCallBack.complete();
                }
            });
        } else {
            removeAccountCallBack.complete();
        }
    }

    /**
     * Turns a leading "00" into "+": "0044123" becomes "+44123". Other inputs pass through and
     * empty or null gives "".
     */
    public static String fomatPhoneNumberToPlus(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        } else if (phoneNumber.startsWith("00")) {
            phoneNumber = "+" + phoneNumber.substring("00".length());
        }
        return phoneNumber;
    }

    /**
     * Replaces every "+" with "00", so "+44123" becomes "0044123"; empty or null gives "".
     */
    public static String fomatPhoneNumberToStartWith00(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        } else if (phoneNumber.startsWith("+")) {
            phoneNumber = phoneNumber.replace("+", "00");
        }
        return phoneNumber;
    }

    public static String getAccountType() {
        return getCurPackageName();
    }

    /**
     * Resolves the theme's actionBarSize attribute to pixels; returns 0 when the theme does not
     * define it.
     */
    public static int getActionBarHeight(Context context) {
        int actionBarHeight = 0;
        TypedValue tv = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context
                    .getResources().getDisplayMetrics());
        }
        return actionBarHeight;
    }

    /**
     * Walks the ContextThemeWrapper base-context chain until an Activity is found. Each step adds
     * one to activityCount, and once it reaches maxActivityCount the search stops with null; a
     * plain ContextWrapper that is not a theme wrapper also ends with null.
     */
    public static Activity getActivity(Context context, int activityCount, int maxActivityCount) {
        if (context instanceof Activity) {
            return (Activity) context;
        } else {
            if (activityCount < maxActivityCount) {
                if (context instanceof ContextThemeWrapper) {
                    // Keep digging.
                    return getActivity(((ContextThemeWrapper) context).getBaseContext(),
                            activityCount + 1, maxActivityCount);
                }
            } else {
                LogX.i(TAG, "getActivityMaxCount：" + activityCount, true);
            }
            return null;
        }
    }

    /**
     * Allows up to five unwrapping steps when locating the hosting activity.
     */
    public static int[] getActivityDisplaySize(Context context) {
        int maxActivityCount = 5;
        return getActivityDisplaySize(context, maxActivityCount);
    }

    /**
     * Reads ActivityThread.mActivities reflectively and pulls the "activity" field of each record.
     * Any exception ends the scan and returns the activities collected up to that point, possibly
     * none.
     */
    public static List<Activity> getAllActivitys() {
        List<Activity> activitys = new ArrayList<Activity>();
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method getca = activityThreadClass.getDeclaredMethod("currentActivityThread");
            getca.setAccessible(true);
            final Object at = getca.invoke(null);
            Field mAio = activityThreadClass.getDeclaredField("mActivities");
            mAio.setAccessible(true);
            Map<Object, Object> mapo = (Map<Object, Object>) mAio.get(at);
            for (Map.Entry<Object, Object> entry : mapo.entrySet()) {
                Object oo = entry.getValue();
                Field ff = oo.getClass().getDeclaredField("activity");
                ff.setAccessible(true);
                activitys.add((Activity) ff.get(oo));
            }
        } catch (Exception e) {
            LogX.i(TAG, "getAllActivitys exception : " + e.getMessage(), true);
        }
        return activitys;
    }

    /**
     * Calls UserHandle.myUserId reflectively via HnInvoke; -1 signals that the call failed or
     * returned null.
     */
    public static int getAndroidSystemUserId() {
        int ret = -1;
        try {
            final String classFullName = "android.os.UserHandle";
            final String methodName = "myUserId";
            Object retVal = HnInvoke.staticFun(classFullName, methodName, null, null);
            if (retVal != null) {
                ret = (Integer) retVal;
            }
        } catch (Exception e) {
            LogX.w(TAG, e.getClass().getSimpleName(), true);
        }
        return ret;
    }

    /**
     * Parses the configured red-point value as an int; non-numeric, and null (which parseInt also
     * rejects with NumberFormatException), give 0.
     */
    public static int getBizItemRedPoint() {
        String cfgValue = IpCountryUtil.getBizItemRedPoint();
        int redPoint = 0;

        try {
            redPoint = Integer.parseInt(cfgValue);
        } catch (NumberFormatException e) {
            LogX.i(TAG, "getBizItemRedPoint formatException", true);
            redPoint = 0;
        }

        return redPoint;
    }

    /**
     * Reads a string from FileUtil properties; empty gives defaultValue, otherwise
     * Boolean.parseBoolean turns "true" in any case into true and every other text into false.
     */
    public static boolean getBooleanProperties(Context context, String key, boolean defaultValue) {
        String value = FileUtil.getProperties(context, key);
        boolean ret = defaultValue;
        if (TextUtils.isEmpty(value)) {
            return ret;
        }
        try {
            ret = Boolean.parseBoolean(value);
        } catch (Exception e) {
            return defaultValue;
        }
        return ret;
    }

    public static String getBrand() {
        return "HONOR";
    }

    /**
     * Because getBrand returns the fixed brand string, hnResId is always the one resolved.
     */
    public static String getBrandFitString(Context context, int resId, int hnResId) {
        if ("HONOR".equalsIgnoreCase(getBrand())) {
            return context.getString(hnResId);
        } else {
            return context.getString(resId);
        }
    }

    public static String getBrandString(Context context) {
        if ("HONOR".equalsIgnoreCase(BaseUtil.getBrand())) {
            return context.getString(R.string.hnid_honor_brand_name);
        }
        return "";
    }

    /**
     * Formats resource id with the brand name as its single format argument.
     */
    public static String getBrandString(Context context, int id) {
        if ("HONOR".equalsIgnoreCase(BaseUtil.getBrand())) {
            return context.getString(id, context.getString(R.string.hnid_honor_brand_name));
        }
        return "";
    }

    /**
     * Prefers the package of the activity that started this one for a result; when that is
     * missing, falls back to the mReferrer field read by reflection, and returns "" if that also
     * yields nothing.
     */
    public static String getBusinessPackageName(Activity activity) {
        if (null == activity) {
            return "";
        }
        String packageName = null;
        ComponentName componentName = activity.getCallingActivity();
        if (componentName != null) {
            packageName = componentName.getPackageName();
        } else {
            LogX.i(TAG, "componentName is null", true);
        }
        if (packageName == null) {
            LogX.i(TAG, "Get calling package name failed from " + activity.getCallingActivity(), true);

            // In some conditions, callingPackageName is null, use reflection
            // get mReferrer from activity
            String referrer = reflectGetReferrer(activity);
            if (referrer == null) {
                return "";
            }
            packageName = referrer;
        }
        return packageName;
    }

    public static Calendar getCalendarNow() {
        long currTime = System.currentTimeMillis();
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(currTime);
        return now;
    }

    /**
     * Precedence from weakest to strongest: the KEY_PACKAGE_NAME extra, else this activity's
     * package; then the settings entry activity maps to the settings package; then the OOBE flow
     * maps to "oobe"; an empty result finally becomes HNID_APPID.
     */
    public static String getCallAppPackageName(Intent intent, Activity activity) {
        if (null == intent || null == activity) {
            return "";
        }
        String callAppPkgName = intent.getStringExtra("KEY_PACKAGE_NAME");

        if (callAppPkgName == null) {
            callAppPkgName = activity.getPackageName();
        }

        // hnid should replace to settings
        ComponentName componentName = activity.getCallingActivity();
        if (componentName != null) {
            if ("com.hihonor.hnid.cloudsettings.ui.HonorIDForSettingsActivity"
                    .equals(componentName.getClassName())) {
                callAppPkgName = "com.android.settings";
            }
        }
        if (DataAnalyseUtil.isFromOOBE()) {
            callAppPkgName = "oobe";
        }

        if (TextUtils.isEmpty(callAppPkgName)) {
            callAppPkgName = HnAccountConstants.HNID_APPID;
        }

        return callAppPkgName;
    }

    /**
     * Returns the calling activity's package or "" when the activity was not started for a result.
     */
    public static String getCallAppPackageNameByReflect(Activity activity) throws ClassNotFoundException, InstantiationException, IllegalAccessException{
        String packageName = "";
        ComponentName componentName = activity.getCallingActivity();
        if (componentName != null) {
            packageName = componentName.getPackageName();
        }
        return packageName;
    }

    /**
     * 对中国号码进行处理
     *
     * @param accountName 用户名
     * @return String
     */
    public static String getChinaPhoneNum(String accountName) {
        if (TextUtils.isEmpty(accountName)) {
            return "";
        }

        // 账号包含加号时，把加号转换成00
        if (accountName.contains("+")) {
            accountName = accountName.replace("+", "00");
        }

        // "+86123" is first turned into "0086123" and then trimmed to "123"; numbers for other
        // codes keep their "00" form.
        if (accountName.startsWith("0086")) {
            return accountName.substring(4);
        } else {
            return accountName;
        }

    }

    /**
     * Only strings containing "+86" have their "+" rewritten, so "+44123" is returned unchanged
     * while "+86123" becomes "123".
     */
    public static String getChinaPhoneOverseaNoChange(String accountName) {
        if (TextUtils.isEmpty(accountName)) {
            return "";
        }

        // 账号包含+86时，把加号转换成00
        if (accountName.contains("+86")) {
            accountName = accountName.replace("+", "00");
        }

        if (accountName.startsWith("0086")) {
            return accountName.substring(4);
        } else {
            return accountName;
        }
    }

    /**
     * Fixed prefix followed by this app's version name, which is empty when the package lookup
     * fails.
     */
    public static String getClientVersion(Context context) {
        String clientId = "HiHonorID_" + getVersionName(context, "");
        return clientId;
    }

    /**
     * get the version name .
     *
     * @param context     The Context
     * @param packageName the package name
     * @return String
     */
    private static String getCommonVersionName(Context context, String packageName) {
        String tag = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = null;
            pi = pm.getPackageInfo(packageName, 0);
            if (pi != null) {
                tag = pi.versionName;
            }
            if (TextUtils.isEmpty(tag)) {
                tag = "";
            }
            LogX.i(TAG, "versionName " + tag, true);
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, "getVersionTag error", true);
        } catch (RuntimeException e) {
            LogX.e(TAG, "getPackageInfo error" + e.getClass().getSimpleName(), true);
        }
        return tag;
    }

    @Deprecated
    public static String getCountry(Context context) {
        // Country of the configuration locale, lowercased with the default locale, for example
        // "gb".
        String regionStr = context.getResources().getConfiguration().locale.getCountry()
                .toLowerCase(Locale.getDefault());
        LogX.i(TAG, "regionStr:" + regionStr, true);
        return regionStr;
    }

    /**
     * Returns the first supported telephone code, in list order, that prefixes the number after
     * one "00" or one "0" is stripped; non-phone input or a missing country list gives "".
     */
    public static String getCountryCode(String phoneNumber) {
        // 匹配国际代码
        if (TextUtils.isEmpty(phoneNumber)) {
            return "";
        }
        String accountType = checkAccountType(phoneNumber);
        if (!BaseUtil.TYPE_PHONE.equals(accountType)) {
            return "";
        }
        String tempUserName = BaseUtil.fomatPhoneNumberToStartWith00(phoneNumber);
        if (tempUserName.startsWith("00")) {
            tempUserName = tempUserName.replaceFirst("00", "");
        } else if (tempUserName.startsWith("0")
                && !tempUserName.startsWith("00")) {
            tempUserName = tempUserName.replaceFirst("0", "");
        }

        // The list is scanned in its stored order, so when codes overlap (for example "1" and
        // "1264") whichever comes first wins.
        CopyOnWriteArrayList<SiteCountryInfo> supportCountryList = SiteCountryDataManager
                .getInstance().getSupportHnIDCountryList();
        if (supportCountryList == null) {
            return "";
        }
        for (Iterator<SiteCountryInfo> ir = supportCountryList.iterator(); ir.hasNext(); ) {
            SiteCountryInfo info = ir.next();
            String telCode = info.getmTelCode();
            if (tempUserName.startsWith(telCode)) {
                return telCode;
            }
        }
        return "";
    }

    /**
     * 国家代码解析
     *
     * @param phoneNumber 手机号码
     * @return ArrayList<String> ISO国家码和去掉国际区号的号码
     */
    public static ArrayList<String> getCountryCodeAndPhoneNumber(String phoneNumber) {
        ArrayList<String> countrysInfoList = new ArrayList<String>();

        if (TextUtils.isEmpty(phoneNumber)) {
            countrysInfoList.add("");
            countrysInfoList.add("");
            return countrysInfoList;
        }

        String accountType = checkAccountType(phoneNumber);
        if (TYPE_PHONE.equals(accountType)) {
            String number = BaseUtil.fomatPhoneNumberToStartWith00(phoneNumber);
            if (number.startsWith("00")) {
                number = number.replaceFirst("00", "");
            } else if (number.startsWith("0") && !number.startsWith("00")) {
                number = number.replaceFirst("0", "");
            }

            CopyOnWriteArrayList<SiteCountryInfo> supportCountryList = SiteCountryDataManager
                    .getInstance().getSupportHnIDCountryList();
            if (supportCountryList == null) {
                countrysInfoList.add("");
                countrysInfoList.add("");
                return countrysInfoList;
            }
            for (Iterator<SiteCountryInfo> ir = supportCountryList.iterator(); ir.hasNext(); ) {
                SiteCountryInfo info = ir.next();
                String telCode = info.getmTelCode();
                if (!TextUtils.isEmpty(telCode)) {
                    // A code counts only if the country allows mobile (getMobile() == 1) and its
                    // ISO code is not block-listed; "0044123" with code "44" yields ["gb"-style
                    // ISO code, "123"].
                    if (number.startsWith(telCode)
                            && info.getMobile() == 1
                            && !SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(
                            info.getISOCode())) {
                        String country = info.getISOCode();
                        // 去掉国际区号
                        number = number.substring(telCode.length());
                        countrysInfoList.add(country);
                        countrysInfoList.add(number);
                        return countrysInfoList;
                    }
                }
            }
        }

        countrysInfoList.add("");
        countrysInfoList.add("");
        return countrysInfoList;
    }

    /**
     * Like getCountryCode, but a code is returned only when the input had a "0", "00" or "+"
     * prefix; a bare "44123" gives "".
     */
    public static String getCountryCodeFromPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        String accountType = checkAccountType(phone);
        if (!TYPE_PHONE.equals(accountType)) {
            return "";
        }
        String number = BaseUtil.fomatPhoneNumberToStartWith00(phone);
        boolean preFixNum = false;
        if (number.startsWith("00")) {
            number = number.replaceFirst("00", "");
            preFixNum = true;
        } else if (number.startsWith("0") && !number.startsWith("00")) {
            number = number.replaceFirst("0", "");
            preFixNum = true;
        }

        CopyOnWriteArrayList<SiteCountryInfo> supportCountryList = SiteCountryDataManager
                .getInstance().getSupportHnIDCountryList();
        if (supportCountryList == null) {
            return "";
        }
        for (Iterator<SiteCountryInfo> ir = supportCountryList.iterator(); ir.hasNext(); ) {
            SiteCountryInfo info = ir.next();
            String telCode = info.getmTelCode();
            if (number.startsWith(telCode) && preFixNum) {
                return telCode;
            }
        }
        return "";
    }

    /**
     * 全球登录开关打开时取默认国家地区，否则取系统locale的国家
     *
     * @param context Context 上下文
     * @return String 获取国家码地区
     */
    public static String getCountryIfSupportGlobalLogin(Context context) {
        if (isGlobalLoginSwitchOpen()) {
            return getDefaultCountryAndArea(context);
        }
        return getCountry(context);
    }

    /**
     * Exact match of accountName against a telephone code, not a prefix match: "44" returns its
     * ISO code while "44123" returns "".
     */
    public static String getCountryIsoCode(String accountName) {
        if (TextUtils.isEmpty(accountName)) {
            return "";
        }
        CopyOnWriteArrayList<SiteCountryInfo> supportHnIDCountryList =
                SiteCountryDataManager.getInstance().getSupportHnIDCountryList();
        if (supportHnIDCountryList == null) {
            return "";
        }
        for (SiteCountryInfo siteCounInfo : supportHnIDCountryList) {
            String telCode = siteCounInfo.getmTelCode();
            if (accountName.equals(telCode)) {
                return siteCounInfo.getISOCode();
            }
        }
        return "";
    }

    /**
     * Returns the first account of the account type in AccountManager order, or null when none
     * exists or the context is null.
     */
    public static Account getCurAccount(Context context) {
        if (context == null) {
            return null;
        }
        AccountManager am = AccountManager.get(context);
        Account[] accs = am.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (accs != null && accs.length > 0) {
            return accs[0];
        }
        return null;
    }

    /**
     * Version code of the HNID_APPID package; 0 when it is not installed or the lookup throws.
     */
    public static int getCurHnIDVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(HnAccountConstants.HNID_APPID, 0);
            versionCode = pi.versionCode;
            LogX.i(TAG, "versionCode " + versionCode, true);
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, "getVersionTag error" + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.e(TAG, "getVersionTag error" + e.getClass().getSimpleName(), true);
        }
        return versionCode;
    }

    /**
     * Package of the core base context, or the fixed default package id when that context is
     * missing or reports an empty package.
     */
    public static String getCurPackageName() {
        String packageName = getPackageNameEx(CoreApplication.getCoreBaseContext());
        return packageName;
    }

    /**
     * 格式化当前时间
     *
     * @param pattern pattern
     * @return String 格式化时间，默认使用英文
     */
    public static String getCurTime(String pattern) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        String date = sDateFormat.format(new Date(System.currentTimeMillis()));
        return date;
    }

    /**
     * Formats the current time with the default locale; an invalid pattern yields "" instead of
     * throwing.
     */
    public static String getCurrentDataString(String pattern) {
        try {
            DateFormat df = new SimpleDateFormat(pattern);
            Calendar calendar = Calendar.getInstance();
            String date = df.format(calendar.getTime());
            return date;
        } catch (Exception e) {
            LogX.e(TAG, "catch Exception throw by getCurrentDataString!", true);
            return "";
        }
    }

    public static long getCurrentTime() {
        return Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Non-overseas builds always answer "cn"; overseas builds use the locale country in lower
     * case.
     */
    public static String getDefaultCountry(Context context) {
        if (!Features.isOverSeaVersion()) {
            return "cn";
        }

        String regionStr = context.getResources().getConfiguration().locale.getCountry()
                .toLowerCase(Locale.getDefault());
        LogX.i(TAG, "regionStr:" + regionStr, true);
        return regionStr;
    }

    /**
     * Fallback chain: the GRS issue country if it is "my" or "cn" or appears in the country list,
     * then the country matched by the SIM MCC, then the locale country if listed, then "my" on
     * overseas builds and "cn" otherwise. A null context goes straight to the final defaults.
     */
    public static String getDefaultCountryAndArea(Context context) {
        if (null == context) {
            return Features.isOverSeaVersion() ? LANGUAGE_MY : "cn";
        }

        String strIssueCountryCode = GrsApp.getInstance().getIssueCountryCode(context);

        if ("my".equalsIgnoreCase(strIssueCountryCode)
                || "cn".equalsIgnoreCase(strIssueCountryCode)) {
            return strIssueCountryCode;
        }

        if (SiteCountryDataManager.getInstance().isIsoCodeInCountryList(strIssueCountryCode)) {
            return strIssueCountryCode;
        }

        String mcc = TerminalInfo.getMCCforSIM(context, -999);
        SiteCountryInfo mSiteCountryInfo = SiteCountryDataManager.getInstance()
                .getSupportRegSiteCountryInfoByMcc(mcc);

        if (mSiteCountryInfo != null) {
            return mSiteCountryInfo.getISOCode();
        }
        String country = BaseUtil.getCountry(context);
        if (SiteCountryDataManager.getInstance().isIsoCodeInCountryList(country)) {
            return country;
        }

        if (Features.isOverSeaVersion()) {
            return LANGUAGE_MY;
        }

        return "cn";

    }

    /**
     * Same as getDefaultCountryAndArea except that a "cn" result is replaced by "my".
     */
    public static String getDefaultCountryAreaExcludeChina(Context context) {
        String defaultCountry = BaseUtil.getDefaultCountryAndArea(context);
        if ("cn".equals(defaultCountry)) {
            defaultCountry = LANGUAGE_MY;
        }
        return defaultCountry;
    }

    /**
     * Reads the dialogAuthSupport configuration value for the country; empty, "ERROR" in any case,
     * or non-numeric values yield 0, otherwise the parsed integer.
     */
    public static int getDialogAuthSupport(String iSOCode) {
        LogX.i(TAG, "dialogAuthSupport", true);
        String cfgValue = ConfigUtil.getInstance().getConfigurationData("dialogAuthSupport",
                iSOCode);
        LogX.i(TAG, "dialogAuthSupport: " + cfgValue, true);
        int dialogAuthSupportFlag = DEFAULT_VALUE_ZERO;
        if (TextUtils.isEmpty(cfgValue) || "ERROR".equalsIgnoreCase(cfgValue)) {
            return dialogAuthSupportFlag;
        } else {
            LogX.i(TAG, "getConfigurationData dialogAuthSupport is success.", true);
        }
        try {
            LogX.i(TAG, "cfgValue parseInt success", true);
            dialogAuthSupportFlag = Integer.parseInt(cfgValue);
        } catch (NumberFormatException e) {
            dialogAuthSupportFlag = 0;
        }

        return dialogAuthSupportFlag;
    }

    public static String getDisplayAccountName(Context context, String accountName) {
        HnAccount hnAccount = HnAccountManagerBuilder.getInstance(context)
                .getHnAccount(context, accountName, null);
        return HnAccount.getDisplayAccountName(hnAccount, accountName);
    }

    /**
     * String forms: "0010" for a null bundle, "0000" when no requestError is stored, else the
     * numeric code from the stored ErrorStatus.
     */
    public static String getErrorCode(Bundle arguments) {
        if (arguments == null) {
            return "0010";
        }
        ErrorStatus errorStatus = (ErrorStatus) arguments.getParcelable("requestError");
        if (errorStatus == null) {
            return "0000";
        }
        return String.valueOf(errorStatus.c());
    }

    /**
     * Numeric counterpart of getErrorCode; both a null bundle and a missing error map to 0.
     */
    public static int getErrorCodeFromBundle(Bundle bundle) {
        if (bundle == null) {
            return 0;
        }
        ErrorStatus status = (ErrorStatus) bundle.getParcelable("requestError");
        if (status == null) {
            return 0;
        }
        return status.c();
    }

    public static String getErrorReason(Bundle bundle) {
        if (bundle == null) {
            return "bundle is null";
        } else {
            ErrorStatus status = (ErrorStatus) bundle.getParcelable("requestError");
            if (status == null) {
                return "no error or error status is null";
            }
            return status.d();
        }
    }

    /**
     * Chinese with country tw, mo or hk yields the full lowercased "language-script-country" code
     * (for example "zh-hant-tw"); other Chinese yields language plus script (for example
     * "zh-hans"); any other language yields just the language.
     */
    public static String getFaqDefaultLanguage(Context mContext) {
        List<String> ZHLanguage = Arrays.asList("tw", "mo", "hk");

        String defaultlanguage = "";
        String country = getCountry(mContext).toLowerCase(Locale.getDefault());
        String language = getLanguage(mContext).toLowerCase(Locale.getDefault());
        switch (language) {
            case LANGUAGE_ZH:
                if (ZHLanguage.contains(country)) {// 台湾、澳门、香港
                    defaultlanguage = getLanguageCode(mContext).toLowerCase(Locale.getDefault());
                } else {
                    defaultlanguage = getLanguageWithScript(mContext).toLowerCase(Locale.getDefault());
                }
                break;
            default:
                defaultlanguage = language;
                break;
        }
        LogX.i(TAG, "faqSdk defaultLanguage: " + defaultlanguage, true);
        return defaultlanguage;
    }

    /**
     * Defaults to "language-COUNTRY"; "my" with a script set switches to "en-GB", and Chinese uses
     * lowercased language plus script.
     */
    public static String getFaqLanguage(Context context) {
        String faqLanguage;
        String language = getLanguage(context);
        final String script = getScript(context);
        faqLanguage = getlanguagecodexxYy(context);
        switch (language) {
            case LANGUAGE_MY:
                if (!TextUtils.isEmpty(script)) {
                    faqLanguage = EN_GB;
                }
                break;
            case LANGUAGE_ZH:
                faqLanguage = getLanguageWithScript(context).toLowerCase(Locale.getDefault());
                break;
            default:
                break;
        }

        LogX.i(TAG, "faqSdk faqLanguage: " + faqLanguage, true);
        return faqLanguage;
    }

    /**
     * Full account of the first account returned by the manager, or null when there is none.
     */
    public static String getFullUserAccount(Context context) {
        ArrayList<HnAccount> list = HnAccountManagerBuilder.getInstance(context).getAccountsByType(context,
                HnAccountConstants.HONOR_ACCOUNT_TYPE);
        return (list != null && list.size() > 0 ? list.get(0).getFullUserAccount() : null);

    }

    /**
     * Prefers the in-memory cached account, then the stored one, and upper-cases its service
     * country; without an account it upper-cases getDefaultCountry.
     */
    public static String getGlobalCountryCode(Context context) {
        HnAccount account = HnIDMemCache.getInstance(context).getCachedHnAccount();
        if (account == null) {
            account = HnIDMemCache.getInstance(context).getHnAccount();
        }
        if (account != null) {
            String countryCode = account.getServiceCountryCode();
            return countryCode.toUpperCase();
        } else {
            return getDefaultCountry(context).toUpperCase();
        }
    }

    public static SiteCountryInfo getGlobalDefaultSiteInfo(Context context) {
        String countryIsoCode = getDefaultCountryAndArea(context);
        return SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode(countryIsoCode);
    }

    /**
     * Account site id when an account is known; otherwise 1, or on overseas builds the site id
     * mapped from the locale country.
     */
    public static int getGlobalSiteId(Context context) {
        HnAccount account = HnIDMemCache.getInstance(context).getCachedHnAccount();
        if (account == null) {
            account = HnIDMemCache.getInstance(context).getHnAccount();
        }
        if (account != null) {
            return account.getSiteIdByAccount();
        }
        int siteId = 1;
        if (Features.isOverSeaVersion()) {
            Locale locale = context.getResources().getConfiguration().locale;
            String countryIsoCode = locale.getCountry();
            siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryIsoCode);
        }
        return siteId;
    }

    /**
     * Like getGlobalSiteId, but without an account it maps the GRS issue country to a site id
     * instead of using the locale.
     */
    public static int getGlobalSiteIdFromManufacturer(Context context) {
        HnAccount account = HnIDMemCache.getInstance(context).getCachedHnAccount();
        if (account == null) {
            account = HnIDMemCache.getInstance(context).getHnAccount();
        }
        if (null != account) {
            return account.getSiteIdByAccount();
        }
        String countryIsoCode = GrsApp.getInstance().getIssueCountryCode(context);
        return SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryIsoCode);
    }

    /**
     * get HnAccout by UserID
     *
     * @param context The Context
     * @param userID  the userID
     * @return The HnAccout instance.
     */
    public static HnAccount getHnAccountByUserID(Context context, String userID) {
        HnAccount account = null;
        if (context == null) {
            LogX.w(TAG, "context is null", true);
            return account;
        }

        if (TextUtils.isEmpty(userID)) {
            LogX.w(TAG, "get account by userID failed, the userID is null!", true);
            return account;
        }

        ArrayList<HnAccount> hnAccounts = HnAccountManagerBuilder.getInstance(context)
                .getAccountsByType(context, BaseUtil.getTokenType(context));
        if (hnAccounts != null && !hnAccounts.isEmpty()) {
            for (HnAccount iAccount : hnAccounts) {
                // there might be some illegal accounts
                if (iAccount != null && userID.equalsIgnoreCase(iAccount.getUserIdByAccount())) {
                    return iAccount;
                }
            }
        }
        LogX.v(TAG, "get account by userID failed, there is no matching account!", true);
        return account;
    }

    /**
     * Uses the "accountType" string in the result bundle when present, otherwise the type of the
     * in-memory account, otherwise "".
     */
    public static String getHnAccountType(Bundle result) {
        String accountType = "";
        if (result != null) {
            String bundleAccountType = result.getString("accountType");
            if (!TextUtils.isEmpty(bundleAccountType)) {
                return bundleAccountType;
            }
        }
        HnAccount mHnAccount = HnIDMemCache.getInstance(
                ApplicationContext.getInstance().getContext()).getHnAccount();
        if (mHnAccount != null) {
            accountType = mHnAccount.getAccountType();
        }
        return accountType;
    }

    public static int getHttpResponseCode(Bundle bundle) {
        int responseCode = 0;
        if (bundle != null) {
            responseCode = bundle.getInt("responseCode");
        }
        return responseCode;
    }

    /**
     * Synchronized so readers see the value last set by setInterceptClickUrlOOBEState or
     * updateInterceptClickUrlOOBEState.
     */
    public static synchronized boolean getInterceptClickUrlOOBEState() {
        return mIsInterceptClickUrlOOBEState;
    }

    /**
     * Reads the "countryIsoCode" user data of the first account; "" when there is no account or
     * the value is empty.
     */
    public static String getIsoCountryCode(Context context) {
        String countryCode = "";
        AccountManager am = AccountManager.get(context);
        Account[] accs = am.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (null != accs && accs.length > 0) {
            Account curAcc = accs[0];
            String userKey = curAcc.name;
            String iSOCountryCode = HnAccountManagerBuilder.getInstance(context).getUserData(
                    context, userKey, "countryIsoCode", false, false);
            if (!TextUtils.isEmpty(iSOCountryCode)) {
                countryCode = iSOCountryCode;
            }

        }
        return countryCode;
    }

    public static String getLanguage(Context context) {
        String regionStr = context.getResources().getConfiguration().locale.getLanguage()
                .toLowerCase(Locale.getDefault());
        LogX.i(TAG, "languageStr:" + regionStr, true);
        return regionStr;
    }

    /**
     * Builds "language-COUNTRY", or "language-Script-COUNTRY" when the locale has a script, for
     * example "zh-Hant-TW".
     */
    public static String getLanguageCode(Context context) {
        if (null == context) {
            return "";
        }

        String script = getScript(context);
        if (TextUtils.isEmpty(script)) {
            return getLanguage(context) + "-"
                    + getCountry(context).toUpperCase(Locale.getDefault());
        }
        return getLanguage(context) + "-" + script + "-"
                + getCountry(context).toUpperCase(Locale.getDefault());
    }

    /**
     * Same as getLanguageCode without the country part: "zh-Hans" or just "en".
     */
    public static String getLanguageCodeWithoutCountry(Context context) {
        if (null == context) {
            return "";
        }
        String script = getScript(context);
        if (TextUtils.isEmpty(script)) {
            return getLanguage(context);
        }
        return getLanguage(context) + "-" + script;
    }

    /**
     * "language-Script" when the locale carries a script, otherwise the bare language.
     */
    public static String getLanguageWithScript(Context context) {
        String script = getScript(context);
        String language = getLanguage(context);
        String languageWithScript = language;
        if (!TextUtils.isEmpty(script)) {
            languageWithScript = language + "-" + script;
        }
        LogX.i(TAG, "languageWithScript: " + language, true);
        return languageWithScript;
    }

    /**
     * Reads the ro.build.version.magic property reflectively with "" as default; any reflection
     * failure also yields "".
     */
    public static String getMagicVersion() {
        String version = "";
        try {
            String classFullName = "android.os.SystemProperties";
            String methodName = "get";
            Class[] argsClass = new Class[]{String.class, String.class};
            Object[] args = new Object[]{MAGIC_VERSION, ""};
            final Object retVal = HnInvoke.staticFun(classFullName, methodName, argsClass, args);
            if (retVal != null) {
                version = (String) retVal;
            }
        } catch (Exception e) {
            LogX.w(TAG, e.getClass().getSimpleName(), true);
        }
        return version;
    }

    public static String getManufacturer() {
        return getBrand();
    }

    /**
     * percent of the display height minus the action bar height and the status bar height; for a
     * 2000 px display at 30 percent with 168 and 96 px bars: 600 - 168 - 96 = 336. The
     * multiplication happens before the integer division.
     */
    public static int getMarginTopBaseOnPercent(Activity activity, int percent) {
        int screenHight = BaseUtil.getMetriceHeight(activity);
        int statusBarHeight = BaseUtil.getActionBarHeight(activity);
        int navigationBarHight = BaseUtil.getStatusBarHeight(activity);
        return (screenHight * percent / 100 - statusBarHeight - navigationBarHight);
    }

    /**
     * Reads ro.config.marketing_name through the one-argument SystemProperties.get; "" when unset
     * or the call fails.
     */
    public static String getMarketingName() {
        String version = "";
        try {
            String classFullName = "android.os.SystemProperties";
            String methodName = "get";
            Class[] argsClass = new Class[]{String.class};
            Object[] args = new Object[]{"ro.config.marketing_name"};
            final Object retVal = HnInvoke.staticFun(classFullName, methodName, argsClass, args);
            if (retVal != null) {
                version = (String) retVal;
            }
        } catch (Exception e) {
            LogX.w(TAG, e.getClass().getSimpleName(), true);
        }
        return version;
    }

    /**
     * Computed on first use and cached; not synchronized, so concurrent first calls may each
     * compute it, with the same result.
     */
    public static double getMemorySize() {
        if (sDeviceMemorySize <= 0) {
            Context context = ApplicationContext.getInstance().getContext();
            sDeviceMemorySize = PhoneUtil.getPhoneMemorySize(context);
        }
        return sDeviceMemorySize;
    }

    private static int getMetriceHeight(Activity activity) {
        int height = DisplayMetricsUtil.getDisplayMetricsHeightPixels(activity.getWindowManager());
        return height;
    }

    /**
     * 获取虚拟导航栏高度
     *
     * @param context The Context
     * @return int value NavigationBarHeight
     */
    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        try {
            Resources resourceNaviBar = context.getResources();
            int resourceIDNaviBar = resourceNaviBar.getIdentifier(
                    "navigation_bar_height",
                    "dimen",
                    "android");
            navigationBarHeight = resourceNaviBar.getDimensionPixelSize(resourceIDNaviBar);
        } catch (Exception e) {
            LogX.i(TAG, "getNavigationBarHeight error", true);
        }
        return navigationBarHeight;
    }



    /**
     * Result bundle that reports a completed request carrying a fixed ErrorStatus, so callers take
     * their error path without a network call.
     */
    public static Bundle getNotSupportAreaLoginBundle() {
        Bundle retBundle = new Bundle();
        retBundle.putBoolean("isRequestSuccess", true);
        retBundle.putParcelable("requestError",
                new ErrorStatus(70002106, "only support site is 1 to login"));
        return retBundle;
    }

    public static int getNotificationIcon() {
        return R.drawable.cs_account_icon_honor_id;
    }

    /**
     * Reads the openChildModeV3 configuration for the country; empty, "ERROR" or non-numeric
     * values give 0, and callers compare the result with 1.
     */
    private static int getOpenChildModeFromConfiguration(String countryISOCode) {
        LogX.i(TAG, "getOpenChildModeFromConfiguration", true);
        String cfgValue = ConfigUtil.getInstance().getConfigurationData(
                "openChildModeV3", countryISOCode);
        LogX.i(TAG, "OpenChildMode: " + cfgValue, true);
        int OpenChildModeFlag = DEFAULT_VALUE_ZERO;
        if (TextUtils.isEmpty(cfgValue) || "ERROR".equalsIgnoreCase(cfgValue)) {
            return OpenChildModeFlag;
        } else {
            LogX.i(TAG, "getConfigurationData openChildMode is success.", true);
        }
        try {
            LogX.i(TAG, "cfgValue parseInt success", true);
            OpenChildModeFlag = Integer.parseInt(cfgValue);
        } catch (NumberFormatException e) {
            OpenChildModeFlag = 0;
        }

        return OpenChildModeFlag;
    }

    private static String getPackageNameEx(Context context) {
        String packageName = "com.hihonor.id";
        if (context == null) {
            LogX.e(TAG, "getPackageNameEx failed ,context is null", true);
            return packageName;
        }
        packageName = context.getPackageName();
        LogX.d(TAG, "getPackageNameEx packageName:" + packageName, true);
        if (TextUtils.isEmpty(packageName)) {
            packageName = "com.hihonor.id";
        }

        return packageName;
    }

    /**
     * Divides by 100 and formats as a percentage in the default locale: 45 becomes 0.45 and is
     * rendered like "45%".
     */
    public static String getPercentNumberFormat(int percentNumber) {
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        double number = 0.0;
        if (percentNumber != 0) {
            number = (double) percentNumber / 100.0;
        }
        String result = percentFormat.format(number);
        return result;
    }

    public static String getPhoneBrand() {
        return "honor";
    }

    /**
     * Strips one "00" or "0" prefix and then the first matching telephone code in list order:
     * "+44123" gives "123". Without a country list the prefix-stripped number is returned;
     * non-phone input gives "".
     */
    public static String getPhoneNumber(String phoneNmber) {
        if (TextUtils.isEmpty(phoneNmber)) {
            return "";
        }
        String accountType = checkAccountType(phoneNmber);
        if (!BaseUtil.TYPE_PHONE.equals(accountType)) {
            return "";
        }
        String tempUserName = BaseUtil.fomatPhoneNumberToStartWith00(phoneNmber);
        if (tempUserName.startsWith("00")) {
            tempUserName = tempUserName.replaceFirst("00", "");
        } else if (tempUserName.startsWith("0")
                && !tempUserName.startsWith("00")) {
            tempUserName = tempUserName.replaceFirst("0", "");
        }

        CopyOnWriteArrayList<SiteCountryInfo> supportCountryList = SiteCountryDataManager
                .getInstance().getSupportHnIDCountryList();
        if (supportCountryList == null) {
            return tempUserName;
        }
        for (Iterator<SiteCountryInfo> ir = supportCountryList.iterator(); ir.hasNext(); ) {
            SiteCountryInfo info = ir.next();
            String telCode = info.getmTelCode();
            if (!TextUtils.isEmpty(telCode)) {
                if (tempUserName.startsWith(telCode)) {
                    // 去掉国际区号
                    tempUserName = tempUserName.substring(telCode.length());
                    break;
                }
            }
        }

        return tempUserName;
    }

    /**
     * Application label for the package; falls back to the package name itself when the package is
     * not found.
     */
    public static String getPkgLabel(Context context, String packageName) {
        if (null == context || TextUtils.isEmpty(packageName)) {
            return "";
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return "";
        }
        try {
            ApplicationInfo app = pm.getApplicationInfo(packageName, 0);
            CharSequence appLabel = pm.getApplicationLabel(app);
            return appLabel.toString();
        } catch (PackageManager.NameNotFoundException e) {
            // 找不到应用时返回包名
        }
        return packageName;
    }

    public static String getPrivaryFilePath(Context ctx) {
        String privayFilePath = ctx.getFilesDir().getPath() + "/privaces/";
        return privayFilePath;
    }

    /**
     * Unlike getVersionName, an empty package name gives "" instead of defaulting to this app's
     * package.
     */
    public static String getRealVersionName(Context context, String packageName) {
        String tag = "";
        if (null == context) {
            return tag;
        }
        if (TextUtils.isEmpty(packageName)) {
            return tag;
        }

        tag = getCommonVersionName(context, packageName);
        return tag;
    }

    /**
     * Builds a RequestInfo from the host URL and request name stored in the bundle; null when
     * there is no bundle.
     */
    public static RequestInfo getRequestInfoFromBundle(Bundle arguments, String apiName) {
        RequestInfo request = null;
        if (arguments != null) {
            String requestHostUrlForOperLog = arguments
                    .getString("requestHostUrlForOperLog");
            String requestCode = arguments
                    .getString("requestNameForLog");
            request = new RequestInfo(requestHostUrlForOperLog, requestCode, apiName);
        }
        return request;
    }

    public static int getScreenWidth(Context mContext) {
        return DisplayMetricsUtil.getScreenWidth(mContext);
    }

    private static String getScript(Context context) {
        return context.getResources().getConfiguration().locale.getScript();
    }

    /**
     * Uses the SIM MCC and the locale country as inputs to the two-argument lookup below.
     */
    public static SiteCountryInfo getSiteCountryInfo(Context mContext) {
        String mcc = TerminalInfo.getMCCforSIM(mContext, -999);
        // 获取locale的国家的标识
        String local = getCountry(mContext);
        return getSiteCountryInfo(mcc, local);
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier(
                    "status_bar_height",
                    "dimen",
                    "android");
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            LogX.i(TAG, "getStatusBarHeight error", true);
        }
        return statusBarHeight;
    }

    public static String getString(int strId) {
        Context context = ApplicationContext.getInstance().getContext();
        if (context == null) {
            LogX.i(TAG, "context == null", true);
            return "";
        }
        return context.getString(strId);
    }

    public static String getString(Context context, int strId) {
        if (context != null) {
            return context.getString(strId);
        }

        return getString(strId);
    }

    /**
     * Returns the system version only when ro.build.update_version is set, multicust is enabled
     * and the version property is non-empty; otherwise "".
     */
    public static String getSystemVersion() {
        boolean hasMultiCustPackage = isFeatureSupport();
        boolean isMultiCust = systemPropertiesGetBoolean("ro.build.multicust", false);
        String systemVersion = systemPropertiesGet("ro.confg.hw_systemversion", "");

        if (!hasMultiCustPackage || !isMultiCust || "".equals(systemVersion)) {
            return "";
        }
        if (systemVersion.endsWith("_SYSTEM")
                || systemVersion.endsWith("_system")) {
            // Removes every occurrence of either suffix form, not only the trailing one.
            systemVersion = systemVersion.replace("_SYSTEM", "").
                    replace("_system", "");
        }
        return systemVersion;
    }

    /**
     * Non-hw ROMs delegate to UIUtil; otherwise the dark or normal Magic style is resolved by
     * name, and getIdentifier returns 0 when the style does not exist.
     */
    public static int getThemeID(Context context) {
        // 非荣耀ROM使用对应的主题
        if (!PropertyUtils.isHwROM()) {
            return UIUtil.getNonHonorRomThemeId(context);
        }
        int themeID;
        if (DataAnalyseUtil.isUniversal()) {
            themeID = context.getResources().getIdentifier("androidhnext:style/Theme.Magic.Dark",
                    null, null);
        } else {
            themeID = context.getResources()
                    .getIdentifier("androidhnext:style/Theme.Magic",
                            null, null);
        }
        return themeID;
    }

    /**
     * Example length: 8 digits of yyyyMMdd plus 9 of HHmmssSSS make a 17-digit string.
     */
    public static String getTimeString() {
        String strTime = getCurTime(YYYY_M_MDD + "HHmmssSSS");
        return strTime;
    }

    /**
     * The first call persists this context's package name as "tokenType"; later calls return the
     * stored value even if the package differs.
     */
    private static String getTokenType(Context context) {
        String content = FileUtil.getProperties(context, "tokenType");
        if (TextUtils.isEmpty(content)) {
            content = getPackageNameEx(context);
            FileUtil.setProperties(context, "tokenType", content);
        }
        return content;
    }

    /**
     * Empty or null text, and an unsupported encoding, both give a zero-length array rather than
     * null.
     */
    public static byte[] getUTF8Bytes(String text) {
        if (TextUtils.isEmpty(text)) {
            LogX.e(TAG, "getUTF8Bytes, str is empty", true);
            return new byte[0];
        }
        try {
            return text.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            LogX.e(TAG, "getBytes error", true);
        }
        return new byte[0];
    }

    /**
     * The returned handler only logs; the exception and its stack trace are not rethrown.
     */
    public static Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
        return new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                LogX.e(TAG, "uncaughtException", true);
            }
        };
    }

    /**
     * get the version name .
     *
     * @param context     The Context
     * @param packageName the package name, the current package when empty
     * @return String
     */
    public static String getVersionName(Context context, String packageName) {
        String tag = "";
        if (null == context) {
            return tag;
        }
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }

        tag = getCommonVersionName(context, packageName);
        return tag;
    }

    public static Rect getWindowSize(View view) {
        return DisplayMetricsUtil.getWindowSize(view);
    }

    /**
     * Result bundle marked as a completed request carrying a fixed ErrorStatus for devices that
     * may not log in.
     */
    public static Bundle getXDeviceNoSupportLoginBundle() {
        Bundle retBundle = new Bundle();
        retBundle.putBoolean("isRequestSuccess", true);
        retBundle.putParcelable("requestError", new ErrorStatus(
                70001206, "error_x_device_no_support_login"));
        return retBundle;
    }

    /**
     * ISO-8601 local time with milliseconds and a colon in the offset, built with java.time on
     * Android O and later and with SimpleDateFormat otherwise.
     */
    public static String getZoneTime() {
        String retStr = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
            retStr = ZonedDateTime.now().format(formatter);
        } else {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
            dateFormat.setTimeZone(calendar.getTimeZone());
            retStr = dateFormat.format(calendar.getTime());
            // 时区偏移中插入冒号
            retStr = retStr.substring(0, 26) + ":" + retStr.substring(26);
        }
        return retStr;
    }

    /**
     * "language-COUNTRY", for example "en-GB".
     */
    public static String getlanguagecodexxYy(Context context) {
        return getLanguage(context) + "-"
                + getCountry(context).toUpperCase(Locale.getDefault());
    }

    /**
     * Delegates to MagicUtil only when that Build class is loadable; otherwise 0.
     */
    public static int getmagicSdkInt() {
        if (isExsitOfClass("com.hihonor.android.os.Build")) {
            // Build.VERSION.MAGIC_SDK_INT
            return MagicUtil.getMagicSdkInt();
        }

        return 0;
    }

    public static synchronized int globalGetInt(ContentResolver cr, String name, int def) {
        return Settings.Global.getInt(cr, name, def);
    }

    /**
     * Opens wireless settings with the magic UI extra on Magic devices at O or later, general
     * settings otherwise; the result returns to onActivityResult with request code 70002.
     */
    public static void goToNetSettingsForResult(Activity context) {
        try {
            Intent intent = new Intent();
            if (MagicUtil.isMagic() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LogX.i(TAG, "android O gotoNetSettings", true);
                intent.setAction("android.settings.WIRELESS_SETTINGS");
                intent.putExtra("use_magic_ui", true);
            } else {
                LogX.i(TAG, "gotoNetSettings", true);
                intent.setAction("android.settings.SETTINGS");
            }
            context.startActivityForResult(intent, 70002);
        } catch (ActivityNotFoundException e) {
            LogX.e(TAG, "got jump2NetSettings ActivityNotFoundException error", true);
        }
    }

    /**
     * Same intent choice as goToNetSettingsForResult, started without expecting a result.
     */
    public static void gotoNetSettings(Context context) {
        try {
            Intent intent = new Intent();
            if (MagicUtil.isMagic() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LogX.i(TAG, "android O gotoNetSettings", true);
                intent.setAction("android.settings.WIRELESS_SETTINGS");
                intent.putExtra("use_magic_ui", true);
            } else {
                LogX.i(TAG, "gotoNetSettings", true);
                intent.setAction("android.settings.SETTINGS");
            }
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogX.e(TAG, "got jump2NetSettings ActivityNotFoundException error", true);
        }
    }

    // Solve the reverse order problem，Urdu、Arabic、Hebrew、Persian、Uyghur
    public static String handleRTLValue(Context context, String value) {
        if (isHandleReverseOrderValue(context)) {
            value = "\u200F" + value;
        }
        return value;
    }

    /**
     * Wraps the value in U+202A left-to-right embedding and U+202C pop directional formatting so
     * numbers or Latin text keep their order inside RTL text.
     */
    public static String handleReverseOrderValue(Context context, String value) {
        if (isHandleReverseOrderValue(context)) {
            value = "\u202A" + value + "\u202C";
        }
        return value;
    }

    /**
     * Determines whether an activity of the given package handles the action.
     *
     * @param context        The Context
     * @param action         the intent action
     * @param appPackageName the package to look in
     * @return true if such an activity exists
     */
    public static boolean hasActionInActivity(Context context, String action, String appPackageName) {
        Intent  intent = new Intent(action);
        intent.setPackage(appPackageName);

        return hasActivityExist(context, intent);
    }

    /**
     * Determines whether an activity of HnID handles the action.
     *
     * @param context The Context
     * @param action  the intent action
     * @return true if such an activity exists
     */
    public static boolean hasActionInHnIDActivitys(Context context, String action) {
            return hasActionInActivity(context, action, HnAccountConstants.HNID_APPID);
    }

    /**
     * True when at least one activity resolves for the intent; null arguments or a null query
     * result give false.
     */
    public static boolean hasActivityExist(Context context, Intent intent) {
        boolean hasActivity = false;
        if (context == null || intent == null) {
            return hasActivity;
        }

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
        if (list != null) {
            if (!list.isEmpty()) {
                return true;
            }
        } else {
            LogX.i(TAG, "action  in HnID is no exist", true);
        }

        return hasActivity;
    }

    private static boolean hasLogin(Context context) {
        boolean retBool = false;

        retBool = BaseUtil.checkHasAccount(context);
        return retBool;
    }

    /**
     * Checks whether HNID_APPID declares READ_SMS among its requested permissions; this says
     * nothing about whether the user granted it.
     */
    public static boolean hasReadSmsPermInManifest(Context context) {
        if (context == null) {
            return false;
        }
        boolean hasReadSmsPermission = false;
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                String callingPackage = HnAccountConstants.HNID_APPID;
                PackageInfo packageInfo = pm.getPackageInfo(callingPackage,
                        PackageManager.GET_PERMISSIONS);
                if (packageInfo != null && packageInfo.requestedPermissions != null) {
                    String[] permissionsStrings = packageInfo.requestedPermissions;
                    for (String permissionsString : permissionsStrings) {
                        if ("android.permission.READ_SMS".equals(permissionsString)) {
                            hasReadSmsPermission = true;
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
        LogX.i(TAG, "hasReadSmsPermInManifest " + hasReadSmsPermission, true);
        return hasReadSmsPermission;
    }

    /**
     * Hides the navigation bar with non-sticky immersive mode and lays content out behind the
     * system bars.
     */
    public static void hideNavigation(View decorView) {
        if (null == decorView) {
            return;
        }

        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        decorView.setSystemUiVisibility(flags);

    }

    /**
     * Sticky immersive hide-navigation, adding the light-status-bar flag for non-dark themes.
     */
    public static void hideNavigationUI(View view, Context context) {
        view.setSystemUiVisibility(ThemeUtils2.isDarkColorTheme(context)
                ? (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                : (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));

    }

    /**
     * Adds fullscreen and low-profile flags to the hideNavigation set, so the status bar is hidden
     * too.
     */
    public static void hideOOBENavigation(View decorView) {
        if (null == decorView) {
            return;
        }

        int flags = View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        decorView.setSystemUiVisibility(flags);

    }

    /**
     * Hides the dialog only in the OOBE flow and only when its window type equals 2038.
     */
    public static void hideOverLayDialogInOOBEScene(Dialog dialog) {
        if (null != dialog && DataAnalyseUtil.isFromOOBE()) {
            boolean hasWindowType = dialog.getWindow().getAttributes().type == 2038;
            if (hasWindowType) {
                LogX.i(TAG, "hide", true);
                dialog.hide();
            }
        }
    }

    /**
     * On the new path the existing visibility flags are kept and the hide flags are ORed in;
     * otherwise they are replaced by the three flags alone.
     */
    @SuppressWarnings("deprecation")
    public static void hideSystemUI(View view) {
        LogX.i(TAG, "hideSystemUI", true);
        if (view == null) {
            LogX.i(TAG, "hideSystemUI view is null", true);
            return;
        }
        try {
            int flages = 0;
            if (UIUtil.needSetStatusNavigationBarWithNew()) {
                flages = view.getSystemUiVisibility();
                flages |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            } else {
                flages = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            view.setSystemUiVisibility(flages);// 隐藏虚拟按键
        } catch (Throwable tr) {
            LogX.i(TAG, "hideNavigation error " + tr.getClass().getSimpleName(), true);
        }
    }

    /**
     * Magic devices at O or later open wireless settings; others target the Wi-Fi setup activity
     * in the settings package with extras for the button bar, a fake status bar and first-run
     * mode.
     */
    public static void intentToWifiSetupActivity(Context context) {
        if (MagicUtil.isMagic() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent();

            LogX.i(TAG, "android O gotoNetSettings", true);
            intent.setAction("android.settings.WIRELESS_SETTINGS");
            intent.putExtra("use_magic_ui", true);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                LogX.e(TAG, "got jumpNetSettings ActivityNotFoundException error", true);
            }
        } else {
            Intent intent = new Intent("com.android.net.wifi.SETUP_WIFI_NETWORK");
            intent.setPackage("com.android.settings");
            intent.putExtra("extra_prefs_show_button_bar", true);
            intent.putExtra("extra_show_fake_status_bar", true);
            intent.putExtra("firstRun", true);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                LogX.e(TAG, "got jump2NetSettings ActivityNotFoundException error", true);
            }
        }

    }

    /**
     * True only when this context's package equals HNID_APPID exactly.
     */
    public static boolean isAPKByPackageName(Context context) {
        if (context.getPackageName().equals(HnAccountConstants.HNID_APPID)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isAboveMagic6() {
        return (MagicUtil.isMagic60() || (isAboveMagic801()));
    }

    private static boolean isAboveMagic801() {
        return MagicUtil.isMagic801() || (MagicUtil.isAboveMagic90());
    }

    /**
     * Reads Settings.System "package_installer_state"; only the value 1 counts as agreed, and a
     * missing value defaults to 0.
     */
    public static boolean isAgreePackageInstaller(Context mContext) {
        if (mContext == null) {
            return false;
        }
        int agreed = BaseUtil.systemGetInt(mContext.getContentResolver(),
                "package_installer_state", 0);
        boolean isAgree = agreed == 1 ? true : false;
        Log.i(TAG, "isAgreePackageInstaller: " + isAgree);
        return isAgree;
    }

    /**
     * Character 3 of the tag is the direct-register flag; tags shorter than four characters give
     * false.
     */
    public static boolean isAllowDirectRegister(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        } else {
            if (tag.length() >= 4) {
                return tag.charAt(3) == '1';
            } else {
                return false;
            }
        }
    }

    /**
     * Reports ApplicationInfo.enabled; a package that is not installed gives false.
     */
    public static boolean isAppEnabled(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        boolean value = false;
        try {
            ApplicationInfo info = pm.getApplicationInfo(pkgName,
                    PackageManager.GET_META_DATA);
            value = info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return value;
    }

    /**
     * True when the package manager knows the package; a NameNotFoundException means not
     * installed.
     */
    public static boolean isAppInstall(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            if (pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA) != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * 判断是否是黑屏状态
     * @param context The Context
     * @return 黑屏返回1，否则返回0
     */
    public static int isBlackScreen(Context context) {
        PowerManager powerManager  =(PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = powerManager.isInteractive();
        return isScreenOn ? 0 : 1;
    }

    /**
     * True only on non-overseas builds with the global-login switch set to "1".
     */
    public static boolean isChinaSupportGlobalLogin() {
        if (Features.isOverSeaVersion() || !isGlobalLoginSwitchOpen()) {
            return false;
        }
        return true;
    }

    /**
     * Scans tag positions 0 to 11, skipping 3, 4 and 9; a '1' at position i counts when
     * AGREE_ID_LIST[i] appears in the site's agreement list, which comes from the layout-3 list
     * when the country's layout id is 3.
     */
    public static boolean isCommonAgreeNeedUpdate(String tag, String isoCountryCode,
            boolean needCheckNotTcloud) {
        LogX.i(TAG, "enter isCommonAgreeNeedUpdate", true);
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        if (!tag.contains("1")) {
            return false;
        }

        int curSiteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(
                isoCountryCode);
        String countryLayoutId = SiteCountryDataManager.getInstance().getLayoutId(isoCountryCode,
                curSiteId);
        // For example tag "010..." checks position 1, and returns true if AGREE_ID_LIST.get(1) is
        // among the site's agreement ids.
        List<String> agreeList = SiteCountryDataManager.isLayoutID3(countryLayoutId)
                ? SiteCountryDataManager.getInstance().getLayout3AgreementIds(isoCountryCode,
                curSiteId)
                : SiteCountryDataManager.getInstance().getAgreementIds(isoCountryCode, curSiteId);
        for (int i = 0; i < 12 && i < tag.length(); i++) {
            // 这几位不判断是否需要更新
            if (i == 3 || i == 4 || i == 9) {
                continue;
            }
            String value = tag.substring(i, i + 1);
            if ("1".equals(value) && agreeList.contains(HnAccountConstants.AGREE_ID_LIST
                    .get(i))) {
                LogX.i(TAG, "isCommonAgreeNeedUpdate return true", true);
                return true;
            }
        }

        return false;
    }

    /**
     * Requires an international "00" or "+" prefix followed by a listed code; "0044123" matches
     * code "44", while "44123" and "0123" give false.
     */
    public static boolean isContainTelCode(String accountName) {
        if (TextUtils.isEmpty(accountName)) {
            return false;
        }
        String accountType = checkAccountType(accountName);

        if (!TYPE_PHONE.equals(accountType)) {
            return false;
        }
        String tmpUserName = BaseUtil.fomatPhoneNumberToStartWith00(accountName);

        if (!tmpUserName.startsWith("00")) {
            return false;
        }

        CopyOnWriteArrayList<SiteCountryInfo> supportCountryList = SiteCountryDataManager
                .getInstance().getSupportHnIDCountryList();
        if (supportCountryList == null) {
            return false;
        }
        for (Iterator<SiteCountryInfo> ir = supportCountryList.iterator(); ir.hasNext(); ) {
            SiteCountryInfo info = ir.next();
            String telCode = info.getmTelCode();
            if (!TextUtils.isEmpty(telCode)) {
                telCode = "00" + telCode;
                if (tmpUserName.startsWith(telCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Strips one leading "00" before asking the country data whether numbers for this code need a
     * trunk-zero adjustment.
     */
    public static boolean isCurCountryNeedRegularPhone(String telCode) {
        String tmpTelCode = telCode;
        if (!TextUtils.isEmpty(tmpTelCode) && tmpTelCode.startsWith("00")) {
            tmpTelCode = tmpTelCode.replaceFirst("00", "");
        }
        SiteCountryDataManager siteCountryDataManager = SiteCountryDataManager.getInstance();
        return siteCountryDataManager.isNeedRegularPhoneByTelCode(tmpTelCode);
    }

    /**
     * Without a cached ISO country code, phone binding is assumed to be supported.
     */
    public static boolean isCurCountrySupBindPhone(Context context) {
        String localCountry = getIsoCountryCode(context);
        if (!TextUtils.isEmpty(localCountry)) {
            return SiteCountryDataManager.getInstance().isSupportPhoneRegisterByCountryISOCode(
                    localCountry);
        } else {
            // 本地没缓存时默认为支持
            return true;
        }

    }

    /**
     * True when the application's FLAG_DEBUGGABLE bit is set.
     */
    public static boolean isDebug(Context context) {
        if (context == null) {
            return false;
        }

        if (context.getApplicationInfo() != null
                && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            return true;
        }

        return false;
    }

    /**
     * Non-debuggable builds are never the dev environment; in debuggable builds the stored
     * environment must parse as 2, and a non-numeric value throws NumberFormatException.
     */
    public static boolean isDevEnv(Context ctx) {
        return isDebug(ctx) && Integer.parseInt(EnvDataBase.getEnv(ctx)) == 2;

    }

    /**
     * Substring containment of Build.MODEL in the list string, so a model name that is part of
     * another listed name also matches.
     */
    public static boolean isDeviceExempted(String exemptedModelList) {
        if (TextUtils.isEmpty(exemptedModelList) || !(exemptedModelList.contains(Build.MODEL))) {
            return false;
        }
        return true;
    }

    /**
     * Reads Settings.Global device_provisioned; 1 means setup has completed, and an unset value
     * counts as not provisioned.
     */
    public static boolean isDeviceProvisioned(Context mContext) {
        int value = globalGetInt(mContext.getContentResolver(),
                "device_provisioned", 0);
        return value == 1 ? true : false;
    }

    /**
     * Probes for the class with Class.forName; only ClassNotFoundException is caught.
     */
    public static boolean isExsitOfClass(String classObjName) {
        boolean isOneExsit = true;
        try {
            Class.forName(classObjName);
        } catch (ClassNotFoundException e) {
            isOneExsit = false;
            LogX.e(TAG, "The class is not existing", true);
        }

        return isOneExsit;
    }

    /**
     * True when ro.build.update_version is non-empty.
     */
    public static boolean isFeatureSupport() {
        boolean isSupport = true;
        String updateSupport = systemPropertiesGet("ro.build.update_version", "");
        if (TextUtils.isEmpty(updateSupport)) {
            isSupport = false;
        }
        return isSupport;
    }

    /**
     * Character 0 of the tag is the first-login-by-SMS flag.
     */
    public static boolean isFirstLoginBySMS(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        } else {
            if (tag.length() >= 1) {
                return tag.charAt(0) == '1';
            } else {
                return false;
            }
        }
    }

    /**
     * Compares the activity's window mode with the freeform constant, both read reflectively.
     */
    @SuppressWarnings("unchecked")
    public static boolean isFreedomWindow(Activity activity) {
        if (activity == null) {
            LogX.i(TAG, "activity is null", true);
            return false;
        }
        // The two sentinels differ, so if either reflective read fails they stay unequal and the
        // result is false.
        int anInt = -1;
        int inta = -2;
        boolean isfreedom = false;
        try {
            Class booleanClass = Class
                    .forName(BaseUtil.ACTIVITY_MANAGER_EX);
            Method method = booleanClass
                    .getMethod("getActivityWindowMode", Activity.class);
            Object object = method.invoke(null, activity);
            anInt = (Integer) object;
            Field field = booleanClass
                    .getField("HW_MULTI_WINDOWING_MODE_FREEFORM");
            object = field.get(null);
            inta = (Integer) object;
        } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException |
                InvocationTargetException | IllegalAccessException |
                IllegalArgumentException | SecurityException e) {
            LogX.i(TAG, "isFreedomWindow exception" + e.getClass().getSimpleName(), true);
        }catch(Exception e){
            LogX.i(TAG, "other exception" + e.getClass().getSimpleName(), true);
        }

        if (anInt == inta) {
            isfreedom = true;
        }
        LogX.i(TAG, "isfreedomwindow : " + isfreedom, true);
        return isfreedom;
    }

    /**
     * The switch is on only when the "global-login-switch" state is exactly "1".
     */
    public static boolean isGlobalLoginSwitchOpen() {
        boolean needOpen = false;

        if ("1".equals(
                SiteCountryDataManager.getInstance().getSwitchManagerState(
                        "global-login-switch"))) {
            needOpen = true;
        }
        return needOpen;
    }

    /**
     * True when the default country chain ends on "cn", in any case.
     */
    public static boolean isGrsDefaultChina(Context mContext) {
        String countryArea = getDefaultCountryAndArea(mContext);
        if ("cn".equalsIgnoreCase(countryArea)) {
            return true;
        }
        return false;
    }

    /**
     * Returns character 5 of the tag as a one-character string, or "" for tags shorter than six
     * characters.
     */
    public static String isGudieOpenBioAuth(String tag) {
        String isOpenBioFlag = "";
        if (!TextUtils.isEmpty(tag) && tag.length() >= 6) {
            isOpenBioFlag = Character.toString(tag.charAt(5));
        }
        LogX.i(TAG, "isOpenBioFlag: " + isOpenBioFlag, true);
        return isOpenBioFlag;

    }

    /**
     * Navigation handling applies only in the OTA or OOBE flows on Magic 5.0 or later.
     */
    public static boolean isHandleNavigationUI() {
        return ((DataAnalyseUtil.isFromOTA() || DataAnalyseUtil.isFromOOBE())
                && MagicUtil.isAboveMagic50());
    }

    /**
     * Matches Arabic, Hebrew (legacy code "iw"), Persian, Urdu and Uyghur by the locale's language
     * code.
     */
    public static boolean isHandleReverseOrderValue(Context context) {
        String language = getLanguage(context);
        return "ar".equals(language)
                || "iw".equals(language)
                || "fa".equals(language)
                || "ur".equals(language)
                || "ug".equals(language);
    }

    /**
     * 是否需要隐藏返回键（手势导航下的返回键）
     * @param activity activity
     * @return boolea 隐藏标识
     */
    public static boolean isHideNavigationBarBack(Activity activity) {
        if (!isHandleNavigationUI()) {
            return false;
        }
        boolean hideNaviBar = true;
        if (Features.isOverSeaVersion()) {
            if (null == activity || activity.isFinishing()) {
                LogX.i(TAG, "activity activity  is null or isFinishing", true);
                return hideNaviBar;
            }
            boolean isGestureNavigation = HnIdResUtil.isGestureNavigation(activity);
            if (isGestureNavigation) {
                LogX.i(TAG, "Currently in gesture navigation mode", true);
                hideNaviBar = true;
            } else {
                hideNaviBar = false;
            }
        }
        return hideNaviBar;
    }

    /**
     * Other packages are assumed to be the account app; in the HNID_APPID package the answer
     * depends on whether HnIDApplication can be loaded.
     */
    public static boolean isHnIDSelf(Context cxt) {
        boolean isAPK = BaseUtil.isAPKByPackageName(cxt);
        boolean isHnID = true;
        if (isAPK) {
            try {
                // 能加载到HnIDApplication时说明运行在HnID中
                Class.forName(HnIDApplication.class.getName());
                LogX.e(TAG, "Now it's in HnID", true);
            } catch (ClassNotFoundException e) {
                LogX.e(TAG, "Now it's in CloudServiceCore", true);
                isHnID = false;
            }
        }
        return isHnID;
    }

    /**
     * True when the theme reports the brand color theme or Build.BRAND equals "HONOR" ignoring
     * case.
     */
    public static boolean isHonor(Context mContext) {
        if (ThemeUtils2.isHonorColorTheme(mContext)
                || Build.BRAND.toUpperCase(Locale.US).equals("HONOR")) {
            return true;
        }
        return false;
    }

    @Deprecated
    public static boolean isHonorBrand() {
        return "HONOR".equalsIgnoreCase(BaseUtil.getBrand());
    }

    /**
     * True for the brand check with any site id above 1.
     */
    public static boolean isHonorBrandAndNoSiteId1(int siteId) {
        return isHonorBrand() && siteId > 1;
    }

    public static boolean isHost(Context context) {
        return false;
    }

    public static boolean isHttpsUrl(String urlStr) {
        boolean flag = false;
        if (!TextUtils.isEmpty(urlStr)) {
            flag = urlStr.startsWith("https");
        }
        return flag;
    }

    /**
     * True only when the magic version string, lowercased, contains "3.0" and the magic API level
     * property reads 0.
     */
    public static boolean isMagic3Version(Context mContext) {
        boolean flag = true;
        String magicVersion = getMagicVersion();
        int level = 0;
        try {
            String classFullName = "android.os.SystemProperties";
            String methodName = "getInt";
            Class[] argsClass = new Class[]{String.class, int.class};
            Object[] args = new Object[]{MAGIC_LEVEL, 0};
            final Object retVal = HnInvoke.staticFun(classFullName, methodName, argsClass, args);
            if (retVal != null) {
                level = (Integer) retVal;
            }
        } catch (Exception e) {
            LogX.w(TAG, e.getClass().getSimpleName(), true);
        }
        if (!TextUtils.isEmpty(magicVersion)) {
            magicVersion = magicVersion.toLowerCase(Locale.ENGLISH);
        }
        if (TextUtils.isEmpty(magicVersion) || !magicVersion.contains("3.0") || level != 0) {
            flag = false;
        }
        return flag;
    }

    public static boolean isMagic5() {
        return MagicUtil.isMagic50() || (isAboveMagic6());
    }

    /**
     * Keeps only digits and dots, then keeps the first dot and removes later ones: "MagicUI_4.0.1"
     * becomes "4.0.1", then "4.01", parsed as 4.01 and compared with ver. An empty or unparsable
     * result gives false.
     */
    public static boolean isMagicXLater(double ver) {
        String versionCode = getMagicVersion();
        if (TextUtils.isEmpty(versionCode)) {
            return false;
        }
        try {
            String regEx = "[^0-9.]";  //  only allow [0-9.]  other characters replace with ''
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(versionCode);
            versionCode = m.replaceAll("").trim();  //  replace itself
            int index = versionCode.indexOf(".");
            if (index > 0) {
                String former = versionCode.substring(0, index + 1);
                String latter = versionCode.substring(index + 1);
                regEx = "[^0-9]";
                p = Pattern.compile(regEx);
                m = p.matcher(latter);
                latter = m.replaceAll("").trim();
                versionCode = former + latter;
            }
            double versionCodeDbl = Double.parseDouble(versionCode);
            if (versionCodeDbl >= ver) {
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            LogX.e(TAG, "NumberFormatException format:", true);
        } catch (Exception e) {
            LogX.e(TAG, "error number format:", true);
            return false;
        }
        return false;
    }

    public static boolean isMainUser() {
        return BaseUtil.getAndroidSystemUserId() == DEVICE_OWNER_ID;
    }

    /**
     * True when the number matches at most one listed code; non-phone or empty input and a missing
     * list also give true. A number starting with "1264" would count both "1" and "1264" and give
     * false.
     */
    public static boolean isMatchOnlyOneCountryCode(String accountName) {
        // 匹配国际代码
        if (TextUtils.isEmpty(accountName)) {
            return true;
        }
        String accountType = checkAccountType(accountName);
        if (!BaseUtil.TYPE_PHONE.equals(accountType)) {
            return true;
        }

        String tempUserName = BaseUtil.fomatPhoneNumberToStartWith00(accountName);
        if (tempUserName.startsWith("00")) {
            tempUserName = tempUserName.replaceFirst("00", "");
        } else if (tempUserName.startsWith("0")
                && !tempUserName.startsWith("00")) {
            tempUserName = tempUserName.replaceFirst("0", "");
        }

        CopyOnWriteArrayList<SiteCountryInfo> supportCountryList = SiteCountryDataManager
                .getInstance().getSupportHnIDCountryList();
        if (supportCountryList == null) {
            return true;
        }
        int matchTelCode = 0;
        for (Iterator<SiteCountryInfo> ir = supportCountryList.iterator(); ir.hasNext(); ) {
            SiteCountryInfo info = ir.next();
            String telCode = info.getmTelCode();
            if (tempUserName.startsWith(telCode)) {
                LogX.i(TAG, telCode, false);
                matchTelCode++;
            }
        }
        return matchTelCode <= 1;
    }

    /**
     * 匹配的区号个数不超过1
     *
     * @param phone 输入的手机号
     * @return boolean 匹配区域结果
     */
    public static boolean isMatchOnlyOneCountryCodeWithPhone(String phone) {
        // 匹配国际代码
        if (TextUtils.isEmpty(phone)) {
            return true;
        }
        String accountType = checkAccountType(phone);
        if (!BaseUtil.TYPE_PHONE.equals(accountType)) {
            return true;
        }

        String tempUserName = BaseUtil.fomatPhoneNumberToStartWith00(phone);
        boolean preFixNum = false;
        if (tempUserName.startsWith("00")) {
            tempUserName = tempUserName.replaceFirst("00", "");
            preFixNum = true;
        } else if (tempUserName.startsWith("0")
                && !tempUserName.startsWith("00")) {
            tempUserName = tempUserName.replaceFirst("0", "");
            preFixNum = true;
        }

        CopyOnWriteArrayList<SiteCountryInfo> supportCountryList = SiteCountryDataManager
                .getInstance().getSupportHnIDCountryList();
        if (supportCountryList == null) {
            return true;
        }
        int matchTelCode = 0;
        for (Iterator<SiteCountryInfo> ir = supportCountryList.iterator(); ir.hasNext(); ) {
            SiteCountryInfo info = ir.next();
            String telCode = info.getmTelCode();
            if (tempUserName.startsWith(telCode) && preFixNum) {
                LogX.i(TAG, telCode, false);
                matchTelCode++;
            }
        }
        return matchTelCode <= 1;
    }

    /**
     * A non-positive limit disables the check; otherwise the device counts as limited when its
     * memory is at or below the limit, in whatever unit PhoneUtil reports.
     */
    public static boolean isMemoryLimited(int limitMemorySize) {
        if (limitMemorySize <= 0) {
            return false;
        }
        double memorySize = getMemorySize();
        boolean flag = memorySize <= limitMemorySize;
        return flag;
    }

    /**
     * VRE0 and phone accounts never need it; otherwise character 1 of the tag decides.
     */
    public static boolean isNeedBindSecPhone(String tag, boolean isVRE0, boolean isPhone) {
        LogX.i(TAG, "enter isNeedBindSecPhone", true);
        if (isVRE0 || isPhone) {
            return false;
        }

        if (TextUtils.isEmpty(tag) || tag.length() < 2) {
            return false;
        }
        String flag = tag.substring(1);
        if (TextUtils.isEmpty(flag) || flag.length() < 1) {
            return false;
        }

        return flag.startsWith("1");
    }

    /**
     * Character 0 of tagStatus decides, unless the account is VRE0, a phone account or flagged by
     * isGravelProvince.
     */
    public static boolean isNeedChangePhone(boolean isVRE0, String tagStatus, boolean isPhone,
            boolean isGravelProvince) {
        if (isVRE0 || isPhone || isGravelProvince) {
            return false;
        }
        if (TextUtils.isEmpty(tagStatus)) {
            return false;
        }
        if (tagStatus.length() < 1) {
            return false;
        }
        return tagStatus.startsWith("1");
    }

    /**
     * Character 2 of the tag decides, unless the account is VRE0 or a phone account.
     */
    public static boolean isNeedForceBindPhone(String tag, boolean isVRE0, boolean isPhone) {
        LogX.i(TAG, "enter isNeedForceBindPhone", true);
        if (isVRE0 || isPhone) {
            return false;
        }
        if (!TextUtils.isEmpty(tag) && tag.length() >= 3) {
            boolean needForceBindPhone = tag.charAt(2) == '1';
            if (needForceBindPhone) {
                LogX.i(TAG, "isNeedForceBindPhone return true", true);
                return true;
            }
        }

        return false;
    }

    /**
     * All five conditions must hold: configuration value 1, a China ROM, an hw ROM, age group flag
     * "2" and a non-empty guardian account. A null account or user info leaves the child and
     * guardian conditions false.
     */
    private static boolean isNeedOpenChildMode(Context context, HnAccount hnAccount) {
        LogX.i(TAG, "enter isNeedOpenChildMode", true);

        UserInfo userInfo = HnIDMemCache.getInstance(context).getUserInfo();
        boolean isChildAccount = false;
        String guardianAccount = "";
        String countryIsoCode = "";
        if (null != userInfo && null != hnAccount) {
            String ageGroupFlag = userInfo.getAgeGroupFlag();
            isChildAccount = "2".equals(ageGroupFlag);
            guardianAccount = userInfo.getGuardianAccount();
            countryIsoCode = hnAccount.getIsoCountryCode();
        }
        // 判断是否是中国地区
        boolean isInChina = PropertyUtils.isChinaROM();
        // 判断是否荣耀ROM
        boolean isHonor = PropertyUtils.isHwROM();
        LogX.i(TAG, "guardian account is null: " + TextUtils.isEmpty(guardianAccount), true);
        LogX.i(TAG, "is chinaROM: " + isInChina, true);
        LogX.i(TAG, "is hwROM: " + isHonor, true);
        LogX.i(TAG, "is child account: " + isChildAccount, true);
        if (1 == getOpenChildModeFromConfiguration(
                countryIsoCode) && isInChina && isHonor && isChildAccount
                && !TextUtils.isEmpty(guardianAccount)) {
            LogX.i(TAG, "configuration support open child mode", true);
            return true;
        }
        return false;
    }

    /**
     * Character 3 of the tag is the set-birthday flag; it is the same position
     * isAllowDirectRegister reads.
     */
    public static boolean isNeedSetBirthday(String tag) {
        if (TextUtils.isEmpty(tag) || tag.length() < 4) {
            return false;
        }

        return tag.charAt(3) == '1';
    }

    /**
     * Character 0 of the tag, the same position isFirstLoginBySMS reads.
     */
    public static boolean isNeedSetBirthdayLoginBySMS(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        if (tag.length() >= 1) {
            return tag.charAt(0) == '1';
        } else {
            return false;
        }
    }

    /**
     * Character 1 of the tag, the same position isNeedBindSecPhone reads without its account-type
     * checks.
     */
    public static boolean isNeedSetPwd(String tag) {
        if (TextUtils.isEmpty(tag) || tag.length() < 2) {
            return false;
        }
        String flag = tag.substring(1);
        if (TextUtils.isEmpty(flag) || flag.length() < 1) {
            return false;
        }

        return flag.startsWith("1");
    }

    /**
     * 是否为非荣耀系统且安卓版本不低于10
     *
     * @return boolean
     */
    public static boolean isNotHwAndAndroid10() {
        if (!PropertyUtils.isHwROM() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            LogX.i(TAG, "is not Honor and Android 10", true);
            return true;
        } else {
            LogX.i(TAG, "is Honor or Less than Android 10", true);
            return false;
        }
    }

    public static boolean isNotProductEnv(Context context) {
        return isTestEnv(context) || isDevEnv(context) || isPreEnv(context);
    }

    /**
     * Only site 1 is supported on non-overseas builds without global login; every other
     * combination is allowed.
     */
    public static boolean isNotSupportArea(int siteId) {
        if (Features.isOverSeaVersion() || siteId == 1 || BaseUtil.isGlobalLoginSwitchOpen()) {
            return false;
        }
        return true;
    }

    /**
     * Reads Settings.Global oobe_statement_agreed with default 10, so an unset value counts as not
     * accepted; only 1 means accepted.
     */
    public static boolean isOOBEAgreementAccepted(Context ctx) {
        if (ctx == null) {
            return false;
        }
        int agreed = BaseUtil.globalGetInt(ctx.getContentResolver(),
                "oobe_statement_agreed", 10);
        boolean isAgree = agreed == 1 ? true : false;
        Log.i(TAG, "isAgreement: " + isAgree);
        return isAgree;
    }

    /**
     * Reads the config_is_pad boolean resource; a missing resource gives false.
     */
    public static boolean isPad(Context ctx) {
        if (ctx == null) {
            return false;
        }
        boolean isPad = false;
        try {
            isPad = ctx.getResources().getBoolean(
                    ResourceLoader.loadBoolResourceId(ctx, "config_is_pad"));
        } catch (Resources.NotFoundException e) {
            LogX.e(TAG, "get isPad : " + e.getClass().getSimpleName(), true);
        }
        LogX.i(TAG, "isPad:" + isPad, true);
        return isPad;
    }

    public static boolean isPermissionGranted(PackageManager pm, String packageName, String PERM_DEVICE_POWER) {
        return (PackageManager.PERMISSION_GRANTED == pm.checkPermission(packageName, PERM_DEVICE_POWER));
    }

    public static boolean isPreEnv(Context context) {
        return isDebug(context) && Integer.parseInt(EnvDataBase.getEnv(context)) == 3;
    }

    public static boolean isPrintableStr(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            byte[] retData = text.getBytes("UTF-8");
            for (int i = 0; i < retData.length; i++) {
                int tempInt = retData[i] & 0xff;
                if (tempInt <= ASC_FIRST_PRINT_CODE || tempInt >= ASC_LAST_PRINT_CODE) {
                    LogX.i(TAG, "byte not printable", true);
                    return false;
                }
            }
        } catch (UnsupportedEncodingException e) {
            LogX.i(TAG, "UnsupportedEncodingException", true);
        }
        return true;
    }

    public static boolean isPrivacyUser(Context context, int siteId) {
        return false;
    }

    /**
     * Uses the default locale, not a context's configuration.
     */
    public static boolean isRTLModel() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
                == View.LAYOUT_DIRECTION_RTL;
    }

    // 是否需要申请读电话状态权限
    public static boolean isRequestReadPhoneStatePermission() {
        if (MagicUtil.isAboveMAGIC100()) {
            return false;
        } else {
            return BaseUtil.isNotHwAndAndroid10() ? false : true;
        }
    }

    public static boolean isScreenOriatationPortrait(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isScreenOrientationLandScape(Context context) {
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Defaults to true when the flag was never written; clearAbnormalAccount writes false before
     * removing an account.
     */
    public static boolean isSendRemoveAccountBroadcast(Context context) {
        boolean needSend = getBooleanProperties(context, "isSendBroadcast", true);
        return needSend;
    }

    /**
     * Orients the size so height is the longer side and returns true when height²/width² is below
     * 1.75: 2000x1600 gives 1.5625 (true), 2340x1080 gives about 4.69 (false).
     */
    public static boolean isSpecialBigScreen(int displayHeight, int displayWidth) {
        int screenHeight = 0;
        int screenWidth = 0;
        if (displayHeight < displayWidth) {
            screenHeight = displayWidth;
            screenWidth = displayHeight;
        } else {
            screenHeight = displayHeight;
            screenWidth = displayWidth;
        }

        LogX.i(TAG, "screenheight = " + screenHeight + " , screenwidth = " + screenWidth, true);

        double isSpecialBigScreen = (screenHeight * screenHeight) / (double) (screenWidth * screenWidth);

        LogX.i(TAG, "H*H/W*W = " + isSpecialBigScreen, true);

        if (isSpecialBigScreen < 1.75) {
            return true;
        }
        return false;
    }

    /**
     * True when the Build class exists and its SDK int is at least Android O's API level, or when
     * the BuildEx class exists.
     */
    public static boolean isSupportMagicFourTheme() {
        if (isExsitOfClass("com.hihonor.android.os.Build")
                && (MagicUtil.getMagicSdkInt()) >= Build.VERSION_CODES.O) {
            LogX.i(TAG, "Build.VERSION.MAGIC_SDK_INT = " + MagicUtil.getMagicSdkInt(), true);
            return true;
        } else if (isExsitOfClass("com.huawei.android.os.BuildEx")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 检查设备是否支持开通云空间
     *
     * @return true 支持，false 不支持
     */
    public static boolean isSupportOpenCloud(Context context) {
        return false;
    }

    /**
     * Reads the config_land_capable boolean resource; any failure gives false.
     */
    public static boolean isSupportOrientation(Context ctx) {
        if (ctx == null) {
            return false;
        }
        boolean isSupportOrientation = false;
        try {
            isSupportOrientation = ctx.getResources().getBoolean(
                    ResourceLoader.loadBoolResourceId(ctx, "config_land_capable"));
        } catch (Exception e) {
            LogX.e(TAG, "get configLandCapable : " + e.getClass().getSimpleName(), true);
        }
        LogX.i(TAG, "configLandCapable:" + isSupportOrientation, true);
        return isSupportOrientation;
    }

    public static boolean isTestEnv(Context context) {
        return BaseUtil.isDebug(context) && Integer.parseInt(EnvDataBase.getEnv(context)) == 1;
    }

    /**
     * Any non-empty type other than user name, e-mail or phone counts as third party.
     */
    public static boolean isThirdAccount(String registerType) {
        LogX.i(TAG, "accountType" + registerType, true);
        if (TextUtils.isEmpty(registerType)) {
            return false;
        }

        return !(registerType.equals(BaseUtil.TYPE_USER_NAME))
                && !(registerType.equals(BaseUtil.TYPE_EMAIL))
                && !(registerType.equals(BaseUtil.TYPE_PHONE));
    }

    /**
     * True when the activity's manifest declares uiMode in configChanges, meaning the activity
     * handles theme changes itself; non-activities give false.
     */
    public static boolean isUiMode(Context context) {
        boolean retValue = false;
        try {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                ActivityInfo activityInfo = null;
                activityInfo = context.getPackageManager()
                        .getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
                if ((activityInfo.configChanges & ActivityInfo.CONFIG_UI_MODE) != 0) {
                    retValue = true;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogX.i(TAG, "NameNotFoundException", true);
        }
        return retValue;
    }

    /**
     * 特定协议协议URL中含有参数browser=1，表示强制在系统浏览器中打开，命中该规则时返回true，否返回false
     *
     * @param url url
     * @return boolean
     */
    public static boolean needOpenInBrowser(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            try {
                String browserValue = uri.getQueryParameter(OPEN_BROWSER_KEY);
                if (OPEN_BROWSER_VALUE.equals(browserValue)) {
                    return true;
                }
            } catch (UnsupportedOperationException e) {
                LogX.e(TAG, "UnsupportedOperationException " + e.getClass().getSimpleName(),
                        true);
            } catch (Exception e) {
                LogX.e(TAG, "Exception " + e.getClass().getSimpleName(), true);
            }
        }
        return false;
    }

    // 判断是否有网络
    public static boolean networkIsAvaiable(Context context) {
        LogX.i(TAG, "enter networkIsAvaiable", true);
        if (context == null) {
            return false;
        }
        Object object = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (object == null) {
            LogX.w(TAG, "connectivity is null,so networkIsAvaiable is unaviable", true);
            return false;
        }

        ConnectivityManager connectivity = (ConnectivityManager) object;
        NetworkInfo[] info = connectivity.getAllNetworkInfo();
        if (info == null || info.length == 0) {
            LogX.w(TAG, "NetworkInfo is null,so networkIsAvaiable is unaviable", true);
            return false;
        }

        for (int i = 0; i < info.length; i++) {
            if (info[i] == null) {
                continue;
            } else {
                // 判断当前网络状态是否为连接状态
                if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        LogX.i(TAG, "NetworkInfo  state is unaviable", true);
        return false;
    }

    /**
     * Notifies observers of the settings provider URI and records the time and login state; these
     * statics are not synchronized, so callers should use one thread.
     */
    public static void notifyChange(Context context) {
        LogX.i(TAG, "notifyChange", true);
        long currentTime = System.currentTimeMillis();

        boolean isLogin = hasLogin(context);
        // Any of the three conditions triggers the notification: no previous notification, time
        // advanced since the last one, or a change in login state.
        if (mSavedNotifyTime <= 0 || currentTime - mSavedNotifyTime > 0 || isLogin != mIsLogin) {
            mIsLogin = isLogin;
            Uri uri = Uri.parse("content://com.hihonor.id.settings.provider");
            context.getContentResolver().notifyChange(uri, null);
            mSavedNotifyTime = System.currentTimeMillis();
        }

    }

    /**
     * Opens the URL with ACTION_VIEW in a new task; a missing handler is logged and ignored.
     */
    public static void openWapMarketAppDetail(Activity context, String actionUrl) {
        if (TextUtils.isEmpty(actionUrl) || null == context) {
            LogX.i(TAG, "url is empty", true);
            return;
        }

        Uri uri = Uri.parse(actionUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);

        } catch (Exception e) {
            LogX.e(TAG, "there is no useable browser " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Logs every top-level key and value; nested Bundle values are skipped rather than expanded.
     */
    public static void printBundle(String module, Bundle bundle) {
        if (null == bundle) {
            return;
        }

        Set<String> rtIter = bundle.keySet();
        if (rtIter == null) {
            return;
        }

        Iterator<String> it = rtIter.iterator();
        while (it.hasNext()) {
            String key = it.next();
            Object value = bundle.get(key);
            if (value instanceof Bundle) {
                continue;
            }
            LogX.i(TAG, module + " key:" + key + " value " + value, false);
        }
    }

    /**
     * For "+86" or "0086" the country prefix is removed: ("+86", "+86123") gives "123". Other
     * numbers that already start with "00" or "+" are kept, and the rest get the country code
     * prepended: ("0044", "123") gives "0044123".
     */
    public static String processIfChinaPhoneUser(String CountryCode, String phoneNumber) {
        String accountName = "";
        if ("+86".equals(CountryCode) || "0086".equals(CountryCode)) { // 中国手机用户,忽略国家码
            String tempPhoneNum = phoneNumber;
            String tempCountryCode = CountryCode;
            if (!TextUtils.isEmpty(tempPhoneNum) && tempPhoneNum.contains("+")) {
                tempPhoneNum = tempPhoneNum.replace("+", "00");
            }
            if (tempCountryCode.contains("+")) {
                tempCountryCode = tempCountryCode.replace("+", "00");
            }
            accountName = tempPhoneNum;
            if (!TextUtils.isEmpty(accountName) && accountName.startsWith(tempCountryCode)) {
                accountName = accountName.replaceFirst(tempCountryCode, "");
            }
        } else if (phoneNumber.startsWith("00")
                || phoneNumber.startsWith("+")) {
            accountName = phoneNumber;
        } else {
            accountName = CountryCode + phoneNumber;
        }

        return accountName;
    }

    /**
     * Inverse of dip2px with rounding: 31 px at density 3.0 gives 10.33 + 0.5, truncated to 10.
     */
    public static int px2dip(Context context, float pxValue) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Reads Activity.mReferrer reflectively, making it accessible inside a privileged block; any
     * failure yields "", while a null field value is returned as null.
     */
    public static String reflectGetReferrer(final Object activity) {
        try {
            Class clz = Class.forName("android.app.Activity");
            final Field ref = clz.getDeclaredField("mReferrer");

            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    ref.setAccessible(true);
                    return null;
                }
            });

            return (String) (ref.get(activity));
        } catch (Exception e) {
            LogX.i(TAG, "Exception:" + e.getClass().getSimpleName(), true);
            return "";
        }
    }

    /**
     * Registers with notifyForDescendants true, so changes to URIs below uri also reach the
     * observer; a RuntimeException from the resolver is only logged.
     */
    public static void registerContentObserver(Context mContext, Uri uri, ContentObserver observer) {
        if (null == mContext) {
            LogX.i(TAG, "registerContentObserver is context is null", true);
            return;
        }
        if (null == uri) {
            LogX.i(TAG, "registerContentObserver is uri is null", true);
            return;
        }

        try {
            mContext.getContentResolver().registerContentObserver(uri, true, observer);
        } catch (RuntimeException e) {
            LogX.e(TAG, "RuntimeException " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Observes Settings.Global device_provisioned, the value isDeviceProvisioned reads.
     */
    public static void registerDeviceProvisioned(Context mContext, ContentObserver observer) {
        LogX.i(TAG, "registerDeviceProvisioned", true);
        Uri uriContent = Settings.Global.getUriFor("device_provisioned");
        registerContentObserver(mContext, uriContent, observer);
    }

    /**
     * Observes Settings.System package_installer_state, the value isAgreePackageInstaller reads.
     */
    public static void registerPackageInstaller(Context mContext, ContentObserver observer) {
        LogX.i(TAG, "registerPackageInstaller", true);
        Uri uriContent = Settings.System.getUriFor("package_installer_state");
        registerContentObserver(mContext, uriContent, observer);
    }

    public static void requestPermissions(Activity mContext, String[] permissions,
                                          int requestCode) {
        if (mContext == null) {
            return;
        }
        mContext.requestPermissions(permissions, requestCode);
    }

    /**
     * 登录场景下按需开启儿童模式并发送广播
     * @param context    The Context
     * @param isFromOOBE 是否来自OOBE
     */
    public static void sendChildModeBroadcast(Context context, boolean isFromOOBE) {
        LogX.i(TAG, "enter sendChildModeBroadcast---login", true);
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        boolean isNeedOpenChild = isNeedOpenChildMode(context, account);
        if (isNeedOpenChild) {
            LogX.i(TAG, "login---is need open child mode", true);
            if (null != account) {
                LogX.i(TAG, "login---save childMode", true);
                HnIDMemCache memCache = HnIDMemCache.getInstance(context);
                int childMode = account.getChildMode();
                // 如果儿童模式没有开启, 则开启并发送广播
                if (childMode != 1) {
                    LogX.i(TAG, "login---child mode not open", true);
                    memCache.setChildMode(1);
                    LogX.i(TAG, "login---is from OOBE: " + isFromOOBE, true);
                    if (!isFromOOBE) {
                        LogX.i(TAG, "not from OOBE", true);
                        BroadcastUtil.sendChildProtectBroadcast(context);
                    }

                }
            }
        }
    }

    /**
     * Registration path: uses the given guardian and country instead of cached user info and
     * checks OOBE through DataAnalyseUtil rather than a parameter.
     */
    public static void sendChildModeBroadcast(Context context, String mGuardianAccount, String countryISOCode) {
        LogX.i(TAG, "enter sendChildModeBroadcast", true);
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        boolean isNeedOpenChild = isNeedOpenChildMode(mGuardianAccount, countryISOCode);
        if (isNeedOpenChild) {
            LogX.i(TAG, "register---is need open child mode", true);
            if (null != account) {
                LogX.i(TAG, "register---save childMode", true);
                HnIDMemCache memCache = HnIDMemCache.getInstance(context);
                int childMode = account.getChildMode();
                // 如果儿童模式没有开启, 则开启并发送广播
                if (childMode != 1) {
                    LogX.i(TAG, "register---child mode not open", true);
                    memCache.setChildMode(1);
                    if (!DataAnalyseUtil.isFromOOBE()) {
                        LogX.i(TAG, "register---not from OOBE", true);
                        BroadcastUtil.sendChildProtectBroadcast(context);
                    }

                }
            }
        }
    }

    /**
     * Same conditions as the account-based check except the child-age test, which this path
     * assumes holds.
     */
    private static boolean isNeedOpenChildMode(String mGuardianAccount, String countryISOCode) {
        LogX.i(TAG, "enter isNeedOpenChildMode", true);
        // 判断是否是中国地区
        boolean isInChina = PropertyUtils.isChinaROM();
        // 判断是否荣耀ROM
        boolean isHonor = PropertyUtils.isHwROM();
        LogX.i(TAG, "guardian account is null: " + TextUtils.isEmpty(mGuardianAccount), true);
        LogX.i(TAG, "is chinaROM: " + isInChina, true);
        LogX.i(TAG, "is hwROM: " + isHonor, true);
        LogX.i(TAG, "is child account: " + true, true);
        if (1 == getOpenChildModeFromConfiguration(
                countryISOCode) && isInChina && isHonor && !TextUtils.isEmpty(mGuardianAccount)) {
            LogX.i(TAG, "configuration support open child mode", true);
            return true;
        }
        return false;
    }

    private static void setBooleanProperties(Context context, String key, boolean value) {
        String data = String.valueOf(value);
        FileUtil.setProperties(context, key, data);
    }

    /**
     * When isLandScape is true the portrait layout is always used; otherwise the layout follows
     * the current orientation.
     */
    public static void setContentViewByScreenSize(Activity activity, boolean isLandScape,
            int portraitViewId, int landscapeViewId) {
        if (isLandScape) {
            LogX.i(TAG, "Force portrait layout.", true);
            activity.setContentView(portraitViewId);
        } else {
            LogX.i(TAG, "Auto orientation.", true);
            if (isScreenOriatationPortrait(activity)) {
                activity.setContentView(portraitViewId);
            } else {
                activity.setContentView(landscapeViewId);
            }
        }
    }

    /**
     * Invokes setHnFloating on the window reflectively; false means the method could not be
     * called.
     */
    public static boolean setHnFloating(Activity activity, Boolean isFlating) {
        try {
            Window hrtWindow = activity.getWindow();
            LogX.i(TAG, "setHnFloating", true);
            HnInvoke.invokeFun(hrtWindow.getClass(), hrtWindow, "setHnFloating",
                    new Class[]{boolean.class}, new Object[]{isFlating});
            return true;
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
            return false;
        }
    }

    /**
     * Reflective call of setHwFloating; only the four listed reflection exceptions are caught and
     * turned into false.
     */
    public static boolean setHwFloating(Window window, boolean isFloating) {
        try {
            Method ibinder = window.getClass().getMethod("setHwFloating",
                    new Class[]{boolean.class});
            ibinder.invoke(window, isFloating);
        } catch (InvocationTargetException | IllegalArgumentException | IllegalAccessException |
                NoSuchMethodException e) {
            LogX.e(TAG, "In setHwFloating, Failed to call Window.setHwFloating()." + e.getMessage(),
                    true);
            return false;
        }

        return true;
    }

    public static synchronized void setInterceptClickUrlOOBEState(
            boolean interceptClickUrlOOBEState) {
        mIsInterceptClickUrlOOBEState = interceptClickUrlOOBEState;
    }

    /**
     * 设置View的外边距
     */
    public static void setMargins(View child, int left, int top, int right, int bottom) {

        if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) child.getLayoutParams())
                    .setMargins(left, top, right, bottom);
            child.requestLayout();
        }
    }

    /**
     * Persists the flag as the string "true" or "false" under "isSendBroadcast".
     */
    public static void setSendRemoveAccountBroadcast(Context context, boolean have) {
        setBooleanProperties(context, "isSendBroadcast", have);
    }

    /**
     * Sets or clears only the translucent-status bit and writes the attributes back.
     */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public static void setTranslucentWindowStatus(Activity activity) {

        if (null != activity && !activity.isFinishing()) {
            Window rtWindow = activity.getWindow();
            rtWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            rtWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // setHwFloating is tried only when setHnFloating fails, because of the short-circuit
            // ||; the translucent status is set again if either succeeds.
            if (setHnFloating(activity, Boolean.TRUE) || setHwFloating(rtWindow, true)) {
                setTranslucentStatus(activity, true);
            }
        } else {
            LogX.i(TAG, "activity is null or activity.isFinishing", true);
        }

    }

    public static void showDiaglogWithoutNaviBar(Dialog dialog) {
        BaseUtil.showDiaglogWithoutNaviBar(dialog, true);
    }

    /**
     * Outside OOBE the dialog is simply shown, after a blocking 450 ms wait when isDelayed is set
     * and the column screen is expanded. In OOBE the navigation bar is kept hidden around show().
     */
    public static void showDiaglogWithoutNaviBar(Dialog dialog, boolean isDelayed) {
        if (null == dialog) {
            LogX.i(TAG, "dialog is null.", true);
            return;
        }
        if (!DataAnalyseUtil.isFromOOBE()) {
            LogX.i(TAG, "it is not OOBE.", true);
            try {
                // Assumes the dialog context is a ContextThemeWrapper whose base is an Activity; a
                // failed cast lands in the catch and the dialog is not shown.
                Context context =
                        ((ContextThemeWrapper) dialog.getContext()).getBaseContext();
                if (isDelayed && PadUtil.isColumnScreenExpand((Activity) context)) {
                    // Nothing counts this latch down, so await just blocks the calling thread for
                    // DELAY_TIME milliseconds.
                    CountDownLatch latch = new CountDownLatch(1);
                    latch.await(DELAY_TIME, TimeUnit.MILLISECONDS);
                }
                dialog.show();
            } catch (Exception e) {
                LogX.i(TAG, "dialog show exception:" + e.getMessage(), true);
            }

            return;
        }

        Window window = dialog.getWindow();
        boolean needUpadte = false;
        if (dialog.getContext() instanceof Activity) {
            Activity activity = (Activity) dialog.getContext();
            needUpadte = !isHideNavigationBarBack(activity);
        }
        if (needUpadte && window != null) {
            // The window is made non-focusable and given immersive hide-navigation flags before
            // show(), and focusability is restored right after show().
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            View decorView = window.getDecorView();
            int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            decorView.setSystemUiVisibility(flags);
        }

        try {
            dialog.show();
            if (needUpadte && window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        } catch (Exception e) {
            LogX.i(TAG, "window clearFlags exception:" + e.getMessage(), true);
        }
    }

    /**
     * Exact, case-sensitive match: only "true" gives true.
     */
    public static boolean stringToBoolean(String booknoNotpubstr) {
        if (TextUtils.isEmpty(booknoNotpubstr)) {
            return false;
        }
        return booknoNotpubstr.equals("true");
    }

    /**
     * Parses "yyyy-MM-dd" into a Date; a malformed string gives null.
     */
    public static Date stringToDate(String strDate) {
        Date date = null;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = df.parse(strDate);
        } catch (ParseException e) {
            LogX.e(TAG, "catch Exception throw by date format!", true);
            return null;
        }
        return date;
    }

    /**
     * Expects an offset without a colon, such as "+0800"; empty input or a parse failure gives 0.
     */
    public static long stringToMilliSecond(String strDate) {
        if (TextUtils.isEmpty(strDate)) {
            return 0;
        }
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

        Date date = null;
        try {
            date = df.parse(strDate);
        } catch (ParseException e) {
            LogX.e(TAG, "catch Exception throw by date format!", true);
            return ZERO_SECOND;
        }

        return date != null ? date.getTime() : ZERO_SECOND;
    }

    /**
     * Synchronized wrapper over Settings.System.getInt that returns def when the setting is
     * missing.
     */
    public synchronized static int systemGetInt(ContentResolver cr, String name, int def) {
        return Settings.System.getInt(cr, name, def);
    }

    /**
     * Calls SystemProperties.get(key, def) reflectively; when the class or method cannot be
     * reached, def is returned.
     */
    public static String systemPropertiesGet(String key, String def) {
        String systemProperty = def;
        Class clzOfSystemProperties = null;
        Method getMethod = null;
        try {
            clzOfSystemProperties = Class.forName("android.os.SystemProperties");
            getMethod = clzOfSystemProperties.getDeclaredMethod("get"
                    , new Class[]{String.class, String.class});
        } catch (ClassNotFoundException e) {
            LogX.i(TAG, e.getMessage(), true);
        } catch (NoSuchMethodException e) {
            LogX.i(TAG, e.getMessage(), true);
        }

        if (getMethod != null) {
            try {
                systemProperty = (String) getMethod.invoke(clzOfSystemProperties, new Object[]{key,
                        def});
            } catch (IllegalAccessException e) {
                LogX.i(TAG, e.getMessage(), true);
            } catch (IllegalArgumentException e) {
                LogX.i(TAG, e.getMessage(), true);
            } catch (InvocationTargetException e) {
                LogX.i(TAG, e.getMessage(), true);
            }
        }

        return systemProperty;
    }

    /**
     * Boolean counterpart of systemPropertiesGet; def is returned when reflection fails.
     */
    public static boolean systemPropertiesGetBoolean(String key, boolean def) {
        Class clzOfSystemProperties = null;
        Method getMethod = null;
        try {
            clzOfSystemProperties = Class.forName("android.os.SystemProperties");
            getMethod = clzOfSystemProperties.getDeclaredMethod(
                    "getBoolean", new Class[]{String.class,
                            boolean.class});
        } catch (ClassNotFoundException e) {
            LogX.i(TAG, e.getMessage(), true);
        } catch (NoSuchMethodException e) {
            LogX.i(TAG, e.getMessage(), true);
        }

        if (getMethod != null) {
            try {
                def = (Boolean) getMethod.invoke(clzOfSystemProperties, new Object[]{key, def});
            } catch (IllegalAccessException e) {
                LogX.i(TAG, e.getMessage(), true);
            } catch (IllegalArgumentException e) {
                LogX.i(TAG, e.getMessage(), true);
            } catch (InvocationTargetException e) {
                LogX.i(TAG, e.getMessage(), true);
            }
        }

        return def;
    }

    /**
     * Maps auth type 51 to 2 and 52 to 1; every other value gives 0.
     */
    public static int transAuthType2FidoStatus(int authType) {
        int fidoStatus = 0;
        if (51 == authType) {
            fidoStatus = 2;
        } else if (52 == authType) {
            fidoStatus = 1;
        }
        return fidoStatus;
    }

    /**
     * Null context or observer is ignored; a RuntimeException from the resolver is only logged.
     */
    public static void unregisterContentObserver(Context mContext, ContentObserver observer) {
        LogX.i(TAG, "unregisterContentObserver", true);
        if (null == mContext) {
            LogX.i(TAG, "unregisterContentObserver is context is null", true);
            return;
        }

        if (null == observer) {
            LogX.i(TAG, "unregisterContentObserver is observer is null", true);
            return;
        }

        try {
            mContext.getContentResolver().unregisterContentObserver(observer);
        } catch (RuntimeException e) {
            LogX.e(TAG, "RuntimeException " + e.getClass().getSimpleName(), true);
        }

    }

    /**
     * Drops the query, then matches either the whole path or its directory prefix against the OOBE
     * intercept list ignoring case: "p/q/r.html?x=1" is tested as "p/q/r.html" and "p/q/". Empty
     * input clears the flag.
     */
    public static synchronized void updateInterceptClickUrlOOBEState(String actionUrl) {
        if (TextUtils.isEmpty(actionUrl)) {
            setInterceptClickUrlOOBEState(false);
            return;
        }
        ArrayList<String> oobeUrlArray = SiteCountryDataManager.getInstance()
                .getOOBEInterceptUrlArray();
        String[] strUrl = actionUrl.split("[?]");
        if (strUrl.length > 0 && !TextUtils.isEmpty(strUrl[0])) {
            // lastIndexOf returns -1 when there is no slash, giving an empty directory prefix.
            String subStrUrl = strUrl[0].substring(0, strUrl[0].lastIndexOf("/") + 1);
            LogX.i(TAG, "subStrUrl = " + subStrUrl, false);
            for (String interceptUrl : oobeUrlArray) {
                if (strUrl[0].equalsIgnoreCase(interceptUrl)
                        || subStrUrl.equalsIgnoreCase(interceptUrl)) {
                    setInterceptClickUrlOOBEState(true);
                    return;
                }
            }
            setInterceptClickUrlOOBEState(false);
            return;
        }
        setInterceptClickUrlOOBEState(false);
    }

    /**
     * Normalizes a phone user name to the "00" form and removes a trunk zero after the country
     * code where the country requires it: "+440123" gives "0044123" if code "44" needs it.
     * Non-phone names are returned unchanged.
     */
    public static String usernameCorrect(String username) {
        // 匹配国际代码
        if (TextUtils.isEmpty(username)) {
            return "";
        }
        String accountType = checkAccountType(username);
        if (!BaseUtil.TYPE_PHONE.equals(accountType)) {
            return username;
        }
        String tempUserName = BaseUtil.fomatPhoneNumberToStartWith00(username);
        CopyOnWriteArrayList<SiteCountryInfo> supportCountryList = SiteCountryDataManager
                .getInstance().getSupportHnIDCountryList();
        if (tempUserName.startsWith("00")) {
            if (supportCountryList == null) {
                return tempUserName;
            }
            String number = tempUserName.replaceFirst("00", "");
            for (Iterator<SiteCountryInfo> ir = supportCountryList.iterator(); ir.hasNext(); ) {
                SiteCountryInfo info = ir.next();
                String telCode = info.getmTelCode();
                if (number.startsWith(telCode)) {
                    String localNumber = number.replaceFirst(telCode, "");
                    if (localNumber.startsWith("0") && isCurCountryNeedRegularPhone(telCode)) {
                        return "00" + telCode + localNumber.replaceFirst("0", "");
                    }
                    return tempUserName;
                }
            }
        }
        // National numbers with a single leading zero lose it when the country resolved by
        // getCountryCode requires regular phone numbers.
        if (tempUserName.startsWith("0")
                && !tempUserName.startsWith("00")
                && isCurCountryNeedRegularPhone(getCountryCode(tempUserName))) {
            return tempUserName.replaceFirst("0", "");
        }

        return tempUserName;
    }

    /**
     * Returns phone user names with "+" converted to "00" and leaves other names unchanged.
     */
    public static String usernameCorrectNoRegular(String username) {
        // 匹配国际代码
        if (TextUtils.isEmpty(username)) {
            return "";
        }
        String accountType = checkAccountType(username);
        if (!BaseUtil.TYPE_PHONE.equals(accountType)) {
            return username;
        }
        String tempUserName = BaseUtil.fomatPhoneNumberToStartWith00(username);
        if (tempUserName.startsWith("00")) {
            CopyOnWriteArrayList<SiteCountryInfo> supportCountryList = SiteCountryDataManager
                    .getInstance().getSupportHnIDCountryList();
            if (supportCountryList == null) {
                return tempUserName;
            }
            String number = tempUserName.replaceFirst("00", "");
            for (Iterator<SiteCountryInfo> ir = supportCountryList.iterator(); ir.hasNext(); ) {
                SiteCountryInfo info = ir.next();
                if (number.startsWith(info.getmTelCode())) {
                    break;
                }
            }
        }
        return tempUserName;
    }

    public enum SDKType {
        SDK, OpenSDK
    }

    /**
     * Width comes from the measured content view, else the window width; height only from a
     * positive window height (MATCH_PARENT and WRAP_CONTENT are negative). Any value still -1
     * falls back to the default display, then to resource display metrics. The result is {width,
     * height}.
     */
    public static int[] getActivityDisplaySize(Context context, int maxActivityCount) {
        if (context == null) {
            LogX.e(TAG, "getActivityDisplaySize-context is null", true);
            return new int[]{-1, -1};
        }
        int displayHeight = -1;
        int displayWidth = -1;
        Activity activity = getActivity(context, 0, maxActivityCount);
        if (activity != null && activity.getWindow() != null) {
            WindowManager.LayoutParams attrs =
                    activity.getWindow().getAttributes();
            if (attrs != null) {
                View viewContentContainer =
                        activity.getWindow()
                                .getDecorView()
                                .findViewById(android.R.id.content);
                if (viewContentContainer != null && viewContentContainer.getMeasuredWidth() > 0) {
                    displayWidth = viewContentContainer.getMeasuredWidth();
                }
                if (displayWidth <= 0 && attrs.width > 0) {
                    displayWidth = attrs.width;
                }
                displayHeight = attrs.height > 0 ? attrs.height : -1;
            }
            if (displayHeight > 0 && displayWidth > 0) {
                return new int[]{displayWidth, displayHeight};
            }
        }
        WindowManager wm =
                (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (displayWidth == -1) {
            displayWidth = DisplayMetricsUtil.getDefaultDisplayWidth(wm);
            if (displayWidth <= 0) {
                displayWidth = context.getResources().getDisplayMetrics().widthPixels;
            }
        }

        if (displayHeight == -1) {
            displayHeight = DisplayMetricsUtil.getDefaultDisplayHeight(wm);
            if (displayHeight <= 0) {
                displayHeight = context.getResources().getDisplayMetrics().heightPixels;
            }
        }
        return new int[]{displayWidth, displayHeight};
    }

    /**
     * 根据传入的mcc和locale国家码查询站点国家信息
     *
     * @param mcc   mcc
     * @param local local
     * @return SiteCountryInfo
     */
    public static SiteCountryInfo getSiteCountryInfo(String mcc, String local) {
        LogX.i(TAG, "getSiteCountryInfo start.", true);
        LogX.i(TAG, "getSiteCountryInfo mcc:" + mcc + "; local:" + local, true);
        SiteCountryInfo mCurSiteCountryInfo = null;
        if (!TextUtils.isEmpty(mcc)) {
            mCurSiteCountryInfo = SiteCountryDataManager.getInstance()
                    .getSupportRegSiteCountryInfoByMcc(mcc);
        }
        // The TW branch and the overseas check are alternatives: the overseas CN reset here runs
        // only when the TW branch was not taken.
        if (null == mCurSiteCountryInfo && PropertyUtils.isTwRomAndSimcard()) {
            mCurSiteCountryInfo = SiteCountryDataManager.getInstance()
                    .getSupportRegSiteCountryInfoByISOCode("tw");
        } else if (Features.isOverSeaVersion()) { //海外版本
            if (null != mCurSiteCountryInfo && CN.equalsIgnoreCase(
                    mCurSiteCountryInfo.getISOCode())) {
                // 卡是中国卡，设置给空，到根据手机Local取配置
                LogX.i(TAG, "getSiteCountryInfo is OverSeaVersion and ISOCode is cn", true);
                mCurSiteCountryInfo = null;
            }
        }
        if (null == mCurSiteCountryInfo) {
            LogX.i(TAG, "getSiteCountryInfo by local", true);
            mCurSiteCountryInfo = SiteCountryDataManager.getInstance()
                    .getSupportRegSiteCountryInfoByISOCode(local);
        }

        if (Features.isOverSeaVersion()) { // 海外版本
            if (mCurSiteCountryInfo != null && CN
                    .equalsIgnoreCase(mCurSiteCountryInfo.getISOCode())) {
                // local中国，设置成空，获取不到的话用缺省的
                LogX.i(TAG, "getSiteCountryInfo is OverSeaVersion and ISOCode is cn",
                        true);
                mCurSiteCountryInfo = null;
            }
        }
        if (null == mCurSiteCountryInfo) {
            LogX.i(TAG, "getSiteCountryInfo by default", true);
            mCurSiteCountryInfo = SiteCountryDataManager.getInstance()
                    .getSiteCountryInfoByISOCode("my");
        }
        LogX.i(TAG, "getSiteCountryInfo mCurSiteCountryInfo country name: "
                + mCurSiteCountryInfo.getCountryName(), false);
        LogX.i(TAG, "getSiteCountryInfo end.", true);
        return mCurSiteCountryInfo;
    }

    /**
     * Issue country code reported by GRS for the application context; may be empty.
     */
    public static String getCountryCode() {
        String countryCode = GrsApp.getInstance()
                .getIssueCountryCode(ApplicationContext.getInstance().getContext());
        LogX.i(TAG, "issueCountryCode is null ? :" + TextUtils.isEmpty(countryCode), true);
        return countryCode;
    }

}
