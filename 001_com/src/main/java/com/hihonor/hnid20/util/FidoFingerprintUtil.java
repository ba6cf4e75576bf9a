/*
 * Wraps the FIDO SDK, the device fingerprint manager and stored preferences in static helpers that
 * decide whether fingerprint login can be offered, and keeps the per-account fingerprint switch in
 * step with the device. Support and enrollment checks are submitted to TaskSchedule and report
 * through BooleanCallback. checkFidoSupportAndEnrolled chains support then enrollment, and
 * shouldShowOpenFingerprint adds prompt limits on top. The support result is cached in two static
 * flags, while the open switch lives in HistoryAccountDataManager. saveFidoStatusToHistory copies
 * that switch into the saved history record, so callers set the switch before taking the copy.
 */
package com.hihonor.hnid20.util;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ixdario.appsdk.FidoAppSDK;
import com.ixdario.appsdk.commlib.api.FidoStatus;
import com.ixdario.appsdk.commlib.api.FidoType;
import com.hihonor.android.hardware.fingerprint.FingerprintManagerEx;
import com.hihonor.android.os.Build;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HistoryAccount;
import com.hihonor.hnid.common.account.HistoryAccountData;
import com.hihonor.hnid.common.account.HistoryAccountDataManager;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.sp.FidoFingerprintPreferences;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;

import java.lang.reflect.InvocationTargetException;

/**
 * Has only static members; shared state is the support cache, the registered receiver and the
 * single unbind listener.
 */
public class FidoFingerprintUtil {
    /**
     * Whether the fingerprint support check has already finished
     */
    public static volatile boolean supportChecked = false;

    /**
     * Cached result of the fingerprint support check
     */
    public static volatile boolean supportFido = false;

    /**
     * Receiver for the device check broadcast
     */
    public static BroadcastReceiver deviceCheckReceiver;

    /**
     * Unbind listener
     */
    public static DeviceUnbindListener unbindListener;

    /**
     * Passes when the platform SDK level field reads 33 or more, or, failing that, when the system
     * property check in isMagicUi50 matches.
     */
    public static boolean isMagicVersionFingerprintSupported() {
        // Stays 0 if reading the field throws, for example when the field does not exist on the
        // device, so only the isMagicUi50 fallback can then pass.
        int version = 0;
        try {
            version = Build.VERSION.MAGIC_SDK_INT;
        } catch (Throwable e) {
            LogX.i("FidoFingerprintUtil", "isMagicVersionSupportFingerPrint error", true);
        }
        return version >= 33 || isMagicUi50();
    }

    /**
     * Reads a system property through reflection and passes only when its value contains
     * "MagicUI_5.0.0".
     */
    public static boolean isMagicUi50() {
        String magicUi = null;
        try {

            // SystemProperties is loaded by name and its static get(String) is invoked
            // reflectively; for a static method the receiver argument passed to invoke is ignored.
            Class magicUiPropertyClass = Class.forName("android.os.SystemProperties");
            magicUi = (String) magicUiPropertyClass.getDeclaredMethod("get", String.class)
                    .invoke(magicUiPropertyClass,
                            new StringBuffer("ro.build.version.").append("e").append("m").append("u").append("i")
                                    .toString());
        } catch (InvocationTargetException e) {
            // Each reflection failure only logs, leaving magicUi null, so the result is false.
            LogX.i("FidoFingerprintUtil", "InvocationTargetException = ", true);
        } catch (NoSuchMethodException e) {
            LogX.i("FidoFingerprintUtil", "NoSuchMethodException = ", true);
        } catch (IllegalAccessException e) {
            LogX.i("FidoFingerprintUtil", "IllegalAccessException = ", true);
        } catch (ClassNotFoundException e) {
            LogX.i("FidoFingerprintUtil", "ClassNotFoundException = ", true);
        }
        if (!TextUtils.isEmpty(magicUi) && magicUi.contains("MagicUI_5.0.0")) {
            return true;
        }
        return false;

    }

    /**
     * Reads the user's "never ask again" choice stored by setNeverPromptFingerprint.
     */
    public static boolean isNeverPromptFingerprint(Context context) {
        return FidoFingerprintPreferences.getInstance(context).isNeverPromptOpenFingerPrint();
    }

