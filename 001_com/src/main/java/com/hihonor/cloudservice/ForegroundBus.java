/*
 * Gates the launch of a target activity on behalf of jumpActivity, which receives the final result
 * and is finished. The work is split into steps that post messages to a ForegroundHandler on the
 * main looper. The fingerprint step may run a package check and an asynchronous AuthService
 * fingerprint check, and the permission step runs an asynchronous permission check. The start step
 * copies the request extras into a new intent and launches it for result. jumpActivity,
 * activityInfo and requestHeader are shared by every step and must be set before any message is
 * handled. Failures go through errorReturn, which sets an error result and finishes jumpActivity.
 */
package com.hihonor.cloudservice;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.cloudservice.auth.message.AuthRespCallback;
import com.hihonor.cloudservice.core.common.KitInfoForegroundBus;
import com.hihonor.cloudservice.core.common.kitfinder.KitMessageCenter;
import com.hihonor.cloudservice.core.common.message.RequestHeaderForJson;
import com.hihonor.cloudservice.core.common.message.ResponseHeaderForJson;
import com.hihonor.cloudservice.support.api.auth.AuthService;
import com.hihonor.cloudservice.support.api.entity.auths.AppFingerprint;
import com.hihonor.cloudservice.support.api.entity.auths.AuthResp;
import com.hihonor.cloudservice.support.api.entity.auths.CheckPermissionRequ;
import com.hihonor.cloudservice.tracker.TrackerHandler;
import com.hihonor.cloudservice.tracker.impl.builder.ApiMaintenanceBuilder;
import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.secure.android.common.intent.SafeIntent;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.HashMap;
import java.util.Map;

/**
 * 跳转中间层
 */
public class ForegroundBus {
    private static final String TAG = "ForegroundBus";

    /**
     * 请求过程中传递的KEY
     */
    public static final String CLOUD_SERVICE_FOREGROUND_REQ_HEADER = "CLOUD_SERVICE_FOREGROUND_REQ_HEADER";
    public static final String CLOUD_SERVICE_FOREGROUND_REQ_BODY = "CLOUD_SERVICE_FOREGROUND_REQ_BODY";
    /**
     * Extra that holds a JSON response header: getResponseIntent writes the error header here, and
     * succeedReturn reads it from the target's result to track it.
     */
    public static final String CLOUD_SERVICE_FOREGROUND_RES_HEADER = "CLOUD_SERVICE_FOREGROUND_RES_HEADER";

    /**
     * 响应中关键KEY
     */
    private static final String CLOUD_SERVICE_FOREGROUND_RES_UI = "CLOUD_SERVICE_FOREGROUND_RES_UI";

    /**
     * RequestCode
     */
    private static final int REQUEST_SERVICE_ACTIVITY = 431057;

    /**
     * 触发handler消息范围
     */
    private static final int MSG_CHECK_FINGERPRINT = 1;
    /**
     * ForegroundHandler switches on the literal values 1, 2 and 4 rather than these constants, so
     * renumbering any of them needs the same change there.
     */
    private static final int MSG_CHECK_PERMISSION = 2;
    private static final int MSG_PREPROCESSOR = 3;
    private static final int MSG_START_ACTIVITY = 4;

    private static final int KIT_SDK_API_LEVEL_NOT_EXIT = 1;

    private static final int KAMS_NOT_READY_RETRY = 5;
    /**
     * Wall-clock milliseconds taken in startActivityForResult just before the target activity is
     * launched.
     */
    private long startActivityTime = 0l;
    /**
     * Sent back to the caller as uiDuration in every result that setResult builds.
     */
    private long serviceDuration = 0l;

    /**
     * Bound to the main looper, so each step runs on the main thread even when it is posted from
     * an AuthService callback.
     */
    private final Handler handler = new ForegroundHandler(this,Looper.getMainLooper());

    /**
     * Used only for kit activities, to turn the launch intent into a filtered one.
     */
    protected final KitMessageCenter kitCenter = KitMessageCenter.getInstance();
    private static final int REQUEST_CODE=1001;
    private static final int MAX_NUMS_REQUEST=5;
    /**
     * The activity whose result is set and which is finished; while it is null, errorReturn only
     * logs and startServiceActivity does nothing.
     */
    private Activity jumpActivity;

    /**
     * Read for the permission, fingerprint flag, kit flag and class names without null checks, so
     * it must be set before messages 1, 2 or 4 are handled.
     */
    private ForegroundBus.ActivityInfo activityInfo;

