package com.hihonor.cloudservice.hutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.OaIdStateUtil;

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
     * Seeds the OAID package list of the multi-process store once: special users
     * (OaIdStateUtil.isSpecialUser) get every launcher package, as
     * OaIdStateUtil.saveLauncherPackages stores them; others an empty list. A list already stored
     * is kept. The marker key is then set, so the caller skips this step later.
     */
    public static void initOaIdPackages(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("HwAccountMuitiProc", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (!preferences.contains("record_access_oaid_packages")) {
            StringBuilder sb = new StringBuilder();
            if (OaIdStateUtil.isSpecialUser()) {
                List<ResolveInfo> launcherAppList = PackageUtils.getLauncherAppList(context);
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
     * Empties both Settings.Secure OAID keys (OaIdStateUtil.clearGlobalOaId: only with
     * WRITE_SECURE_SETTINGS; a SecurityException is logged and leaves the keys).
     */
    public static void clearSettingsOaId(Context context) {
        OaIdStateUtil.clearGlobalOaId(context);
    }
}
