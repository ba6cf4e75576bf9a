/*
 * Receives an intent from another app that names a plugin and an activity in its routePlugin and
 * routeActivity extras, and relaunches that intent against the plugin activity through RePlugin.
 * onCreate validates the extras and looks up the caller's uid from its package name. Unless
 * RoundNumberChecker accepts that uid, it also requires the target activity to exist in the
 * plugin's component list and to be exported. With routeForResult set, the router stays open and
 * onActivityResult forwards the plugin's result to the original caller; otherwise it finishes
 * right after starting the target.
 */
package com.hihonor.id.router;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.tracker.TrackerHelper;
import com.ixdario.fido.asmapi.CallerUtil;
import com.ixdario.fido.asmapi.RoundNumberChecker;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.component.ComponentList;
import com.qihoo360.replugin.helper.Logger;

/**
 * 接收其他app发过来的请求，并路由到对应插件内的对应Activity
 *
 */
@NBSInstrumented
public class RouterActivity extends Activity {
    private static final String TAG = "RouterActivity";
    /**
     * Request code for startActivityForResult; onActivityResult forwards only results that carry
     * this code.
     */
    private static final int ROUTER_REQUEST = 1;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    @SuppressLint("BinderGetCallingInMainThread")
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        // Resolved before the null-intent check; it feeds both the uid lookup and the tracker
        // report.
        String callingPackage = CallerUtil.getCallingPackageName(this);

        // Every early exit calls finish and then activityCreateEndIns before returning, keeping
        // the instrumentation begin/end pair matched.
        if (intent == null) {
            Logger.e(TAG, "Incoming intent is null. ", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        String plugin = intent.getStringExtra("routePlugin");
        String activity = intent.getStringExtra("routeActivity");
        boolean result = intent.getBooleanExtra("routeForResult", false);

        if (TextUtils.isEmpty(plugin)) {
            Logger.e(TAG, "Unable to determine plugin. ", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        if (TextUtils.isEmpty(activity)) {
            Logger.e(TAG, "Unable to determine activity. ", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        // -1 marks an unknown caller. It stays -1 when the package is null, the PackageManager is
        // null, the lookup throws NameNotFoundException or returns null, and then routeForUid is
        // not added.
        int uid = -1;
        if (callingPackage != null) {
            PackageManager pm = getPackageManager();
            if (pm != null) {
                try {
                    ApplicationInfo info = pm.getApplicationInfo(callingPackage, PackageManager.GET_META_DATA);
                    if (info != null) {
                        uid = info.uid;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Logger.e(TAG, "Name not found during getApplicationInfo. ", true);
                }
            }
        }
        // The component-list and exported checks run only when isRoundNumber returns false for the
        // uid; when it returns true, the route is started without them.
        if (!RoundNumberChecker.isRoundNumber(uid)) {
            ComponentList list = RePlugin.fetchComponentList(plugin);

            if (list == null) {
                Logger.e(TAG, "Got null ComponentList. ", true);
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }

            ActivityInfo ai = list.getActivity(activity);

            if (ai == null) {
                Logger.e(TAG, "Got null ActivityInfo. ", true);
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }

            // If it wasn't set to exported, do not start it.
            if (!ai.exported) {
                Logger.w(TAG, "Activity not exported: " + activity, true);
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
        }

        // Copies the incoming intent with all its extras, including the route* keys, and retargets
        // it at the plugin component.
        Intent actIntent = new Intent(intent).setComponent(RePlugin.createComponentName(plugin, activity));
        if (-1 != uid) {
            // Lets the plugin activity see the caller's uid; for example, a caller whose
            // ApplicationInfo.uid is 10123 yields routeForUid=10123.
            actIntent.putExtra("routeForUid", uid);
        }
        // In result mode the router stays alive to relay the result and finishes here only if the
        // start failed. Otherwise it finishes right after startActivity, whatever that returned.
        if (result) {
            result = RePlugin.startActivityForResult(this, actIntent, ROUTER_REQUEST, null);
            if (!result) {
                finish();
            }
        } else {
            result = RePlugin.startActivity(this, actIntent);
            finish();
        }
        // Reported after the start attempt whether or not it succeeded; callingPackage may be null
        // here.
        TrackerHelper.reportRouterCall(callingPackage, plugin, activity);

        Logger.i(TAG, "Route result: " + result, true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with any other request code closes the router without setting a result.
        if (requestCode != ROUTER_REQUEST) {
            finish();
            return;
        }
        // Passes the plugin activity's resultCode and data back unchanged to the app that started
        // the router.
        setResult(resultCode, data);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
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
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported with a single call rather than a begin/end pair like the other
        // lifecycle methods.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
