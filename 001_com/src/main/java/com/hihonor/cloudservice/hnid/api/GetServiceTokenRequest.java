/*
 * Answers inner requests for a service token for a given service type. It first checks lock mode
 * (2919) and an empty service type (2901), then reads the first system account of the account type
 * and loads its data for that service. With data, it replies 0 with the account bundle plus
 * STValidStatus. Without data, the familyshare service can take a token built from the cached
 * account; any other case gets 2902 with a login intent from getLoginIntent. Each path answers
 * through response.call once.
 */
package com.hihonor.cloudservice.hnid.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.core.common.message.AIDLRequest;
import com.hihonor.cloudservice.hnid.inner.HnIDInnerServiceUtils;
import com.hihonor.cloudservice.hnid.inner.entity.GetServiceTokenReq;
import com.hihonor.cloudservice.hnid.inner.entity.GetServiceTokenResp;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;

import org.json.JSONException;

import com.ixdario.fido.asmapi.ServiceTokenEncoder;
import unnamed.SiteIdRecorder;

/**
 * Get Service Token
 */
public class GetServiceTokenRequest extends AIDLRequest<GetServiceTokenReq> {

    private static final String TAG = "GetServiceTokenRequest";

    /**
     * Empty; the typed overload does the work.
     */
    @Override
    public void onRequest(String json) throws JSONException {
        // Do nothing
    }

    // get login Intent
    private Intent getLoginIntent(String serviceType, Context context) {
        // SMS login is chosen only when one-key login is unsupported for the service, the service
        // is a known register app and the register method is phone. Otherwise the start-up
        // activity is used, and either intent carries the service type as KEY_PACKAGE_NAME.
        Intent intent;
        if (!TerminalInfo.isSupportOneKeyLogin(context, serviceType)
                && SiteCountryDataManager.getInstance().containRegisterApp(serviceType)
                && SiteCountryDataManager.getInstance().registerMethodIsPhone(context)) {
            intent = HnIDInnerServiceUtils.getLoginBySMSActivityIntent(serviceType);
        } else {
            intent = HnIDInnerServiceUtils.getStartUpActivityIntent();
        }
        intent.putExtra("KEY_PACKAGE_NAME", serviceType);
        return intent;
    }

    @Override
    public void onRequest(GetServiceTokenReq requestData) {
        String serviceType;
        // A locked device gets 2919 and an empty intent before any account lookup.
        if (PropertyUtils.isPhoneStillInLockMode(CoreApplication.getCoreBaseContext())) {
            LogX.i(TAG, "PhoneStillInLockMode", true);
            HiAnalyticsUtil.getInstance().report(907114405, 0,
                    "GetServiceTokenRequest user still not unlock screen SignInReq", "ClientId:" + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName());
            LogX.e(TAG, 907114405 + "GetServiceTokenRequest user still not unlock screen SignInReq" + "ClientId:" + clientIdentity.getAppID() + ", PackageName:" + clientIdentity.getPackageName(), false);
            GetServiceTokenResp respData = new GetServiceTokenResp();
            respData.setRetCode(2919);
            respData.setData(new Intent());
            response.call(respData);
            return;
        }

        LogX.i(TAG, "GetServiceToken onRequest, transID:" + requestData.getTransID(), true);
        Context context = CoreApplication.getCoreBaseContext();

        GetServiceTokenResp respData = new GetServiceTokenResp();
        serviceType = requestData.getServiceType();
        // A null or empty service type is rejected with 2901 before the account manager is
        // touched.
        if (TextUtils.isEmpty(serviceType)) {
            respData.setRetCode(2901);
            respData.setData(new Intent());
            response.call(respData);
            return;
        }
        LogX.i(TAG, "service type is " + serviceType, true);
        AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        LogX.i(TAG, "GetServiceToken getAccts Finish, transID:" + requestData.getTransID(), true);
        Bundle bundle = null;
        HnAccount acct = null;
        // Only the first account of the type is used; with none, acct stays null and the fallback
        // branch below runs.
        if (accounts != null && accounts.length > 0) {
            acct = HnAccountManagerBuilder.getInstance(context).getHnAccount(context, accounts[0].name,
                    serviceType);
            LogX.i(TAG, "GetServiceToken getAcct Finish, transID:" + requestData.getTransID(), true);
            if (acct != null) {
                bundle = acct.getBundleFromAccount();
            }
        }
        // An empty bundle is treated the same as a missing account.
        if (acct == null || bundle == null || bundle.isEmpty()) {

            HnAccount replacedHnAccount = HnIDMemCache.getInstance(context).getCachedHnAccount();
            // The fallback applies only to familyshare with a cached account. tokenOrST is encoded
            // for the service type unless the type equals HONOR_CLOUND_AUTHTOKEN_TYPE, and
            // STValidStatus is set to "1" without a validity lookup.
            if ("com.hihonor.hnid.familyshare".equals(serviceType) && replacedHnAccount != null) {
                String tokenOrST = replacedHnAccount.getTokenOrST();
                String newServiceToken;
                if (!TextUtils.isEmpty(serviceType) && !HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE.equals(serviceType)) {
                    newServiceToken = ServiceTokenEncoder.encode(tokenOrST, serviceType);
                } else {
                    newServiceToken = tokenOrST;
                }
                Bundle tokenBundle = replacedHnAccount.getBundleFromAccount();
                tokenBundle.putString("serviceToken", newServiceToken);
                respData.setRetCode(0);
                Intent intent = new Intent();
                intent.putExtras(tokenBundle);
                intent.putExtra("STValidStatus", "1");
                respData.setData(intent);

            } else {
                respData.setData(getLoginIntent(serviceType,context));
                respData.setRetCode(2902);
            }

        } else {
            // The account's site id is recorded before replying, and STValidStatus comes from the
            // account manager for this account name.
            SiteIdRecorder.record(context, acct.getSiteIdByAccount());
            respData.setRetCode(0);
            Intent intent = new Intent();
            intent.putExtras(bundle);
            String result = HnAccountManagerBuilder.getInstance(context).getSTValidStatus(context, acct.getAccountName());
            intent.putExtra("STValidStatus", result);
            respData.setData(intent);
        }
        LogX.i(TAG, "GetServiceToken  finish. transID:" + requestData.getTransID(), true);
        // Single reply point for every path after the service-type check.
        response.call(respData);
    }
}
