/*
 * Describes a service activity of another installed package, built from that activity's manifest
 * meta-data and from a content provider the meta-data names. The static factories resolve an
 * activity (by action, by launcher category or by explicit class) and re-read its ActivityInfo
 * with meta-data. They then take name and icon resource IDs and a provider URI from the bundle,
 * and call setStrUri to query that provider for the login flag and memos. getAppName and
 * getAppIcon later turn the stored resource IDs into a label and a drawable from the target
 * package, falling back to the package's own label or icon.
 */
package com.hihonor.hnid.common.datatype;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;

public class MetaData {
    /**
     * Column names read from the first row of the provider cursor in setStrUri.
     */
    public static final String DATA_LOGIN_FLAG = "service_login_flag";
    public static final String DATA_LOGOUT_MEMO = "service_logout_memo";
    public static final String DATA_NAVIGATE_MEMO = "service_navigate_memo";
    public static final String FLAG_LOGIN = "1";
    public static final String FLAG_LOGOUT = "0";
    /**
     * Meta-data keys holding resource IDs of a name and an icon inside the described package. The
     * cloud backup and phone finder variants are read by their own factories.
     */
    public static final String NAME_OEM = "oem_name";
    public static final String NAME_OEM_ICON = "oem_icon";
    /**
     * Meta-data key whose string value is the content URI that setStrUri queries.
     */
    public static final String NAME_SERVICE_PROVIDER_URI = "service_provider_uri";
    public static final String OEM_ICON_CLOUD_BACKUP = "oem_icon_cloud_backup";
    public static final String OEM_ICON_PHONEFINDER = "oem_icon_phonefinder";
    public static final String OEM_NAME_CLOUD_BACKUP = "oem_name_cloud_backup";
    public static final String OEM_NAME_PHONEFINDER = "oem_name_phonefinder";
    public static final String OEM_SUPPORT_OPEN_GUIDE = "oem_support_open_guide";
    public static final String SUPPORT_HOTKEY_OPEN_GUIDE = "support_hotkey_open_guide";
    private static final String TAG = MetaData.class.getSimpleName();
    /**
     * Resource IDs in pkgName's package. A Bundle returns 0 for a missing key, so 0 means the
     * meta-data had no entry.
     */
    private int appIcon = 0;
    private int appName = 0;
    private String activityName = "";
    /**
     * Filled only by setStrUri; they keep the empty string when the provider, its first row or the
     * column is missing.
     */
    private String loginFlag = "";
    private String logoutMemo = "";
    private String navigatememo = "";
    private String pkgName = "";

    public String getLoginFlag() {
        return this.loginFlag;
    }

