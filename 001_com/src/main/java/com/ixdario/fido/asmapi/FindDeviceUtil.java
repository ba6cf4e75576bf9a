/*
 * Drives an external find-device app from this account code: it checks that the app is installed,
 * asks the app's content provider whether finding is supported and enabled, and sends
 * start-service intents that open or close it for the current account's user ID. Shared static
 * state holds a cached account, the user ID reported by the provider and two flags for an open
 * caused by an invalid password; operateCloseFindDeviceService resets all four. isFindDeviceClosed
 * combines an account-mismatch check with the provider's enabled status. That status comes from a
 * provider call first, and a cursor query is used when the call fails or returns nothing.
 * tryOpenFindDeviceService does its checks under the class lock, then hands the open intent to a
 * thread pool, which waits one second before sending it. Helpers also register a receiver for the
 * app's result broadcast, recognise that broadcast's action and read its boolean result.
 */
package com.ixdario.fido.asmapi;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.update.tools.PackageManagerHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;

public class FindDeviceUtil {
    private static final String FIND_DEVICE_PACKAGE = "com.hihonor.findmydevice";
    private static final String TAG = "FindDeviceUtil";

    private static final String FIND_DEVICE_ENTTRANCE = "com.hihonor.android.remotecontrol.PHONEFINDER_ENTTRANCE";

    /**
     * 手机查找是否开启的默认结果
     */
    private static final boolean PHONE_FINDER_IS_OPEN = false;

    // 因密码错误而开启查找服务后置为true，关闭服务时复位
    public static boolean reopenOnInvalidPwd = false;
    /**
     * Set together with reopenOnInvalidPwd by openFindDeviceOnInvalidPassword and cleared only by
     * operateCloseFindDeviceService.
     */
    public static boolean openedByInvalidPwd = false;

    /**
     * User ID reported by the find-device provider; empty means not fetched yet, so
     * isFindDeviceClosed queries it again.
     */
    public static String taUserId = "";

    /**
     * Account cached from HnIDMemCache; tryOpenFindDeviceService reloads it, getCurrentUserId
     * fills it lazily, and a close clears it.
     */
    public static HnAccount hnAccount;

    /**
     * Static synchronized, so it shares the class lock with tryOpenFindDeviceService; the delayed
     * open itself runs later on a pool thread outside that lock.
     */
    public static synchronized void operateCloseFindDeviceService(Context context) {
        LogX.i(TAG, "operateCloseFindDeviceService-isHost=" + BaseUtil.isHost(context), true);
        if (!isFindDeviceAppInstalled()) {
            return;
        }
        // Passing "" skips the account-mismatch branch, so the close intent is sent only when the
        // provider reports the service enabled.
        if (!isFindDeviceClosed(context, "")) {
            try {
                Intent intent = new Intent("com.hihonor.android.remotecontrol.action.CLOSE_PHONE_FINDER");
                intent.setPackage(FIND_DEVICE_PACKAGE);
                intent.putExtra("userId", getCurrentUserId(context));
                context.startService(intent);
                LogX.i(TAG, "eFindDeviceService-currentuserId=" + StringUtil.anonymizeString(getCurrentUserId(context)), true);
                LogX.i(TAG, "operateCloseFindDeviceService-over", true);
            } catch (Exception exception) {
                LogX.i(TAG, "operateCloseFindDeviceService-exception:" + exception.getMessage().toString(), true);
            }
        }
        // The reset runs whether the app was open, already closed or startService threw, so later
        // calls reload the account and the provider user ID. It is skipped only when the app is
        // not installed.
        hnAccount = null;
        openedByInvalidPwd = false;
        reopenOnInvalidPwd = false;
        taUserId = "";
    }

    /**
     * Loads the account once into the static cache and reuses it until a close clears it; returns
     * "" when no account is cached.
     */
    public static String getCurrentUserId(Context context) {
        String userId = "";
        if (hnAccount == null) {
            hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        }
        if (hnAccount != null) {
            userId = hnAccount.getUserIdByAccount();
        }
        return userId;
    }

