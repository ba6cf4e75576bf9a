/*
 * Shows a single-choice dialog of four server environments, with the checked item taken from the
 * "KEY_ENV" argument set in newInstance. Picking one clears the in-memory cache, empties the app's
 * cache, external cache, databases, shared preferences and files directories, stores the picked
 * index in EnvDataBase, sends a local exit broadcast and then ends the app's processes. The field
 * context is only set in onCreateDialog, so the clear methods must not run before it.
 */
package com.hihonor.hnid20.env;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.hnid.common.env.EnvDataBase;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.view.infer.BaseShowDialogFragment;

import java.io.File;
import java.util.List;

public class ChangeEnvDialogFragment extends BaseShowDialogFragment {
    public Context context;

    /**
     * 选中环境的下标
     */
    public int envIndex;

    /**
     * 删除目录下的全部文件，保留目录本身
     */
    public static void deleteDir(File dir) {
        // Files are deleted, but subdirectories are only emptied, not removed: for dir/a/b.txt,
        // b.txt goes and dir/a stays as an empty directory. Failed deletes are ignored.
        if (dir == null || !dir.exists() || !dir.isDirectory()) {
            return;
        }

        // listFiles returns null on an I/O error, so that case is treated like an empty directory.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (file.isDirectory()) {
                deleteDir(file);
            } else {
                file.delete();
            }
        }
    }

    /**
     * 通过传递环境参数，生成环境选择弹窗
     *
     * @param env
     * @return 环境选择弹窗
     */
    public static ChangeEnvDialogFragment newInstance(int env) {
        Bundle args = new Bundle();
        args.putInt("KEY_ENV", env);
        ChangeEnvDialogFragment fragment = new ChangeEnvDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void deletePath(String path) {
        File file = new File(path);
        deleteDir(file);
    }

    public void clearSharedPrefs() {
        // The path is built from the package name, so a null context fails here.
        File file = new File("/data/data/" + context.getPackageName() + "/shared_prefs");
        deleteDir(file);
    }

    public void clearDatabases() {
        File file = new File("/data/data/" + context.getPackageName() + "/databases");
        deleteDir(file);
    }

    public void clearExternalCache() {
        // External cache is cleared only while storage is mounted; a null from getExternalCacheDir
        // is absorbed by the null check in deleteDir.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    public void clearFilesDir() {
        deleteDir(context.getFilesDir());
    }

    public void clearCacheDir() {

        deleteDir(context.getCacheDir());
    }

    public void clearAppData(String... specialFilePath) {
        clearCacheDir();
        clearExternalCache();
        clearDatabases();
        clearSharedPrefs();
        clearFilesDir();
        // A caller passing an explicit null array stops here; with no arguments the array is empty
        // and the loop does nothing.
        if (specialFilePath == null) {
            return;
        }
        for (String path : specialFilePath) {
            deletePath(path);
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = CoreApplication.getCoreBaseContext();

        // The default -1 means no item is checked when the fragment was built without the
        // argument.
        envIndex = getArguments().getInt("KEY_ENV", -1);
        // The position in this array is the value written by updateEnv, so reordering the items
        // changes what each stored index means.
        final String[] envArray = {"生产环境", "测试环境", "开发环境", "预发布环境"};

        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(),
                DialogHelper2.getDialogThemeId(getActivity().getApplicationContext()))
                .setTitle("选择环境")
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startReport("HNID_CLICK_PERSIONAL_INFO_MORE_GENDER_DIALOG_CANCEL");
                    }
                }).setSingleChoiceItems(envArray, envIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LogX.i("ChangeEnvDialogFragment", "change env which = " + String.valueOf(which), true);

                        startReport("HNID_CLICK_PERSIONAL_INFO_MORE_GENDER_DIALOG_OK");
                        Context context = CoreApplication.getCoreBaseContext();
                        // 使缓存失效
                        HnIDMemCache.clear();

                        // The databases directory is wiped here, which is why the table is created
                        // again on the next lines before the new value is written.
                        clearAppData();

                        EnvDataBase base = new EnvDataBase(context);
                        EnvDataBase.createTable(base.getWritableDatabase());

                        // The picked position is stored as its decimal string, for example "2" for
                        // the third item.
                        if (EnvDataBase.updateEnv(context, String.valueOf(which))) {
                            LogX.i("ChangeEnvDialogFragment", "环境切换成功", true);
                        }

                        // 退出应用
                        Intent intent = new Intent("com.hihonor.id.exitapp");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                        // Posting queues the exit behind work already waiting on this thread's
                        // message queue, so the click handler returns first.
                        new Handler().post(() -> exitApp(context));
                    }
                }).create();
        DialogHelper2.enableDialogCutoutMode(alertDialog);
        return alertDialog;
    }

    /**
     * Kills the two processes named below and any other process running under this app's uid, then
     * ends the current process with System.exit(0).
     */
    private static void exitApp(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> allProcess = am.getRunningAppProcesses();
        // getRunningAppProcesses can return null; then only the current process is ended.
        if (allProcess != null) {
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : allProcess) {
                if (TextUtils.equals(runningAppProcessInfo.processName, "com.hihonor.id:persistent")) {
                    android.os.Process.killProcess(runningAppProcessInfo.pid);
                }
                if (TextUtils.equals(runningAppProcessInfo.processName, "com.hihonor.id:game")) {
                    android.os.Process.killProcess(runningAppProcessInfo.pid);
                }
                if (runningAppProcessInfo.uid == android.os.Process.myUid() && runningAppProcessInfo.pid != android.os.Process.myPid()) {
                    android.os.Process.killProcess(runningAppProcessInfo.pid);
                }
            }
        }
        System.exit(0);
    }
}
