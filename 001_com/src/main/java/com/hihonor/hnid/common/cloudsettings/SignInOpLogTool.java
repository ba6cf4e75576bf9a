/*
 * Decides whether to record an operation log for a sign-in request and, if so, builds and records
 * it. The constructor fixes the request timestamp, package name and URL; reportSignInOpLog adds
 * the error code and end time per call. It first asks isReport, which checks login state, network
 * and the sampling seed from SiteCountryDataManager. Only then does it fill an OpLogItem and hand
 * it to OpLogUtil.
 */
package com.hihonor.hnid.common.cloudsettings;

import android.content.Context;

import com.hihonor.hnid.common.dataanalysis.OpLogItem;
import com.hihonor.hnid.common.dataanalysis.OpLogUtil;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.SecureRandomFactory;
import com.hihonor.hnid.common.util.log.LogX;

public class SignInOpLogTool {
    private static final String TAG = "SignInOpLogTool";
    private String requestTimestamp;
    private String packageName;
    private String url;

    public SignInOpLogTool(String requestTimestamp, String packageName, String url) {
        this.requestTimestamp = requestTimestamp;
        this.packageName = packageName;
        this.url = url;
    }

    /**
     * Seed null means never report and seed 0 means always report. Seed n reports when nextInt(n)
     * is 0, about one call in n; for example, seed 10 gives 1 in 10. A negative seed makes nextInt
     * throw IllegalArgumentException.
     */
    private boolean isReport(Context context) {
        if (!AccountTools.isLoginAccount(context)) {
            LogX.i(TAG, "unlogin, do not report", true);
            return false;
        }

        if (!BaseUtil.networkIsAvaiable(context)) {
            LogX.i(TAG, "network is not avaliable", true);
            return false;
        }

        Integer randomseed = SiteCountryDataManager.getInstance().getSamplingRandomseed();
        if (randomseed == null) {
            LogX.i(TAG, "no configuration randomseed.", true);
            return false;
        } else if (randomseed == 0) {
            LogX.i(TAG, "no sample .", true);
            return true;
        } else {
            int index = SecureRandomFactory.getSecureRandom().nextInt(randomseed);
            boolean isReport = index == 0 ? true : false;
            LogX.i(TAG, "sample :" + isReport, true);
            return isReport;
        }

    }

    /**
     * The request timestamp is logged before the sampling check, so it is logged even when nothing
     * is recorded.
     */
    public void reportSignInOpLog(Context context, String errorCode, String endTimeStamp) {

        LogX.i(TAG, " requestTimeStamp is :" + requestTimestamp, true);
        if (!isReport(context)) {
            return;
        }
        OpLogItem opLogItem = new OpLogItem(context, "99");
        opLogItem.setError(errorCode);
        opLogItem.setmReqTime(requestTimestamp);
        opLogItem.setRspTime(endTimeStamp);
        opLogItem.setPkgName(packageName);
        opLogItem.setUrl(url);
        opLogItem.setIpAddress("");
        // If the item has no network type, nothing is recorded.
        if (opLogItem.getNetType() == null) {
            return;
        }
        OpLogUtil.recordOpLog(opLogItem, context);
    }
}
