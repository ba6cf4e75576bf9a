/*
 * Receives messages on the given looper and turns each code into one action for the owning self
 * service activity. Code 1 sends an SMS code into the page through a JavaScript callback URL. Code
 * 1001 builds a device auth code request for one of three account cases. Code 1002 sends the same
 * request with every account field empty, and 1003 hands off to the activity's auth callback. Each
 * request is stored on the activity before it is queued, and the shared state is read and written
 * only through the activity's static accessors.
 */
package com.hihonor.hnid.europe.apk.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixdario.fido.asmapi.DeviceAuthCodeRequest;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles SMS code, device auth code and face verification messages for the self service page.
 */
@NBSInstrumented
public class AuthHandler extends Handler {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * Every request, callback and WebView call below is built against this activity, so the
     * handler holds no account state of its own.
     */
    final WebViewSelfServiceActivity owner;

    public AuthHandler(WebViewSelfServiceActivity activity, Looper looper) {
        super(looper);
        this.owner = activity;
    }

    /**
     * Picks one of three cases: no logged-in account, a logged-in account that is not acting as a
     * guardian, or the guardian case. Each case stores the request on the activity and then queues
     * it with a GetDevCallback whose last argument is "1" only in the logged-in non-guardian case.
     */
    private void getDeviceAuthCode() {
        DeviceAuthCodeRequest request;
        HnAccount loginAccount = WebViewSelfServiceActivity.getLoginAccount(this.owner);
        if (loginAccount == null) {
            LogX.i("WebViewSelfServiceActivity", "getDeviceAuthCode loginAccount is null.", true);
            // With no account, the request carries "0" and an empty token, and the callback takes
            // its account, type and extra values from the activity.
            request = new DeviceAuthCodeRequest(this.owner,
                    WebViewSelfServiceActivity.getAuthRequestParam(this.owner), "0", "");
            WebViewSelfServiceActivity.setDeviceAuthCodeRequest(this.owner, request);
            RequestAgent.get(this.owner).addTask(new RequestTask.Builder(this.owner, request,
                    this.owner.new GetDevCallback(this.owner, "",
                    WebViewSelfServiceActivity.getUserAccount(this.owner),
                    WebViewSelfServiceActivity.getAccountType(this.owner),
                    WebViewSelfServiceActivity.getExtraParam(this.owner), "0")).build());
        } else if (this.owner.mSysUserInfo == null
                || this.owner.mSysUserInfo.getGuardianAccount() == null
                || !"1".equals(WebViewSelfServiceActivity.getGuardianFlag(this.owner))) {
            // The token is sent (flag "1") only if it is still valid locally; otherwise the
            // request falls back to "0" with an empty token. The callback below still gets "1" in
            // both cases.
            if (AccountTools.isTokenValidLocal(this.owner)) {
                LogX.i("WebViewSelfServiceActivity", "getDevAuthCode ST is valid.", true);
                request = new DeviceAuthCodeRequest(this.owner,
                        WebViewSelfServiceActivity.getAuthRequestParam(this.owner), "1", loginAccount.getTokenOrST());
            } else {
                LogX.i("WebViewSelfServiceActivity", "getDevAuthCode ST is invalid.", true);
                request = new DeviceAuthCodeRequest(this.owner,
                        WebViewSelfServiceActivity.getAuthRequestParam(this.owner), "0", "");
            }
            WebViewSelfServiceActivity.setDeviceAuthCodeRequest(this.owner, request);
            RequestAgent mediatorLiveData = RequestAgent.get(this.owner);
            RequestTask.Builder addTask = new RequestTask.Builder(this.owner, request,
                    this.owner.new GetDevCallback(this.owner,
                    loginAccount.getUserIdByAccount(),
                    loginAccount.getFullUserAccount(), loginAccount.getAccountType(), "", "1"));
            mediatorLiveData.addTask(addTask.build());
        } else {
            LogX.i("WebViewSelfServiceActivity", "getDeviceAuthCode mSysUserInfo is not null.", true);
            request = new DeviceAuthCodeRequest(this.owner,
                    WebViewSelfServiceActivity.getAuthRequestParam(this.owner), "0", "");
            WebViewSelfServiceActivity.setDeviceAuthCodeRequest(this.owner, request);
            // The user account must be replaced first, because the next line works out the account
            // type from the account that has just been stored. For example, a guardian account
            // that is a phone number gives that account's type, not the type of the logged-in
            // user.
            WebViewSelfServiceActivity.setUserAccount(this.owner,
                    this.owner.mSysUserInfo.getGuardianAccount());
            WebViewSelfServiceActivity.setAccountType(this.owner,
                    BaseUtil.checkAccountType(WebViewSelfServiceActivity.getUserAccount(this.owner)));
            String guardianUserId = this.owner.mSysUserInfo.getGuardianUserID();
            RequestAgent.get(this.owner).addTask(new RequestTask.Builder(this.owner, request,
                    this.owner.new GetDevCallback(this.owner, guardianUserId,
                    WebViewSelfServiceActivity.getUserAccount(this.owner),
                    WebViewSelfServiceActivity.getAccountType(this.owner),
                    WebViewSelfServiceActivity.getExtraParam(this.owner), "0")).build());
        }
    }

    @Override
    public void handleMessage(Message msg) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // A null message skips every case, but the instrumentation call at the end still runs.
        if (msg != null) {
            String msgFlag;
            JSONObject json;
            switch (msg.what) {
                case 1:
                    // pass the received SMS code to the page
                    msgFlag = (String) msg.obj;
                    json = new JSONObject();
                    try {
                        json.put("sms_auth_code", msgFlag);
                    } catch (JSONException e) {
                        // If the put fails, the empty object "{}" is still sent to the page below.
                        LogX.e("WebViewSelfServiceActivity",
                                "json = " + e.getClass().getSimpleName(), true);
                    } catch (Throwable th) {
                        // Any other throwable still delivers the JSON and closes the
                        // instrumentation pair before it is rethrown, so the page is not left
                        // waiting.
                        if (WebViewSelfServiceActivity.getWebView(this.owner) != null) {
                            this.owner.loadUrl(WebViewSelfServiceActivity.buildJsCallbackUrl(this.owner, json.toString()));
                        }
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        throw th;
                    }
                    if (WebViewSelfServiceActivity.getWebView(this.owner) != null) {
                        this.owner.loadUrl(WebViewSelfServiceActivity.buildJsCallbackUrl(this.owner, json.toString()));
                    }
                    break;
                case 1001:
                    getDeviceAuthCode();
                    break;
                case 1002:
                    // Same request as the no-account case, but the callback gets empty strings for
                    // user id, account, type and extra.
                    RequestAgent.get(this.owner).addTask(new RequestTask.Builder(this.owner,
                            new DeviceAuthCodeRequest(this.owner,
                                    WebViewSelfServiceActivity.getAuthRequestParam(this.owner),
                                    "0", ""), this.owner.new GetDevCallback(this.owner,
                                    "", "", "", "", "0")).build());
                    break;
                case 1003:
                    WebViewSelfServiceActivity.handleAuthCallback(this.owner);
                    break;
                case 1005:
                    LogX.e("WebViewSelfServiceActivity", "MSG_START_VERIFY_FACE", true);
                    break;
            }
            // Runs for every non-null message after the switch, including codes that no case
            // matches.
            super.handleMessage(msg);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