    /**
     * Any hardware type above zero counts as supported; getFingerprintHardwareType returns -1 when
     * the query throws, which yields false.
     */
    public static boolean isSdkFingerprintSupported() {
        // The device's fingerprint sensor, as the fingerprint use cases check it.
        return getFingerprintHardwareType() > 0;
    }

    /**
     * 检查指纹支持情况
     */
    public static void checkSupport(final Context context, final BooleanCallback callback) {
        // The platform check and the account age-group check run before the cache is read, so
        // their false results are never cached. Both early returns happen only when a callback is
        // given.
        if (!isMagicVersionFingerprintSupported() && callback != null) {
            callback.onResult(false);
            return;
        }
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hnAccount != null && "2".equals(hnAccount.getAgeGroupFlag()) && callback != null) {
            callback.onResult(false);
            return;
        }
        // Once a check has completed, later calls answer from the static cache without touching
        // the SDK again; until then, each call submits its own check.
        if (supportChecked) {
            LogX.i("FidoFingerprintUtil", "checkSupport -- return cache.mIsSupportFido:" + supportFido, true);
            if (callback != null) {
                callback.onResult(supportFido);
            }
            return;
        }

        TaskSchedule.getInstance().submitTask(

                /*runnable*/
                () ->
                {
                    boolean isSupportFido = false;

                    LogX.i("FidoFingerprintUtil", "checkSupport -- start check of sdk", true);
                    // Only when the SDK reports success for the finger type is the hardware type
                    // consulted, so both must agree for support to be true.
                    if (FidoAppSDK.getInstance().checkSupport(context, FidoType.FINGER).getStatus()
                            == FidoStatus.SUCCESS) {
                        isSupportFido = isSdkFingerprintSupported();
                    }
                    return isSupportFido;
                },

                /*consumer*/
                aBoolean -> {
                    // A null result from the task is treated as unsupported before it is cached.
                    aBoolean = aBoolean == null ? false : aBoolean;
                    LogX.i("FidoFingerprintUtil", "checkSupport -- check end.aBoolean:" + aBoolean,
                            true);
                    // The cache is filled only here, after a real SDK check, and no shown code
                    // resets it.
                    supportChecked = true;
                    FidoFingerprintUtil.supportFido = aBoolean;
                    if (callback != null) {
                        callback.onResult(aBoolean);
                    }
                },
                true
        );

    }

    /**
     * Asks the SDK whether a fingerprint is enrolled; the answer arrives through the callback, not
     * as a return value.
     */
    public static void checkEnrolled(final Context context, final BooleanCallback booleanCallback) {

        TaskSchedule.getInstance().submitTask(

                /*runnable*/
                () ->
                {
                    boolean isHaveFinger = false;

                    if (FidoAppSDK.getInstance().isHaveFinger(context).getStatus() == FidoStatus.SUCCESS) {
                        isHaveFinger = true;
                    }
                    return isHaveFinger;
                },

                /*consumer*/
                aBoolean -> {
                    LogX.i("FidoFingerprintUtil", "isHaveFinger callBack aBoolean:" + aBoolean, true);
                    booleanCallback.onResult(aBoolean);
                },
                true
        );
    }


    public static void setNeverPromptFingerprint(Context context, boolean neverPrompt) {
        FidoFingerprintPreferences.getInstance(context).setNeverPromptOpenFingerPrint(neverPrompt);
    }

    /**
     * The limit comes from IpCountryUtil, so it can differ by country; shouldPromptOpenFingerprint
     * compares it with the stored count.
     */
    public static int getMaxPromptTimes() {
        return IpCountryUtil.getMaxPromptTimes();
    }

    public static int getPromptedTimes(Context context) {
        return FidoFingerprintPreferences.getInstance(context).getPromptedTimes();
    }

    /**
     * Period in days; shouldPromptOpenFingerprint converts it to milliseconds.
     */
    public static int getPromptPeriod() {
        return IpCountryUtil.getPromptPeriod();
    }

    public static long getLastPromptTime(Context context) {
        return FidoFingerprintPreferences.getInstance(context).getLastPromptPeriodMills();
    }

    /**
     * Tokens and expiry times are stored per partType, so each part type keeps its own token.
     */
    public static void saveHuksToken(Context context, String token, int partType) {
        FidoFingerprintPreferences.getInstance(context).saveHuksToken(token, partType);
    }

    public static String getHuksToken(Context context, int partType) {
        return FidoFingerprintPreferences.getInstance(context).getHuksToken(partType);
    }

    public static long getTokenExpireTime(Context context, int partType) {
        return FidoFingerprintPreferences.getInstance(context).getTokenExpireTime(partType);
    }

    public static void saveTokenExpireTime(Context context, long tokenExpireTime, int partType) {
        FidoFingerprintPreferences.getInstance(context).saveTokenExpireTime(tokenExpireTime, partType);
    }

    /**
     * The manager's cache is cleared right after the write, so its cached data from before the
     * save is dropped.
     */
    public static void saveHistoryAccountData(Context context, HistoryAccountData data) {
        HistoryAccount.saveHistoryAccount(context, data);
        HistoryAccountDataManager.getInstance().clearCache();
    }

    /**
     * Reads the in-memory switch kept by HistoryAccountDataManager, which
     * setFidoFingerprintStatusOpen changes.
     */
    public static boolean isFidoFingerprintOpen() {
        return HistoryAccountDataManager.getInstance().isFidoFingerprintStatusOpen();
    }

    /**
     * Builds a history record for the account, including the current open switch and the
     * credential id and FIDO status held in the memory cache. Null input only logs and saves
     * nothing.
     */
    public static void saveFidoStatusToHistory(Context context, HnAccount hnAccount) {
        if (context == null || hnAccount == null) {
            LogX.i("FidoFingerprintUtil",
                    "saveFidoFingerStatusToHistoryAccount context or hnaccount is null", true);
            return;
        }
        String account = hnAccount.getAccountName();
        String displayAccountName = BaseUtil.getDisplayAccountName(context, account);
        String slot = BaseUtil.getCountryCodeFromPhone(hnAccount.getFullUserAccount());
        HistoryAccountData hData = new HistoryAccountData(displayAccountName, slot);
        hData.setUuid(hnAccount.getUUID());
        hData.setUserId(hnAccount.getUserIdByAccount());
        hData.setISOCode(hnAccount.getIsoCountryCode());
        // The switch is copied at this moment as "1" or "0", so callers set it first, as
        // applyFingerprintState and the broadcast receiver do.
        hData.setFidoFingerprint(isFidoFingerprintOpen() ? "1" : "0");
        String credentialId = HnIDMemCache.getInstance(context).getCredentialId();
        int fidoStatus = HnIDMemCache.getInstance(context).getFidoStatus();
        hData.setCredentialId(credentialId);
        hData.setFidoStatus(String.valueOf(fidoStatus));
        hData.setSiteId(hnAccount.getSiteIdByAccount());
        LogX.i("FidoFingerprintUtil", "credentialId is :" + credentialId, false);
        LogX.i("FidoFingerprintUtil", "fido status is :" + fidoStatus, true);
        LogX.i("FidoFingerprintUtil", "account name is :" + account, false);
        // Accounts of third-party type are never written to history, though the record is still
        // built.
        if (!BaseUtil.isThirdAccount(hnAccount.getAccountType())) {
            saveHistoryAccountData(context, hData);
        }
    }

    public static void setFidoFingerprintStatusOpen(boolean isOpen) {
        HistoryAccountDataManager.getInstance().setFidoFingerprintStatusOpen(isOpen);
    }

    public static void saveLastPromptTime(Context context, long time) {
        FidoFingerprintPreferences.getInstance(context).saveLastPromptPeriodMills(time);
    }

    public static void savePromptedTimes(Context context, int promptedTimes) {
        FidoFingerprintPreferences.getInstance(context).savePromptedTimes(promptedTimes);
    }

    /**
     * True only while fewer prompts than the maximum have been shown and a full period has passed
     * since the last one. Example: max 3, prompted 2, period 7 days, last prompt 8 days ago gives
     * true; at prompted 3 it is false.
     */
    public static boolean shouldPromptOpenFingerprint(Context context) {
        if (getMaxPromptTimes() > getPromptedTimes(context)) {
            long now = System.currentTimeMillis();
            int period = getPromptPeriod();
            // The cast happens before multiplying so the product is computed in long: 30 days is
            // 2,592,000,000 ms, which would overflow an int.
            long intervalPeriod = (long) period * 24 * 60 * 60 * 1000;
            long lastPromptTime = getLastPromptTime(context);
            if (now >= lastPromptTime + intervalPeriod) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds, but does not show, a dialog whose two buttons report the "never ask" checkbox state
     * at click time. It can be dismissed with back, which calls neither listener method, but not
     * by touching outside.
     */
    public static AlertDialog getOpenFingerprintDialog(Context context,
                                                       final OpenFingerprintDialogListener listener) {
        View contentView =
                LayoutInflater.from(context).inflate(R.layout.dialog_open_fingerprint, null);
        final HwCheckBox checkBox = (HwCheckBox) contentView.findViewById(R.id.cb_never_ask);
        return new HnIDDialogBuilder.PositiveBuilder(context)
                .setCanceledOnTouchOutside(false)
                .setCancelable(true)
                .setView(contentView)
                .setPositiveButton(context.getString(R.string.hnid_turn_on_now),
                        (dialog, which) -> {
                            if (listener != null) {
                                listener.onPositiveChoice(dialog, checkBox.isChecked());
                            }
                        })
                .setNegativeButton(context.getString(R.string.hnid_set_later),
                        (dialog, which) -> {
                            if (listener != null) {
                                listener.onNegativeChoice(dialog, checkBox.isChecked());
                            }

                        })
                .create();
    }

    /**
     * Returns -1 when constructing the manager or querying it throws, so callers can tell failure
     * from a real count.
     */
    public static int getRemainingFingerprintCount(Context context) {
        int count = -1;
        try {
            FingerprintManagerEx fingerprintManager = new FingerprintManagerEx(context);
            count = fingerprintManager.getRemainingNum();
            LogX.i("FidoFingerprintUtil", "getRemainingNum = " + count, true);
        } catch (Throwable e) {
            LogX.e("FidoFingerprintUtil", "throwable = " + e, true);

        }
        return count;
    }

    /**
     * Returns the remaining fingerprint lockout time in seconds, or -1 on failure.
     *
     * @param context Context
     * @return remaining time in seconds
     */
    public static int getRemainingFingerprintTime(Context context) {
        long time = -1;
        try {
            FingerprintManagerEx fingerprintManager = new FingerprintManagerEx(context);
            time = fingerprintManager.getRemainingTime();
            LogX.i("FidoFingerprintUtil", "getRemainingTime = " + time, true);
            // The raw value is divided by 1000 and rounded up, so 1500 becomes 2 and 1 becomes 1;
            // any exception falls through to -1.
            return (int) Math.ceil(time / 1000.0f);
        } catch (Throwable e) {
            LogX.e("FidoFingerprintUtil", "throwable = " + e, true);
        }
        return -1;
    }

    /**
     * Returns -1 both when the value is -1 and when the static query throws; callers treat values
     * of zero or below as no fingerprint hardware.
     */
    public static int getFingerprintHardwareType() {
        int hardwareType = -1;
        try {
            hardwareType = FingerprintManagerEx.getHardwareType();
            LogX.i("FidoFingerprintUtil", "getHardwareType = " + hardwareType, true);
        } catch (Throwable e) {
            LogX.e("FidoFingerprintUtil", "throwable = " + e, true);
            return -1;
        }
        return hardwareType;
    }

    /**
     * Locks the activity to portrait only on devices reporting fingerprint hardware; a null
     * context or any other context type leaves orientation unchanged.
     */
    public static void setActivityScreenOrientationPortrait(Context context) {
        if (context == null) {
            return;
        }
        if (getFingerprintHardwareType() <= 0) {
            return;
        }
        if (context instanceof Base20Activity) {
            Base20Activity baseActivity = (Base20Activity) context;
            // The activity's own portrait flag is set as well as the requested orientation, for
            // both base activity types.
            baseActivity.setPortraitOrientation(true);
            baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            baseActivity.setPortraitOrientation(true);
            baseActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            LogX.w("FidoFingerprintUtil",
                    "setActivityScreenOrientationPortrait -- mContext not instanceof Base20Activity or BaseActivity. context:"
                            + context, true);
        }
    }

    public static void saveLastLoginAccount(Context context) {
        HistoryAccountDataManager.getInstance().saveLastLoginAccount(context);
    }

    /**
     * state is "",回退指纹状态,此设备登录用户有指纹开关状态，保持原状态，没有，关闭
     * state is "false",关闭此设备指纹开关
     * state is "true",打开此设备指纹开关
     *
     * @param state state
     * @param context  context
     * @param hnAccount hnAccount
     * @param result true or false
     */
    private static void applyFingerprintState(String state, Context context, HnAccount hnAccount,
                                              boolean result) {
        if (!result || "false".equals(state)) {
            LogX.i("FidoFingerprintUtil",
                    "setFingerPrintState current user has open fingerprint in app.But now device have not fingerprint.Set fingerprint status close",
                    true);
            setFidoFingerprintStatusOpen(false);
            FidoFingerprintUtil.saveFidoStatusToHistory(context, hnAccount);
        } else {
            setFidoFingerprintStatusOpen(true);
        }
    }

    /**
     * An empty state keeps the account's open switch when a fingerprint is still enrolled and
     * closes it when none is.
     */
    public static void resetFingerprintState(Context context) {
        updateFingerprintState(context, "");
    }

    /**
     * Looks up the logged-in account and, only if its history says fingerprint login was open,
     * checks enrollment before deciding; otherwise it sets the switch closed at once without
     * writing history.
     */
    public static void updateFingerprintState(Context context, String state) {
        if (context == null) {
            LogX.w("FidoFingerprintUtil", "setFingerPrintState context is null", true);
            return;
        }
        HnAccount hnAccount = HnIDContext.getInstance(context).getHnAccount();
        if (hnAccount == null) {
            LogX.e("FidoFingerprintUtil", "setFingerPrintState hnAccount is null", true);
            return;
        }
        boolean currentUserOpenFinger =
                isCurrentAccountOpenFingerprint(context, hnAccount.getUserIdByAccount());
        LogX.i("FidoFingerprintUtil",
                "setFingerPrintState isCurrentAccountOpenFingerprint：" + currentUserOpenFinger, true);

        if (currentUserOpenFinger) {
            // isHaveFinger方法是异步的方法，当前的fingerprint status依然true，需要一个callback.
            checkEnrolled(context, result -> applyFingerprintState(state, context, hnAccount, result));
        } else {
            setFidoFingerprintStatusOpen(currentUserOpenFinger);
        }
    }

    public static boolean isCurrentAccountOpenFingerprint(Context context, String userId) {
        return HistoryAccountDataManager.getInstance()
                .isCurrentLoginAccountOpenFingerprint(context, userId);
    }


    /**
     * Synchronized and guarded by the null check so at most one receiver is registered;
     * unregisterCheckDeviceReceiver clears the field so a later call can register again.
     */
    public static synchronized void initCheckDeviceBroadcastReceiver() {
        if (deviceCheckReceiver == null) {
            deviceCheckReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String bindDeviceFlag = intent.getStringExtra("bindDeviceFlag");
                    LogX.i("FidoFingerprintUtil",
                            "initCheckDeviceBroadcastReceiver -- receive broadcast.bindDeviceFlag:"
                                    + bindDeviceFlag, true);
                    // Broadcasts without the flag extra are ignored.
                    if (bindDeviceFlag == null) {
                        return;
                    }
                    // Only flags "2" and "0" close the switch; other values do nothing. The order
                    // matters: the switch is closed before saving so the history record stores
                    // "0", and the listener is told last.
                    if ((String.valueOf(2)).equalsIgnoreCase(bindDeviceFlag)
                            || (String.valueOf(0)).equalsIgnoreCase(bindDeviceFlag)) {
                        LogX.i("FidoFingerprintUtil",
                                "initCheckDeviceBroadcastReceiver -- set fido finger status close",
                                true);
                        Context applicationContext = ApplicationContext.getInstance().getContext();
                        setFidoFingerprintStatusOpen(false);
                        // The account comes from the memory cache; if it is null,
                        // saveFidoStatusToHistory logs and skips the save, but the switch is still
                        // closed and the listener still notified.
                        saveFidoStatusToHistory(applicationContext,
                                HnIDMemCache.getInstance(applicationContext).getHnAccount());
                        if (getUnbindListener() != null) {
                            getUnbindListener().onUnbound();
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter(
                    "com.hihonor.id.inner.check.device.success");
            LocalBroadcastManager broadcastManager =
                    LocalBroadcastManager.getInstance(ApplicationContext.getInstance().getContext());
            broadcastManager.registerReceiver(deviceCheckReceiver, intentFilter);
        }
    }

    /**
     * Does nothing when no receiver is registered, so repeated calls are harmless.
     */
    public static synchronized void unregisterCheckDeviceReceiver() {
        LogX.i("FidoFingerprintUtil", "unRegisterCheckDeviceBroadcastReceiver", true);
        if (deviceCheckReceiver != null) {
            LocalBroadcastManager broadcastManager =
                    LocalBroadcastManager.getInstance(ApplicationContext.getInstance().getContext());
            broadcastManager.unregisterReceiver(deviceCheckReceiver);
            deviceCheckReceiver = null;
        }
    }

    public static DeviceUnbindListener getUnbindListener() {
        return unbindListener;
    }

    /**
     * Only one listener is held; setting another replaces it, and passing null stops
     * notifications.
     */
    public static void setUnbindListener(DeviceUnbindListener unbindListener) {
        FidoFingerprintUtil.unbindListener = unbindListener;
    }

    /**
     * Enrollment is queried only after support is confirmed, so an unsupported device never
     * reaches the enrollment SDK call and gets false.
     */
    public static void checkFidoSupportAndEnrolled(Context context, final BooleanCallback callback) {
        checkSupport(context, new BooleanCallback() {
            @Override
            public void onResult(boolean support) {
                if (support) {
                    checkEnrolled(context, new BooleanCallback() {
                        @Override
                        public void onResult(boolean isHaveFinger) {
                            callback.onResult(isHaveFinger);
                        }
                    });
                } else {
                    callback.onResult(false);
                }
            }
        });

    }

    // Checks whether the last login account supports FIDO and the device supports and has a fingerprint
    public static void checkLastLoginAccountFido(Context context, final BooleanCallback callback) {
        // The last login account's own FIDO support is checked first; only then are device support
        // and enrollment checked.
        if (HistoryAccountDataManager.getInstance().lastLoginAccountSupportFido(context)) {
            checkFidoSupportAndEnrolled(context, new BooleanCallback() {
                @Override
                public void onResult(boolean support) {
                    callback.onResult(support);
                }
            });
        } else {
            callback.onResult(false);
        }
    }

    /**
     * Runs the cheap checks first (context, the never-prompt choice, count and period) and the
     * asynchronous device checks last. Every path ends in exactly one callback call.
     */
    public static void shouldShowOpenFingerprint(final Context context,
                                                 final BooleanCallback callback) {
        if (context == null) {
            LogX.e("FidoFingerprintUtil", "needShowOpenFingerprint context is null", true);
            callback.onResult(false);
            return;
        }
        //不再提示打开指纹登录
        if (isNeverPromptFingerprint(context)) {
            LogX.i("FidoFingerprintUtil", "needShowOpenFingerprint -- isNeverPromptOpenFingerPrint",
                    true);
            callback.onResult(false);
            return;
        }

        boolean canTurnOn = shouldPromptOpenFingerprint(context);
        LogX.e("FidoFingerprintUtil", "canTurnOnFingerprintFromConfig = " + canTurnOn, true);
        if (canTurnOn) {
            checkFidoSupportAndEnrolled(context, new BooleanCallback() {

                @Override
                public void onResult(boolean isHaveFinger) {
                    LogX.e("FidoFingerprintUtil", "needShowOpenFingerprint = " + isHaveFinger, true);
                    // The count and time are recorded only when the prompt will actually be shown,
                    // so a device without an enrolled fingerprint does not use up a prompt.
                    // Example: prompted 1 becomes 2 and the period restarts now.
                    if (isHaveFinger) {
                        int promptedTimes = getPromptedTimes(context);
                        promptedTimes++;
                        savePromptedTimes(context, promptedTimes);
                        saveLastPromptTime(context, System.currentTimeMillis());
                    }
                    callback.onResult(isHaveFinger);
                }
            });
        } else {
            callback.onResult(false);
        }

    }

    /**
     * Receives the outcome of the asynchronous checks; the methods here call it once per request.
     */
    public interface BooleanCallback {
        void onResult(boolean result);
    }

    /**
     * Notified after the receiver has closed the fingerprint switch for an unbind flag.
     */
    public interface DeviceUnbindListener {
        void onUnbound();
    }

    /**
     * Both methods receive the dialog and whether the "never ask" checkbox was ticked when the
     * button was pressed.
     */
    public interface OpenFingerprintDialogListener {
        void onPositiveChoice(DialogInterface dialog, boolean keepCheckState);

        void onNegativeChoice(DialogInterface dialog, boolean keepCheckState);
    }
}