    /**
     * Returns true in two cases. The first is account-mismatch mode: for example, currentUserId
     * "A", taUserId "B" and not the host user give true without any status query. Otherwise it
     * returns the negation of the provider status, so an app that is not installed counts as
     * closed.
     */
    public static boolean isFindDeviceClosed(Context context, String currentUserId) {
        if (hnAccount == null) {
            LogX.i(TAG, "FindDeviceService-hnaccount-null", true);
            // Called only to fill hnAccount; the returned ID is not used here.
            getCurrentUserId(context);
        }
        if (TextUtils.isEmpty(taUserId)) {
            // bundle.getString may store null, and TextUtils.isEmpty treats null as empty, so such
            // a value is fetched again next time.
            queryTaUserId(context);
        }
        LogX.i(TAG, "FindDeviceService-currentUserId=" + StringUtil.anonymizeString(currentUserId) + ",taUserId=" + StringUtil.anonymizeString(taUserId), true);
        if (!TextUtils.isEmpty(currentUserId) && !TextUtils.isEmpty(taUserId) && !BaseUtil.isHost(context) && !currentUserId.equals(taUserId)) {
            LogX.i(TAG, "in-different-account-mode-FindDeviceService-isClosed()", true);
            return true;
        }
        return !queryStatusByCall(context);
    }

    /**
     * 是否为查找设备应用的包名
     *
     * @param packageName packageName
     * @return boolean
     */
    public static boolean isFindMyDevicePackage(String packageName) {
        // Calling equals on the constant gives false for a null argument.
        return FIND_DEVICE_PACKAGE.equals(packageName);
    }

    /**
     * 判断是否安装FindDevice 服务
     *
     * @return
     */
    public static boolean isFindDeviceAppInstalled() {
        boolean isInstalledFindDeviceApp;
        try {
            // Every state except NOT_INSTALLED counts as installed; any exception while checking
            // gives false.
            PackageManagerHelper packageManagerHelper = new PackageManagerHelper(ApplicationContext.getInstance().getContext());
            isInstalledFindDeviceApp = PackageManagerHelper.PackageStates.NOT_INSTALLED != packageManagerHelper.getPackageStates(FIND_DEVICE_PACKAGE);
        } catch (Exception e) {
            LogX.i(TAG, "isInstalledFindDeviceApp:" + e.getMessage().toString(), true);
            return false;
        }
        LogX.i(TAG, "isInstalledFindDeviceApp isInstall:" + isInstalledFindDeviceApp, true);
        return isInstalledFindDeviceApp;
    }


    /**
     * Gives false (PHONE_FINDER_IS_OPEN) for a null intent, a missing extra or an exception while
     * reading it.
     */
    public static boolean isPhoneFinderOpenResult(Intent intent) {
        if (null == intent) {
            return PHONE_FINDER_IS_OPEN;
        }
        LogX.i(TAG, "onReceive:isOpenPhoneFinder", true);
        try {
            return intent.getBooleanExtra("phonefinder_result", PHONE_FINDER_IS_OPEN);
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
            return PHONE_FINDER_IS_OPEN;
        }
    }

