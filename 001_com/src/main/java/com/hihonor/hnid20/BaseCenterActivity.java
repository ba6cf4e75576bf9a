/*
 * Base activity that routes the user to an account center screen, either the external launcher
 * activity or the internal CenterActivity, and passes that screen's result back to its own caller.
 * onCreate loads the cached account and creates a new transaction id, and the analytics reports
 * and the configuration request both reuse that id. goToMyCenter tries the external launcher first
 * and falls back to CenterActivity on any exception. onActivityResult relays the returned result
 * code and finishes unless keepOpen is set. getConfigurationFromServer runs only when both the
 * account and useCaseHandler are set, and reports its start and its outcome through analytics.
 */
package com.hihonor.hnid20;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.ixdario.fido.asmapi.UserInfoRequester;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.AccountCenter.CenterActivity;
import com.hihonor.hnid20.usecase.GetConfigurationFromServerCase;

public class BaseCenterActivity extends Base20Activity {
    public HnAccount hnAccount = null;
    /**
     * When true, onActivityResult sets the result but leaves this activity open.
     */
    public boolean keepOpen = false;
    /**
     * Forwarded to CenterActivity, where it also decides the settings-origin flag.
     */
    public String callingPackage;
    public String pendingPackage = "";
    /**
     * Not assigned in this class; configuration requests are skipped while it is null.
     */
    public UseCaseHandler useCaseHandler;
    /**
     * Replaced in onCreate by a new transaction id, which ties this activity's analytics events
     * together.
     */
    public String transId = "";

    public BaseCenterActivity() {
    }

    public void initAuthenticator() {
        UserInfoRequester.requestAllUserInfo(this.getApplicationContext());
    }

    public void startCenterActivity() {
        Intent intent = new Intent();
        intent.setClass(this, CenterActivity.class);
        intent.putExtra("callingpackage", this.callingPackage);
        intent.putExtra("sL", "1");
        // True only when the caller is the system settings package; a null callingPackage gives
        // false.
        intent.putExtra("from_honor_for_settings", "com.android.settings".equals(this.callingPackage));
        // The result comes back to onActivityResult under 10004, which is relayed like any other
        // code without the back event report.
        this.startActivityForResult(intent, 10004);
    }

    public void fallbackToCenter(boolean flag, String packageName) {
        this.startCenterActivity();
    }

    public void goToMyCenter(String packageName) {
        try {
            HnAccount account = HnIDMemCache.getInstance(this).getHnAccount();
            String mScene;
            // The go-to event is reported only for a cached account on a Chinese site; the intent
            // is launched either way.
            if (account != null && PropertyUtils.isChineseSite(account.getSiteIdByAccount())) {
                HiAnalyticsUtil.getInstance().setRegisterFrom("");
                mScene = AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), packageName);
                HiAnalyticsUtil.getInstance().onEventReport("HNID_GO_MY_CENTER_FROM_THIRD_APP", this.transId,
                    mScene, new String[]{BaseCenterActivity.class.getSimpleName()});
            }

            Intent intent;
            if (BaseUtil.isHonorBrand()) {
                intent = new Intent("com.hihonor.mycenter.launcher");
                intent.setPackage("com.hihonor.mycenter");
            } else {
                intent = new Intent("com.hihonor.mycenter.launcher");
                intent.setPackage("com.hihonor.mycenter");
            }

            // The caller's package name travels to the launcher as the packagename extra.
            Bundle bundle = new Bundle();
            bundle.putString("packagename", packageName);
            intent.putExtras(bundle);
            // The result arrives in onActivityResult under 10009, the one code that triggers the
            // back event report.
            this.startActivityForResult(intent, 10009);
        } catch (Exception e) {
            LogX.e("BaseCenterActivity", e.getClass().getSimpleName(), true);
            this.startCenterActivity();
        }

    }

    public void getConfigurationFromServer() {
        if (this.hnAccount != null && this.useCaseHandler != null) {
            LogX.i("BaseCenterActivity", "getConfigurationFromServer from BaseCenterActivity", true);
            // The first two values are empty; the stored configuration timestamp and the account's
            // site id complete the request.
            GetConfigurationFromServerCase.RequestValues requestValues = new GetConfigurationFromServerCase.RequestValues("",
                "", ConfigUtil.getInstance().getConfigurationTimeStampFromServer(),
                this.hnAccount.getSiteIdByAccount());
            this.useCaseHandler
                .execute(new GetConfigurationFromServerCase(), requestValues, new UseCase.UseCaseCallback() {

                    // An ErrorStatus under requestError takes precedence, otherwise the resultCode
                    // and errorDesc keys are read; with no bundle the report carries -1 and an
                    // empty text.
                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i("BaseCenterActivity", "GetConfigurationRequestCallback false", true);
                        ErrorStatus errorStatus = null;
                        int resultCode = -1;
                        String errorDesc = "";
                        if (bundle != null) {
                            errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
                            if (errorStatus != null) {
                                resultCode = errorStatus.getErrorCode();
                                errorDesc = errorStatus.getErrorReason();
                            } else {
                                resultCode = bundle.getInt("resultCode");
                                errorDesc = bundle.getString("errorDesc");
                            }
                        }

                        HiAnalyticsUtil.getInstance().report(907114731, resultCode, errorDesc, (String) null, transId);
                    }

                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    // Without a bundle the outcome report carries -1 and an empty text, the same
                    // defaults as onError.
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i("BaseCenterActivity", "GetConfigurationRequestCallback true", true);
                        int resultCode = -1;
                        String errorDesc = "";
                        if (bundle != null) {
                            resultCode = bundle.getInt("resultCode");
                            errorDesc = bundle.getString("errorDesc");
                        }

                        HiAnalyticsUtil.getInstance().report(907114731, resultCode, errorDesc, (String) null, transId);
                    }

                });
            // The start event is reported once execute returns, whatever the outcome of the case.
            HiAnalyticsUtil.getInstance()
                .report(907114730, 0, "", "enter process " + "BaseCenterActivity:getMyCenterInfoFromServer", this.transId);
        }

    }

    /**
     * Repeats the guard of getConfigurationFromServer, so it does nothing unless both the account
     * and the handler are set.
     */
    public void getMyCenterInfoFromServer() {
        if (this.hnAccount != null && this.useCaseHandler != null) {
            this.getConfigurationFromServer();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogX.i("BaseCenterActivity", "onActivityResult--requestCode:" + requestCode, true);
        String mScene;
        // Only the external launcher's return is reported; every request code is relayed below.
        if (10009 == requestCode) {
            LogX.i("BaseCenterActivity", "REQ_MY_CENTER", true);
            mScene = AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), "normal");
            HiAnalyticsUtil.getInstance().onEventReport("HNID_BACK_MY_CENTER_FROM_THIRD_APP", this.transId, mScene,
                new String[]{BaseCenterActivity.class.getSimpleName(), null, "" + resultCode});
        }

        // Both branches pass the result code on with no data; only finishing depends on keepOpen.
        if (this.keepOpen) {
            this.setResult(resultCode, null);
        } else {
            this.setResult(resultCode, null);
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added,
        // so this precedes super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Read after super.onCreate; a null account here disables getConfigurationFromServer.
        this.hnAccount = HnIDMemCache.getInstance(this).getHnAccount();
        this.transId = BaseUtil.createNewTransID(this.getApplicationContext());
    }
}
