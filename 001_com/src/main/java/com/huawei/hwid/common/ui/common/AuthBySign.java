/*
 * Decides whether an app package's signing certificate is approved. It first checks a locally
 * cached list and, if needed, a list fetched from the server. startCheck hashes the target's
 * signature and reads its fingerprint into shared fields, then runs LocalCheckThread on
 * CoreThreadPool. A local mismatch either ends the check or triggers getSignFromServer, whose
 * GetResourceCallBack compares the returned list and caches it when it matches. The setters should
 * be called before startCheck, because the reports and the request read their fields.
 */
package com.huawei.hwid.common.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.hutils.PackageUtils;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.opengw.ping.PingTask;
import com.huawei.hwid.common.model.http.request.GetResourceRequest;
import com.huawei.hwid.common.sp.PersistentPreferenceDataHelper;
import com.huawei.hwid.common.threadpool.core.CoreThreadPool;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.SignTool;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class AuthBySign {

    public static final String TAG = "AuthBySign";

    /**
     * These keys are how onSuccess adds the server list, the local hash, the local fingerprint and
     * a reason to the bundle passed to onSignNotMatched.
     */
    public static final String TAG_SERVERSIGNDIG = "ServerSignDig";

    public static final String TAG_LOCALSIGNDIG = "LocalSignDig";

    public static final String TAG_LOCALFPNDIG = "LocalFingerprinterDig";

    public static final String TAG_LOCALERROR = "LocalError";

    /**
     * Both callbacks read the server's comma-separated sign list from this key.
     */
    public static final String TAG_RESOUCECONTENT = "ResourceContent";

    public AuthListener authListener = null;

    /**
     * 应用资源ID
     */
    public static final String SIGNRESOURCEID_PRE = "AppSigned-";

    /**
     * 应用的包名
     */
    public String mAppPackageName = "";

    /**
     * Context
     */
    public Context mContext = null;

    /**
     * 校验失败时是否判定为签名不匹配
     */
    public boolean mForce = true;

    /**
     * 当前应用签名
     */
    public String rawAppSigns = "";

    /**
     * 当前应用指纹
     */
    public String rawAppFingerprint = "";

    /**
     * A value of 0 means unset: setRequestDomain then fills it from the cached account instead of
     * setting a global site on the request.
     */
    public int siteId = 0;

    /**
     * Set just before the server request is queued and when its reply arrives; the difference is
     * the duration written into analytics and ping reports.
     */
    public long mRequestEnterTime;

    public long mRequestExitTime;

    public String mTransID = null;

    /**
     * The request name and event id start every analytics report, and getLocalAppSigns may report
     * at once, so both must be set before startCheck.
     */
    public String requestName = "";

    public int eventId = 0;

    public boolean mFromChooseAccount;

    public String mSiteDomain = "";

    /**
     * Keeps the application context rather than the given one; isOnline becomes mForce, the
     * outcome used when the server lookup fails or no package name is available.
     */
    public AuthBySign(Context context, String appid, boolean isOnline, int siteId, AuthListener authListener) {
        this.mContext = context.getApplicationContext();
        this.authListener = authListener;
        this.mAppPackageName = appid;
        this.mForce = isOnline;
        this.siteId = siteId;
    }

    /**
     * 校验应用签名的处理入口
     */
    public void startCheck(final boolean isCheckOnline) {

        // rawAppSigns and rawAppFingerprint must be filled before the pool task and any server
        // callback read them.
        getLocalAppSigns();

        // The wrapper handles the local result. A local match passes straight through. A local
        // mismatch goes to the server when isCheckOnline is set and a package name exists; with no
        // package name, mForce picks the result. With isCheckOnline false the app is treated as
        // matched.
        LocalCheckThread localCheck = new LocalCheckThread(new AuthListener() {
            @Override
            public void onSignMatched(Bundle result) {
                authListener.onSignMatched(new Bundle());
            }

            @Override
            public void onSignNotMatched(Bundle result) {

                if (isCheckOnline) {
                    if (mAppPackageName != null && !TextUtils.isEmpty(mAppPackageName)) {
                        getSignFromServer(mContext, mAppPackageName);
                    } else {
                        if (mForce) {

                            authListener.onSignNotMatched(new Bundle());
                        } else {
                            authListener.onSignMatched(new Bundle());
                        }
                    }

                } else {
                    authListener.onSignMatched(new Bundle());
                }

            }
        });

        // LocalCheckThread is used here only as a Runnable: its run executes on a CoreThreadPool
        // worker, so the callbacks on the local path fire off the caller's thread.
        CoreThreadPool.getInstance().execute(localCheck);

    }

    /**
     * Returns true when the list contains the signature hash or the fingerprint as an exact
     * comma-separated entry, and false when the hash or the list is empty. For example,
     * serverSigns "X1,Y2" with rawS "Y2" splits into X1 and Y2, and the second entry matches.
     */
    private boolean checkSign(String rawS, String rawF, String serverSigns) {
        if (TextUtils.isEmpty(rawS) || TextUtils.isEmpty(serverSigns)) {
            LogX.e(TAG, "checkSign raw was empty", true);
            return false;
        }

        LogX.e(TAG, "check rawS = " + StringUtil.getLast2(rawS), true);
        String[] sl = serverSigns.split("\\,");
        boolean isContainPackage = false;
        for (String ele : sl) {
            LogX.e(TAG, "check ele = " + StringUtil.getLast2(ele), true);
            if (rawS.equals(ele) || rawF.equals(ele)) {
                LogX.i(TAG, "isContainPackage is true.", true);
                isContainPackage = true;
                break;
            }
        }
        if (!isContainPackage) {
            LogX.i(TAG, "isContainPackage is false.", true);
        }
        return isContainPackage;
    }

    /**
     * 获取本地应用的签名和指纹
     */
    private void getLocalAppSigns() {
        try {
            // If either exception is thrown, the remaining assignments are skipped and the fields
            // keep their previous values, which are empty at construction.
            rawAppSigns = SignTool.getSHA256(SignTool.getSign(mContext, mAppPackageName));
            LogX.i(TAG, "rawAppSigns:" + rawAppSigns, false);
            rawAppFingerprint = getRawFingerPrinterByApp(mAppPackageName);
            LogX.i(TAG, "rawAppFingerprint:" + rawAppFingerprint, false);
        } catch (NoSuchAlgorithmException e) {
            LogX.e(TAG, "getLocalAppSigns NoSuchAlgorithmException ", true);
        } catch (UnsupportedEncodingException e) {
            LogX.e(TAG, "getLocalAppSigns UnsupportedEncodingException ", true);
        }

        // This only reports; the check still proceeds, and an empty hash later makes checkSign
        // return false.
        if (TextUtils.isEmpty(rawAppSigns) || TextUtils.isEmpty(rawAppFingerprint)) {
            LogX.e(TAG, "appSigns or appFingerPrint is empty", true);
            HiAnalyticsUtil.getInstance().report(eventId, 1002,
                    requestName + ",errorReason:appSigns or appFingerPrint is empty.", mAppPackageName, mTransID);
        }
    }

    /**
     * Hashes the same way as getLocalAppSigns, but for the hosting app's own package; it returns
     * an empty string if hashing fails.
     */
    private String getHwIDSign() {
        String rawHwID = "";
        try {
            rawHwID = SignTool.getSHA256(SignTool.getSign(mContext, mContext.getPackageName()));
        } catch (NoSuchAlgorithmException e) {
            LogX.e(TAG, "getLocalAppSigns NoSuchAlgorithmException ", true);
        } catch (UnsupportedEncodingException e) {
            LogX.e(TAG, "getLocalAppSigns UnsupportedEncodingException ", true);
        }
        return rawHwID;
    }

    private String getHwIDFingerPrinter() {
        return getRawFingerPrinterByApp(mContext.getPackageName());
    }

    /**
     * Requests the resource "AppSigned-" plus the package name, so package com.example.app gives
     * AppSigned-com.example.app. The send time is recorded just before queueing, so reported
     * durations cover only the request.
     */
    private void getSignFromServer(Context context, String appID) {

        LogX.i(TAG, "getSignFromServer", true);

        GetResourceCallBack getResourceCallBack = new GetResourceCallBack(context);
        GetResourceRequest getResourceRequest = new GetResourceRequest(context, SIGNRESOURCEID_PRE + appID, null);

        // 请求中加入一个包名标识，取值为“包名A,包名B”
        getResourceRequest.setPackageName(getPackageName());

        setRequestDomain(getResourceRequest);

        mRequestEnterTime = System.currentTimeMillis();
        // 添加请求到并发线程
        RequestAgent.get(context)
                .addGetSignTask(new RequestTask.Builder(context, getResourceRequest, getResourceCallBack).build());
    }

    /**
     * Handles the server reply using the enclosing object's hashes, listener and mForce.
     */
    class GetResourceCallBack extends RequestCallback {
        public static final String LOG_TAG = "GetResourceCallBack";

        /**
         * The listener argument is ignored: both constructors behave the same, and results always
         * go to the outer authListener.
         */
        public GetResourceCallBack(Context context, AuthListener authListener) {
            super(context);
        }

        public GetResourceCallBack(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle udaBundle) {

            LogX.i(LOG_TAG, "GetResourceCallBack execute success", true);
            // A null bundle ends the check without calling the listener.
            if (udaBundle == null) {
                return;
            }

            String serverSigns = udaBundle.getString(TAG_RESOUCECONTENT);
            LogX.i(LOG_TAG, "serverSigns:" + serverSigns, false);

            mRequestExitTime = System.currentTimeMillis();

            // On a match the listener is told first, and then the list is cached under the package
            // name so a later local check can pass without the server.
            if (checkSign(rawAppSigns, rawAppFingerprint, serverSigns)) {
                LogX.i(TAG, "online onSignMatched ", true);
                authListener.onSignMatched(udaBundle);
                saveSignVales(mAppPackageName, serverSigns);
            } else {
                // Diagnostics are added to the server's own bundle before it is handed to
                // onSignNotMatched.
                udaBundle.putString(TAG_SERVERSIGNDIG, serverSigns);
                udaBundle.putString(TAG_LOCALSIGNDIG, rawAppSigns);
                udaBundle.putString(TAG_LOCALFPNDIG, rawAppFingerprint);
                udaBundle.putString(TAG_LOCALERROR, "request success");
                LogX.i(TAG, "online onSignNotMatched ", true);
                HiAnalyticsUtil.getInstance().report(eventId, 2901,
                        requestName + ",duration:" + (mRequestExitTime - mRequestEnterTime)
                                + ",serverUrl:getResource,errorReason:server app sign not matched online.",
                        mAppPackageName, mTransID);
                authListener.onSignNotMatched(udaBundle);
            }
        }

        @Override
        public void onFail(Bundle udaBundle) {

            // As in onSuccess, a null bundle leaves the listener uncalled.
            if (udaBundle == null) {
                return;
            }

            String serverSigns = udaBundle.getString(TAG_RESOUCECONTENT);
            mRequestExitTime = System.currentTimeMillis();

            // An empty list only adds a ping report; the outcome below still depends only on
            // mForce.
            if (TextUtils.isEmpty(serverSigns)) {
                LogX.e(TAG, "the server sign is null.", true);
                PingTask.getInstance().addPingReport(907114505, 2902,
                        requestName + ",TransID:" + mTransID + ",duration:"
                                + (mRequestExitTime - mRequestEnterTime) + ",serverUrl:getResource"
                                + ",errorReason:server sign is null.",
                        mAppPackageName);
            }

            ErrorStatus errorStatus = udaBundle.getParcelable("requestError");
            if (errorStatus != null) {
                LogX.e(LOG_TAG, "GetResourceCallBack execute error:" , true);
            }

            LogX.e(LOG_TAG, "mForce=" + mForce, true);
            // A failed request gives "not matched" when mForce is true and "matched" otherwise.
            if (mForce) {
                authListener.onSignNotMatched(udaBundle);
            } else {
                authListener.onSignMatched(udaBundle);
            }
        }
    }

    /**
     * Compares the target's hashes with the cached list for its package. On a mismatch it still
     * accepts the app if it shares the host app's signature hash or fingerprint. Each path calls
     * the wrapper listener once with an empty bundle.
     */
    private class LocalCheckThread extends Thread {
        public AuthListener mLocalAuthListener;

        public LocalCheckThread(AuthListener authListener) {
            mLocalAuthListener = authListener;
        }

        @Override
        public void run() {
            String appsigns = getLocalSignVales(mAppPackageName);
            LogX.i(TAG, "appsigns is:" + appsigns, false);
            LogX.i(TAG, "mAppPackageName is:" + mAppPackageName, false);
            if (checkSign(rawAppSigns, rawAppFingerprint, appsigns)) {
                LogX.i(TAG, "LocalCheckThread onSignMatched ", true);
                mLocalAuthListener.onSignMatched(new Bundle());
            } else {
                LogX.i(TAG, "LocalCheckThread onSignNotMatched ", true);
                if (isSameAsHwID()) {
                    LogX.i(TAG, "match myself", true);
                    HiAnalyticsUtil.getInstance().report(eventId, 0,
                            requestName + ",appSign length:" + appsigns.length()
                                    + ",reportReason:local app sign is same as hwid.",
                            mAppPackageName, mTransID);
                    mLocalAuthListener.onSignMatched(new Bundle());
                } else {
                    LogX.i(TAG, "not match myself", true);
                    HiAnalyticsUtil.getInstance().report(eventId, 1003,
                            requestName + ",appSign length:" + appsigns.length()
                                    + ",errorReason:local app sign not matched.",
                            mAppPackageName, mTransID);
                    mLocalAuthListener.onSignNotMatched(new Bundle());
                }
            }
        }

    }

    /**
     * True when either the signature hash or the fingerprint of the target equals that of the
     * hosting app, so packages signed like the host pass without a cached list.
     */
    private boolean isSameAsHwID() {
        String rawHwIDSign = getHwIDSign();
        String rawHwIDFingerPrinter = getHwIDFingerPrinter();
        if (rawHwIDSign.equals(rawAppSigns) || rawHwIDFingerPrinter.equals(rawAppFingerprint)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the cached list from preference file "1", keyed by package name. saveSignVales writes
     * the same key and skips empty lists, so an empty value never overwrites a cached one.
     */
    private String getLocalSignVales(String appID) {
        LogX.i(TAG, "get*i*gn*ales", true);
        PersistentPreferenceDataHelper persistentPreferenceDataHelper = PersistentPreferenceDataHelper.getInstance();
        return persistentPreferenceDataHelper.getStringFromFile(mContext, "1", appID);
    }

    private void saveSignVales(String appID, String signs) {
        LogX.i(TAG, "save*i*gn*ales", true);
        if (!TextUtils.isEmpty(signs)) {
            PersistentPreferenceDataHelper persistentPreferenceDataHelper = PersistentPreferenceDataHelper
                    .getInstance();
            persistentPreferenceDataHelper.saveString2File(mContext, "1", appID, signs);
        }
    }

    /**
     * Turns a null fingerprint into an empty string, so the equals calls in checkSign and
     * isSameAsHwID do not throw.
     */
    private String getRawFingerPrinterByApp(String appID) {
        String hipFingerprint = PackageUtils.getPackageFingerprint(mContext, appID);
        if (hipFingerprint == null) {
            return "";
        } else {
            return hipFingerprint;
        }
    }

    /**
     * Sent with the request as "hostPackage,targetPackage"; for example, com.host and com.app give
     * "com.host,com.app".
     */
    public String getPackageName() {

        return mContext.getPackageName() + "," + mAppPackageName;
    }

    /**
     * With siteId 0 the request gets no global site, and siteId is only filled from the cached
     * account. Otherwise, when logged in, the request gets siteId alone; when logged out,
     * mSiteDomain is added if it is set.
     */
    private void setRequestDomain(GetResourceRequest getResourceRequest) {
        if (mFromChooseAccount) {
            getResourceRequest.setFromChooseAccount(true);
        }
        if (siteId == 0) {
            HwAccount account = HwIDMemCache.getInstance(mContext).getHwAccount();
            if (account != null) {
                siteId = account.getSiteIdByAccount();
            }
        } else if (SiteCountryDataManager.getInstance().hasLogin(mContext)) {
            getResourceRequest.setGlobalSiteId(siteId);
        } else if (!TextUtils.isEmpty(mSiteDomain)) {
            getResourceRequest.setGlobalSiteId(siteId, mSiteDomain);
        } else {
            getResourceRequest.setGlobalSiteId(siteId);
        }
    }

    /**
     * These setters take effect only if called before startCheck; the choose-account flag and the
     * site domain are read only when a server request is built.
     */
    public void setFromChooseAccount(boolean fromChooseAccount) {
        mFromChooseAccount = fromChooseAccount;
    }

    public void setSiteDomain(String siteDomain) {
        mSiteDomain = siteDomain;
    }

    public void setTransID(String transID) {
        mTransID = transID;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

}