    /**
     * True only for the exact action that registerPhoneFinderReceiver filters on.
     */
    public static boolean isPhoneFinderResult(Intent intent) {
        if (null == intent) {
            return false;
        }

        LogX.i(TAG, "onReceive:isPhoneFinderResult", true);
        boolean isPhoneFinderResult = false;
        try {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)
                    && "com.hihonor.android.remotecontrol.intent.PHONEFINDER_RESULT".equals(action)) {
                isPhoneFinderResult = true;
            }
        } catch (Exception e) {
            LogX.e(TAG, e.getClass().getSimpleName(), true);
            isPhoneFinderResult = false;
        }
        return isPhoneFinderResult;
    }

    public static void operateOpenFindDeviceService(Context context) {
        try {
            // Runs on a pool thread from tryOpenFindDeviceService, so the one-second wait does not
            // block the caller; an interrupt is caught by the catch below and no intent is sent.
            Thread.sleep(1000);
            LogX.i(TAG, "operateOpenFindDeviceService-before", true);
            Intent intent = new Intent("com.hihonor.android.remotecontrol.action.OPEN_PHONE_FINDER");
            intent.setPackage(FIND_DEVICE_PACKAGE);
            intent.putExtra("userId", getCurrentUserId(context));
            LogX.i(TAG, "eFindDeviceService-currentuserId=" + StringUtil.anonymizeString(getCurrentUserId(context)), true);
            context.startService(intent);
            LogX.i(TAG, "operateOpenFindDeviceService-over", true);
        } catch (Exception exception) {
            LogX.i(TAG, "operateOpenFindDeviceService-exception:" + exception.getMessage().toString(), true);
        }
    }

    /**
     * The order is: provider support check, then a reload of the cached account, then the site
     * check, then the installed and closed checks. An account on a non-Chinese site stops here,
     * but having no account at all does not.
     */
    public static synchronized void tryOpenFindDeviceService(Context context) {
        if (!querySupportFindDevice(context)) {
            LogX.i(TAG, "FindDeviceService-noSupportFindDevice", true);
            return;
        }
        hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hnAccount != null && !PropertyUtils.isChineseSite(hnAccount.getSiteIdByAccount())) {
            return;
        }
        if (isFindDeviceAppInstalled() && isFindDeviceClosed(context, "")) {
            // Only the intent send is deferred; the decision to open is made now, inside the lock.
            ExecutorsUtil.getDefaultThreadPool().execute(() -> operateOpenFindDeviceService(context));
        }
    }

    /**
     * FindDeviceService 因为密码错误而开启
     */
    public static void openFindDeviceOnInvalidPassword(Context ctx) {
        if (!isFindDeviceAppInstalled()) {
            return;
        }
        try {
            tryOpenFindDeviceService(ApplicationContext.getInstance().getContext());
            // These flags are set even when tryOpenFindDeviceService returned early without
            // sending an open intent.
            openedByInvalidPwd = true;
            reopenOnInvalidPwd = true;
            LogX.i(TAG, "ST-INVALID-PWD-OPEN-FindDeviceService-Over", true);
        } catch (Exception e) {
            LogX.i(TAG, "ST-INVALID-PWD-OPEN-FindDeviceService-Exception:" + e.toString(), true);
        }
    }

    /**
     * query status by query
     *
     * @param context
     * @return
     */
    public static boolean queryStatusByQuery(Context context) {
        // Older status path: the first int column of the first row decides, and nonzero means
        // enabled. A missing app, a null or empty cursor, or an exception gives false.
        LogX.i(TAG, "old method-queryStatusFindDeviceService", true);
        if (!isFindDeviceAppInstalled()) {
            return false;
        }
        ContentResolver cr = context.getContentResolver();
        Uri findDeviceUri = Uri.parse("content://com.hihonor.android.findmydevice.provider/query_phone_finder_status");
        int finderServiceStatusResult = 0;
        Cursor cursor = null;
        try {
            // API 26 added the query(Uri, String[], Bundle, CancellationSignal) overload; older
            // levels use the five-argument selection form.
            if (Build.VERSION.SDK_INT >= 26) {
                cursor = cr.query(findDeviceUri, null, null, null);
            } else {
                cursor = cr.query(findDeviceUri, null, null, null, null);
            }
            if (cursor != null && cursor.moveToNext()) {
                finderServiceStatusResult = cursor.getInt(0);
                LogX.i(TAG, "queryFindDeviceServiceStatusResult:" + finderServiceStatusResult, true);
            }
        } catch (Exception e) {
            LogX.i(TAG, "getFindDeviceStatusFindDeviceService:" + e.getMessage().toString(), true);

        } finally {
            // Closed in finally so the cursor is released on exceptions as well.
            if (cursor != null) {
                cursor.close();
            }
        }

        return (finderServiceStatusResult != 0);
    }

    /**
     * queryStatusByCall
     *
     * @param context
     * @return
     */
    public static boolean queryStatusByCall(Context context) {
        LogX.i(TAG, "new method-queryStatusByCallFindDeviceService", true);
        if (!isFindDeviceAppInstalled()) {
            return false;
        }
        ContentResolver cr = context.getContentResolver();
        Uri uri = Uri.parse("content://com.hihonor.android.findmydevice.provider");
        try {
            LogX.i(TAG, "before-queryStatusByCallFindDeviceService:", true);
            // A missing "isPhoneFinderStatus" key reads as false. A null bundle or any exception
            // falls back to queryStatusByQuery, which checks installation again.
            Bundle bundle = cr.call(uri, "queryEnableStatus", null, null);
            if (null != bundle) {
                boolean priEnable = bundle.getBoolean("isPhoneFinderStatus");
                LogX.i(TAG, "after-queryStatusByCallFindDeviceService-result=" + priEnable, true);
                return priEnable;
            } else {
                return queryStatusByQuery(context);
            }
        } catch (Exception e) {
            LogX.i(TAG, "queryStatusByCallFindDeviceService:" + e.getMessage().toString(), true);
            return queryStatusByQuery(context);
        }
    }

    /**
     * querySupportFindDevivce
     *
     * @param context
     * @return boolean
     */
    public static boolean querySupportFindDevice(Context context) {
        LogX.i(TAG, "method-querySupportFind-FindDeviceService", true);
        boolean isSupport = false;
        try {
            Bundle bundle = context.getContentResolver().call(Uri.parse("content://com.hihonor.android.findmydevice.provider"), "supportFinddevice", null, null);
            if (null != bundle) {
                if (bundle.containsKey("supportFinddevice")) {
                    // The provider value is used as is. The result is true only when the key is
                    // present with value true; no key, a null bundle or an exception gives false.
                    isSupport = bundle.getBoolean("supportFinddevice");
                }
                LogX.i(TAG, "method-querySupportFind-FindDeviceService-isSupport=" + isSupport, true);
            }
        } catch (Exception e) {
            LogX.i(TAG, "method-querySupportFind-FindDeviceService-exception: " + e.getMessage().toString(), true);
        }
        return isSupport;
    }


    /**
     * 查询taUserId
     *
     * @param context
     */
    public static void queryTaUserId(Context context) {
        LogX.i(TAG, "queryTaUserId-FindDeviceService", true);
        ContentResolver cr = context.getContentResolver();
        Uri uri = Uri.parse("content://com.hihonor.android.findmydevice.provider");
        try {
            // Uses the same provider method as the status query but reads "taUserId". A missing
            // key stores null; a null bundle or an exception leaves the previous value unchanged.
            Bundle bundle = cr.call(uri, "queryEnableStatus", null, null);
            if (null != bundle) {
                taUserId = bundle.getString("taUserId");
                LogX.i(TAG, "queryTaUserId-FindDeviceService-result=" + StringUtil.anonymizeString(taUserId), true);
            }
        } catch (Exception e) {
            LogX.i(TAG, "queryTaUserId-FindDeviceService-exception:" + e.getMessage().toString(), true);
        }
    }

    public static void registerPhoneFinderReceiver(BroadcastReceiver broadcastReceiver) {
        if (null == broadcastReceiver) {
            return;
        }
        // The action matches the one isPhoneFinderResult recognises; the permission and the
        // application context are passed on to BroadcastUtils.
        IntentFilter filter = new IntentFilter("com.hihonor.android.remotecontrol.intent.PHONEFINDER_RESULT");
        Context context = ApplicationContext.getInstance().getContext();
        String permission = "com.hihonor.remotocontrol.permission.REMOTECALL";
        BroadcastUtils.registerReceiverWithPermission(context, broadcastReceiver, filter, permission, null);
    }

    public static void startFindDeviceActivity(Context context) {
        if (context == null) {
            LogX.e(TAG, "context==null", true);
            return;
        }
        LogX.i(TAG, "toFindDevice:", true);
        Intent intent = new Intent(FIND_DEVICE_ENTTRANCE);
        intent.setPackage(FIND_DEVICE_PACKAGE);
        intent.addCategory("android.intent.category.DEFAULT");
        // startActivity is not wrapped in a try, so a failure to resolve the entrance activity
        // reaches the caller.
        context.startActivity(intent);
    }

}
