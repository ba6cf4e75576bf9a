package com.dorbebex.updater.upsdk.api;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.UpdateHandler;
import com.ixdario.fido.asmapi.UpdateLog;
import com.ixdario.fido.asmapi.UpdateManager;

/**
 * 应用更新API
 */
@Keep
public class UpdateCallAPI {

    private static final String TAG = "UpdateCallAPI";
    /**
     * volatile so a value set on one thread is seen by readers on others. This flag is the only
     * state this class keeps; every other method delegates.
     */
    private static volatile boolean appMarketTestMode;

    /**
     * 检测是否能触发系统应用更新
     *
     * @param context context
     * @return result
     */
    public static boolean getMarkCanUpdate(Context context) {
        return UpdateManager.getInstance().getMarkCanUpdate(context);
    }

    /**
     * 设置是否触发更新
     *
     * @param context    context
     * @param markUpdate true触发,false不触发
     * @return result
     */
    public static boolean setMarkCanUpdate(Context context, boolean markUpdate) {
        return UpdateManager.getInstance().setMarkCanUpdate(context, markUpdate);
    }

    /**
     * 监听应用更新状态
     *
     * @param context   context
     * @param isMustWifi isMustWifi
     * @param listener  listener
     */
    public static void updateAndMonitorProgress(Context context, boolean isMustWifi,
                                                UpdateListener listener) {
        // This overload always passes isRemind as false.
        updateAndMonitorProgress(context, false, isMustWifi, listener);
    }

    /**
     * 监听应用更新状态
     *
     * @param context   context
     * @param isRemind  isRemind
     * @param isMustWifi isMustWifi
     * @param listener  listener
     */
    public static void updateAndMonitorProgress(Context context, boolean isRemind, boolean isMustWifi,
                                                UpdateListener listener) {
        UpdateManager.getInstance().updateAndMonitorProgress(context, isRemind, isMustWifi, listener);
    }

    /**
     * 触发应用更新
     *
     * @param context    context
     * @param callback   callback
     * @param isMustWifi isMustWifi
     */
    @Deprecated
    public static void startAppUpdateAndInstall(Context context, boolean isMustWifi, Callback callback) {
        UpdateManager.getInstance().startAppUpdateAndInstall(context, isMustWifi, callback);
    }

    /**
     * 触发应用更新
     *
     * @param context  context
     * @param callback callback
     */
    @Deprecated
    public static void startAppUpdateAndInstall(Context context, Callback callback) {
        // isMustWifi defaults to false.
        startAppUpdateAndInstall(context, false, callback);
    }

    /**
     * 检测应用更新
     *
     * @param context    context
     * @param callback   callback
     * @param isMustWifi isMustWifi
     */
    @Deprecated
    public static void queryAppUpdateInfo(Context context, boolean isMustWifi, Callback callback) {
        UpdateManager.getInstance().queryAppUpdateInfo(context, isMustWifi, callback);
    }

    /**
     * 检测应用更新
     *
     * @param context    context
     * @param callback   callback
     */
    @Deprecated
    public static void queryAppUpdateInfo(Context context, Callback callback) {
        // isMustWifi defaults to false.
        queryAppUpdateInfo(context, false, callback);
    }

    /**
     * 取消更新
     *
     * @param activity 上下文activity
     * @return 取消了更新返回true; 未取消返回false
     **/
    public static boolean cancelUpdateRemind(Activity activity) {
        return UpdateManager.getInstance().cancelUpdateRemind(activity);
    }

    /**
     * 定向升级
     *
     * @param updateParams 更新参数
     */
    public static void checkDirectedVersion(UpdateParams updateParams) {
        // updateParams must not be null, because each getter reads its field directly. This call
        // passes interval; checkUpdateAndShowRemind does not.
        UpdateManager.getInstance().checkDirectedVersion(UpdateParams.getActivity(updateParams),
            UpdateParams.isManualCheck(updateParams),
            UpdateParams.isSilentMode(updateParams),
            UpdateParams.isShowRemind(updateParams),
            UpdateParams.getInterval(updateParams),
            UpdateParams.getCallback(updateParams));
    }

    /**
     * 检测应用更新
     *
     * @param updateParams 更新参数
     * @deprecated 已废弃
     */
    @Deprecated
    public static void checkUpdateAndShowRemind(UpdateParams updateParams) {
        UpdateManager.getInstance().checkUpdateAndShowRemind(UpdateParams.getActivity(updateParams),
            UpdateParams.isManualCheck(updateParams),
            UpdateParams.isSilentMode(updateParams),
            UpdateParams.isShowRemind(updateParams),
            UpdateParams.getCallback(updateParams));
    }