    public String getLogoutMemo() {
        return this.logoutMemo;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public void setAppIcon(int appIcon) {
        this.appIcon = appIcon;
    }

    public void setAppName(int appName) {
        this.appName = appName;
    }

    /**
     * Looks up the appName resource in pkgName's package. When that gives null or empty text, for
     * example because appName is 0, it falls back to BaseUtil.getPkgLabel. Returns null only for a
     * null context.
     */
    public String getAppName(Context context) {
        if (context == null) {
            return null;
        }
        CharSequence appLabel = context.getPackageManager().getText(this.pkgName, this.appName, null);
        if (TextUtils.isEmpty(appLabel)) {
            return BaseUtil.getPkgLabel(context, this.pkgName);
        }
        return appLabel.toString();
    }

    /**
     * Tries the appIcon resource first. PackageManager.getDrawable returns null when the resource
     * is not found, and then the package's application icon is used. If the package is not
     * installed either, the result is null.
     */
    public Drawable getAppIcon(Context context) {
        if (context == null) {
            return null;
        }
        Drawable icon = context.getPackageManager().getDrawable(this.pkgName, this.appIcon, null);
        if (icon == null) {
            try {
                icon = context.getPackageManager().getApplicationIcon(context.getPackageManager().getApplicationInfo(this.pkgName, 0));
            } catch (PackageManager.NameNotFoundException e) {
                LogX.e(TAG, "pm.getApplicationInfo err", true);
            }
        }
        return icon;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getActivityName() {
        return this.activityName;
    }

    /**
     * Reads only the first row. Each of the three columns is copied only if present, so an absent
     * column leaves the earlier value in place. A null context or an empty URI does nothing.
     */
    public void setStrUri(Context context, String provider_uri) {
        Cursor cursor = null;
        if (!(context == null || TextUtils.isEmpty(provider_uri))) {
            try {
                cursor = context.getContentResolver().query(Uri.parse(provider_uri), null, null, null, null);
                if (!(cursor == null || !cursor.moveToFirst())) {
                    int navigateMemoIndex = cursor.getColumnIndex(DATA_NAVIGATE_MEMO);
                    if (navigateMemoIndex != -1) {
                        this.navigatememo = cursor.getString(navigateMemoIndex);
                    }
                    int logoutMemoIndex = cursor.getColumnIndex(DATA_LOGOUT_MEMO);
                    if (logoutMemoIndex != -1) {
                        this.logoutMemo = cursor.getString(logoutMemoIndex);
                    }
                    int loginFlagIndex = cursor.getColumnIndex(DATA_LOGIN_FLAG);
                    if (loginFlagIndex != -1) {
                        this.loginFlag = cursor.getString(loginFlagIndex);
                    }
                }
                // On the normal path the cursor is closed here. The catch blocks close it when the
                // query or a read throws, and the Throwable branch closes it and rethrows, so an
                // Error still propagates.
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        LogX.e(TAG, e.getClass().getSimpleName(), true);
                    }
                }
            } catch (Exception e) {
                // Exceptions are logged and swallowed, which keeps any fields set before the
                // failure.
                LogX.e(TAG, e.getClass().getSimpleName(), true);
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e3) {
                        LogX.e(TAG, e3.getClass().getSimpleName(), true);
                    }
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e4) {
                        LogX.e(TAG, e4.getClass().getSimpleName(), true);
                    }
                }
                throw th;
            }
        }
    }

    /**
     * Never returns null: bad input, a missing PackageManager or no match gives an empty list.
     * Each activity in pkgName that answers the action is added with its meta-data bundle, and one
     * that can no longer be found is skipped.
     */
    public static List<ActivityInfo> getActionActivityInfos(Context context, String action, String pkgName) {
        List<ActivityInfo> actions = new ArrayList<>();
        if (context == null || TextUtils.isEmpty(action) || TextUtils.isEmpty(pkgName)) {
            return actions;
        }
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(action);
        intent.setPackage(pkgName);
        List<ResolveInfo> resolveList = null;
        if (pm != null) {
            resolveList = pm.queryIntentActivities(intent, 0);
        }
        if (resolveList != null && resolveList.size() > 0) {
            for (ResolveInfo resolverInfo : resolveList) {
                ActivityInfo activityInfo = resolverInfo.activityInfo;
                try {
                    // The ResolveInfo from queryIntentActivities with flags 0 does not carry the
                    // meta-data bundle, so each activity is fetched again.
                    actions.add(context.getPackageManager().getActivityInfo(new ComponentName(activityInfo.packageName, activityInfo.name), PackageManager.GET_META_DATA));
                } catch (PackageManager.NameNotFoundException e) {
                    LogX.i(TAG, "Info is null e =  " + e.getClass().getSimpleName(), true);
                }
            }
        }
        return actions;
    }

    /**
     * Takes the first activity in pkgName that answers MAIN with the LAUNCHER category, and
     * re-reads it with flag 128, the value of PackageManager.GET_META_DATA, so that metaData is
     * filled. Returns null when there is no launcher activity or the lookup fails.
     */
    public static ActivityInfo getMainActionActivityInfo(Context context, String pkgName) {
        ActivityInfo info = null;
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setPackage(pkgName);
        List<ResolveInfo> resolveList = null;
        if (pm != null) {
            resolveList = pm.queryIntentActivities(intent, 0);
        }
        if (resolveList == null || resolveList.size() <= 0) {
            LogX.i(TAG, "get className error", true);
            return null;
        }
        ActivityInfo mainActivityInfo = resolveList.get(0).activityInfo;
        try {
            info = context.getPackageManager().getActivityInfo(new ComponentName(mainActivityInfo.packageName, mainActivityInfo.name), 128);
        } catch (PackageManager.NameNotFoundException e) {
            LogX.i(TAG, "Info is null e =  " + e.getClass().getSimpleName(), true);
        }
        return info;
    }

    /**
     * Works like getMetaDataByActivityName but reads the cloud backup name and icon keys. Returns
     * null when the activity cannot be resolved or declares no meta-data.
     */
    public static MetaData getCloudBackUpMetaDataByActivityName(Context context, String activityName, String pkgName) {
        ActivityInfo activityInfo = getActivityInfosByActivityName(context, activityName, pkgName);
        if (activityInfo == null) {
            LogX.i(TAG, "getCloudBackUpMetaDataByActivityName activityInfo == null ", true);
            return null;
        }
        MetaData metaData = null;
        BaseBundle bundle = activityInfo.metaData;
        if (bundle != null) {
            int oemAppName = bundle.getInt(OEM_NAME_CLOUD_BACKUP);
            int oemIcon = bundle.getInt(OEM_ICON_CLOUD_BACKUP);
            String oemUri = bundle.getString("service_provider_uri", "");
            metaData = new MetaData();
            metaData.setPkgName(activityInfo.packageName);
            metaData.setActivityName(activityInfo.name);
            metaData.setAppName(oemAppName);
            metaData.setAppIcon(oemIcon);
            metaData.setStrUri(context, oemUri);
        }
        return metaData;
    }

    /**
     * The phone finder variant of the same construction, with its own name and icon keys; it
     * returns null in the same two cases.
     */
    public static MetaData getCloudPhoneFinderMetaDataByActivityName(Context context, String activityName, String pkgName) {
        ActivityInfo activityInfo = getActivityInfosByActivityName(context, activityName, pkgName);
        if (activityInfo == null) {
            LogX.i(TAG, "getCloudPhoneFinderMetaDataByActivityName activityInfo == null ", true);
            return null;
        }
        MetaData metaData = null;
        BaseBundle bundle = activityInfo.metaData;
        if (bundle != null) {
            int oemAppName = bundle.getInt(OEM_NAME_PHONEFINDER);
            int oemIcon = bundle.getInt(OEM_ICON_PHONEFINDER);
            String oemUri = bundle.getString("service_provider_uri", "");
            metaData = new MetaData();
            metaData.setPkgName(activityInfo.packageName);
            metaData.setActivityName(activityInfo.name);
            metaData.setAppName(oemAppName);
            metaData.setAppIcon(oemIcon);
            metaData.setStrUri(context, oemUri);
        }
        return metaData;
    }

    /**
     * Resolves the explicit activity, builds a MetaData from its oem_name, oem_icon and provider
     * URI, and queries that provider. Nothing is logged on the null paths.
     */
    public static MetaData getMetaDataByActivityName(Context context, String activityName, String pkgName) {
        ActivityInfo activityInfo = getActivityInfosByActivityName(context, activityName, pkgName);
        if (activityInfo == null) {
            return null;
        }
        MetaData metaData = null;
        BaseBundle bundle = activityInfo.metaData;
        if (bundle != null) {
            int oemAppName = bundle.getInt("oem_name");
            int oemIcon = bundle.getInt("oem_icon");
            String oemUri = bundle.getString("service_provider_uri", "");
            metaData = new MetaData();
            metaData.setPkgName(activityInfo.packageName);
            metaData.setActivityName(activityInfo.name);
            metaData.setAppName(oemAppName);
            metaData.setAppIcon(oemIcon);
            metaData.setStrUri(context, oemUri);
        }
        return metaData;
    }

    /**
     * Resolves pkgName and activityName as an explicit component, then fetches its ActivityInfo
     * with meta-data. Returns null for a null context, an empty name, an unresolvable component or
     * a failed lookup.
     */
    public static ActivityInfo getActivityInfosByActivityName(Context context, String activityName, String pkgName) {
        ActivityInfo info = null;
        if (context == null || TextUtils.isEmpty(activityName) || TextUtils.isEmpty(pkgName)) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent();
        intent.setClassName(pkgName, activityName);
        ResolveInfo resolveInfo = null;
        if (pm != null) {
            resolveInfo = pm.resolveActivity(intent, 0);
        }
        if (resolveInfo != null) {
            ActivityInfo mainActivityInfo = resolveInfo.activityInfo;
            try {
                info = context.getPackageManager().getActivityInfo(new ComponentName(mainActivityInfo.packageName, mainActivityInfo.name), 128);
            } catch (PackageManager.NameNotFoundException e) {
                LogX.i(TAG, "Info is null e =  " + e.getClass().getSimpleName(), true);
            }
        }
        return info;
    }

    /**
     * Builds one MetaData per activity from getActionActivityInfos. Activities without a meta-data
     * bundle are left out, so the list can be shorter than the matches or empty.
     */
    public static List<MetaData> getMetaDataFromActivity(Context context, String action, String pkgName) {
        List<ActivityInfo> infos = getActionActivityInfos(context, action, pkgName);
        List<MetaData> metaDatas = new ArrayList<>();
        for (ActivityInfo info : infos) {
            if (info.metaData != null) {
                BaseBundle bundle = info.metaData;
                int oemAppName = bundle.getInt("oem_name");
                int oemIcon = bundle.getInt("oem_icon");
                String oemUri = bundle.getString("service_provider_uri", "");
                MetaData metaData = new MetaData();
                metaData.setPkgName(info.packageName);
                metaData.setActivityName(info.name);
                metaData.setAppName(oemAppName);
                metaData.setAppIcon(oemIcon);
                metaData.setStrUri(context, oemUri);
                metaDatas.add(metaData);
            }
        }
        return metaDatas;
    }

    /**
     * Returns the empty string unless the launcher activity has an oem_name resource ID that
     * resolves; an ID of 0 means the key is absent. Any exception from the text lookup, including
     * calling toString on a null result, is logged and gives the empty string.
     */
    public static String getAppNameFromMainActivity(Context context, String pgName) {
        int resID = 0;
        String oemName = "";
        ActivityInfo info = getMainActionActivityInfo(context, pgName);
        if (info != null) {
            BaseBundle bundle = info.metaData;
            if (bundle != null) {
                resID = bundle.getInt("oem_name");
                if (resID != 0) {
                    try {
                        oemName = context.getPackageManager().getText(pgName, resID, null).toString();
                        LogX.v(TAG, " oemName == ", true);
                    } catch (Exception e) {
                        LogX.i(TAG, "getAppNameFromMainActivity = " + e.getClass().getSimpleName(), true);
                    }
                } else {
                    LogX.i(TAG, "resID is 0", true);
                }
            } else {
                LogX.i(TAG, "bundle is null", true);
            }
        }
        return oemName;
    }

    /**
     * Checks the default open-guide flag on the named activity.
     */
    public static boolean getIsSupportOpenCloud(Context context, String pkgName, String strUniqueName) {
        return getIsSupportOpenCloudWithKey(context, pkgName, strUniqueName, OEM_SUPPORT_OPEN_GUIDE);
    }

    /**
     * strUniqueName is used as the activity class name. Returns false for an empty key, an
     * unresolvable activity or a missing meta-data bundle; Bundle.getBoolean also gives false when
     * the key is absent or not a boolean.
     */
    public static boolean getIsSupportOpenCloudWithKey(Context context, String pkgName, String strUniqueName, String key) {
        if (TextUtils.isEmpty(key)) {
            LogX.i(TAG, "getIsSupportOpenCloudWithKey ", true);
            return false;
        }
        LogX.i(TAG, "getIsSupportOpenCloudWithKey ", true);
        ActivityInfo activityInfo = getActivityInfosByActivityName(context, strUniqueName, pkgName);
        if (activityInfo == null) {
            LogX.i(TAG, "getIsSupportOpenCloudWithKey activityInfo == null ", true);
            return false;
        }
        LogX.i(TAG, "appInfo != null ", true);
        boolean support = false;
        BaseBundle bundle = activityInfo.metaData;
        if (bundle != null) {
            LogX.i(TAG, "bundle != null ", true);
            support = bundle.getBoolean(key);
        }
        LogX.i(TAG, "getIsSupportOpenCloudWithKey: " + support, true);
        return support;
    }
}
