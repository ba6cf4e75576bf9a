/*
 * Drives one foreground request through a chain of checks on a Handler, then starts a target
 * activity for result and hands a result back through the jump activity. Message 1 checks the
 * caller's fingerprint and message 2 checks a required permission, and each passing step posts the
 * next message. Asynchronous RequestClient callbacks feed back into the same handler. Message 4
 * copies the incoming header and body extras into a new intent and starts the target. Any failing
 * step calls errorReturn, which puts an error response header and UI timing into the result and
 * finishes jumpActivity. The handlers read activityInfo, requestHeader and jumpActivity, so these
 * must be set before messages are sent.
 */
package com.huawei.hms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hms.core.common.KitInfoForegroundBus;
import com.huawei.hms.core.common.kitfinder.KitMessageCenter;
import com.huawei.hms.core.common.message.RequestHeaderForJson;
import com.huawei.hms.core.common.message.ResponseHeaderForJson;
import com.huawei.hms.hutils.PackageUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import deps.base.core.report.ReportManager;
import deps.base.core.common.callback.ResultCallback;
import deps.base.core.kit.api.client.RequestClient;
import deps.base.core.kit.api.message.auth.FingerprintRequest;
import deps.base.core.kit.api.message.auth.FingerprintResponse;
import deps.base.core.kit.api.message.auth.PermissionRequest;
import deps.base.core.kit.log.HMSLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForegroundBus {
    public static final String HMS_FOREGROUND_REQ_BODY = "HMS_FOREGROUND_REQ_BODY";
    public static final String HMS_FOREGROUND_REQ_HEADER = "HMS_FOREGROUND_REQ_HEADER";
    public static final String HMS_FOREGROUND_RES_HEADER = "HMS_FOREGROUND_RES_HEADER";
    public static final String HMS_FOREGROUND_RES_UI = "HMS_FOREGROUND_RES_UI";
    public static final int KAMS_NOT_READY_RETRY = 5;
    public static final int KIT_SDK_API_LEVEL_NOT_EXIT = 1;
    public static final int MAX_NUMS_REQUEST = 5;
    public static final int MSG_CHECK_FINGERPRINT = 1;
    public static final int MSG_CHECK_PERMISSION = 2;
    public static final int MSG_PREPROCESSOR = 3;
    public static final int MSG_START_ACTIVITY = 4;
    public static final int REQUEST_CODE = 1001;
    public static final int REQUEST_SERVICE_ACTIVITY = 431057;
    public static final String TAG = "ForegroundBus";
    public static final Object lock = new Object();
    /**
     * Static table of actions that have inner activity info. It is filled once in the static
     * initializer, and getInnerActivityInfo scans it in insertion order, so the first matching
     * action wins.
     */
    public static final List<Preprocessor> PREPROCESSOR = new ArrayList(1);
    public static Map<String, Integer> numsOfSamePackage = new HashMap();
    /**
     * Says which permission to check, whether to check the fingerprint and, when fromKit is set,
     * which package and class to start. The handlers dereference it without a null check, so it
     * must be set before message 1 or 2 is handled.
     */
    public ActivityInfo activityInfo;
    /**
     * Activity that hosts the request: the target is started for result from it, and it receives
     * setResult and finish.
     */
    public Activity jumpActivity;
    public KitInfoForegroundBus kitInfo;
    public boolean isLegalRequesting;
    public final Handler handler;
    public final KitMessageCenter kitCenter;
    /**
     * Last intent handed to setResult, with the UI info extra already added.
     */
    public Intent resultIntent;
    /**
     * Reported as uiDuration in the response UI JSON.
     */
    public long serviceDuration;
    /**
     * Wall-clock time taken just before the target activity is started.
     */
    public long startActivityTime;
    /**
     * Parsed request header. It supplies the app id, host app id and package name for the checks
     * and is passed to the kit filter.
     */
    public RequestHeaderForJson requestHeader;

    /**
     * Template for one action. getInnerActivityInfo copies it field by field into a fresh
     * ActivityInfo. A null permission counts as empty in handlePermissionMsg, so that step is
     * skipped.
     */
    private static class Preprocessor {
        public final String action;

        public final boolean       checkFingerprint;
        public final String        permission;
        public final String        preprocessor;

        public Preprocessor(String action, String permission, boolean checkFingerprint, String preprocessor) {
            this.action = action;
            this.permission = permission;
            this.checkFingerprint = checkFingerprint;
            this.preprocessor = preprocessor;
        }
    }

    public static class ActivityInfo {
        public static final String          KEY_FINGERPRINT  = "hms_verify_fingerprint";
        public static final String          KEY_FROM_KIT     = "from_kit";
        public static final String          KEY_PERMISSION   = "hms_permission";
        public static final String          KEY_PREPROCESSOR = "hms_preprocessor";
        public final String          activityClassName;
        public       boolean         checkFingerprint;
        public       boolean         fromKit;
        public final String          packageName;
        public       String          permission;
        public       String          preprocessor;

        /**
         * The defaults require a fingerprint check and set no permission and no preprocessor.
         * fromKit starts false, so the started intent targets a class in this app's own package.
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
            return "activity:" + this.activityClassName + ", permission=" + this.permission + ", checkFingerprint=" + this.checkFingerprint + ",preprocessor=" + this.preprocessor + ",fromKit=" + this.fromKit;
        }
    }

    static {
        // Only entry: no permission, and the fingerprint check is required.
        PREPROCESSOR.add(new Preprocessor("com.huawei.hms.core.connect", null, true, "com.huawei.hms.core.activity.ConnectPreprocessor"));
    }

    public ForegroundBus() {
        this.resultIntent = null;
        this.jumpActivity = null;
        this.startActivityTime = 0;
        this.serviceDuration = 0;
        this.kitCenter = KitMessageCenter.getInstance();
        this.kitInfo = new KitInfoForegroundBus();
        this.isLegalRequesting = false;
        // The no-argument Handler binds to the Looper of the thread running the constructor. The
        // bus must therefore be built on a thread that has a Looper, and all chain messages are
        // handled on that thread.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A failure to start the activity, or to link native code, ends the request
                // through errorReturn instead of escaping the handler.
                try {
                    switch (msg.what) {
                        case MSG_CHECK_FINGERPRINT /*1*/:
                            ForegroundBus.this.handleFingerprintMsg();
                            break;
                        case MSG_CHECK_PERMISSION /*2*/:
                            ForegroundBus.this.handlePermissionMsg();
                            break;
                        case MSG_PREPROCESSOR /*3*/:
                            break;
                        case MSG_START_ACTIVITY /*4*/:
                            ForegroundBus.this.handleStartActivityMsg();
                            break;
                        default:
                            break;
                    }
                } catch (ActivityNotFoundException | UnsatisfiedLinkError e) {
                    HMSLog.error(ForegroundBus.TAG, "fail to start activity: " + e.getMessage());
                    ForegroundBus.this.errorReturn(907135001, "fail to start activity");
                }
            }
        };
    }

    /**
     * Sends an asynchronous fingerprint request for the caller's package under hostAppId. Return
     * code 0 posts message 2 to continue with the permission step; any other code ends the request
     * with that code and message.
     */
    private void checkFingerprint(Activity activity, String hostAppId, String appId, String packageName) {
        FingerprintRequest fingerprintRequest = new FingerprintRequest(hostAppId, packageName);
        // Pass the app id as well when it differs from the host app id
        if (!TextUtils.isEmpty(hostAppId) && !hostAppId.equals(appId)) {
            fingerprintRequest.setAppId(appId);
        }
        new RequestClient().send(fingerprintRequest, new ResultCallback<FingerprintResponse>() {
            @Override
            public void onResult(FingerprintResponse fingerprintResponse) {
                HMSLog.info(ForegroundBus.TAG, "checkFingerprint rtnCode=" + fingerprintResponse.getReturnCode() + ", message=" + fingerprintResponse.getMessage());
                if (fingerprintResponse.getReturnCode() != 0) {
                    ForegroundBus.this.errorReturn(fingerprintResponse.getReturnCode(), fingerprintResponse.getMessage());
                } else {
                    ForegroundBus.this.handler.sendMessage(ForegroundBus.this.handler.obtainMessage(2));
                }
            }
        });
    }

    /**
     * Returns true when the caller is PackageUtils.HMS_PACKAGE or equals cpPackageName.
     * getCallingPackage is null when the activity was not started for result, and that case is
     * treated as a failure.
     */
    private boolean checkPackageName(Activity activity, String cpPackageName) {
        if (activity == null) {
            HMSLog.error(TAG, "activity is null");
            return false;
        }
        String callingPackage = activity.getCallingPackage();
        if (callingPackage == null) {
            HMSLog.error(TAG, "Failed to get calling package.");
            return false;
        } else if (PackageUtils.HMS_PACKAGE.equals(callingPackage)) {
            return true;
        } else {
            if (!callingPackage.equals(cpPackageName)) {
                HMSLog.error(TAG, "Different calling package: " + callingPackage + ", cpPackageName: " + cpPackageName);
                return false;
            }
        }
        return true;
    }

    /**
     * Requests the permission in activityInfo under the request's app id; the callback reuses
     * FingerprintResponse. Code 0 posts message 3, and any other code ends the request through
     * errorReturn.
     */
    private void checkPermission(Activity activity) {
        new RequestClient().send(new PermissionRequest(this.requestHeader.getAppID(), this.activityInfo.permission), new ResultCallback<FingerprintResponse>() {
            @Override
            public void onResult(FingerprintResponse fingerprintResponse) {
                HMSLog.info(ForegroundBus.TAG, "checkPermission rtnCode=" + fingerprintResponse.getReturnCode() + ", message=" + fingerprintResponse.getMessage());
                if (fingerprintResponse.getReturnCode() != 0) {
                    ForegroundBus.this.errorReturn(fingerprintResponse.getReturnCode(), fingerprintResponse.getMessage());
                } else {
                    ForegroundBus.this.handler.sendMessage(ForegroundBus.this.handler.obtainMessage(3));
                }
            }
        });
    }

    /**
     * The caller's result code equals rtnCode, and the same code goes into the response header.
     */
    private void errorReturn(int rtnCode, String message) {
        HMSLog.error(TAG, "errorReturn code:" + rtnCode + ", msg:" + message);
        if (this.jumpActivity == null) {
            HMSLog.info(TAG, "jumpActivity is null");
        } else {
            // setResult and finish are posted to the UI thread because this method is also reached
            // from RequestClient callbacks. The field is read again inside the runnable, since it
            // can change before the runnable runs.
            this.jumpActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ForegroundBus.this.jumpActivity == null) {
                        HMSLog.error(ForegroundBus.TAG, "jumpActivity can not be null");
                        return;
                    }
                    ForegroundBus.this.setResult(ForegroundBus.this.jumpActivity, rtnCode, ForegroundBus.this.getResponseIntent(rtnCode, message));
                    HMSLog.info(ForegroundBus.TAG, "Call finish.");
                    ForegroundBus.this.jumpActivity.finish();
                }
            });
        }
    }

    /**
     * On the first action match, replaces activityInfo with one whose package and class names are
     * null and returns true. With no match, it returns false and leaves activityInfo as it was.
     */
    private boolean getInnerActivityInfo(String action) {
        for (Preprocessor preprocessor : PREPROCESSOR) {
            if (preprocessor.action.equals(action)) {
                this.activityInfo = new ActivityInfo(null, null);
                this.activityInfo.permission = preprocessor.permission;
                this.activityInfo.checkFingerprint = preprocessor.checkFingerprint;
                this.activityInfo.preprocessor = preprocessor.preprocessor;
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the manifest meta-data of packageName (flag 128 is GET_META_DATA). Returns the int
     * under the first key with the min-api-level prefix that ends in ":" plus kitName; for
     * example, kitName "scan" matches a key ending ":scan" with value 3, giving 3. It returns 1
     * when no key matches, the package is unknown or any exception occurs, including a package
     * with no meta-data, whose null bundle throws.
     */
    private int getKitSdkApiLevel(Context context, String kitName, String packageName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 128);
            int keys = 1;
            for (String key : applicationInfo.metaData.keySet()) {
                if (key.startsWith("com.huawei.hms.min_api_level:") && key.endsWith(":" + kitName)) {
                    // A value that is not an int falls back to 1 through getInt's default.
                    keys = applicationInfo.metaData.getInt(key, 1);
                    break;
                }
            }
            HMSLog.info(TAG, "getKitSDKApiLevel:" + keys);
            return keys;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        } catch (Exception e) {
            HMSLog.error(TAG, "getApplicationInfo failed, cannot get apiLevel from meta-data, exception: " + e.getMessage());
            return 1;
        }
    }

    /**
     * A non-zero api level in the header wins. Zero means unset and falls back to the meta-data of
     * the header's package; for example, header 0 with meta-data 3 gives 3.
     */
    private int getKitSdkApiLevelFromJson(Context context, String kitName, RequestHeaderForJson requestHeaderForJson) {
        if (requestHeaderForJson.getApiLevel() != 0) {
            HMSLog.info(TAG, "getApiLevel from requestHeader" + requestHeaderForJson.getApiLevel());
            return requestHeaderForJson.getApiLevel();
        }
        HMSLog.info(TAG, "getApiLevel from metadata" + requestHeaderForJson.getApiLevel());
        return getKitSdkApiLevel(context, kitName, requestHeaderForJson.getPackageName());
    }

    /**
     * Builds the error result: status code 1, error code i and the reason, serialized as JSON
     * under HMS_FOREGROUND_RES_HEADER.
     */
    private Intent getResponseIntent(int i, String errorReason) {
        Intent intent = new Intent();
        ResponseHeaderForJson responseHeaderForJson = new ResponseHeaderForJson();
        responseHeaderForJson.setStatusCode(1);
        responseHeaderForJson.setErrorCode(i);
        responseHeaderForJson.setErrorReason(errorReason);
        intent.putExtra(HMS_FOREGROUND_RES_HEADER, responseHeaderForJson.toJson());
        return intent;
    }

    /**
     * A serviceDuration of 250 yields {"uiDuration":250}.
     */
    private String getResponseUIInfo() {
        long duration = this.serviceDuration;
        String uiInfo = "{\"uiDuration\":" + duration + "}";
        HMSLog.debug(TAG, "ui info:" + uiInfo);
        return uiInfo;
    }

    /**
     * A null bundle gives null, a missing key gives "", and a present key gives its string value.
     */
    private String getString(Bundle bundle, String key) {
        if (bundle == null) {
            return null;
        }
        return bundle.containsKey(key) ? bundle.getString(key) : "";
    }

    /**
     * Picks the first step. A caller that is PackageUtils.HMS_PACKAGE skips both checks by posting
     * message 3. Otherwise the fingerprint check runs when activityInfo requires it, or the chain
     * goes straight to the permission step with message 2.
     */
    private void handleFingerprintMsg() {
        HMSLog.info(TAG, "Start to handleFingerprintMsg");
        if (this.jumpActivity == null) {
            HMSLog.error(TAG, "HandleFingerprintMsg the jumpActivity can not be null");
        } else if (PackageUtils.HMS_PACKAGE.equals(this.jumpActivity.getCallingPackage())) {
            HMSLog.info(TAG, "The callingPackage is HMS");
            this.handler.sendMessage(this.handler.obtainMessage(3));
        } else if (this.activityInfo.checkFingerprint) {
            HMSLog.info(TAG, "Touch the condition to checkFingerprint");
            checkFingerprint(this.jumpActivity, this.requestHeader.getHostAppID(), this.requestHeader.getAppID(), this.requestHeader.getPackageName());
        } else {
            this.handler.sendMessage(this.handler.obtainMessage(2));
        }
    }

    private void handlePermissionMsg() {
        HMSLog.info(TAG, "Start to handlePermissionMsg");
        // TextUtils.isEmpty treats null and "" alike, so both skip the permission request.
        if (TextUtils.isEmpty(this.activityInfo.permission)) {
            this.handler.sendMessage(this.handler.obtainMessage(3));
        } else {
            checkPermission(this.jumpActivity);
        }
    }

    private void handleStartActivityMsg() {
        HMSLog.info(TAG, "Start to handleStartActivityMsg");
        startServiceActivity(this.jumpActivity);
    }

    /**
     * A null intent is replaced by an empty one, so the UI info extra is always attached before
     * the result is set.
     */
    private void setResult(Activity activity, int i, Intent intent) {
        if (activity == null) {
            HMSLog.error(TAG, "activity can not be null");
            return;
        }
        if (intent == null) {
            intent = new Intent();
        }
        intent.putExtra(HMS_FOREGROUND_RES_UI, getResponseUIInfo());
        this.resultIntent = intent;
        activity.setResult(i, intent);
    }

    private void startActivityForResult(Activity activity, Intent intent, int i) {
        if (intent == null) {
            HMSLog.error(TAG, "startActivityForResult fail, intent is null");
        } else if (activity == null) {
            HMSLog.error(TAG, "startActivityForResult fail, activity is null");
        } else {
            // Reporting is best effort: a failure is logged and the start goes on.
            if (intent.hasExtra(HMS_FOREGROUND_REQ_HEADER)) {
                try {
                    ReportManager.getInstance().report(intent.getStringExtra(HMS_FOREGROUND_REQ_HEADER), "HMS_APK_CORE_START_KIT_ACTIVITY", "req");
                } catch (Exception e) {
                    HMSLog.info(TAG, "Exception when calling 'data.getStringExtra'.");
                }
            }
            // Recorded before the kit filter runs, so it is set even when filtering fails.
            this.startActivityTime = System.currentTimeMillis();
            // For kit activities, the explicit component is replaced by the kit's package and
            // class, and the kit message center may then rewrite the intent. A null result ends
            // the request instead of starting anything.
            if (this.activityInfo.fromKit) {
                intent.setClassName(this.activityInfo.packageName, this.activityInfo.activityClassName);
                intent = this.kitCenter.getFilter(intent, this.requestHeader);
                if (intent == null) {
                    errorReturn(907135001, "Fail to get filter intent from KMS ");
                    return;
                }
            }
            activity.startActivityForResult(intent, i);
        }
    }

    /**
     * Forwards only the header and body string extras of the incoming intent. setClassName with a
     * Context resolves the class in this app's package unless startActivityForResult retargets it
     * for a kit. The request code is REQUEST_SERVICE_ACTIVITY.
     */
    private void startServiceActivity(Activity activity) {
        if (activity == null) {
            HMSLog.error(TAG, "startServiceActivity fail, jumpActivity is null");
            return;
        }
        HMSLog.info(TAG, "StartActivityForResult in ForegroundBus");
        SafeIntent safeIntent = new SafeIntent(activity.getIntent());
        Intent intent = new Intent();
        intent.putExtra("HMS_FOREGROUND_REQ_HEADER", safeIntent.getStringExtra("HMS_FOREGROUND_REQ_HEADER"));
        intent.putExtra("HMS_FOREGROUND_REQ_BODY", safeIntent.getStringExtra("HMS_FOREGROUND_REQ_BODY"));
        intent.setClassName(activity, this.activityInfo.activityClassName);
        startActivityForResult(activity, intent, 431057);
    }

    /**
     * Passes the target's result back to the caller and finishes the activity. Does nothing when
     * the activity is null or already finishing.
     */
    private void succeedReturn(Activity activity, int i, Intent intent) {
        if (activity == null) {
            HMSLog.info(TAG, "activity is null");
        } else if (!activity.isFinishing()) {
            if (intent == null) {
                setResult(activity, i, null);
            } else {
                setResult(activity, i, intent);
            }
            // Only a response that carries a response header is reported.
            if (intent != null && intent.hasExtra(HMS_FOREGROUND_RES_HEADER)) {
                try {
                    ReportManager.getInstance().report(intent.getStringExtra(HMS_FOREGROUND_RES_HEADER), "HMS_APK_CORE_ACTIVITY_STARTED", "rsp");
                } catch (Exception e) {
                    HMSLog.info(TAG, "Exception when calling 'data.getStringExtra'.");
                }
            }
            HMSLog.info(TAG, "Call finish.");
            activity.finish();
        }
    }
}
