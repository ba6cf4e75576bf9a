/*
 * Chooses between a full download and a patch download for an app update, and builds the size text
 * shown for it. updateDownloadType writes the choice into the UpdateAppInfo as download type 0
 * (full) or 1 (patch). getDownloadSize and getSizeText then read that type back. Either of them
 * falls back to the full file size whenever the type is 0 or no patch info exists.
 * isValidPathInfo2 and isValidUrl are the field and URL checks that updateDownloadType needs to
 * pass before it picks 1.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

public class AppInfoUtils {
    /**
     * Returns 0 for a null appInfo, the patch size when a patch is chosen and present, and
     * otherwise the full file size.
     */
    public static long getDownloadSize(UpdateAppInfo appInfo) {
        if (appInfo == null) {
            return 0L;
        }
        return (appInfo.getDownloadType() == 0 || appInfo.getPatchInfo() == null) ? appInfo.getFileSize() : appInfo.getPatchInfo().getPatchSize();
    }

    /**
     * With a patch chosen, the text is the patch size, a space, then the full size, for example
     * "12 MB 80 MB". The full size is the last occurrence, so it is the part passed for striking
     * even when both sizes format to the same string.
     */
    public static CharSequence getSizeText(Context context, UpdateAppInfo appInfo) {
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
            formatSizeMbGb2 = CommonUtils2.formatSizeMbGb(appInfo.getPatchInfo().getPatchSize());
        } else {
            formatSizeMbGb = CommonUtils2.formatFileSize(context, appInfo.getFileSize());
            formatSizeMbGb2 = CommonUtils2.formatFileSize(context, appInfo.getPatchInfo().getPatchSize());
        }
        return TextStrikeUtils.strikeLastOccurrence(formatSizeMbGb2 + " " + formatSizeMbGb, formatSizeMbGb);
    }

    /**
     * Sets type 1 only when every check passes, and type 0 on the first failure. The checks run in
     * order: patch info present, required patch fields filled, file size strictly larger than
     * patch size, patch path a parseable URL, and finally the installed package's source SHA-256
     * equal to getPatchMode.
     */
    public static void updateDownloadType(Context context, UpdateAppInfo appInfo) {
        if (appInfo == null) {
            AmLog.info("AppInfoUtils", "updateAppInfoDownloadType() appInfo is null");
            return;
        }
        if (appInfo.getPatchInfo() == null) {
            appInfo.setDownloadType(0);
            return;
        }
        // Despite the variable name, this holds the package name; it is used to look up the
        // installed app's hash.
        String sourcePath = appInfo.getPackageName();
        if(!isValidPathInfo2(appInfo)) {
            appInfo.setDownloadType(0);
            return;
        } else if(appInfo.getFileSize() <= appInfo.getPatchInfo().getPatchSize()) {
            AmLog.warn("AppInfoUtils", "invalid patch size");
            appInfo.setDownloadType(0);
            return;
        } else if(!isValidUrl(appInfo.getPatchInfo().getPatchPath())) {
            AmLog.warn("AppInfoUtils", "invalid url");
            appInfo.setDownloadType(0);
            return;
        }

        String sourceSignature = AppUtils3.getInstalledAppSourceSha256(context, sourcePath);
        // Objects.equals makes a null hash from an uninstalled or unreadable app simply fail the
        // match.
        if (!Objects.equals(sourceSignature, appInfo.getPatchInfo().getPatchMode())) {
            AmLog.warn("AppInfoUtils", "invalid source signature");
            appInfo.setDownloadType(0);
            return;
        }
        appInfo.setDownloadType(1);
    }

    /**
     * Only the exact uppercase "Y" counts; "y" or a null flag gives false.
     */
    public static boolean isFlagYes(UpdateAppInfo appInfo) {
        return "Y".equals(appInfo.getFlag());
    }

    /**
     * Logs the first missing item only, and returns true just when all six strings are non-empty
     * and the patch size is above zero.
     */
    public static boolean isValidPathInfo2(UpdateAppInfo appInfo) {
        String message = "";
        if (appInfo == null) {
            message = "isValidPathInfo() appInfo is null";
        } else if (appInfo.getPatchInfo() == null) {
            message = "isValidPathInfo() patchInfo is null";
        } else if (TextUtils.isEmpty(appInfo.getPatchInfo().getPatchPath())) {
            message = "isValidPathInfo() patchInfo url is null";
        } else if (TextUtils.isEmpty(appInfo.getPatchInfo().getPatchChecksum())) {
            message = "isValidPathInfo() patchInfo signature is null";
        } else if (TextUtils.isEmpty(appInfo.getPatchInfo().getSourceVersionCode())) {
            message = "isValidPathInfo() patchInfo sourceVersionCode is null";
        } else if (TextUtils.isEmpty(appInfo.getPatchInfo().getPatchMode())) {
            message = "isValidPathInfo() patchInfo sourceSignature is null";
        } else if (TextUtils.isEmpty(appInfo.getPatchInfo().getPatchVersionTag())) {
            message = "isValidPathInfo() patchInfo targetSignature is null";
        } else {
            if (appInfo.getPatchInfo().getPatchSize() > 0L) {
                return true;
            }
            message = "isValidPathInfo() patchInfo size <= 0";
        }
        AmLog.info("AppInfoUtils", message);
        return false;
    }

    /**
     * Null or empty input returns false without parsing. A string the URL constructor rejects,
     * such as one with no protocol like "patch/file.bin", is logged and gives false.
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
