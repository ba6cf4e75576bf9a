package com.ixdario.fido.asmapi;

import android.content.Context;

/**
 * The calls into the system updater: notification permission, update with download progress, update and
 * install.
 */
public interface UpdaterApi {
    boolean isPostNotificationsGranted(Context context);

    void updateApp(Context context, boolean showAgreement, boolean mobileEnable, DownloadListener3 listener);

    void startAppUpdateAndInstall(Context context, boolean showAgreement, UpdateResultCallback callback);
}