    /**
     * Supplies the app IDs and caller package name for the checks, and is passed to the kit
     * filter.
     */
    private RequestHeaderForJson requestHeader;

    private boolean isLegalRequesting=false;

    /**
     * Holds the last intent given to setResult, with the UI extra already added.
     */
    private Intent  resultIntent;

    private KitInfoForegroundBus kitInfo = new KitInfoForegroundBus();

    private static final Object lock = new Object();

    private static Map<String, Integer> numsOfSamePackage = new HashMap<>();

    /**
     * Immutable holder for an action, a permission, a fingerprint flag and a preprocessor name,
     * all set only through the constructor.
     */
    public static class Preprocessor {
        private final String action;
        private final String permission;
        private final boolean checkFingerprint;
        private final String preprocessor;

        public Preprocessor(String action, String permission, boolean checkFingerprint, String preprocessor) {
            this.action = action;
            this.permission = permission;
            this.checkFingerprint = checkFingerprint;
            this.preprocessor = preprocessor;
        }
    }

    /**
     * 跳转的activity的信息
     */
    public static class ActivityInfo {
        public static final String KEY_PERMISSION = "cloudservice_permission";
        public static final String KEY_FINGERPRINT = "cloudservice_verify_fingerprint";
        public static final String KEY_PREPROCESSOR = "cloudservice_preprocessor";
        public static final String KEY_FROM_KIT = "from_kit";

        private final String packageName;
        private final String activityClassName;
        private String permission;
        private boolean checkFingerprint;
        private String preprocessor;

        private boolean fromKit;

        /**
         * Defaults: an empty permission, so handlePermissionMsg skips the permission check;
         * fingerprint checking on; fromKit false.
         */
        public ActivityInfo(String packageName, String activityClassName) {
            this.packageName = packageName;
            this.activityClassName = activityClassName;
            this.permission = "";
            this.checkFingerprint = true;
            this.preprocessor = "";
        }

        @Override
        public String toString() {
            return "activity:" + activityClassName + ", permission=" + permission
                    + ", checkFingerprint=" + checkFingerprint
                    + ",preprocessor=" + preprocessor
                    + ",fromKit=" + fromKit;
        }
    }

