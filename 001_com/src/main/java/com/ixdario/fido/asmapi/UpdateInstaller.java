/*
 * Installs a downloaded update package by one of two routes. install first asks
 * isSilentInstallSupported. When that passes, silentInstall hands the file to the vendor
 * package-manager API and a toast is shown. Otherwise an InstallRunnable on the core thread pool
 * opens the system installer screen. The installer is a lazily created singleton, and
 * installMessage is logged when the silent install reports back.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.hihonor.cloudservice.core.common.CoreApiClient;
import com.hihonor.cloudservice.support.api.clients.ResultCallback;
import com.hihonor.cloudservice.support.api.pm.HonorPm;
import com.hihonor.cloudservice.support.api.pm.InstallPackageResult;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;

/**
 * 升级包安装器
 *
 */
public final class UpdateInstaller {

    private static final String TAG = "UpdateInstallThread";

    public static UpdateInstaller instance;

    public String installMessage = "install finish";

    /**
     * 单例安装器
     *
     * @return 更新的实例
     */
    public static synchronized UpdateInstaller getInstance() {
        // getInstance is synchronized, so two threads calling it at once still get one shared
        // instance.
        if (instance == null) {
            instance = new UpdateInstaller();
        }
        return instance;
    }

    public final boolean isSilentInstallSupported(Context context) {
        // Both checks must pass: the ROM check from PropertyUtils, and the app holding
        // REQUEST_INSTALL_PACKAGES for its own pid and uid.
        return PropertyUtils.isHwROM()
                && context.checkPermission(android.Manifest.permission.REQUEST_INSTALL_PACKAGES,
                android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 安装更新包
     *
     * @param context   上下文
     * @param mFilePath 文件路径
     */
    public void install(Context context, String mFilePath) {
        if (isSilentInstallSupported(context)) {
            // silentInstall only starts the request, so the toast shows right away, before the
            // result callback runs.
            silentInstall(mFilePath);
            Toast.makeText(context,
                    R.string.hnid_string_update_apk_install_tip_520_zj,
                    Toast.LENGTH_LONG).show();
        } else {
            InstallRunnable mInstallRunnable = new InstallRunnable(context, mFilePath);
            // The installer screen is started from a pool thread, not from the calling thread.
            CoreThreadPool.getInstance().execute(mInstallRunnable);
        }
    }

    public final void silentInstall(String mFilePath) {
        LogX.i(TAG, "startSilentInstall", true);
        // The path becomes a file Uri. The result callback only logs installMessage under TAG.
        Uri uri = Uri.fromFile(new File(mFilePath));
        HonorPm.HonorPmApi.installPackage(
                CoreApiClient.getInstance(),
                HnAccountConstants.HNID_APPID,
                uri, 130)
                .setResultCallback(new ResultCallback<InstallPackageResult>() {
            @Override
            public void onResult(InstallPackageResult result) {
                LogX.i(TAG, installMessage, true);
            }
        });
    }

    /**
     * Static accessor for the given instance's installMessage. A null argument throws
     * NullPointerException.
     */
    public static String getInstallMessage(UpdateInstaller mUpdateInstaller) {
        return mUpdateInstaller.installMessage;
    }

    /**
     * install the runnable for hnid update.
     *
     */
    @NBSInstrumented
    public static class InstallRunnable implements Runnable {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        private Context mContext;
        private String mFilePath;

        public InstallRunnable(Context mContext, String mFilePath) {
            this.mContext = mContext;
            this.mFilePath = mFilePath;
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            // The install screen is started first, then the worker sleeps 500 ms before the exit
            // hook. An interrupt during the sleep is logged, and the run then ends normally.
            startInstallPackage();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                LogX.e(TAG, "Thread.sleep error", true);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
        private void startInstallPackage() {
            // From API 24 a file Uri may not be passed outside the app. So the file is shared
            // through the FileProvider authority with read and write grants, while older versions
            // pass the plain file Uri.
            if (Build.VERSION.SDK_INT >= 24) {
                LogX.i(TAG, "Version>=24", true);
                Uri fileUri = FileProvider.getUriForFile(mContext,
                        "com.hihonor.id.fileProvider", new File(mFilePath));
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is needed because mContext may not be an Activity. setFlags replaces
                // all flags, so it must come before addFlags, or the URI grants would be lost.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
                mContext.startActivity(intent);
            } else {
                LogX.i(TAG, "startInstallPackage", true);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(new File(mFilePath)),
                        "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }
        }
    }
}
