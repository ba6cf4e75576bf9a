/*
 * Decides which apps may read the advertising identifier and what value each one gets, using a
 * stored random UUID and a recorded package list kept per user. getOaId and getOaIdForPackage
 * return the stored flag, and call generateOaId when it is empty or all zeros. isSpecialUser
 * reverses what the recorded list means: for users whose uid / 100000 falls in [100, 120) it is an
 * allow list, and for other users it is a list of limited packages. Lookups also call
 * triggerUninstalledCheck, which drops uninstalled packages at most once per 24 hours on a
 * background thread. initOaIdState sets up the starting state: special users get the launcher
 * packages, and other users get an empty list with the identifier published as unlimited.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.hnid.common.innercall.sp.MultiProcAccountInfoPerference;
import com.hihonor.hnid.common.threadpool.storage.FileThreadPool;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Keeps OAID state in multi-process preferences. When WRITE_SECURE_SETTINGS is granted, it also
 * mirrors the state into the Settings.Secure keys "oaid" and "oaid_limit_state". Package lists are
 * stored as comma-terminated names, such as "a,b,". Lookups match whole names: "," + name + ","
 * in the list with a comma put before it.
 */
public class OaIdStateUtil {
    /**
     * When the key was never stored, special users count as limited and all other users do not.
     */
    public static boolean isOaIdTrackingLimitedPref(Context context) {
        return MultiProcAccountInfoPerference.getInstance(context).getBoolean("oa_id_tracking_limited", isSpecialUser());
    }

    public static String getRecordAccessPackages(Context context) {
        return MultiProcAccountInfoPerference.getInstance(context).getString("record_access_oaid_packages", "");
    }

    public static void setRecordAccessOaidPackages(Context context, String packages) {
        MultiProcAccountInfoPerference.getInstance(context).saveString("record_access_oaid_packages", packages);
    }

    /**
     * This is true once the key exists, even if it holds "". clearRecordAccessPackages stores "",
     * so after it runs isPackageTrackingLimited no longer falls back to the preference flag or the
     * forbidden list.
     */
    public static boolean hasRecordAccessPackages(Context context) {
        return MultiProcAccountInfoPerference.getInstance(context).hasKey("record_access_oaid_packages");
    }

    public static void clearRecordAccessPackages(Context context) {
        setRecordAccessOaidPackages(context, "");
    }

    /**
     * isPackageTrackingLimited reads this as a fallback list of limited packages, and only while
     * the recorded-list key has never been written.
     */
    public static String getForbiddenAccessPackages(Context context) {
        return MultiProcAccountInfoPerference.getInstance(context).getString("forbidden_access_oaid_packages", "");
    }

    public static void setOaIdFlag(Context context, String oaIdFlag) {
        MultiProcAccountInfoPerference.getInstance(context).saveString("oa_id_flag", oaIdFlag);
    }

    public static String getOaIdFlag(Context context) {
        // getOaId and getOaIdForPackage treat the all-zero default the same as "no identifier
        // yet".
        return MultiProcAccountInfoPerference.getInstance(context).getString("oa_id_flag", "00000000-0000-0000-0000-000000000000");
    }

    /**
     * A null context is ignored. Without the permission, both writes do nothing.
     */
    public static void clearGlobalOaId(Context context) {
        if (context != null) {
            setGlobalOaIdLimit(context, "");
            setGlobalOaId(context, "");
        }
    }

    /**
     * The limit flag is written first, then the all-zero identifier. Unlike clearGlobalOaId, there
     * is no null check on the context.
     */
    public static void resetGlobalOaId(Context context) {
        setGlobalOaIdLimit(context, String.valueOf(true));
        setGlobalOaId(context, "00000000-0000-0000-0000-000000000000");
    }

