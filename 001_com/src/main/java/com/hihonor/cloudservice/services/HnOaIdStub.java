/*
 * Answers identifier queries over Binder. Each call first maps the caller's uid to a package name,
 * then asks OaIdStateUtil for that package's identifier or tracking-limit flag. Callback variants
 * put the value in a Bundle under a fixed key and report code 0, while sync variants return it
 * directly. Every call except basicTypes reports its own name to RouterTracker. The context set by
 * init is shared by all calls and must be set before any of them arrive.
 */
package com.hihonor.cloudservice.services;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.RemoteException;

import com.ixdario.fido.asmapi.OaIdStateUtil;
import com.ixdario.fido.asmapi.RouterTracker;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.cloudservice.oaid.IOAIDCallBack;
import com.hihonor.cloudservice.oaid.IOAIDService;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * HnOaIdStub.
 * Binder implementation of IOAIDService, used by HnOaIdService
 */

public class HnOaIdStub extends IOAIDService.Stub {
    private static final String TAG = "HnOaIdStub";

    /**
     * Stays null until init runs; while it is null, getCallingPackageName returns an empty string
     * and the lookups receive that.
     */
    private Context mContext;

    /**
     * init context for stub
     *
     * @param context context
     * @return HnOaIdStub instance
     */
    public HnOaIdStub init(Context context) {
        mContext = context;
        return this;
    }

    @Override
    public void getOAID(IOAIDCallBack callBack) throws RemoteException {
        LogX.i(TAG, "getOAID", true);
        if (callBack == null) {
            LogX.i(TAG, "callBack is null", true);
            return;
        }
        String packageName = getCallingPackageName();
        String oaId = OaIdStateUtil.getOaIdForPackage(mContext, packageName);
        Bundle result = new Bundle();
        result.putString("oa_id_flag", oaId);
        // Code 0 is sent whatever the lookup returned. Tracking runs only after handleResult
        // returns, so a RemoteException from the callback skips it.
        callBack.handleResult(0, result);
        RouterTracker.trackRouter(mContext, "getOAID");
    }


    @Override
    public boolean isOAIDTrackingLimitedSync() throws RemoteException {
        LogX.i(TAG, "isOAIDTrackingLimitedSync", true);
        // Unlike the callback variant, tracking here happens before the lookup, so it is recorded
        // even if the lookup throws.
        RouterTracker.trackRouter(mContext, "isOAIDTrackingLimitedSync");
        return OaIdStateUtil.isPackageTrackingLimited(mContext, getCallingPackageName());
    }

    @Override
    public void isOAIDTrackingLimited(IOAIDCallBack callBack) throws RemoteException {
        LogX.i(TAG, "isOAIDTrackingLimited", true);
        if (callBack == null) {
            LogX.i(TAG, "callBack is null", true);
            return;
        }
        boolean isLimited = OaIdStateUtil.isPackageTrackingLimited(mContext, getCallingPackageName());
        Bundle result = new Bundle();
        result.putBoolean("oa_id_limit_state", isLimited);
        callBack.handleResult(0, result);
        RouterTracker.trackRouter(mContext, "isOAIDTrackingLimited");
    }

    @Override
    public String getSyncOAID() throws RemoteException {
        LogX.i(TAG, "getSyncOAID", true);
        RouterTracker.trackRouter(mContext, "getSyncOAID");
        String packageName = getCallingPackageName();
        String oaIdFlag = OaIdStateUtil.getOaIdForPackage(mContext, packageName);
        return oaIdFlag;
    }

    @Override
    public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) {
    }

    /**
     * A uid owning exactly one package gives that package. A uid shared by several packages falls
     * back to the process name of the calling pid. An unset context or an unknown uid gives an
     * empty string. Binder reports the remote caller's uid and pid only on the thread handling the
     * incoming transaction, so this must run on that thread.
     */
    private String getCallingPackageName() {
        String callpackageName = "";
        if (null == mContext) {
            return callpackageName;
        }
        final int uid = Binder.getCallingUid();
        String[] packages = mContext.getPackageManager().getPackagesForUid(uid);
        if (packages != null) {
            if (packages.length == 1) {
                callpackageName = packages[0];
            } else {
                callpackageName = ProcessUtil.getProcessNameByPid(mContext, Binder.getCallingPid());
            }
        }
        LogX.i(TAG, "callpackageName = " + callpackageName, true);
        return callpackageName;
    }
}
