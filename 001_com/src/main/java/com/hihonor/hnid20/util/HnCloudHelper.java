/*
 * Sends requests from the account app to the cloud app: each start, guide or exit request is a
 * JSON object with an action key, sent through OpenAbilityClient. The reply that the client hands
 * to its error callback is parsed into one of three listener outcomes. The listener of the latest
 * request is kept in a static weak reference shared by sendToHnCloud and onHnCloudResponse, so a
 * listener that was collected or cleared receives nothing. Every outcome is posted to the main
 * looper. The class also picks the cloud app's display name by version and decides whether to
 * offer the sync guide.
 */
package com.hihonor.hnid20.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.OpenAbilityClient;
import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.hnid.R;
import com.hihonor.hnid.SettingRedTipManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.LoginLevelUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class HnCloudHelper {
    public static final String TAG = "b";

    /**
     * Written by every sendToHnCloud call and read by onHnCloudResponse; being weak, it does not
     * keep the listener reachable, and clearListener sets it to null.
     */
    public static WeakReference<HnCloudListener> listenerRef;

    public static String getTag() {
        return TAG;
    }

    /**
     * 判断HnCloud是否安装
     *
     * @param context Context
     * @return 安装返回true,未安装返回false
     */
    public static boolean isHnCloudInstalled(Context context) {
        return BaseUtil.isAppInstall(context, "com.hihonor.hncloud");
    }

    /**
     * 获取HnCloud应用名称
     *
     * @param context Context
     */
    public static String getHnCloudAppName(@NonNull Context context) {
        // On the overseas build a threshold of zero always selects the data-sync name; otherwise
        // the installed version decides, e.g. threshold 700000 with installed 699999 gives the
        // data-sync name and with 700000 the cloud name, and a threshold of zero on other builds
        // lets any version at or above zero get the cloud name.
        int hnCloudSecondPkNameVersionCode = IpCountryUtil.getHnCloudSecondPkNameVersioncode();
        LogX.i(TAG, "getHnCloudAppName -- hnCloudSecondPkNameVersionCode:" + hnCloudSecondPkNameVersionCode, true);
        if (Features.isOverSeaVersion() && hnCloudSecondPkNameVersionCode == 0) {
            return context.getString(R.string.hnid_data_sync);
        }
        int currentHnCloudVersionCode = PackageUtils.getPackageVersionCode(context, "com.hihonor.hncloud");
        LogX.i(TAG, "getHnCloudAppName -- currentHnCloudVersionCode:" + currentHnCloudVersionCode, true);
        if (currentHnCloudVersionCode >= hnCloudSecondPkNameVersionCode) {
            return context.getString(R.string.honor_cloud_app_name);
        } else {
            return context.getString(R.string.hnid_data_sync);
        }
    }

    /**
     * 带回调启动HnCloud
     *
     * @param context  Context
     * @param listener 回调
     */
    public static void startHnCloud(Context context, HnCloudListener listener) {
        // Failures thrown here, such as while building the JSON, are reported as otherWay, whereas
        // startGuide reports the same kind of failure as handle.
        try {
            LogX.i(TAG, "Go to startHnCloud", true);
            JSONObject request = new JSONObject();
            request.put("action", "start");
            request.put("app_name", "honorid");
            Context applicationContext = context.getApplicationContext();
            request.put("app_desc", applicationContext.getString(R.string.app_name));
            sendToHnCloud(context, request, listener);
        } catch (Exception ex) {
            LogX.e(TAG, "Go to hncloud fail :" + ex, true);
            notifyOtherWay(listener);
        }
    }

    /**
     * 启动HnCloud引导页
     *
     * @param context  Context
     * @param listener 回调
     */
    public static void startGuide(Context context, HnCloudListener listener) {
        try {
            LogX.i(TAG, "Go to startGuideHnCloud", true);
            JSONObject request = new JSONObject();
            request.put("action", "guide");
            request.put("app_name", "honorid");
            // The extra key carries its own name as value; a reply whose action is this string
            // reaches the handle outcome in handleHnCloudResponse.
            request.put("OpenAccountCenterByID", "OpenAccountCenterByID");
            Context applicationContext = context.getApplicationContext();
            request.put("app_desc", applicationContext.getString(R.string.app_name));
            sendToHnCloud(context, request, listener);
        } catch (Exception ex) {
            LogX.e(TAG, "Go to hncloud fail :" + ex, true);
            notifyHandle(listener);
        }
    }

    /**
     * 退出HnCloud
     *
     * @param context  Context
     * @param listener 回调
     */
    public static void exitHnCloud(Context context, HnCloudListener listener) {
        // Uses sync_type instead of app_name and sends no app_desc; a failure maps to otherWay, as
        // in startHnCloud.
        JSONObject request = new JSONObject();
        try {
            LogX.i(TAG, "Go to exitHnCloud", true);
            request.put("action", "exit");
            request.put("sync_type", "honorid");
            sendToHnCloud(context, request, listener);
        } catch (Exception ex) {
            LogX.e(TAG, "Go to hncloud fail :" + ex, true);
            notifyOtherWay(listener);
        }
    }

    public static void startSynGuideHnCloud(Context context,
            HnCloudGuideCallback listener) {
        LogX.i(TAG, "startSynGuideHnCloud", true);
        // Both early exits call noGotoHnCloud and skip the version check and the guide; a null
        // listener is allowed throughout.
        boolean lowLogged = LoginLevelUtils.isHonorAccountLowLogged(context);
        if (lowLogged) {
            LogX.i(TAG, "isHonorAccountLowLogged  ", true);
            if (listener != null) {
                listener.noGotoHnCloud();
            }
            return;
        }
        boolean installed = isHnCloudInstalled(context);
        if (!installed) {
            LogX.i(TAG, "is not install  ", true);
            if (listener != null) {
                listener.noGotoHnCloud();
            }
            return;
        }
        // 版本号在 [702207, 704000) 区间或不低于 706102 时回调 true
        if (listener != null) {
            int versionCode = PackageUtils.getPackageVersionCode(context, "com.hihonor.hncloud");
            LogX.i(TAG, "versionCode:" + versionCode, true);
            // For example 703000 gives true, 705000 gives false and 706102 gives true; the
            // listener is told before and independently of the guide launch below, so
            // onAction(false) does not stop the guide.
            listener.onAction((versionCode >= 702207 && versionCode < 704000)
                    || versionCode >= 706102);
        }
        // 获取关闭数据同步状态前检查（AuthBySign）
        startAuthCheck(context, new AuthListener() {
            @Override
            public void onSignMatched(Bundle bundle) {
                // Index 0 of the switch status array is compared with the closed-state ordinal,
                // and the guide opens only when sync is closed; startGuide gets a null listener,
                // so it replaces listenerRef and its outcome reaches no listener.
                boolean isCloseHnCloud = SettingRedTipManager.getInstance().querySwitchStatus(context)[0] == HnAccountConstants.HnCloudStatus.STATUS_CLOSE.ordinal();
                if (!isCloseHnCloud) {
                    LogX.i(getTag(), "isCloseHnCloud is false  ", true);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        startGuide(context, null);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });
            }

            @Override
            public void onSignNotMatched(Bundle bundle) {
                LogX.i(getTag(), "onSignNotMatched", true);
            }
        });
    }

    /**
     * 处理HnCloud返回的结果
     *
     * @param data HnCloud返回的json
     */
    public static void onHnCloudResponse(String data) {
        LogX.i(TAG, "parseHnCloudResponse context is not null", true);
        // Reads the static reference once into a local; a null or collected reference yields a
        // null listener, which every notify method ignores.
        WeakReference<HnCloudListener> ref = listenerRef;
        handleHnCloudResponse(ref == null ? null : ref.get(), data);
    }

    public static void sendToHnCloud(Context context, JSONObject request, HnCloudListener listener) {
        // Set before the install check so the not-installed path also reports through it; a later
        // request replaces it, so only the newest listener gets a reply.
        listenerRef = new WeakReference<>(listener);
        try {
            boolean hnCloudInstalled = isHnCloudInstalled(ApplicationContext.getInstance().getContext());
            if (!hnCloudInstalled) {
                LogX.i(TAG, "hncloud not installed", true);
                notifyHandle(listenerRef.get());

            } else {
                OpenAbilityClient openAbilityClient = new OpenAbilityClient(ApplicationContext.getInstance().getContext());
                // Only the error callback is supplied, and its data string is treated as the cloud
                // app's JSON reply.
                openAbilityClient.openWithResponse(request.toString(), new OpenAbilityClient.OpenErrorCallback() {
                    @Override
                    public void onError(String data) {
                        onHnCloudResponse(data);
                    }
                });
            }

        } catch (Exception e) {
            LogX.e(TAG, "Go to hncloud fail:" + e, true);
            if (listenerRef.get() != null) {
                notifyHandle(listenerRef.get());
            }
        }
    }

    /**
     * Maps the reply's action in two steps, string to code and code to outcome: delete, save and
     * no_switch give otherWay; cancel and back give cancel; OpenAccountCenterByID, unknown
     * actions, a missing action key or unparsable JSON give handle. For example {"action":"back"}
     * sets code 4 and posts cancel.
     */
    public static void handleHnCloudResponse(HnCloudListener listener, String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (!jsonObject.has("action")) {
                LogX.i(TAG, "hncloud response not has action", true);
                notifyHandle(listener);
                return;
            }
            String action = jsonObject.getString("action");
            LogX.i(TAG, "hncloud action:" + action, true);
            // -1 marks an unrecognised action and, like code 5, reaches the default branch.
            int actionCode = -1;
            switch (action) {
                case "save":
                    actionCode = 1;
                    break;
                case "no_switch":
                    actionCode = 2;
                    break;
                case "cancel":
                    actionCode = 3;
                    break;
                case "back":
                    actionCode = 4;
                    break;
                case "delete":
                    actionCode = 0;
                    break;
                case "OpenAccountCenterByID":
                    actionCode = 5;
                    break;
                default:
                    break;
            }
            switch (actionCode) {
                case 0:
                case 1:
                case 2:
                    notifyOtherWay(listener);
                    break;
                case 3:
                case 4:
                    notifyCancel(listener);
                    break;
                default:
                    notifyHandle(listener);
                    break;

            }
        } catch (JSONException e) {
            LogX.i(TAG, "hncloud response is error", true);
            notifyHandle(listener);
        }
    }

    /**
     * The three notify methods share one pattern: a null listener ends the call, otherwise the
     * callback is posted to the main looper so it runs on the UI thread after the current task.
     */
    public static void notifyCancel(final HnCloudListener otherListener) {
        if (otherListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                otherListener.cancel();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    public static void notifyOtherWay(final HnCloudListener otherListener) {
        if (otherListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                otherListener.otherWay();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    public static void notifyHandle(final HnCloudListener otherListener) {
        if (otherListener == null) {
            LogX.i(TAG, "otherListener is null", true);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                otherListener.handle();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Drops the stored listener, so a reply that arrives afterwards reaches no listener.
     */
    public static void clearListener() {
        listenerRef = null;
    }

    public static void startAuthCheck(Context context, AuthListener authListener) {
        // Runs AuthBySign for the cloud package with the global site id; the outcome arrives
        // through authListener's onSignMatched or onSignNotMatched.
        int siteId = BaseUtil.getGlobalSiteId(context);
        new AuthBySign(context, "com.hihonor.hncloud", true, siteId, authListener).startCheck(true);
    }

    /**
     * Outcomes of a cloud request: cancel for cancel or back replies, otherWay for save,
     * no_switch, delete and some send failures, and handle for everything else, including
     * not-installed and unparsable replies.
     */
    public interface HnCloudListener {
        void cancel();

        void handle();

        void otherWay();
    }

    public interface HnCloudGuideCallback {

        /**
         * 根据HnCloud版本号回调结果
         *
         * @param isTrustedMessageVersion 版本是否满足要求
         */
        void onAction(boolean isTrustedMessageVersion);

        /**
         * Called instead of onAction when the account is low-logged or the cloud app is not
         * installed.
         */
        void noGotoHnCloud();
    }
}
