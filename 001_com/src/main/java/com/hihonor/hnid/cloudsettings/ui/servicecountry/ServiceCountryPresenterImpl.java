/*
 * Backs a service-country picker for the signed-in account. It builds the list of countries the
 * account may choose, sends a country change (with an optional app agreement) or a service-token
 * check to the server, fetches a home-country resource flag, and turns each outcome into a
 * numbered Message posted to the caller's Handler. Server requests are queued on RequestAgent with
 * a BaseCallback that holds this instance and a request code, and most Bundle-taking callbacks
 * here only map a result to a message code. The serviceCountryCode field is shared state:
 * onResume, onListLoaded and onDestroy write it, and the list worker and onValidate read it.
 */
package com.hihonor.hnid.cloudsettings.ui.servicecountry;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AnimationListener;
import com.ixdario.fido.asmapi.BaseCallback;
import com.ixdario.fido.asmapi.BundleStateCallback;
import com.ixdario.fido.asmapi.HcFailReasonUtil;
import com.ixdario.fido.asmapi.RequestUseCaseCallback;
import com.ixdario.fido.asmapi.UpdateUserAppAgreeRequest;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.datatype.MetaData;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.ServiceTokenAuthRequest;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.datatype.AppAgree;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.GetUserInfo;
import com.hihonor.hnid20.usecase.RealNameVerify.GetResourceCase;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class ServiceCountryPresenterImpl implements AnimationListener, BundleStateCallback {
    private static final String TAG = "ServiceCountryPresenterImpl";

    /**
     * Receives every result message; all sendMessage paths dereference it, so it must be non-null
     * before any callback runs.
     */
    private Handler handler;

    private Context context;

    private String accountName = "";

    private String callingPackageName = "";

    private String serviceCountryCode = "";

    public ServiceCountryPresenterImpl(Context context, String accountName,
                                       String callingPackageName, Handler handler) {
        if (context != null) {
            // Only the application context is kept, so the presenter does not pin an Activity; if
            // null is passed, context stays null.
            this.context = context.getApplicationContext();
        }
        this.handler = handler;
        this.accountName = accountName;
        this.callingPackageName = callingPackageName;
    }

    /**
     * Orders ISO codes by their localized display names using a Collator for the current default
     * locale, not by the codes themselves.
     */
    private static Comparator<String> countryNameComparator = (o1, o2) ->
            Collator.getInstance(Locale.getDefault()).compare(
                    PropertyUtils.getDisplayCountryByCountryISOCode(o1),
                    PropertyUtils.getDisplayCountryByCountryISOCode(o2));

    private boolean isAlphabeticCode(String country) {
        // matches() must cover the whole string, so "FR" passes and "F1" fails; an empty string
        // also passes because the pattern allows zero letters.
        return country.matches("^[a-zA-Z]*");
    }

    private boolean isCountryAvailable(String country) {
        // Falls back to an empty string when no account is cached, which makes the final equality
        // check false for every real code.
        String siteCountry = "";
        HnAccount account = HnIDMemCache.getInstance(context).getHnAccount();
        if (account != null) {
            siteCountry = account.getIsoCountryCode();
        }
        // A blocklisted country is only shown when it is the account's own country
        if (SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(country) && !siteCountry.equalsIgnoreCase(country)) {
            return false;
        }
        // If the account's country supports HC change
        if (SiteCountryDataManager.getInstance().isSupportHCChangeByCountryISOCode(siteCountry)) {
            // Only countries that support HC change are displayed
            return SiteCountryDataManager.getInstance().isSupportHCChangeByCountryISOCode(country);
        }
        // Otherwise only the account's own country is displayed
        return siteCountry.equalsIgnoreCase(country);
    }

    /**
     * Result order comes from the supported-country list, not from the input: an input of ["fr",
     * "X1", "cn"] drops "X1", upper-cases the rest, and emits CN and FR in whichever order the
     * supported list holds them, each at most once.
     */
    private ArrayList<String> initCountryList(ArrayList<String> countryList) {
        LogX.i(TAG, "Enter initCountryList", true);
        ArrayList<String> resultList = new ArrayList<String>();
        if (countryList == null || countryList.size() == 0) {
            LogX.i(TAG, "param is null", true);
            return resultList;
        }
        // Keep only alphabetic codes of countries that may be displayed
        ArrayList<String> lterenationCountryList = new ArrayList<String>();
        for (String country : countryList) {
            if (!isAlphabeticCode(country)) {
                continue;
            }
            if (isCountryAvailable(country)) {
                lterenationCountryList.add(country.toUpperCase(Locale.ENGLISH));
            }
        }

        // Countries absent from the supported list are dropped even when they passed the
        // availability check.
        for (SiteCountryInfo countryInfo : SiteCountryDataManager.getInstance().getSupportHnIDCountryList()) {
            String country = countryInfo.getISOCode().toUpperCase(Locale.ENGLISH);
            if (lterenationCountryList.contains(country) && !resultList.contains(country)) {
                resultList.add(country);
            }
        }
        LogX.i(TAG, "out initCountryList", true);
        return resultList;
    }

    private void sendMessage(int msgWhat, Object payload) {
        LogX.i(TAG, "sendMessage", true);
        // Uses -999 as arg1 when no index is needed, so receivers can tell it apart from the 0 or
        // -1 index that onListLoaded sends.
        sendMessageWithArg(msgWhat, payload, -999);
    }

    private void sendMessageWithArg(int msgWhat, Object payload, int arg1) {
        Message message = handler.obtainMessage(msgWhat);
        // obj is left at its default when payload is null, so handlers must not expect a value for
        // messages sent with null.
        if (payload != null) {
            message.obj = payload;
        }
        message.arg1 = arg1;
        handler.sendMessage(message);
    }

    @Override
    public void onCreate(Bundle bundle) {
        LogX.i(TAG, "sendServiceTokenAuthRequest failed", true);
        Message message = handler.obtainMessage(11);
        // Forwards the whole Bundle unchanged as message data under code 11 instead of putting it
        // in obj.
        message.setData(bundle);
        handler.sendMessage(message);
    }

    @Override
    public void onStart(Bundle bundle) {
        LogX.i(TAG, "enter onUpdateUserAppAgrFailed", true);
        ErrorStatus error = null;
        // Only errors carried under "requestError" are classified; a missing Bundle or error falls
        // back to the generic failure code 8.
        if (null != bundle && null != bundle.getParcelable("requestError")) {
            error = bundle.getParcelable("requestError");
            if (null == error) {
                LogX.i(TAG, "error is null", true);
                return;
            }
            int errorCode = error.getErrorCode();
            // These three codes are the ones onDataReady registers with addUIHandlerErrorCode, so
            // this branch handles the failures of the country update request.
            if (70002004 == errorCode) {
                LogX.i(TAG, "key error", true);
                // The error code itself is used as the message what value.
                sendMessage(70002004, null);
            } else if (70007010 == errorCode || 70002107 == errorCode) {
                LogX.i(TAG, "change country error", true);
                dealWithRefusalSituation(errorCode, error.getErrorReason());
            } else {
                LogX.i(TAG, "common error", true);
                sendMessage(8, null);
            }
        } else {
            LogX.i(TAG, "bundle is null or get requestError is null", true);
            sendMessage(8, null);
        }
    }

    @Override
    public void onResume(Bundle bundle) {
        LogX.i(TAG, "enter onGetUserInfoSuccess", true);
        UserInfo sysUserInfo = HnIDMemCache.getInstance(context).getUserInfo();
        if (sysUserInfo == null) {
            LogX.i(TAG, "sysUserInfo is null", true);
            return;
        }
        serviceCountryCode = sysUserInfo.getServiceCountryCode();
        if (TextUtils.isEmpty(serviceCountryCode)) {
            LogX.i(TAG, "param isEmpty", true);
            // When no service country is stored, the national code is reported instead, and the
            // field keeps that value for later checks.
            serviceCountryCode = sysUserInfo.getNationalCode();
        }
        sendMessage(5, serviceCountryCode);
    }

    /**
     * update user and set agreement status
     *
     * @param entryServiceCountry entryServiceCountry
     * @param countryCode         countryCode
     * @param hasAgreed           hasAgreed
     * @param hcStatus            hcStatus
     * @param hcFromLogin         hcFromLogin
     */
    @Override
    public void onDataReady(String entryServiceCountry, String countryCode, boolean hasAgreed, int hcStatus, boolean hcFromLogin) {
        AppAgree appAgree = null;
        if (hasAgreed) {
            // The agreement is only attached when the user agreed; otherwise appAgree stays null
            // and the request carries no agreement.
            String key = getSiteAgreementKey(entryServiceCountry);
            appAgree = new AppAgree(key, callingPackageName, getAppName(callingPackageName),
                    "T2");
        }
        HttpRequest request;
        int msgCode;
        // In the login case the entry country is sent as an empty string and the callback code is
        // 104; otherwise the entry country is sent and the code is 102.
        if (hcFromLogin) {
            request = new UpdateUserAppAgreeRequest(context, accountName, countryCode, "", appAgree, hcStatus);
            msgCode = 104;
        } else {
            request = new UpdateUserAppAgreeRequest(context, accountName, countryCode, entryServiceCountry, appAgree, hcStatus);
            msgCode = 102;
        }
        request.addUIHandlerErrorCode(70007010);
        request.addUIHandlerErrorCode(70002107);
        request.addUIHandlerErrorCode(70002004);

        // The chosen code is the one passed back through the BaseCallback, which lets the result
        // handler tell the two request variants apart.
        BaseCallback callback = new BaseCallback(context, msgCode, this);
        RequestAgent.get(context).addTask(
                new RequestTask.Builder(context, request, callback).build());
    }

    @Override
    public void onPause(Bundle bundle) {
        LogX.i(TAG, "onHcAuthorizeSuccess", true);
        sendMessage(13, null);
    }

    @Override
    public void onListLoaded(final ArrayList<String> countryList, final String serviceCountryCode) {
        LogX.i(TAG, "enter initListData", true);
        // Stored before the task is queued, but the worker reads the field, not this parameter, so
        // a later write to the field before the task runs changes which entry is moved to the top.
        this.serviceCountryCode = serviceCountryCode;
        CoreThreadPool.getInstance().execute(new Runnable() {
            // Instrumentation handle paired with the preRunMethod and sufRunMethod calls that
            // bracket the task body.
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                LogX.i(TAG, "run initListData", true);
                ArrayList<String> countryCodList = ServiceCountryPresenterImpl.this.initCountryList(countryList);
                if (countryCodList.size() > 0) {
                    LogX.i(TAG, "not null", true);
                    // Sorting happens off the UI thread because each comparison resolves two
                    // localized country names.
                    Collections.sort(countryCodList, countryNameComparator);
                    int len = countryCodList.size();
                    int findCountryIndex = -1;
                    if (!TextUtils.isEmpty(ServiceCountryPresenterImpl.this.serviceCountryCode) && len > 0) {
                        for (int i = 0; i < len; i++) {
                            // The match is case-sensitive and list entries are upper case, so the
                            // stored code must be upper case to be found.
                            if (ServiceCountryPresenterImpl.this.serviceCountryCode.equals(countryCodList.get(i))) {
                                findCountryIndex = i;
                                break;
                            }
                        }
                        // Move the current service country to the top of the list
                        if (-1 != findCountryIndex) {
                            // For a sorted list [A, B, C] with the current code at index 2, this
                            // yields [C, A, B], and arg1 becomes 0; if it is not found, the sorted
                            // order is kept and arg1 is -1.
                            countryCodList.remove(findCountryIndex);
                            countryCodList.add(0, ServiceCountryPresenterImpl.this.serviceCountryCode);
                            findCountryIndex = 0;
                        }
                    }
                    LogX.i(TAG, "get info success, init country success", true);
                    // arg1 carries the selected index: 0 when the current country was moved to the
                    // top, -1 when it is not in the list.
                    sendMessageWithArg(1, countryCodList, findCountryIndex);
                } else {
                    LogX.i(TAG, "param is null,init country fail", true);
                    sendMessage(2, null);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
        LogX.i(TAG, "out initListData", true);
    }

    @Override
    public void onStop(Bundle bundle) {
        LogX.i(TAG, "enter onGetUserInfoFailed", true);
        sendMessage(6, null);
    }

    @Override
    public void onRestart(Bundle bundle) {
        LogX.i(TAG, "stAuth success", true);
        sendMessage(10, null);
    }

    @Override
    public void onStart() {
        String stToken = AccountTools.getLoginAuthToken(context);
        int globalSiteId = BaseUtil.getGlobalSiteId(context);
        // Authenticates the stored login token against the global site and tags the request with
        // the caller's package; its outcome comes back with callback code 103.
        HttpRequest reques = new ServiceTokenAuthRequest(context, null, stToken, globalSiteId);
        reques.setCallingPackageName(callingPackageName);
        BaseCallback callback = new BaseCallback(context, 103, this);
        RequestAgent.get(context).addTask(
                new RequestTask.Builder(context, reques, callback).build());
    }

    /**
     * Executes the get resource request and reports whether bank card binding is flagged.
     */
    @Override
    public void onFinish() {
        // Queries the "homeCountry" resource for the current global site; the result is reduced to
        // the string "1" or "0" and sent as message 12.
        int siteId = BaseUtil.getGlobalSiteId(context);
        GetResourceCase.RequestValues mRequestValues = new GetResourceCase.RequestValues(
                "homeCountry", siteId);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(
            new GetResourceCase(),
                mRequestValues, new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "executeGetResourceRequest onSuccess", true);
                        String resourceStr = bundle.getString("ResourceContent");
                        // Defaults to "0", so an empty response, a missing key, a non-integer
                        // value or any JSON error all report no bank-card binding.
                        String bindCard = "0";
                        if (!TextUtils.isEmpty(resourceStr)) {
                            try {
                                JSONObject jsonObj = new JSONObject(resourceStr);
                                if (jsonObj.has("bind-bankcard")) {
                                    int rc = jsonObj.getInt("bind-bankcard");
                                    // Only the integer 1 sets the flag; any other number leaves
                                    // "0".
                                    if (1 == rc) {
                                        bindCard = "1";
                                    }
                                }
                            } catch (Exception e) {
                                LogX.i(TAG, " e = " + e.getClass().getSimpleName(), true);
                            }
                        }
                        sendMessage(12, bindCard);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "executeGetResourceRequest onError", true);
                        // A failed resource request reports the same "0" as a response without the
                        // flag, so the receiver cannot tell the two apart.
                        sendMessage(12, "0");
                    }

                    @Override
                    public void onProcess(Bundle bundle) {
                        // Progress updates are handed to the shared default dispatcher rather than
                        // handled here.
                        CallbackDefaults.dispatchResult(this, bundle);
                    }
                });
    }

    /**
     * Check whether the operation can be executed
     *
     * @param ip ip
     */
    @Override
    public boolean onValidate(String ip) {
        // The argument is treated as a country ISO code and mapped to a site ID. It returns true
        // only when that site differs from both the account's current site and the site of
        // serviceCountryCode: with account site 1, current-country site 1 and target site 5 the
        // result is true, while a target on site 1 gives false.
        int curSiteId;
        int oldSiteId;
        int dstSiteId;
        HnAccount hnCurrentAcc = HnIDMemCache.getInstance(context).getHnAccount();
        oldSiteId = hnCurrentAcc.getSiteIdByAccount();
        dstSiteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(serviceCountryCode);
        curSiteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(ip);
        if (curSiteId == oldSiteId) {
            return false;
        }
        return !(curSiteId == dstSiteId);
    }

    /**
     * Handles a successful update of the service country.
     */
    @Override
    public void onDestroy(Bundle bundle) {
        LogX.i(TAG, "enter onUpdateUserAppAgrSuccess", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            sendMessage(7, serviceCountryCode);
            return;
        }
        // Built before the field is overwritten, so GetUserInfo receives the previous service
        // country code, not the new one.
        GetUserInfo getUserInfo = new GetUserInfo(serviceCountryCode);
        // The new code comes from the success Bundle and is then written to the account store, the
        // cached user info, the account object and the memory cache, so all of them agree.
        serviceCountryCode = bundle.getString("serviceCountryCode");
        // deal with result
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hnAccount != null) {
            HnAccountManagerBuilder.getInstance(context).saveServiceCountryCode(context,
                    hnAccount.getAccountName(), serviceCountryCode);
            UserInfo sysUserInfo = HnIDMemCache.getInstance(context).getUserInfo();
            if (sysUserInfo == null) {
                LogX.i(TAG, "sysUserInfo is null", true);
            } else {
                sysUserInfo.setServiceCountryCode(serviceCountryCode);
            }
            hnAccount.setServiceCountryCode(serviceCountryCode);
            HnIDMemCache.getInstance(context).setServiceCountryCode(serviceCountryCode);
            // Runs even when the cached user info was null, passing that value through unchanged.
            HnIDMemCache.getInstance(context).saveUserInfo(sysUserInfo);
        }
        // The UI is told about the new country before the background user-info refresh starts, so
        // it does not wait for that refresh.
        sendMessage(7, serviceCountryCode);
        // The refresh result is only logged by GetUserInfoCallback; nothing here depends on it
        // succeeding.
        GetUserInfoCallback request = new GetUserInfoCallback(context);
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(accountName,
                "1000", 3);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(
                getUserInfo, requestValues, new RequestUseCaseCallback(request));
    }

    /**
     * Requests the user info of the given account.
     */
    @Override
    public void onError3(String accountName) {
        LogX.i(TAG, "enter getUserInfo", true);
        // Unlike the refresh in onDestroy, this fetch routes its result back to this presenter
        // with callback code 101.
        BaseCallback request = new BaseCallback(context, 101, this);
        GetUserInfo.RequestValues requestValues = new GetUserInfo.RequestValues(accountName,
                "1000", 3);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(
                new GetUserInfo(), requestValues, new RequestUseCaseCallback(request));
    }

    @Override
    public void onSaveState(Bundle bundle) {
        LogX.i(TAG, "onHcAuthorizeFailed", true);
        sendMessage(14, null);
    }

    /**
     * failReason is parsed into lists keyed by "refusalDetail" and "allowDetail"; an empty map,
     * neither key, or both lists empty all end as the generic failure code 8. When either key
     * exists, both lists are read before deciding.
     */
    private void dealWithRefusalSituation(int errorCode, String failReason) {
        LogX.i(TAG, "enter dealWithRefusalSituation", true);
        Map<String, ArrayList<String>> parseHcFailRs = HcFailReasonUtil.parseHcFailReason(failReason);
        if (parseHcFailRs.size() == 0) {
            LogX.i(TAG, "parseHcFailReason get nothing", true);
            sendMessage(8, null);
            return;
        }
        if (parseHcFailRs.containsKey("refusalDetail") || parseHcFailRs.containsKey("allowDetail")) {
            if (parseHcFailRs.get("refusalDetail").size() == 0 && parseHcFailRs.get("allowDetail").size() == 0) {
                LogX.i(TAG, "parseHcFailReason get nothing", true);
                sendMessage(8, null);
                return;
            }
        } else {
            LogX.i(TAG, "parseHcFailReason get nothing", true);
            sendMessage(8, null);
            return;
        }
        // Each error code picks its own handler; any other code sends nothing further.
        if (70007010 == errorCode) {
            handleRecentlyModifiedCode(parseHcFailRs);
        } else if (70002107 == errorCode) {
            handleRecentlyModifiedTime(parseHcFailRs);
        }
    }

    private void handleRecentlyModifiedCode(Map<String, ArrayList<String>> parseHcFailRs) {
        LogX.i(TAG, "onUpdateUserAppAgrFailed RECENTLY_MODIFIED_SRVNATIONCODE ", true);
        if (parseHcFailRs.containsKey("refusalDetail") && parseHcFailRs.get("refusalDetail").size() != 0) {
            LogX.i(TAG, " at least one refusal detail", true);
            // The full list of refusal details is posted as message 9 for the UI to show.
            sendMessage(9, parseHcFailRs.get("refusalDetail"));
        } else {
            sendMessage(8, null);
        }
    }

    private void handleRecentlyModifiedTime(Map<String, ArrayList<String>> parseHcFailRs) {
        LogX.i(TAG, " RECENTLY_MODIFIED_TIME_OLC ", true);
        if (parseHcFailRs.containsKey("refusalDetail") && parseHcFailRs.get("refusalDetail").size() != 0) {
            ArrayList<String> refusalDetails = parseHcFailRs.get("refusalDetail");
            // Only the first refusal entry is used; it is forwarded as message 15 as the validity
            // period.
            String validityPeriod = refusalDetails.get(0);
            sendMessage(15, validityPeriod);
        } else {
            sendMessage(8, null);
        }
    }

    private String getSiteAgreementKey(String countryIso) {
        int siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryIso);
        // Agreement keys take the form siteId + "-all", so a country on site 3 gives "3-all".
        return siteId + "-all";
    }

    protected String getAppName(String callingPackageNameParam) {
        String appName;
        // On that ROM the name is first read from the main activity's metadata; an empty result
        // falls through to the PackageManager label lookup.
        if (PropertyUtils.isHwROM()) {
            appName = MetaData.getAppNameFromMainActivity(context, callingPackageNameParam);
            if (!TextUtils.isEmpty(appName)) {
                return appName;
            }
        } else {
            appName = "";
        }
        // If appName is null or "" when parsing App from MainActivity
        // Or the ROM is not a Hw ROM, use the default method
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                // With no PackageManager, the package name itself serves as the display name.
                return callingPackageNameParam;
            }
            ApplicationInfo applicationInfo = pm.getApplicationInfo(callingPackageNameParam, 0);
            appName = pm.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, "PackageManager.NameNotFoundException", true);
        } catch (Exception e) {
            LogX.e(TAG, "Exception", true);
        }
        // If the label lookup throws, the result is whatever appName held before: an empty string
        // off that ROM, or the empty metadata result on it.
        return appName;
    }

    /**
     * Static nested class, so it keeps no reference to the presenter; it only logs the outcome of
     * the refresh started in onDestroy.
     */
    private static class GetUserInfoCallback extends RequestCallback {
        GetUserInfoCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "get user info success.", true);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "get user info failed", true);
        }
    }
}
