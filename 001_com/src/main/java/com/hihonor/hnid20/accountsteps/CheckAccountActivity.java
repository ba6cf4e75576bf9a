/*
 * Shows the account an account-protection or account-steps flow will continue with, and lets the
 * user confirm it, switch to a new account or go back. initData gets an AccountStepsData either
 * directly from the Intent or by assembling it from the separate extras written by
 * buildProtectIntent, then picks accountName from the account list. initView displays that name.
 * initListeners hands the same data, the current account and a thread-pool-backed UseCaseHandler
 * to CheckAccountPresenter, which then handles the button clicks. The lifecycle overrides only
 * wrap the superclass calls with instrumentation hooks.
 */
package com.hihonor.hnid20.accountsteps;

import android.content.Intent;
import com.ixdario.fido.asmapi.DeviceUtils3;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixdario.fido.asmapi.CheckAccountStepsView;
import com.ixdario.fido.asmapi.CheckAccountPresenter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

@NBSInstrumented
public class CheckAccountActivity extends AccountStepsBaseActivity implements CheckAccountStepsView,
        View.OnClickListener {

    private static final String TAG = "CheckAccountActivity";
    public String accountName = "";
    public HwTextView useNewAccountText;
    public HwTextView singleAccountText;
    public View backButton;
    public CheckAccountPresenter presenter;
    public AccountStepsData accountStepsData;

    /**
     * The extra keys written here must match those read in the extras branch of initData;
     * frequentlyDev travels as a boolean and is turned into the "1" or "0" device token there.
     */
    public static Intent buildProtectIntent(int accountProtectType, int optype,
            String opAccountName, String opAccountType,
            ArrayList<UserAccountInfo> userAcctInfoList, boolean frequentlyDev,
                                            String redirectUrlKey) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, CheckAccountActivity.class.getName());
        intent.putExtra("accountProtectType", accountProtectType);
        intent.putExtra("optype", optype);
        intent.putExtra("opAccountName", opAccountName);
        intent.putExtra("opAccountType", opAccountType);
        intent.putExtra("user_account_info_list", userAcctInfoList);
        intent.putExtra("extraFrequentlyDev", frequentlyDev);
        intent.putExtra("extraRiskfreeKey", redirectUrlKey);
        return intent;
    }

    /**
     * Carries a prebuilt AccountStepsData, which makes initData take its first branch and skip the
     * current-account lookup.
     */
    public static Intent buildStepsIntent(AccountStepsData accountStepsData) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, CheckAccountActivity.class.getName());
        intent.putExtra("account_steps_data", accountStepsData);
        return intent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void initData() {
        accountStepsData = getIntent().getParcelableExtra("account_steps_data");
        if (accountStepsData != null) {
            LogX.i(TAG, "initData", true);
            // With steps data present, the active account of type "5" is preferred and the one of
            // type "1" is the fallback.
            ArrayList<UserAccountInfo> userAccountInfos = accountStepsData.getAccountList();
            String phoneNumberAccount = UserAccountInfo
                    .getActivedAccountByType(userAccountInfos, "5");
            String emailAccount = UserAccountInfo
                    .getActivedAccountByType(userAccountInfos, "1");
            if (!TextUtils.isEmpty(phoneNumberAccount)) {
                accountName = phoneNumberAccount;
            } else {
                accountName = emailAccount;
            }
        } else {
            // Without steps data the current account is required; if it is missing the screen
            // finishes and accountStepsData stays null.
            HnAccount hwAccount = mHnIDContext.getHnAccount();
            if (hwAccount == null) {
                LogX.e(TAG, "hwAccount is null.", true);
                finish();
                return;
            }
            int accountProtectType = getIntent().getIntExtra("accountProtectType", 0);
            int optype = getIntent().getIntExtra("optype", 0);
            ArrayList<UserAccountInfo> userAccountInfos =
                    this.getIntent().getParcelableArrayListExtra("user_account_info_list");
            String opAccountType = getIntent().getStringExtra("opAccountType");
            String opAccountName = getIntent().getStringExtra("opAccountName");
            String sessionId = hwAccount.getUserIdByAccount();
            String redirectUrlKey = getIntent().getStringExtra("extraRiskfreeKey");
            // Example: extraFrequentlyDev true gives device token "1", while absent or false gives
            // "0".
            String deviceToken =
                    getIntent().getBooleanExtra("extraFrequentlyDev", false) ? "1" : "0";
            AccountStepsData.Builder builder =
                    new AccountStepsData.Builder(accountProtectType, optype, userAccountInfos);
            accountStepsData = builder.withUserAccount(opAccountName, opAccountType)
                    .withSessionId(sessionId).withRedirectUrl(redirectUrlKey)
                    .withDeviceToken(deviceToken).build();
            // The identity is taken from the current account, with an empty third value.
            accountStepsData.setIdentity(
                    hwAccount.getAccountName(), hwAccount.getAccountType(), "");

            // from_account_center defaults to 0 when absent and becomes the scene type.
            int secontype = getIntent().getIntExtra("from_account_center", 0);
            accountStepsData.setSceneType(secontype);
            String phoneNumberAccount = UserAccountInfo
                    .getActivedAccountByType(userAccountInfos, "5");
            // Same choice as the first branch: type "5" first, then type "1".
            accountName = !TextUtils.isEmpty(phoneNumberAccount) ? phoneNumberAccount
                    : UserAccountInfo.getActivedAccountByType(userAccountInfos, "1");
        }
    }

    @Override
    public void initView() {
        LogX.i(TAG, "initView", true);
        setContentView(R.layout.cloudsetting_accountprotect_ensure_email_phone);
        if (DeviceUtils3.isPad(this)) {
            adjustCurrentViewPadding();
        }
        useNewAccountText = (HwTextView) findViewById(R.id.use_new_txt);
        singleAccountText = (HwTextView) findViewById(R.id.single_account_txt);
        backButton = findViewById(R.id.btn_back);
        nextButton = findViewById(R.id.btn_next);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        useNewAccountText.setOnClickListener(this);
        // accountName must already have been set by initData for this label to show it.
        singleAccountText.setText(accountName);
        setMagic10StatusBarColor();
    }

    @Override
    public void initListeners() {
        // The presenter is created and stored here, so the next and use-new actions in onClick
        // depend on initListeners having run.
        presenter = new CheckAccountPresenter(
                mHnIDContext.getHnAccount(),
                accountStepsData,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()),
                this);
        presenter.init(getIntent());
        setPresenter(presenter);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        int id = v.getId();

        // Back closes the screen, next confirms the displayed accountName, and the use-new text
        // calls useNewAccount on the presenter.
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_next) {
            presenter.confirmAccount(accountName);
        } else if (id == R.id.use_new_txt) {
            presenter.useNewAccount();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Left empty, so this screen sends no analytics events through reportEvent.
     */
    @Override
    public void reportEvent(String eventName) {
    }
}
