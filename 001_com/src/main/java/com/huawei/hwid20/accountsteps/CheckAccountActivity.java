/*
 * Screen showing the active account, where the user confirms it or chooses a new one through
 * CheckAccountPresenter. It is launched through one of two intent builders: one carries a ready
 * AccountStepsData, and the other carries separate protection extras that initData assembles with
 * the current account. initEvents hands accountStepsData to the presenter, so it depends on
 * initData having set that field. initView displays activeAccountName and sends button clicks on
 * to the presenter.
 */
package com.huawei.hwid20.accountsteps;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;

import app.core.account.common.util.ButtonStyler;
import app.core.accountflow.steps.CheckAccountPresenter;
import app.core.accountflow.steps.CheckAccountView;

import java.util.ArrayList;

public class CheckAccountActivity extends AccountStepsBaseActivity implements CheckAccountView, View.OnClickListener {
    public AccountStepsData accountStepsData;
    public View backButton;
    /**
     * Shown on screen and passed to confirmAccount; taken from the active account of type "5", or
     * of type "1" when that is empty.
     */
    public String activeAccountName = "";
    public TextView phoneNumberTextView;
    public CheckAccountPresenter checkAccountPresenter;
    public TextView useNewTextView;

    @Override
    public void reportAnalyticsEvent(String str) {
    }

    /**
     * Both builders target this activity by explicit class name within the app package, so the
     * intent resolves only to this screen.
     */
    public static Intent createIntentWithSteps(AccountStepsData accountStepsData2) {
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setClassName(HwAccountConstants.HWID_APPID, CheckAccountActivity.class.getName());
        intent.putExtra("account_steps_data", accountStepsData2);
        return intent;
    }

    /**
     * These extras are read only by initData's fallback path; isFrequentTerminal is turned into
     * "1" or "0" there.
     */
    public static Intent createIntentWithProtect(int type, int opeateType, String ownerAccountName, String ownerAccountType, ArrayList<UserAccountInfo> arrayList, boolean isFrequentTerminal, String noChkSecurityCheck) {
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setClassName(HwAccountConstants.HWID_APPID, CheckAccountActivity.class.getName());
        intent.putExtra("accountProtectType", type);
        intent.putExtra("optype", opeateType);
        intent.putExtra("opAccountName", ownerAccountName);
        intent.putExtra("opAccountType", ownerAccountType);
        intent.putExtra("user_account_info_list", arrayList);
        intent.putExtra("extraFrequentlyDev", isFrequentTerminal);
        intent.putExtra("extraRiskfreeKey", noChkSecurityCheck);
        return intent;
    }

    @Override
    public void initEvents() {
        // The presenter gets the current account, the step data and a handler on the shared thread
        // pool; init then reads the launch intent itself.
        this.checkAccountPresenter = new CheckAccountPresenter(mHwIDContext.getHwAccount(), this.accountStepsData, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this);
        this.checkAccountPresenter.init(getIntent());
        setPresenter(this.checkAccountPresenter);
    }

    @Override
    public void initData() {
        this.accountStepsData = (AccountStepsData) getIntent().getParcelableExtra("account_steps_data");
        String str2 = "1";
        String str3 = "5";
        // With ready step data, only the account name to display is derived, and initData returns
        // early.
        if (this.accountStepsData != null) {
            LogX.i("CheckAccountActivity", "initData", true);
            ArrayList<UserAccountInfo> arrayList = this.accountStepsData.getUserAccountInfoList();
            String activedAccountByType = UserAccountInfo.getActivedAccountByType(arrayList, str3);
            String activedAccountByType2 = UserAccountInfo.getActivedAccountByType(arrayList, str2);
            if (!TextUtils.isEmpty(activedAccountByType)) {
                activedAccountByType2 = activedAccountByType;
            }
            this.activeAccountName = activedAccountByType2;
            return;
        }
        HwAccount hwAccount = mHwIDContext.getHwAccount();
        // Without a current account the step data cannot be built, so the screen closes.
        if (hwAccount == null) {
            LogX.e("CheckAccountActivity", "hwAccount is null.", true);
            finish();
            return;
        }
        int intExtra = getIntent().getIntExtra("accountProtectType", 0);
        int intExtra2 = getIntent().getIntExtra("optype", 0);
        ArrayList parcelableArrayListExtra = getIntent().getParcelableArrayListExtra("user_account_info_list");
        String stringExtra = getIntent().getStringExtra("opAccountType");
        String stringExtra2 = getIntent().getStringExtra("opAccountName");
        String userIdByAccount = hwAccount.getUserIdByAccount();
        String stringExtra3 = getIntent().getStringExtra("extraRiskfreeKey");
        // str2 starts as "1" and becomes "0" when the frequent-device extra is false or missing.
        if (!getIntent().getBooleanExtra("extraFrequentlyDev", false)) {
            str2 = "0";
        }
        int intExtra3 = getIntent().getIntExtra("from_account_center", 0);
        AccountStepsData.Builder builder = new AccountStepsData.Builder(intExtra, intExtra2, parcelableArrayListExtra);
        builder.setOpAccount(stringExtra2, stringExtra);
        builder.setUserId(userIdByAccount);
        builder.setRiskfreeKey(stringExtra3);
        builder.setFrequentlyDev(str2);
        this.accountStepsData = builder.build();
        // The account name and type come from the current account, with an empty third value.
        this.accountStepsData.setAccountInfo(hwAccount.getAccountName(), hwAccount.getAccountType(), "");
        this.accountStepsData.setFromAccountCenter(intExtra3);
        String activedAccount = UserAccountInfo.getActivedAccountByType(this.accountStepsData.getUserAccountInfoList(), str3);
        this.activeAccountName = TextUtils.isEmpty(activedAccount) ? UserAccountInfo.getActivedAccountByType(this.accountStepsData.getUserAccountInfoList(), "1") : activedAccount;
    }

    @Override
    public void initView() {
        LogX.i("CheckAccountActivity", "initView", true);
        setContentView(R.layout.cloudsetting_accountprotect_ensure_email_phone);
        if (ButtonStyler.shouldAdjustLayout(this)) {
            adjustContentPadding();
        }
        this.useNewTextView = (TextView) findViewById(R.id.use_new_txt);
        this.phoneNumberTextView = (TextView) findViewById(R.id.single_account_txt);
        this.backButton = findViewById(R.id.btn_back);
        this.submitButton = findViewById(R.id.btn_next);
        this.backButton.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);
        this.useNewTextView.setOnClickListener(this);
        // Displays the name derived in initData; it may be empty when neither account type is
        // active.
        this.phoneNumberTextView.setText(this.activeAccountName);
        setEMUI10StatusBarColor();
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen, next confirms the shown account, and the use-new text asks the
        // presenter for a different account.
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_next) {
            this.checkAccountPresenter.confirmAccount(this.activeAccountName);
        } else if (id == R.id.use_new_txt) {
            this.checkAccountPresenter.useNewAccount();
        }
    }
}
