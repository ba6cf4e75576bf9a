package com.hihonor.hnid.common.util.update;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.update.updater.BaseUpdater;
import com.hihonor.hnid.common.util.update.updater.ChainUpdaterBuilder;
import com.hihonor.hnid.common.util.update.updater.FailUpdater;
import com.hihonor.hnid.common.util.update.updater.HnAppMarketUpdate;
import com.hihonor.hnid.common.util.update.updater.SystemAppUpdater;
import com.hihonor.hnid.common.util.update.updater.UpdaterType;
import com.hihonor.hnid.common.util.update.updater.WAppMarketUpdate;
import com.ixdario.fido.asmapi.AppResponseInfo;
import com.ixdario.fido.asmapi.DialogHelper2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's own update check: asks the update sources in turn (the app market, the system updater, the app's own
 * version server) whether a newer version exists, keeps the result (the version needed, whether it must be taken)
 * and leads to the update screen. One check runs at a time; the screen that started it hears the outcome through its
 * handler (message 2 no answer, 3 already newest, 4 a new version, 5 the old package could not be removed, 1 every
 * source failed) or its callback.
 */
public final class CheckUpdateVersionTools {
    /**
     * Version update types kept with the version needed (2, no update, is set by the version server's check).
     */
    private static final int UPDATE_TYPE_NORMAL = 0;

    private static final int UPDATE_TYPE_FORCE = 1;

    private static final String TAG = "CheckUpdateVersionTools";

    private static final String KEY_NEED_VERSION_CODE = "needVersionCode";

    private static final String KEY_NEED_VERSION_UPDATE_TYPE = "needVersionUpdateType";

    private static final String KEY_LAST_CHECK_UPDATE_TIME = "lastCheckUpdateTime";

    private static final long AUTO_CHECK_INTERVAL = 24L * 60 * 60 * 1000;

    private static final int MSG_CHECK_FAILED = 1;

    private static final CheckUpdateVersionTools INSTANCE = new CheckUpdateVersionTools();

    private Context mContext;

    private Handler mHandler;

    private CheckUpdateResultCallBack mResultCallBack;

    private WeakReference<Activity> mActivity = new WeakReference<>(null);

    private boolean mIsChecking;

    private boolean mIsHandlerUpdate;

    private boolean mIsFromSetting;

    private CheckUpdateVersionTools() {
    }

    public static CheckUpdateVersionTools getInstance() {
        return INSTANCE;
    }

    /**
     * The tools, telling handler how the next check ends.
     */
    public static CheckUpdateVersionTools getInstance(Handler handler) {
        INSTANCE.mHandler = handler;
        return INSTANCE;
    }

    /**
     * The tools, telling callBack when the next check ends.
     */
    public static CheckUpdateVersionTools getInstance(CheckUpdateResultCallBack callBack) {
        INSTANCE.mResultCallBack = callBack;
        return INSTANCE;
    }

    public void setActivity(Activity activity) {
        mActivity = new WeakReference<>(activity);
    }

    public void clearActivity() {
        mActivity = new WeakReference<>(null);
        mResultCallBack = null;
    }

    public void setCheckUpdateFromSetting(boolean isFromSetting) {
        mIsFromSetting = isFromSetting;
    }

    public boolean getIsFromSetting() {
        return mIsFromSetting;
    }

    /**
     * True when the user asked for this check (not the check a screen makes on its own).
     */
    public boolean getIsHandlerUpdate() {
        return mIsHandlerUpdate;
    }

    public void startCheckUpdateAPK(Activity activity, boolean isHandlerUpdate) {
        startCheckUpdateAPK(activity, isHandlerUpdate, false);
    }

    /**
     * Starts a check unless one runs. A check that a screen makes on its own runs at most once a day.
     */
    public synchronized void startCheckUpdateAPK(Activity activity, boolean isHandlerUpdate, boolean isFromSetting) {
        if (activity == null || activity.isFinishing()) {
            LogX.i(TAG, "startCheckUpdateAPK activity is null or finishing", true);
            return;
        }
        mContext = activity.getApplicationContext();
        if (mIsChecking) {
            LogX.i(TAG, "startCheckUpdateAPK is checking", true);
            return;
        }
        if (!isHandlerUpdate && System.currentTimeMillis() - getLastCheckUpdateTime() < AUTO_CHECK_INTERVAL) {
            LogX.i(TAG, "startCheckUpdateAPK checked within a day", true);
            return;
        }
        mIsChecking = true;
        mIsHandlerUpdate = isHandlerUpdate;
        mIsFromSetting = isFromSetting;
        setActivity(activity);
        BaseUpdater updater = new ChainUpdaterBuilder()
            .registerUpdater(UpdaterType.HN_APP_MARKET, new HnAppMarketUpdate(mContext, this))
            .registerUpdater(UpdaterType.SYSTEM_APP_UPDATE, new SystemAppUpdater(mContext, this))
            .registerUpdater(UpdaterType.HW_APP_MARKET, new WAppMarketUpdate(mContext, this))
            .setLastErrorUpdater(new FailUpdater(this))
            .build(new ArrayList<>(Arrays.asList(UpdaterType.HN_APP_MARKET.getType(),
                UpdaterType.SYSTEM_APP_UPDATE.getType(), UpdaterType.HW_APP_MARKET.getType())));
        updater.update(activity);
    }