    /**
     * setAppMarketTestMode
     *
     * @param appMarketTestMode appMarketTestMode
     */
    public static void setAppMarketTestMode(boolean appMarketTestMode) {
        UpdateLog.info(TAG, "setAppMarketTestMode " + appMarketTestMode);
        // The flag is only stored here; setting it calls nothing else.
        UpdateCallAPI.appMarketTestMode = appMarketTestMode;
    }

    /**
     * isAppMarketTestMode
     *
     * @return 测试模式开关(默认false,开启:true)
     */
    public static boolean isAppMarketTestMode() {
        return appMarketTestMode;
    }

    /**
     * 检测应用更新信息(目标只有应用市场)
     *
     * @param context  context
     * @param callback callback
     */
    public static void checkUpdateFromAppMarket(Context context, Callback callback) {
        // Looks only at the app market. A caller that gets an update can pass the result to
        // handleUpdateWithAppMarket.
        UpdateHandler.checkUpdateFromAppMarket(context, callback);
    }

    /**
     * 处理应用市场的更新
     *
     * @param activity     上下文activity
     * @param appResponseInfo   应用信息
     * @param isMustWifi   强制Wi-Fi下载
     * @param callBack     提示交互回调
     */
    public static void handleUpdateWithAppMarket(Activity activity, boolean isMustWifi,
                                                 AppResponseInfo appResponseInfo, InteractionCallback callBack) {
        // The argument order is activity, isMustWifi, appResponseInfo, callBack, which differs
        // from the order of the parameter docs above.
        UpdateHandler.handleUpdateWithAppMarket(activity, isMustWifi, appResponseInfo, callBack);
    }

    /**
     * 检测应用更新信息(目标只有系统应用)
     *
     * @param context  context
     * @param callback callback
     */
    public static void checkUpdateFromSystemUpdater(Context context, Callback callback) {
        UpdateHandler.checkUpdateFromSystemUpdater(context, callback);
    }

    /**
     * 处理系统应用更新
     *
     * @param activity     上下文activity
     * @param appResponseInfo   应用信息
     * @param isMustWifi   强制Wi-Fi下载
     * @param callBack     提示交互回调
     * @param listener     下载监听
     */
    public static void handleUpdateWithSystemUpdater(Activity activity, boolean isMustWifi,
                                                     AppResponseInfo appResponseInfo, InteractionCallback callBack,
                                                     UpdateListener listener) {
        // Like the app market path, but also takes a listener for download and install progress.
        UpdateHandler.handleUpdateWithSystemUpdater(activity, isMustWifi, appResponseInfo, callBack, listener);
    }

    /**
     * 更新参数
     */
    public static class UpdateParams {
        /**
         * Plain public fields with no checks. Fields left unset give a null activity and callback,
         * false flags and an interval of 0.
         */
        public Activity activity;
        public boolean manualCheck;
        public boolean silentMode;
        public boolean showRemind;
        public long interval;
        public Callback callback;

        /**
         * 给activity
         *
         * @param updateParams updateParams
         * @return 上下文activity
         */
        public static Activity getActivity(UpdateParams updateParams) {
            // These static getters take the instance as an argument, so a null updateParams throws
            // NullPointerException.
            return updateParams.activity;
        }

        /**
         * 给手动检查/非手动检查
         *
         * @param updateParams updateParams
         * @return 是否手动检查
         */
        public static boolean isManualCheck(UpdateParams updateParams) {
            return updateParams.manualCheck;
        }

        /**
         * 给静默模式
         *
         * @param updateParams updateParams
         * @return 是否静默模式
         */
        public static boolean isSilentMode(UpdateParams updateParams) {
            return updateParams.silentMode;
        }

        /**
         * 给是否显示提醒
         *
         * @param updateParams updateParams
         * @return 是否显示提醒
         */
        public static boolean isShowRemind(UpdateParams updateParams) {
            return updateParams.showRemind;
        }

        /**
         * 给回调
         *
         * @param updateParams updateParams
         * @return 回调
         */
        public static Callback getCallback(UpdateParams updateParams) {
            return updateParams.callback;
        }

        /**
         * 给间隔时间,默认0
         *
         * @param updateParams updateParams
         * @return 间隔时间,默认0
         */
        public static long getInterval(UpdateParams updateParams) {
            return updateParams.interval;
        }
    }
}