    public static boolean hasWriteSecureSettingsPermission(Context context) {
        return BaseUtil.checkSelfPermission(context, "android.permission.WRITE_SECURE_SETTINGS") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Without the permission nothing happens. A SecurityException from the settings provider is
     * logged and not rethrown.
     */
    public static void setGlobalOaId(Context context, String oaId) {
        if (hasWriteSecureSettingsPermission(context)) {
            LogX.i("OaIdStateUtil", "setGlobalOaId ", true);
            try {
                Settings.Secure.putString(context.getContentResolver(), "oaid", oaId);
            } catch (SecurityException e) {
                LogX.e("OaIdStateUtil", "setGlobalOaId Exception : " + e.getMessage().toString(), true);
            }
        }
    }

    /**
     * Writes the limit flag "false" before the identifier, in the same order resetGlobalOaId uses.
     */
    public static void setGlobalOaIdUnlimited(Context context, String oaId) {
        setGlobalOaIdLimit(context, String.valueOf(false));
        setGlobalOaId(context, oaId);
    }

    public static void setGlobalOaIdLimit(Context context, String limitState) {
        if (hasWriteSecureSettingsPermission(context)) {
            LogX.i("OaIdStateUtil", "setGlobalOaIdLimit ", true);
            try {
                Settings.Secure.putString(context.getContentResolver(), "oaid_limit_state", limitState);
            } catch (SecurityException e) {
                LogX.e("OaIdStateUtil", "setGlobalOaIdLimit Exception : " + e.getMessage().toString(), true);
            }
        }
    }

    /**
     * For special users the seeding runs on the file thread pool, so the recorded list stays as it
     * was until that task finishes.
     */
    public static void initOaIdState(Context context) {
        if (context != null) {
            if (isSpecialUser()) {
                FileThreadPool.getInstance().execute(() -> saveLauncherPackages(context));
                return;
            }
            clearRecordAccessPackages(context);
            // getOaId runs before the global writes. If no flag is stored yet, it generates one
            // and may already publish it itself.
            setGlobalOaIdUnlimited(context, getOaId(context));
        }
    }

    public static void setLimitPackageStateIfValid(Context context, String packageName) {
        if (context != null) {
            setLimitPackageState(context, packageName);
        }
    }

    /**
     * Does the reverse of updateLimitPackageByMode: special users gain the package in their allow
     * list, and other users have it removed from their limit list.
     */
    public static void setLimitPackageState(Context context, String packageName) {
        if (isSpecialUser()) {
            addLimitPackage(context, packageName);
        } else {
            removeLimitPackage(context, packageName);
        }
    }

    public static void addLimitPackage(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            String recordAccessPackages = getRecordAccessPackages(context);
            // Only whole names are compared. For the list "a.b,c," and the name "b", ",a.b,c,"
            // does not contain ",b,", so the name is appended and the list becomes "a.b,c,b,". A
            // name that is already present is not appended again.
            if (TextUtils.isEmpty(recordAccessPackages) || !("," + recordAccessPackages).contains("," + packageName + ",")) {
                setRecordAccessOaidPackages(context, recordAccessPackages + packageName + ",");
            }
        }
    }