    /**
     * The check is over (whatever its result): another may start.
     */
    public synchronized void releaseCheck() {
        mIsChecking = false;
    }

    /**
     * No source could answer.
     */
    public void checkUpdateFail() {
        LogX.i(TAG, "checkUpdateFail", true);
        releaseCheck();
        sendVersionCheckMessage(MSG_CHECK_FAILED);
    }

    /**
     * A market or the system updater found a newer version and shows its own update dialog.
     */
    public void appUpdaterAndappMarketCheckSuccess(AppResponseInfo bean, int versionCode) {
        LogX.i(TAG, "appUpdaterAndappMarketCheckSuccess versionCode:" + versionCode, true);
        releaseCheck();
        saveNeedVersionUpdateType(UPDATE_TYPE_NORMAL);
        saveNeedVersionCode(versionCode);
        sendVersionCheckMessage(4);
    }

    /**
     * The app's version server offers versionCode: keeps it, and leads to the update screen, at once when the user
     * asked or the update must be taken, else through the new-version broadcast that the screens listen to.
     */
    public void dealCheckSuccess(boolean isForceUpdate, int versionCode) {
        LogX.i(TAG, "dealCheckSuccess force:" + isForceUpdate + " versionCode:" + versionCode, true);
        saveNeedVersionUpdateType(isForceUpdate ? UPDATE_TYPE_FORCE : UPDATE_TYPE_NORMAL);
        saveNeedVersionCode(versionCode);
        Activity activity = mActivity.get();
        if ((mIsHandlerUpdate || isForceUpdate) && activity != null) {
            startUpdateApkActivityDialog(activity);
        } else if (mContext != null) {
            LocalBroadcastManager.getInstance(mContext)
                .sendBroadcast(new Intent(HnAccountConstants.LocalBrdAction.NEW_VERSION));
        }
    }

    /**
     * Opens the update screen over activity.
     */
    public void startUpdateApkActivityDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            LogX.i(TAG, "startUpdateApkActivityDialog activity is null or finishing", true);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, "com.hihonor.hnid.cloudsettings.ui.CheckUpdateApkActivity");
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            LogX.e(TAG, "startUpdateApkActivityDialog " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Tells the screen that started the check how it ended.
     */
    public void sendVersionCheckMessage(int what) {
        LogX.i(TAG, "sendVersionCheckMessage " + what, true);
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
        if (mResultCallBack != null) {
            mResultCallBack.dismissDialog();
        }
    }

    public void showNewestToast() {
        Activity activity = mActivity.get();
        if (activity != null && !activity.isFinishing()) {
            DialogHelper2.showToastByResource(activity, R.string.hnid_currently_the_latest_version);
        }
    }

    /**
     * True when a version newer than this one was found and not yet installed.
     */
    public boolean isNeedUpdateVersion() {
        if (mContext == null) {
            return false;
        }
        return parseInt(FileUtil.getProperties(mContext, KEY_NEED_VERSION_CODE)) > getVersionCode(mContext);
    }

    public int getVersionCode(Context context) {
        return BaseUtil.getCurHnIDVersionCode(context);
    }

    public void saveNeedVersionCode(int versionCode) {
        if (mContext != null) {
            FileUtil.setProperties(mContext, KEY_NEED_VERSION_CODE, String.valueOf(versionCode));
        }
    }

    public void saveNeedVersionUpdateType(int updateType) {
        if (mContext != null) {
            FileUtil.setProperties(mContext, KEY_NEED_VERSION_UPDATE_TYPE, String.valueOf(updateType));
        }
    }

    public void saveLastCheckUpdateTime() {
        if (mContext != null) {
            FileUtil.setProperties(mContext, KEY_LAST_CHECK_UPDATE_TIME, String.valueOf(System.currentTimeMillis()));
        }
    }

    private long getLastCheckUpdateTime() {
        String time = mContext == null ? "" : FileUtil.getProperties(mContext, KEY_LAST_CHECK_UPDATE_TIME);
        try {
            return TextUtils.isEmpty(time) ? 0L : Long.parseLong(time);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    private static int parseInt(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
