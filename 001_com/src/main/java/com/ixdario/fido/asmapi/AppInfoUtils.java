package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

public class AppInfoUtils {
    /**
     * Null gives 0. The patch size is used only when the download type is nonzero and patch info
     * exists; otherwise the full file size.
     */
    public static long getDownloadSize(AppInfo2 appInfo) {
        if (appInfo == null) {
            return 0L;
        }
        return (appInfo.getDownloadType() == 0 || appInfo.getPatchInfo() == null) ? appInfo.getFileSize() : appInfo.getPatchInfo().getSize();
    }

    /**
     * For a patch download the text reads "patch full", with the full size struck through.
     */
    public static CharSequence getSizeText(Context context, AppInfo2 appInfo) {
        if (appInfo == null) {
            return "";
        }
        if (appInfo.getDownloadType() == 0 || appInfo.getPatchInfo() == null) {
            return appInfo.useMbGbSizeFormat() ? CommonUtils2.formatSizeMbGb(Long.valueOf(appInfo.getFileSize())) : CommonUtils2.formatFileSize(context, appInfo.getFileSize());
        }
        String formatSizeMbGb;
        String formatSizeMbGb2 = "";
        if (appInfo.useMbGbSizeFormat()) {
            formatSizeMbGb = CommonUtils2.formatSizeMbGb(appInfo.getFileSize());
            formatSizeMbGb2 = CommonUtils2.formatSizeMbGb(appInfo.getPatchInfo().getSize());
        } else {
            formatSizeMbGb = CommonUtils2.formatFileSize(context, appInfo.getFileSize());
            formatSizeMbGb2 = CommonUtils2.formatFileSize(context, appInfo.getPatchInfo().getSize());
        }
        // The last occurrence is struck, so the full size is marked even when both formatted sizes
        // are the same string.
        return TextStrikeUtils.strikeLastOccurrence(formatSizeMbGb2 + " " + formatSizeMbGb, formatSizeMbGb);
    }

    /**
     * Type 1 (patch) is set only when every check passes; any failure falls back to 0, a full
     * download. Field checks run before the installed-app hash lookup.
     */
    public static void updateDownloadType(Context context, AppInfo2 appInfo) {
        if (appInfo == null) {
            AmLog.info("AppInfoUtils", "updateAppInfoDownloadType() appInfo is null");
            return;
        }
        if (appInfo.getPatchInfo() == null) {
            appInfo.setDownloadType(0);
            return;
        }
        String sourcePath = appInfo.getPackageName();
        if(!isValidPathInfo2(appInfo)) {
            appInfo.setDownloadType(0);
            return;
        } else if(appInfo.getFileSize() <= appInfo.getPatchInfo().getSize()) {
            AmLog.warn("AppInfoUtils", "invalid patch size");
            appInfo.setDownloadType(0);
            return;
        } else if(!isValidUrl(appInfo.getPatchInfo().getUrl())) {
            AmLog.warn("AppInfoUtils", "invalid url");
            appInfo.setDownloadType(0);
            return;
        }

        String sourceSignature = AppUtils3.getInstalledAppSourceSha256(context, sourcePath);
        // The source signature is non-empty at this point, so a null installed hash never matches.
        if (!Objects.equals(sourceSignature, appInfo.getPatchInfo().getSourceSignature())) {
            AmLog.warn("AppInfoUtils", "invalid source signature");
            appInfo.setDownloadType(0);
            return;
        }
        appInfo.setDownloadType(1);
    }

    public static boolean isFlagYes(AppInfo2 appInfo) {
        // Throws on a null appInfo; only the exact flag "Y" counts.
        return "Y".equals(appInfo.getFlag());
    }

    /**
     * Logs only the first failing field. The size must be greater than 0.
     */
    public static boolean isValidPathInfo2(AppInfo2 appInfo) {
        String message = "";
        if (appInfo == null) {
            message = "isValidPathInfo() appInfo is null";
        } else if (appInfo.getPatchInfo() == null) {
            message = "isValidPathInfo() patchInfo is null";
        } else if (TextUtils.isEmpty(appInfo.getPatchInfo().getUrl())) {
            message = "isValidPathInfo() patchInfo url is null";
        } else if (TextUtils.isEmpty(appInfo.getPatchInfo().getSignature())) {
            message = "isValidPathInfo() patchInfo signature is null";
        } else if (TextUtils.isEmpty(appInfo.getPatchInfo().getSourceVersionCode())) {
            message = "isValidPathInfo() patchInfo sourceVersionCode is null";
        } else if (TextUtils.isEmpty(appInfo.getPatchInfo().getSourceSignature())) {
            message = "isValidPathInfo() patchInfo sourceSignature is null";
        } else if (TextUtils.isEmpty(appInfo.getPatchInfo().getTargetSignature())) {
            message = "isValidPathInfo() patchInfo targetSignature is null";
        } else {
            if (appInfo.getPatchInfo().getSize() > 0L) {
                return true;
            }
            message = "isValidPathInfo() patchInfo size <= 0";
        }
        AmLog.info("AppInfoUtils", message);
        return false;
    }

    /**
     * Only checks syntax through the URL constructor and opens no connection. Null or empty
     * returns false without logging; an unknown protocol also returns false.
     */
    public static boolean isValidUrl(String url) {
        try {
            if (url != null) {
                if (url.length() != 0) {
                    new URL(url);
                    return true;
                }
            }
        } catch (MalformedURLException e) {
            AmLog.errorWithThrowable("AppInfoUtils", "isValidUrl: error ", e);
        }
        return false;
    }
}
