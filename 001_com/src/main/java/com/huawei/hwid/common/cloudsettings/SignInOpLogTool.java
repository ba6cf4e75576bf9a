/*
 * Sends a sign-in operation log for one request when the user is logged in, the network is up and
 * the sample draw picks it. The request time, package and URL come from the constructor, while the
 * error code and response time come with each report call.
 */
package com.huawei.hwid.common.cloudsettings;

import android.content.Context;

import com.huawei.hwid.common.dataanalysis.OpLogItem;
import com.huawei.hwid.common.dataanalysis.OpLogUtil;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.AccountTools;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.SecureRandomFactory;
import com.huawei.hwid.common.util.log.LogX;

/**
 * 通过Oplog接口上报数据分析记录
 */
public class SignInOpLogTool {
    public static final String TAG = "SignInOpLogTool";

    public String requestTimestamp;

    public String packageName;

    public String url;

    public SignInOpLogTool(String requestTimestamp, String packageName, String url){
        this.requestTimestamp = requestTimestamp;
        this.packageName = packageName;
        this.url = url;
    }

    private boolean isReport(Context context) {
        // 未登录，不上报
        boolean isLogin = AccountTools.isLoginAccount(context);
        if (!isLogin) {
            LogX.i(TAG, "unlogin, do not report", true);
            return false;
        }

        // 未联网，不上报
        boolean isAvalible = BaseUtil.networkIsAvaiable(context);
        if (!isAvalible) {
            LogX.i(TAG, "network is not avaliable", true);
            return false;
        }

        // Sampling works as follows: a null seed means no report, 0 means always report, and a
        // seed n reports with a chance of 1 in n, so 10 reports about one call in ten. A negative
        // seed makes nextInt throw IllegalArgumentException.
        Integer sampleRandomSeed = SiteCountryDataManager.getInstance()
                .getSamplingRandomseed();
        if (null == sampleRandomSeed) {
            LogX.i(TAG, "no configuration randomseed.", true);
            return false;
        }

        if (sampleRandomSeed == 0) {
            LogX.i(TAG, "no sample .", true);
            return true;
        }
        
        // 进行采样
        boolean isPickedUp = SecureRandomFactory.getSecureRandom().nextInt(
                sampleRandomSeed) == 0;
        LogX.i(TAG, "sample :" + isPickedUp, true);
        return isPickedUp;
    }

    /**
     * Oplog 上报数据分析记录
     * 
     * @param strErrorCode 错误码字符串
     */
    public void reportSignInOpLog(Context context, String strErrorCode, String requestTimeStamp) {

        // The field requestTimestamp is the request time; the parameter requestTimeStamp,
        // differing only in case, becomes the response time below.
        LogX.i(TAG, " requestTimeStamp is :" + requestTimestamp, true);

        if (!isReport(context)) {
            return;
        }

        OpLogItem item = new OpLogItem(context, "99");
        item.setError(strErrorCode);
        item.setmReqTime(requestTimestamp);
        item.setRspTime(requestTimeStamp);
        item.setPkgName(packageName);
        item.setUrl(url);
        item.setIpAddress("");

        // When the item has no network type, the record is dropped without being sent.
        if (item.getNetType() == null) {
            return;
        }
        OpLogUtil.recordOpLog(item, context);
    }
}
