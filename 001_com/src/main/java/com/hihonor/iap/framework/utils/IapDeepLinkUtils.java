/*
 * Opens another app's page from a deep link URL once some activity is found to handle it, and maps
 * a failed link's scheme to an Error value. deeplinkOpen builds a VIEW intent, serialises it to an
 * intent-scheme string and hands it to isIntentResolvable, which parses it back and queries the
 * package manager. The activity is started only when that check succeeds, and every failure
 * returns false instead of throwing.
 */
package com.hihonor.iap.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.util.List;

/**
 * 通过deeplink打开其他应用的页面，打开前检查是否有可处理的组件
 */
public class IapDeepLinkUtils {

    public enum Error {
        APP_MARKET_FAILED, GAME_CENTER_FAILED, HONOR_THEME_FAILED, OTHER_APP_FAILED
    }

    public static boolean isIntentResolvable(Context context, String uri) {
        IapLogUtils.printlnDebug("IapDeepLinkUtils", "checkIntent uri " + uri);
        try {
            Intent intent = Intent.parseUri(uri, 0);
            // With BROWSABLE added and any explicit component or selector cleared, the query
            // matches activities that declare the browsable category by action and data, not a
            // target named in the URI.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolveInfoList = pm.queryIntentActivities(intent, 0);
            for (int cnt = 0; cnt < resolveInfoList.size(); cnt++) {
                ResolveInfo resolveInfo = resolveInfoList.get(cnt);
                // The first match carrying an activityInfo is enough; an empty list, or a parse or
                // lookup exception, gives false.
                if (resolveInfo.activityInfo != null) {
                    IapLogUtils.printlnInfo("IapDeepLinkUtils", "checkIntent find component " + resolveInfo.activityInfo.packageName + "," + resolveInfo.activityInfo.targetActivity);
                    return true;
                }
            }
        } catch (Exception e) {
            IapLogUtils.printlnError("IapDeepLinkUtils", "checkIntent error = " + e.getMessage());
        }
        return false;
    }

    public static boolean deeplinkOpen(Context context, String deepLinkUrl) {
        IapLogUtils.printlnDebug("IapDeepLinkUtils", context + ", deepLinkUrl = " + deepLinkUrl);

        if (context == null) {
            IapLogUtils.printlnError("IapDeepLinkUtils", "deeplink error null context");
            return false;
        }

        if (TextUtils.isEmpty(deepLinkUrl)) {
            IapLogUtils.printlnError("IapDeepLinkUtils", "deeplink error empty deepLinkUrl");
            return false;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(deepLinkUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Starting an activity from a non-Activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // A failed check returns false without calling startActivity; exceptions thrown by
            // startActivity itself are caught below and also give false.
            if (!isIntentResolvable(context, intent.toUri(Intent.URI_INTENT_SCHEME))) {
                IapLogUtils.printlnWarn("IapDeepLinkUtils", "deeplink checkIntentComponent result false");
                return false;
            }

            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            IapLogUtils.printlnError("IapDeepLinkUtils", "deeplinkOpen startActivity Exception: " + e.getMessage());
            return false;
        }
    }

    public static Error parseErrorMessage(String deepLinkUrl) {
        final Uri uri = Uri.parse(deepLinkUrl);
        if ("market".equals(uri.getScheme())) {
            return Error.APP_MARKET_FAILED;
        }
        if ("gamecenter".equals(uri.getScheme())) {
            return Error.GAME_CENTER_FAILED;
        }
        if ("hnt".equals(uri.getScheme())) {
            return Error.HONOR_THEME_FAILED;
        }
        return Error.OTHER_APP_FAILED;
    }
}