    /**
     * Can be called from any thread, because the result and the finish are posted with
     * runOnUiThread. The result code is the error code itself, paired with the JSON error header.
     */
    final void errorReturn(final int code, final String message) {
        LogX.e(TAG, "errorReturn code:" + code + ", msg:" + message, true);
        if (jumpActivity == null) {
            LogX.i(TAG, "jumpActivity is null", true);
            return;
        }
        jumpActivity.runOnUiThread(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Checked again because the field is read when the runnable runs, not when it was
                // posted.
                if (jumpActivity == null) {
                    LogX.e(TAG, "jumpActivity can not be null", true);
                    // sufRunMethod is called on each exit path to pair with the preRunMethod
                    // above.
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                // Example: errorReturn(907135001, "Calling package mismatch") sets result code
                // 907135001, with a header whose errorCode is 907135001 and whose reason is that
                // text.
                setResult(jumpActivity, code, getResponseIntent(code, message));
                LogX.i(TAG, "Call finish.", true);
                jumpActivity.finish();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * 异常返回时带上报错信息
     */
    private Intent getResponseIntent(int code, String message) {
        Intent data = new Intent();
        ResponseHeaderForJson responseHeader = new ResponseHeaderForJson();
        // Status code is fixed at 1 for every error reply; the specific failure is carried by
        // errorCode and errorReason.
        responseHeader.setStatusCode(1);
        responseHeader.setErrorCode(code);
        responseHeader.setErrorReason(message);
        data.putExtra(CLOUD_SERVICE_FOREGROUND_RES_HEADER, responseHeader.toJson());
        return data;
    }

    private String getResponseUIInfo() {
        // Example: a serviceDuration of 1500 gives {"uiDuration":1500}.
        String uiInfo = "{\"uiDuration\":" + serviceDuration + "}";
        LogX.d(TAG, "ui info:" + uiInfo, true);
        return uiInfo;
    }
    /**
     * The fingerprint is keyed by host app ID and caller package. A sub app ID is added only when
     * the host ID is non-empty and differs from the caller's app ID: host "A" with app "B" sets
     * "B", while host "A" with app "A" or an empty host sets none.
     */
    private void checkFingerprint(final Activity activity, String hostappId,String cpAppId,final String cpPackageName){
        AppFingerprint appFingerprint = new AppFingerprint(hostappId,cpPackageName);
        if (!TextUtils.isEmpty(hostappId) && !hostappId.equals(cpAppId)) {
            appFingerprint.setSubAppId(cpAppId);
        }
        AuthService authService = new AuthService();
        authService.checkFingerprint(appFingerprint, new AuthRespCallback<AuthResp>() {
            @Override
            public void onResult(AuthResp result) {
                LogX.i(TAG, "checkFingerprint rtnCode=" + result.getRtnCode() + ", message=" + result.getErrorReason(), true);
                // A non-zero rtnCode ends the flow, with that code as the activity result; zero
                // moves on to the permission step.
                if (result.getRtnCode() != 0) {
                    errorReturn(result.getRtnCode(), result.getErrorReason());
                    return;
                }
                handler.sendMessage(handler.obtainMessage(MSG_CHECK_PERMISSION));
            }
        });
    }
    /**
     * getCallingPackage is non-null only when jumpActivity was started for result, so a plain
     * startActivity launch always fails this check.
     */
    private boolean checkPackageName(Activity activity, String cpPackageName) {
        if (activity == null) {
            LogX.e(TAG, "activity is null", true);
            return false;
        }
        String callingPackage = activity.getCallingPackage();
        if (callingPackage == null) {
            LogX.e(TAG, "Failed to get calling package.", true);
            return false;
        }
        /*
         * 如果跳转来自HonorId，则不需要验证包名一致性
         */
        if ("com.hihonor.id".equals(callingPackage)) {
            return true;
        }
        // Requires an exact, case-sensitive match with the package name in the request header.
        if (!callingPackage.equals(cpPackageName)) {
            LogX.e(TAG, "Different calling package: " + callingPackage + ", cpPackageName: " + cpPackageName, true);
            return false;
        }
        return true;
    }
    /**
     * Checks the permission named in activityInfo for the caller's app ID. A non-zero rtnCode
     * returns that error; zero posts the preprocessor message.
     */
    private void checkPermission(final Activity activity) {
        CheckPermissionRequ request = new CheckPermissionRequ(requestHeader.getAppID(), activityInfo.permission);
        AuthService authService = new AuthService();
        authService.checkPermission(request, new AuthRespCallback<AuthResp>() {
            @Override
            public void onResult(final AuthResp result) {
                LogX.i(TAG, "checkPermission rtnCode=" + result.getRtnCode() + ", message=" + result.getErrorReason(), true);
                if (result.getRtnCode() != 0) {
                    errorReturn(result.getRtnCode(), result.getErrorReason());
                    return;
                }
                handler.sendMessage(handler.obtainMessage(MSG_PREPROCESSOR));

            }
        });
    }

    /**
     * There are three outcomes. A caller with the fixed package name skips both the fingerprint
     * and permission checks and goes straight to the preprocessor message. With checkFingerprint
     * set, the package must match before the remote fingerprint check. Otherwise the flow moves to
     * the permission step.
     */
    final void handleFingerprintMsg() {
        LogX.i(TAG, "Start to handleFingerprintMsg", true);
        if (jumpActivity == null) {
            LogX.e(TAG, "HandleFingerprintMsg the jumpActivity can not be null", true);
            return;
        }
        if ("com.hihonor.id".equals(jumpActivity.getCallingPackage())) {
            LogX.i(TAG, "The callingPackage is CloudService", true);
            handler.sendMessage(handler.obtainMessage(MSG_PREPROCESSOR));
            return;
        }
        if (activityInfo.checkFingerprint) {
            LogX.i(TAG, "Touch the condition to checkFingerprint", true);
            if (!checkPackageName(jumpActivity, requestHeader.getPackageName())) {
                errorReturn(907135001, "Calling package mismatch");
                return;
            }
            checkFingerprint(jumpActivity,requestHeader.getHostAppID(),requestHeader.getAppID(),
                requestHeader.getPackageName());
            // The next step is driven by the fingerprint callback, not from here.
            return;
        }
        handler.sendMessage(handler.obtainMessage(MSG_CHECK_PERMISSION));
    }

    final void handlePermissionMsg() {
        LogX.i(TAG, "Start to handlePermissionMsg", true);
        // Both null and "" skip the check, which covers the "" default from the ActivityInfo
        // constructor.
        if (TextUtils.isEmpty(activityInfo.permission)) {
            handler.sendMessage(handler.obtainMessage(MSG_PREPROCESSOR));
            return;
        }
        checkPermission(jumpActivity);
    }

    final void handleStartActivityMsg() {
        LogX.i(TAG, "Start to handleStartActivityMsg", true);
        // An ActivityNotFoundException thrown by the launch reaches ForegroundHandler, which turns
        // it into errorReturn.
        startServiceActivity(jumpActivity);
    }

    /**
     * A null data intent is replaced with a new one so the UI extra is still delivered; the intent
     * is also stored in resultIntent before the result is set.
     */
    private void setResult(Activity activity , int code, Intent data) {
        if (activity == null) {
            LogX.e(TAG, "activity can not be null", true);
            return;
        }
        if (data == null) {
            data = new Intent();
        }
        data.putExtra(CLOUD_SERVICE_FOREGROUND_RES_UI, getResponseUIInfo());
        resultIntent=data;
        activity.setResult(code, data);
    }

    private void startActivityForResult(Activity activity , Intent intent, int requestCode){
        if (intent == null) {
            LogX.e(TAG, "startActivityForResult fail, intent is null", true);
            return;
        }
        if (activity==null){
            LogX.e(TAG, "startActivityForResult fail, activity is null", true);
            return;
        }

        // Tracking failures are caught and only logged, so they never stop the launch.
        if (intent.hasExtra(CLOUD_SERVICE_FOREGROUND_REQ_HEADER)) {
            try {
                String requestHeaderEx = intent.getStringExtra(CLOUD_SERVICE_FOREGROUND_REQ_HEADER);
                BaseBuilder builder = new ApiMaintenanceBuilder().withJSON(requestHeaderEx,
                        "CloudService_APK_CORE_START_KIT_ACTIVITY", "req").build();
                TrackerHandler.getInstance().track(builder);
            } catch (Exception e) {
                LogX.i(TAG, "Exception when calling 'data.getStringExtra'.", true);
            }
        }
        startActivityTime = System.currentTimeMillis();
        if (activityInfo.fromKit) {
            // Replaces the component that startServiceActivity set in jumpActivity's own package
            // with the kit's package and class, before the intent is filtered.
            intent.setClassName(activityInfo.packageName, activityInfo.activityClassName);
            intent = kitCenter.getFilter(intent,requestHeader);
            // A null filter result ends the flow with an error instead of launching.
            if (intent == null) {
                errorReturn(907135001, "Fail to get filter intent from KMS ");
                return;
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Only the header and body extras are copied from the incoming intent; other extras and flags
     * are not forwarded. setClassName with a Context puts the target class in jumpActivity's own
     * package.
     */
    private void startServiceActivity(Activity activity) {
        if (activity == null) {
            LogX.e(TAG, "startServiceActivity fail, jumpActivity is null", true);
            return;
        }
        LogX.i(TAG, "StartActivityForResult in ForegroundBus", true);
        Intent orginIntent = new SafeIntent(activity.getIntent());
        Intent startActIntent = new Intent();
        startActIntent.putExtra(CLOUD_SERVICE_FOREGROUND_REQ_HEADER,
                orginIntent.getStringExtra(CLOUD_SERVICE_FOREGROUND_REQ_HEADER));
        startActIntent.putExtra(CLOUD_SERVICE_FOREGROUND_REQ_BODY,
                orginIntent.getStringExtra(CLOUD_SERVICE_FOREGROUND_REQ_BODY));
        startActIntent.setClassName(activity, activityInfo.activityClassName);
        //starts activity
        startActivityForResult(activity, startActIntent,REQUEST_SERVICE_ACTIVITY);
    }

    private void succeedReturn(Activity activity,int code,Intent data){
        if (activity == null) {
            LogX.i(TAG, "activity is null", true);
            return;
        }

        // An activity that is already finishing, for example after errorReturn, keeps its existing
        // result and is not finished again.
        if (activity.isFinishing()) {
            return;
        }

        if (data == null) {
            setResult(activity, code, null);
        } else {
            setResult(activity, code, data);
        }
        // The response header from the target is tracked only when the target returned one.
        if (data!=null && data.hasExtra(CLOUD_SERVICE_FOREGROUND_RES_HEADER)) {
            try {
                String responseHeaderEx = data.getStringExtra(CLOUD_SERVICE_FOREGROUND_RES_HEADER);
                BaseBuilder builder = new ApiMaintenanceBuilder().withJSON(responseHeaderEx,
                        "CloudService_APK_CORE_ACTIVITY_STARTED", "rsp").build();
                TrackerHandler.getInstance().track(builder);
            } catch (Exception e) {
                LogX.i(TAG, "Exception when calling 'data.getStringExtra'.", true);
            }
        }
        LogX.i(TAG, "Call finish.", true);
        activity.finish();
    }
}
