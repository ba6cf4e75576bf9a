/*
 * Translucent, untitled activity that hosts the AMS dialog. On creation it checks for a logged-in
 * user; if there is none, it logs out, tells AmsManager and closes. Otherwise it registers an
 * app-wide ActivityTracker and asks AmsManager to show the dialog, with a callback that forwards
 * events to AmsCallbacks and finishes this activity when agreement succeeds or fails. The tracker
 * finishes every activity it knows once none of them remains started, and it is unregistered in
 * onDestroy. The NBS calls bracket lifecycle steps for the monitoring agent.
 */
package com.hihonor.iap.core.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.AmsCallbacks;
import com.ixdario.fido.asmapi.LoginService;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StringBuilderUtil2;
import com.ixdario.fido.asmapi.UserInfo2;
import com.hihonor.iap.core.ams.AmsManager;
import com.hihonor.iap.core.ams.AmsManager.OnAmsCallback;
import com.hihonor.iap.core.bean.AmsOrderStatus;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Iterator;

@NBSInstrumented
public class DealActionActivity extends Activity {
    private static final String TAG = "DealActionActivity";
    public final ActivityTracker lifecycleCallbacks = new ActivityTracker();

    /**
     * Once registered, it sees creates, starts, stops and destroys of every activity in the
     * application, not only this one.
     */
    public static final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        /**
         * Raw list kept free of duplicates by the contains checks before each add.
         */
        public ArrayList activities = new ArrayList();

        /**
         * Example: A starts (1), B starts (2), A stops (1), B stops (0); only the last stop
         * triggers finishing all tracked activities.
         */
        public int startedCount = 0;

        @Override
        public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
        }

        @Override
        public final void onActivityDestroyed(@NonNull Activity activity) {
            activities.remove(activity);
        }

        @Override
        public final void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public final void onActivityResumed(@NonNull Activity activity) {
        }

        @Override
        public final void onActivitySaveInstanceState(@NonNull Activity activity,
                @NonNull Bundle bundle) {
        }

        @Override
        public final void onActivityStarted(@NonNull Activity activity) {
            // Adding here too keeps an activity tracked even if its creation happened before the
            // tracker was registered.
            if (!activities.contains(activity)) {
                activities.add(activity);
            }
            startedCount++;
        }

        @Override
        public final void onActivityStopped(@NonNull Activity activity) {
            startedCount--;
            IapLogUtils.printlnDebug(TAG,
                    StringBuilderUtil2.newStringBuilder("onActivityStopped ").append(startedCount).append(", ").append(activity).toString());
            // Reaching zero first marks the dialog activity as being destroyed in AmsManager, then
            // finishes every tracked activity and empties the list so none is finished twice.
            if (startedCount == 0) {
                AmsManager.getInstance().setDialogActivityOnDestroy(true);
                Iterator it = activities.iterator();
                while (it.hasNext()) {
                    ((Activity) it.next()).finish();
                }
                activities.clear();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        IapLogUtils.printlnInfo(TAG, "create ");
        // Must come before setContentView, because Android rejects requestWindowFeature once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_translucent);
        // LoginService comes from the default locator, which Core.init fills from the host config;
        // a null user means nobody is logged in.
        UserInfo2 userInfo = ServiceLocator.getDefault().get(LoginService.class).getUserInfo();
        LoginService loginService = ServiceLocator.getDefault()
                .get(LoginService.class);
        if (userInfo == null) {
            // 未登录
            IapLogUtils.printlnError(TAG, "userinfo = null");
            loginService.logout();
            AmsManager.getInstance().setOnNotLogin();
            finish();
        } else {
            if (getApplication() != null) {
                // Removing first keeps the tracker registered only once. The manual
                // onActivityCreated call adds this activity, because super.onCreate has already
                // passed the creation callback point before registration.
                getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
                getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
                lifecycleCallbacks.onActivityCreated(this, bundle);
            }
            // Inside these methods "this" is the callback object, not the activity, so
            // AmsCallbacks receives the callback; the activity is reached through
            // DealActionActivity.this.
            OnAmsCallback callback = new OnAmsCallback() {
                @Override
                public void onAmsActivityShow() {
                    AmsCallbacks.queryOrderList(this);
                }

                @Override
                public void onAmsAgreeRequest() {
                    AmsCallbacks.queryOrderDetail(this);
                }

                @Override
                public void onAmsDialogClickAgree() {
                    AmsCallbacks.queryPaymentStatus(this);
                }

                @Override
                public void onAmsDialogDismiss() {
                    AmsCallbacks.queryRefundStatus(this);
                }

                @Override
                public void onAmsDialogShow() {
                    AmsCallbacks.queryUserInfo(this);
                }

                @Override
                public void onAmsRequestFail(int code, String message) {
                    AmsCallbacks.queryUserInfoFailed(this, code, message);
                }

                @Override
                public void onAmsRequestSuccess(AmsOrderStatus status) {
                    AmsCallbacks.notifyOrderStatus(this, status);
                }

                @Override
                public final void onAmsAgreeSuccess() {
                    IapLogUtils.printlnInfo(TAG, "onAmsAgreeSuccess ");
                    DealActionActivity.this.finish();
                }

                @Override
                public final void onAmsAgreeFail(int msgCode, String message) {
                    IapLogUtils.printlnError(TAG, "onAmsAgreeFail code: " + msgCode + ", msg: " + message);
                    DealActionActivity.this.finish();
                }
            };
            // The callback is attached in the same chain just before the dialog is requested with
            // this activity and the tag.
            AmsManager.getInstance().addLifecycle(callback).showAmsDialogByCheckActivity(this, TAG);
        }
        // Closes the create measurement on both the not-logged-in path and the dialog path.
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public final void onDestroy() {
        // Unregistering stops this instance's tracker from receiving further app-wide events after
        // the activity is gone.
        super.onDestroy();
        if (getApplication() != null) {
            getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
        IapLogUtils.printlnInfo(TAG, "onDestroy");
    }

    @Override
    public boolean onKeyDown(int n, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(n);
        return super.onKeyDown(n, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        IapLogUtils.printlnInfo(TAG, "onStart");
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
        IapLogUtils.printlnInfo(TAG, "onStop");
    }
}
