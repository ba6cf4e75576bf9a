/*
 * Decides whether a calling app's signing certificate is approved and reports the answer through
 * an AuthListener. startCheck hashes the app's signature and reads its fingerprint, then on a
 * CoreThreadPool worker compares them with a comma-separated list cached per package; failing
 * that, an app whose signature or fingerprint matches this app's own is accepted. Otherwise, when
 * online checking is asked for, the list is fetched from the server and a match is cached for next
 * time, while a mismatch clears the cached entry. When no list settles the check, mForce picks the
 * answer: true rejects, false accepts.
 */
package com.hihonor.hnid.common.ui.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.hutils.PackageUtils;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.opengw.ping.PingTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.sp.PersistentPreferenceDataHelper;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.SignTool;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class AuthBySign {
    /**
     * Prefix of the server resource ID for an app's allowed signatures; package com.example.app
     * becomes AppSigned-com.example.app.
     */
    public static final String SIGNRESOURCEID_PRE = "AppSigned-";
    /**
     * Bundle keys for the diagnostics onSuccess adds on a server mismatch; that callback writes
     * and reads the same strings as literals, so both must stay equal.
     */
    public static final String TAG_LOCALFPNDIG = "LocalFingerprinterDig";
    public static final String TAG_LOCALERROR = "LocalError";
    public static final String TAG_LOCALSIGNDIG = "LocalSignDig";
    public static final String TAG_RESOUCECONTENT = "ResourceContent";
    public static final String TAG_SERVERSIGNDIG = "ServerSignDig";
    private static final String TAG = "AuthBySign";
    private AuthListener authListener = null;
    private String mAppPackageName = "";
    private Context mContext = null;
    /**
     * Chooses the outcome when the local check fails and no server lookup follows, or the lookup
     * fails: true reports not matched, false reports matched.
     */
    private boolean mForce = true;
    /**
     * Set just before the server request is queued and when its callback arrives; their difference
     * is the duration in the analytics reports.
     */
    private long mRequestEnterTime;
    private long mRequestExitTime;
    /**
     * SHA-256 of the checked app's signature and its package fingerprint, filled by
     * getLocalAppSigns; both start empty and stay empty when that step fails.
     */
    private String rawAppSigns = "";
    private String rawAppFingerprint = "";
    /**
     * Zero means no site is known; setRequestDomain then tries the cached account's site before
     * the request is sent.
     */
    private int siteId = 0;
    private String mTransID = null;
    private String requestName = "";
    private int eventId = 0;
    private boolean mFromChooseAccount = false;
    private String mSiteDomain = "";

    /**
     * Keeps the application context rather than the given one, so holding this object does not
     * retain a passed-in Activity. The setters for event ID, request name, transaction ID, site
     * domain and the choose-account flag must run before startCheck, which reads them.
     */
    public AuthBySign(Context context, String appPackageName, boolean force, int siteId, AuthListener authListener) {
        Context applicationContext = context.getApplicationContext();
        this.mContext = applicationContext;
        this.authListener = authListener;
        this.mAppPackageName = appPackageName;
        this.mForce = force;
        this.siteId = siteId;
    }

    /**
     * Splits signs on commas and returns true as soon as one element equals rawSign or
     * rawFingerprint exactly, with no trimming: for signs AA,BB and rawSign BB the second element
     * matches. Empty rawSign or signs returns false and leaves the cache alone, while a non-empty
     * list with no match deletes the cached entry for mAppPackageName, whatever list was passed.
     */
    private boolean checkSign(String rawSign, String rawFingerprint, String signs) {
        if (!TextUtils.isEmpty(rawSign) && !TextUtils.isEmpty(signs)) {
            String message = "check rawS = " + StringUtil.getLast2(rawSign);
            String tag = TAG;
            LogX.e(tag, message, true);
            boolean contained = false;
            for (String element : signs.split("\\,")) {
                LogX.e(tag, "check ele = " + StringUtil.getLast2(element), true);
                if (rawSign.equals(element) || rawFingerprint.equals(element)) {
                    LogX.i(tag, "isContainPackage is true.", true);
                    contained = true;
                    break;
                }
            }
            if (!contained) {
                LogX.i(tag, "isContainPackage is false.", true);
                PersistentPreferenceDataHelper.getInstance().deleteKeyFromAppSignFile(this.mContext, this.mAppPackageName);
            }
            return contained;
        }
        LogX.e(TAG, "checkSign raw was empty", true);
        return false;
    }

    private String getHnIDFingerPrinter() {
        return getRawFingerPrinterByApp(this.mContext.getPackageName());
    }

    /**
     * Digest of this app's own signature, computed the same way as rawAppSigns so the two compare
     * directly; either exception yields an empty string.
     */
    private String getHnIDSign() {
        try {
            return SignTool.getSHA256(SignTool.getSign(this.mContext, this.mContext.getPackageName()));
        } catch (NoSuchAlgorithmException e) {
            LogX.e(TAG, "getLocalAppSigns NoSuchAlgorithmException ", true);
        } catch (UnsupportedEncodingException e) {
            LogX.e(TAG, "getLocalAppSigns UnsupportedEncodingException ", true);
        }
        return "";
    }

    /**
     * Both values are computed in one try block, so a hashing exception also skips the
     * fingerprint; an empty result is reported with code 1002 but does not stop startCheck, and
     * checkSign later returns false for an empty signature.
     */
    private void getLocalAppSigns() {
        try {
            this.rawAppSigns = SignTool.getSHA256(SignTool.getSign(this.mContext, this.mAppPackageName));
            String tag = TAG;
            LogX.i(tag, "rawAppSigns:" + this.rawAppSigns, false);
            this.rawAppFingerprint = getRawFingerPrinterByApp(this.mAppPackageName);
            LogX.i(tag, "rawAppFingerprint:" + this.rawAppFingerprint, false);
        } catch (NoSuchAlgorithmException e) {
            LogX.e(TAG, "getLocalAppSigns NoSuchAlgorithmException ", true);
        } catch (UnsupportedEncodingException e) {
            LogX.e(TAG, "getLocalAppSigns UnsupportedEncodingException ", true);
        }
        if (TextUtils.isEmpty(this.rawAppSigns) || TextUtils.isEmpty(this.rawAppFingerprint)) {
            LogX.e(TAG, "appSigns or appFingerPrint is empty", true);
            HiAnalyticsUtil.getInstance().report(this.eventId, 1002, this.requestName + ",errorReason:appSigns or appFingerPrint is empty.", this.mAppPackageName, this.mTransID);
        }
    }

    /**
     * Reads the cached list for a package from the same preference file and key that saveSignVales
     * writes.
     */
    private String getLocalSignVales(String packageName) {
        LogX.i(TAG, "get*i*gn*ales", true);
        return PersistentPreferenceDataHelper.getInstance().getStringFromFile(this.mContext, "1", packageName);
    }

    private String getRawFingerPrinterByApp(String packageName) {
        String packageFingerprint = PackageUtils.getPackageFingerprint(this.mContext, packageName);
        return packageFingerprint == null ? "" : packageFingerprint;
    }

    /**
     * The request names the resource by prefix and package, carries both package names and the
     * site settings, and is queued through RequestAgent; the result arrives at a
     * GetResourceCallBack bound to this instance.
     */
    private void getSignFromServer(Context context, String packageName) {
        LogX.i(TAG, "getSignFromServer", true);
        GetResourceCallBack getResourceCallBack = new GetResourceCallBack(context);
        GetResourceRequest getResourceRequest = new GetResourceRequest(context, SIGNRESOURCEID_PRE + packageName, null);
        getResourceRequest.setPackageName(getPackageName());
        getResourceRequest.setCallingPackageName(packageName);
        setRequestDomain(getResourceRequest);
        this.mRequestEnterTime = System.currentTimeMillis();
        RequestAgent.get(context).addGetSignTask(new RequestTask.Builder(context, getResourceRequest, getResourceCallBack).build());
    }

    /**
     * Either an equal signature digest or an equal fingerprint is enough to accept the app.
     */
    private boolean isSameAsHnID() {
        return getHnIDSign().equals(this.rawAppSigns) || getHnIDFingerPrinter().equals(this.rawAppFingerprint);
    }

    /**
     * Skips empty lists, leaving any earlier cached value in place.
     */
    private void saveSignVales(String packageName, String signs) {
        LogX.i(TAG, "save*i*gn*ales", true);
        if (!TextUtils.isEmpty(signs)) {
            PersistentPreferenceDataHelper.getInstance().saveString2File(this.mContext, "1", packageName, signs);
        }
    }

    /**
     * An explicit siteId wins, then the cached account's site; with neither, the request keeps its
     * default site. When SiteCountryDataManager.hasLogin is true only the site ID is set,
     * otherwise a non-empty site domain is passed with it, so siteId 5 with domain set and
     * hasLogin false calls setGlobalSiteId(5, domain).
     */
    private void setRequestDomain(GetResourceRequest getResourceRequest) {
        if (this.mFromChooseAccount) {
            getResourceRequest.setFromChooseAccount(true);
        }
        if (this.siteId == 0) {
            HnAccount hnAccount = HnIDMemCache.getInstance(this.mContext).getHnAccount();
            if (hnAccount != null) {
                this.siteId = hnAccount.getSiteIdByAccount();
            }
        }
        if (this.siteId == 0) {
            return;
        }
        if (SiteCountryDataManager.getInstance().hasLogin(this.mContext)) {
            getResourceRequest.setGlobalSiteId(this.siteId);
        } else if (!TextUtils.isEmpty(this.mSiteDomain)) {
            getResourceRequest.setGlobalSiteId(this.siteId, this.mSiteDomain);
        } else {
            getResourceRequest.setGlobalSiteId(this.siteId);
        }
    }

    /**
     * Joins this app's package and the checked one with a comma, as own.package,checked.package;
     * sent as the request's package name.
     */
    public String getPackageName() {
        return this.mContext.getPackageName() + "," + this.mAppPackageName;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public void setFromChooseAccount(boolean fromChooseAccount) {
        this.mFromChooseAccount = fromChooseAccount;
    }

    public void setRequestName(String requestName) {
        this.requestName = requestName;
    }

    public void setSiteDomain(String siteDomain) {
        this.mSiteDomain = siteDomain;
    }

    public void setTransID(String transID) {
        this.mTransID = transID;
    }

    /**
     * Hashing runs on the caller's thread, the cache comparison on a CoreThreadPool worker. The
     * inner listener turns a local mismatch into a final answer: with isCheckOnline and a package
     * name it queries the server, otherwise mForce decides, so isCheckOnline false with mForce
     * false still reports matched. Local outcomes pass a fresh empty Bundle to authListener.
     */
    public void startCheck(boolean isCheckOnline) {
        getLocalAppSigns();
        LocalCheckThread localCheckThread = new LocalCheckThread(new AuthListener() {
            @Override
            public void onSignMatched(Bundle bundle) {
                AuthBySign.this.authListener.onSignMatched(new Bundle());
            }

            @Override
            public void onSignNotMatched(Bundle bundle) {
                if (isCheckOnline) {
                    if (!TextUtils.isEmpty(AuthBySign.this.mAppPackageName)) {
                        AuthBySign authBySign = AuthBySign.this;
                        authBySign.getSignFromServer(authBySign.mContext, AuthBySign.this.mAppPackageName);
                        return;
                    } else if (AuthBySign.this.mForce) {
                        AuthBySign.this.authListener.onSignNotMatched(new Bundle());
                        return;
                    } else {
                        AuthBySign.this.authListener.onSignMatched(new Bundle());
                        return;
                    }
                }
                if (AuthBySign.this.mForce) {
                    AuthBySign.this.authListener.onSignNotMatched(new Bundle());
                    return;
                }
                AuthBySign.this.authListener.onSignMatched(new Bundle());
            }
        });
        CoreThreadPool.getInstance().execute(localCheckThread);
    }

    /**
     * Reads the server's list from the ResourceContent entry and passes the server bundle itself
     * on to the enclosing instance's authListener.
     */
    public class GetResourceCallBack extends RequestCallback {
        private static final String LOG_TAG = "GetResourceCallBack";

        public GetResourceCallBack(Context context, AuthListener listener) {
            super(context);
        }

        public GetResourceCallBack(Context context) {
            super(context);
        }

        @Override
        public void onFail(Bundle bundle) {
            // A null bundle ends the call with no listener callback. Failure compares no
            // signatures: mForce alone picks the answer, after a ping report when the content is
            // empty.
            if (bundle != null) {
                String serverSigns = bundle.getString("ResourceContent");
                AuthBySign.this.mRequestExitTime = System.currentTimeMillis();
                if (TextUtils.isEmpty(serverSigns)) {
                    LogX.e(AuthBySign.TAG, "the server sign is null.", true);
                    PingTask.getInstance().addPingReport(907114505, 2902, AuthBySign.this.requestName + ",TransID:" + AuthBySign.this.mTransID + ",duration:" + (AuthBySign.this.mRequestExitTime - AuthBySign.this.mRequestEnterTime) + ",serverUrl:getResource,errorReason:server sign is null.", AuthBySign.this.mAppPackageName);
                }
                if (((ErrorStatus) bundle.getParcelable("requestError")) != null) {
                    LogX.e(LOG_TAG, "GetResourceCallBack execute error:", true);
                }
                LogX.e(LOG_TAG, "mForce=" + AuthBySign.this.mForce, true);
                if (AuthBySign.this.mForce) {
                    AuthBySign.this.authListener.onSignNotMatched(bundle);
                } else {
                    AuthBySign.this.authListener.onSignMatched(bundle);
                }
            }
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(LOG_TAG, "GetResourceCallBack execute success", true);
            if (bundle != null) {
                String serverSigns = bundle.getString("ResourceContent");
                LogX.i(LOG_TAG, "serverSigns:" + serverSigns, false);
                AuthBySign.this.mRequestExitTime = System.currentTimeMillis();
                // On a match the listener is called before the list is cached, so the cache write
                // happens after the listener returns; on a mismatch checkSign has already deleted
                // the cached entry, and the diagnostics go into the same bundle, reported with
                // code 2901 and the request duration.
                if (AuthBySign.this.checkSign(AuthBySign.this.rawAppSigns, AuthBySign.this.rawAppFingerprint, serverSigns)) {
                    LogX.i(AuthBySign.TAG, "online onSignMatched ", true);
                    AuthBySign.this.authListener.onSignMatched(bundle);
                    AuthBySign.this.saveSignVales(AuthBySign.this.mAppPackageName, serverSigns);
                    return;
                }
                bundle.putString("ServerSignDig", serverSigns);
                bundle.putString("LocalSignDig", AuthBySign.this.rawAppSigns);
                bundle.putString("LocalFingerprinterDig", AuthBySign.this.rawAppFingerprint);
                bundle.putString("LocalError", "request success");
                LogX.i(AuthBySign.TAG, "online onSignNotMatched ", true);
                HiAnalyticsUtil.getInstance().report(AuthBySign.this.eventId, 2901, AuthBySign.this.requestName + ",duration:" + (AuthBySign.this.mRequestExitTime - AuthBySign.this.mRequestEnterTime) + ",serverUrl:getResource,errorReason:server app sign not matched online.", AuthBySign.this.mAppPackageName, AuthBySign.this.mTransID);
                AuthBySign.this.authListener.onSignNotMatched(bundle);
            }
        }
    }

    /**
     * Handed to CoreThreadPool.execute as a Runnable rather than started, so run happens on a pool
     * thread. It tries the cached list, then the same-as-this-app rule, reports code 0 or 1003
     * with the cached list's length, and calls exactly one inner listener method.
     */
    public class LocalCheckThread extends Thread {
        private AuthListener mLocalAuthListener;

        public LocalCheckThread(AuthListener authListener) {
            this.mLocalAuthListener = authListener;
        }

        @Override
        public void run() {
            String localSignVales = AuthBySign.this.getLocalSignVales(AuthBySign.this.mAppPackageName);
            LogX.i(AuthBySign.TAG, "appsigns is:" + localSignVales, false);
            LogX.i(AuthBySign.TAG, "mAppPackageName is:" + AuthBySign.this.mAppPackageName, false);
            if (AuthBySign.this.checkSign(AuthBySign.this.rawAppSigns, AuthBySign.this.rawAppFingerprint, localSignVales)) {
                LogX.i(AuthBySign.TAG, "LocalCheckThread onSignMatched ", true);
                this.mLocalAuthListener.onSignMatched(new Bundle());
                return;
            }
            LogX.i(AuthBySign.TAG, "LocalCheckThread onSignNotMatched ", true);
            if (AuthBySign.this.isSameAsHnID()) {
                LogX.i(AuthBySign.TAG, "match myself", true);
                HiAnalyticsUtil.getInstance().report(AuthBySign.this.eventId, 0, AuthBySign.this.requestName + ",appSign length:" + localSignVales.length() + ",reportReason:local app sign is same as hnid.", AuthBySign.this.mAppPackageName, AuthBySign.this.mTransID);
                this.mLocalAuthListener.onSignMatched(new Bundle());
                return;
            }
            LogX.i(AuthBySign.TAG, "not match myself", true);
            HiAnalyticsUtil.getInstance().report(AuthBySign.this.eventId, 1003, AuthBySign.this.requestName + ",appSign length:" + localSignVales.length() + ",errorReason:local app sign not matched.", AuthBySign.this.mAppPackageName, AuthBySign.this.mTransID);
            this.mLocalAuthListener.onSignNotMatched(new Bundle());
        }
    }
}
