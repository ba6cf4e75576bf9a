package com.hihonor.cloudservice.hutils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

/**
 * Closes streams whose close errors don't matter to the caller. Also holds the OAID set-up steps
 * that InnerMultiProcAccountInfoPerf runs while the preferences provider is created; they work on
 * the preference files (the same files HnIdCeSharedPreferences opens) and Settings.Secure
 * directly, never through that provider.
 *
 */
public final class IOUtils {
    private IOUtils() {
    }

    /**
     * Null is ignored; a close failure is dropped.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do: the stream was only read
            }
        }
    }

    /**
     * Seeds the OAID package list of the multi-process store once: special users (Android users
     * 100 to 119, as in OaIdStateUtil.isSpecialUser) get every launcher package, as
     * OaIdStateUtil.saveLauncherPackages stores them; others an empty list. A list already stored
     * is kept. The marker key is then set, so the caller skips this step later.
     */
    public static void initOaIdPackages(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("HwAccountMuitiProc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (!preferences.contains("record_access_oaid_packages")) {
            StringBuilder sb = new StringBuilder();
            int userId = Process.myUid() / 100000;
            if (userId >= 100 && userId < 120) {
                Intent intent = new Intent(Intent.ACTION_MAIN, null);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> launcherAppList = context.getPackageManager().queryIntentActivities(intent, 0);
                if (launcherAppList != null) {
                    for (ResolveInfo resolveInfo : launcherAppList) {
                        if (resolveInfo != null && resolveInfo.activityInfo != null) {
                            sb.append(resolveInfo.activityInfo.packageName);
                            sb.append(",");
                        }
                    }
                }
            }
            editor.putString("record_access_oaid_packages", sb.toString());
        }
        editor.putBoolean("oa_id_packages_has_init", true).commit();
    }

    /**
     * Copies the OAID and its limit state published in Settings.Secure ("oaid", "oaid_limit_state")
     * into the old "oa_id_state" store, where that store lacks them, so the migration that follows
     * keeps them; then clears the Settings copy.
     */
    public static void clearAndCopySettingsOaId(Context context) {
        String oaId = Settings.Secure.getString(context.getContentResolver(), "oaid");
        String limitState = Settings.Secure.getString(context.getContentResolver(), "oaid_limit_state");
        SharedPreferences oaIdState = context.getSharedPreferences("oa_id_state", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = oaIdState.edit();
        if (!TextUtils.isEmpty(oaId) && !oaIdState.contains("oa_id_flag")) {
            editor.putString("oa_id_flag", oaId);
        }
        if (!TextUtils.isEmpty(limitState) && !oaIdState.contains("oa_id_tracking_limited")) {
            editor.putBoolean("oa_id_tracking_limited", Boolean.parseBoolean(limitState));
        }
        editor.commit();
        clearSettingsOaId(context);
    }

    /**
     * Empties both Settings.Secure OAID keys, as OaIdStateUtil.clearGlobalOaId does. Without
     * WRITE_SECURE_SETTINGS nothing changes; a SecurityException leaves the keys as they are.
     */
    public static void clearSettingsOaId(Context context) {
        if (context.checkSelfPermission("android.permission.WRITE_SECURE_SETTINGS") != 0) {
            return;
        }
        try {
            Settings.Secure.putString(context.getContentResolver(), "oaid_limit_state", "");
            Settings.Secure.putString(context.getContentResolver(), "oaid", "");
        } catch (SecurityException e) {
            // the permission was withdrawn meanwhile: the Settings copy stays
        }
    }
}