    /**
     * Special users lose the package from their allow list, and other users have it added to their
     * limit list.
     */
    public static void updateLimitPackageByMode(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            if (isSpecialUser()) {
                removeLimitPackage(context, packageName);
            } else {
                addLimitPackage(context, packageName);
            }
        }
    }

    public static void removeLimitPackage(Context context, String packageName) {
        if (context != null && !TextUtils.isEmpty(packageName)) {
            String recordAccessPackages = getRecordAccessPackages(context);
            // With an empty list nothing is written and the global state is left alone.
            if (!TextUtils.isEmpty(recordAccessPackages)) {
                // Removes every whole entry "name,". Once the list becomes empty, the global
                // state is reset: limited for special users, unlimited with the stored OAID
                // otherwise.
                String remainingPackages = recordAccessPackages.replaceAll("(?<=^|,)" + Pattern.quote(packageName) + ",", "");
                // The lookbehind anchors the match at the start of the list or after a comma, and
                // Pattern.quote makes any dots literal. So for "ab,b,c," and "b", only the second
                // entry goes, giving "ab,c,". The result is written back even if nothing was
                // removed.
                setRecordAccessOaidPackages(context, remainingPackages);
                if (TextUtils.isEmpty(remainingPackages)) {
                    if (isSpecialUser()) {
                        resetGlobalOaId(context);
                    } else {
                        setGlobalOaIdUnlimited(context, getOaId(context));
                    }
                }
            }
        }
    }

    public static void removeUninstalledPackagesPeriodically(Context context) {
        if (context != null) {
            try {
                long now = System.currentTimeMillis();
                // 86400000 ms is 24 hours. Math.abs also starts a run if the clock moved backwards
                // by more than a day. The stored default of 0 means the first call always runs.
                if (Math.abs(now - MultiProcAccountInfoPerference.getInstance(context).getLong("last_remove_unInstall_app_package_time", 0L)) > 86400000L) {
                    // The timestamp is saved before the background task starts and even when the
                    // list is empty, so other calls in the next 24 hours skip the check.
                    MultiProcAccountInfoPerference.getInstance(context).saveLong("last_remove_unInstall_app_package_time", now);
                    String recordAccessPackages = getRecordAccessPackages(context);
                    if (TextUtils.isEmpty(recordAccessPackages)) {
                        LogX.i("OaIdStateUtil", "removeLimitPcgNameInNeed no limit packages", true);
                    } else {
                        // The worker gets the list as it was read here. Each removal it makes
                        // re-reads the stored list.
                        ExecutorsUtil.getDefaultThreadPool().execute(() -> removeUninstalledPackages(recordAccessPackages, context));
                    }
                }
            } catch (Exception e) {
                // Any exception is logged and swallowed, so getOaId and isPackageTrackingLimited
                // still return normally.
                LogX.i("OaIdStateUtil", "removeLimitPcgNameInNeed Exception", true);
            }
        }
    }

    /**
     * split drops the empty piece after the final comma. Each removeLimitPackage call may reset
     * the global state once it empties the list.
     */
    public static void removeUninstalledPackages(String packages, Context context) {
        for (String packageName : packages.split(",")) {
            if (!PackageUtils.isAppInstall(context, packageName)) {
                removeLimitPackage(context, packageName);
            }
        }
    }

    /**
     * Replaces the recorded list with one entry per launcher activity. A package with several
     * launcher activities appears more than once. If the package manager or the launcher list is
     * null, nothing is stored.
     */
    public static void saveLauncherPackages(Context context) {
        List<ResolveInfo> launcherAppList = PackageUtils.getLauncherAppList(context);
        PackageManager packageManager = context.getPackageManager();
        StringBuilder sb = new StringBuilder();
        if (packageManager != null && launcherAppList != null) {
            for (ResolveInfo resolveInfo : launcherAppList) {
                if (!(resolveInfo == null || resolveInfo.activityInfo == null)) {
                    sb.append(resolveInfo.activityInfo.packageName);
                    sb.append(",");
                }
            }
            setRecordAccessOaidPackages(context, sb.toString());
        }
    }

    /**
     * Nothing is stored here. Non-special users get the recorded list unchanged. Special users get
     * the comma-terminated launcher packages that are not yet in the list.
     */
    public static String getNewLauncherPackages(Context context) {
        String recordAccessPackages = getRecordAccessPackages(context);
        if (!isSpecialUser()) {
            return recordAccessPackages;
        }
        StringBuilder sb = new StringBuilder();
        List<ResolveInfo> launcherAppList = PackageUtils.getLauncherAppList(context);
        if (!(context.getPackageManager() == null || launcherAppList == null)) {
            for (ResolveInfo resolveInfo : launcherAppList) {
                ActivityInfo activityInfo = resolveInfo != null ? resolveInfo.activityInfo : null;
                // Example: with the recorded list "a,b," and launcher packages a and c, only c
                // passes, so the result is "c,".
                if (!(activityInfo == null || ("," + recordAccessPackages).contains("," + activityInfo.packageName + ","))) {
                    sb.append(activityInfo.packageName);
                    sb.append(",");
                }
            }
        }
        return sb.toString();
    }

    /**
     * The user id is the uid divided by 100000. For uid 10010123 it is 100, which counts as
     * special. For uid 10123 it is 0, which does not.
     */
    public static boolean isSpecialUser() {
        return isSpecialUidRange(android.os.Process.myUid() / 100000);
    }

    public static boolean isSpecialUidRange(int userId) {
        // User ids 100 through 119 inclusive.
        return userId >= 100 && userId < 120;
    }

    /**
     * Each call stores a new random UUID in place of the old flag. It is published globally as
     * unlimited only for non-special users with an empty recorded list.
     */
    public static String generateOaId(Context context) {
        String uuid = UUID.randomUUID().toString();
        setOaIdFlag(context, uuid);
        if (!isSpecialUser() && TextUtils.isEmpty(getRecordAccessPackages(context))) {
            setGlobalOaIdLimit(context, String.valueOf(false));
            setGlobalOaId(context, uuid);
        }
        return uuid;
    }

    /**
     * Any call may start the daily pruning of uninstalled packages before the flag is read.
     */
    public static String getOaId(Context context) {
        triggerUninstalledCheck(context);
        String oaIdFlag = getOaIdFlag(context);
        if (!TextUtils.isEmpty(oaIdFlag) && !"00000000-0000-0000-0000-000000000000".equals(oaIdFlag)) {
            return oaIdFlag;
        }
        return generateOaId(context);
    }

    public static boolean triggerUninstalledCheck(Context context) {
        removeUninstalledPackagesPeriodically(context);
        return false;
    }

    /**
     * Limited packages get the all-zero string, and all others get the stored or newly generated
     * UUID.
     */
    public static String getOaIdForPackage(Context context, String packageName) {
        if (isPackageTrackingLimited(context, packageName)) {
            return "00000000-0000-0000-0000-000000000000";
        }
        String oaIdFlag = getOaIdFlag(context);
        if (!TextUtils.isEmpty(oaIdFlag) && !"00000000-0000-0000-0000-000000000000".equals(oaIdFlag)) {
            return oaIdFlag;
        }
        return generateOaId(context);
    }

    public static boolean isPackageTrackingLimited(Context context, String packageName) {
        // triggerUninstalledCheck always returns false. It is called here for its pruning side
        // effect.
        LogX.i("OaIdStateUtil", "isOAIDTrackingLimited isOaIdAllLimit ：" + triggerUninstalledCheck(context), true);
        if (TextUtils.isEmpty(packageName)) {
            LogX.i("OaIdStateUtil", "isOAIDTrackingLimited packageName is null", true);
            // With an empty name, the answer depends only on whether the user is special.
            return isSpecialUser();
        } else if ("com.hihonor.id".equals(packageName)) {
            return false;
        } else {
            // The recorded-list key was never written, so the answer comes from the preference
            // flag and then from the forbidden list.
            if (!hasRecordAccessPackages(context)) {
                if (isOaIdTrackingLimitedPref(context)) {
                    return true;
                }
                String forbiddenAccessPackages = getForbiddenAccessPackages(context);
                if (TextUtils.isEmpty(forbiddenAccessPackages)) {
                    return false;
                }
                return ("," + forbiddenAccessPackages).contains("," + packageName + ",");
            } else if (isSpecialUser()) {
                String recordAccessPackages = getRecordAccessPackages(context);
                if (TextUtils.isEmpty(recordAccessPackages) || !("," + recordAccessPackages).contains("," + packageName + ",")) {
                    return true;
                }
                return false;
            } else {
                String recordAccessPackages = getRecordAccessPackages(context);
                // An empty limit list means no package is limited. The raw stored flag, which may
                // still be all zeros, is republished as unlimited.
                if (TextUtils.isEmpty(recordAccessPackages)) {
                    setGlobalOaIdLimit(context, String.valueOf(false));
                    setGlobalOaId(context, MultiProcAccountInfoPerference.getInstance(context).getString("oa_id_flag", "00000000-0000-0000-0000-000000000000"));
                    return false;
                }
                return ("," + recordAccessPackages).contains("," + packageName + ",");
            }
        }
    }
}
