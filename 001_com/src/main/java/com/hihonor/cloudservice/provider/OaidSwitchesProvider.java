/*
 * Content provider whose only active entry point is call(). It resolves the calling app's package
 * from the binder caller's uid, then passes that package and the method name to a signature check.
 * Only when the signature matches does it run one of two OAID switch actions. Both actions need
 * the application context saved in onCreate, and each records the call with its method name and
 * caller package after changing the state. Query, insert, update, delete and getType return fixed
 * empty values, so the provider exposes no data rows.
 */
package com.hihonor.cloudservice.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdario.fido.asmapi.RouterTracker;
import com.ixdario.fido.asmapi.OaIdStateUtil;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * OAID提供Provider<br>
 */
@NBSInstrumented
public class OaidSwitchesProvider extends ContentProvider {
    /**
     * Method name accepted by call() that triggers initOaIdState; it is also the event name passed
     * to trackRouterCall.
     */
    private final String OPEN_ALL_APP_SWITCH = "openAllAppSwitch";

    /**
     * Method name accepted by call() that changes the state for the caller's own package.
     */
    private final String OPEN_APP_SELF_SWITCH = "openAppSelfSwitch";

    private final String TAG = OaidSwitchesProvider.class.getSimpleName();

    private Context mContext;

    /**
     * 1.校验签名;<br>
     * 2.按method调用能力;<br>
     *@param method method
     *@param callingPackageName callingPackageName
     */
    private void checkSign(String method, String callingPackageName) {
        // The listener decides the outcome. On a signature match the method string picks the
        // action, so an unknown method or a failed match only writes a log line and changes
        // nothing.
        AuthListener listener = new AuthListener() {
            @Override
            public void onSignMatched(Bundle extras) {
                switch (method) {
                    case OPEN_ALL_APP_SWITCH:
                        openAllAppSwitch(callingPackageName);
                        break;

                    case OPEN_APP_SELF_SWITCH:
                        openAppSelfSwitch(callingPackageName);
                        break;

                    default:
                        LogX.i(TAG, "method is not match", true);
                        break;
                }
            }

            @Override
            public void onSignNotMatched(Bundle extras) {
                LogX.i(TAG, "sign not match", true);
            }
        };
        // The check runs for the caller's package with the site id from BaseUtil. Its outcome
        // reaches the actions only through this listener, never through the Bundle that call()
        // returns.
        AuthBySign authBySign = new AuthBySign(mContext, callingPackageName, true,
                BaseUtil.getGlobalSiteId(mContext), listener);
        authBySign.startCheck(true);
    }

    /**
     * callingPackageName <br>
     *
     * @param context context
     * @return callingPackageName
     */
    private String getCallingPackageName(Context context) {
        // Without a context the caller cannot be resolved, so an empty name is returned and then
        // passed on to the signature check.
        if (context == null) {
            return "";
        }
        int callingUid = Binder.getCallingUid();
        String[] callPackages = context.getPackageManager().getPackagesForUid(callingUid);
        int callerIndex = 0;
        String callPknName = "";
        // A uid with exactly one package yields that package. A uid shared by several packages
        // yields the process name of the calling pid instead. For example, a uid with two packages
        // returns the caller's process name. A null array leaves the empty string.
        if (callPackages != null) {
            if (callPackages.length == 1) {
                callPknName = callPackages[callerIndex];
            } else {
                callPknName =
                        ProcessUtil.getProcessNameByPid(context, Binder.getCallingPid());
            }
        }
        LogX.i(TAG, "callpackageName = " + callPknName, true);
        return callPknName;
    }

    private void openAllAppSwitch(String packageName) {
        if (mContext == null) {
            LogX.i(TAG, "openAllAppSwitch ->mContext is null", true);
            return;
        }
        // Runs only after a signature match. The caller package goes only to the tracking call,
        // not to the state change.
        OaIdStateUtil.initOaIdState(mContext);
        RouterTracker.trackRouterCall(this.mContext, OPEN_ALL_APP_SWITCH, packageName);
    }

    private void openAppSelfSwitch(String packageName) {
        if (mContext == null) {
            LogX.i(TAG, "openAppSelfSwitch ->mContext is null", true);
            return;
        }
        // Unlike the all-app action, this one passes the caller's package into the state change as
        // well as into the tracking call.
        OaIdStateUtil.setLimitPackageStateIfValid(mContext, packageName);
        RouterTracker.trackRouterCall(this.mContext, OPEN_APP_SELF_SWITCH, packageName);
    }

    @Override
    public Bundle call(@NonNull String method, @Nullable String arg, @Nullable Bundle extras) {
        // The instrumentation pre and post calls bracket the whole body. The empty Bundle is
        // returned whether or not the signature matched or any action ran, so callers learn
        // nothing about the outcome.
        NBSRunnableInstrumentation.preRunMethod(this);
        // 获取callPackage
        String callingPackageName = getCallingPackageName(mContext);

        checkSign(method, callingPackageName);
        Bundle result = new Bundle();
        NBSRunnableInstrumentation.sufRunMethod(this);
        return result;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Keeps the application context for the signature check and state utilities; both actions
        // log and return if it is null.
        this.mContext = getContext().getApplicationContext();
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
            @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
            @Nullable String[] selectionArgs) {
        return 0;
    }
}
