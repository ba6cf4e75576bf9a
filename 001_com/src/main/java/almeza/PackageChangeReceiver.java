/*
 * Handles package broadcasts. It checks which package changed and, for one fixed package name,
 * calls ServiceCenterLauncher.onServiceCenterPackageChanged when that package is added or
 * replaced.
 */
package almeza;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import com.ixdario.fido.asmapi.ServiceCenterLauncher;

/**
 *  说明-------------------------------------------------------
 *  功 能：广播接收器，监听服务中心应用的安装与更新
 */
public final class PackageChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        String schemeSpecificPart = null;

        // For package broadcasts the data URI has the form package:<name>, so the scheme-specific
        // part is the package name.
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                schemeSpecificPart = uri.getSchemeSpecificPart();
            }
        }
        HosLogger.instance.logDebug("onReceive package add or replace");
        // Intrinsics.areEqual accepts null, so a null intent or data URI exits here, before
        // getAction is called.
        if (!Intrinsics.areEqual(schemeSpecificPart, "com.hihonor.servicecenter")) {
            return;
        }
        final String action = intent.getAction();
        // Added and replaced lead to the same call; any other action for this package is ignored.
        if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
            ServiceCenterLauncher handler = ServiceCenterLauncher.INSTANCE;
            handler.onServiceCenterPackageChanged(context);
            return;
        }
        final String action2 = intent.getAction();
        if ("android.intent.action.PACKAGE_REPLACED".equals(action2)) {
            ServiceCenterLauncher handler = ServiceCenterLauncher.INSTANCE;
            handler.onServiceCenterPackageChanged(context);
        }
    }
}
