/*
 * Asks the user for an account name after a third-party sign-in, checks that name on a background
 * thread, and opens either the login screen or an SMS login screen depending on the result.
 * onCreate binds the views first and then reads the launch extras. Reading the extras fills the
 * logo table and shows the matching logo and description. Pressing the button runs CheckPhoneCase,
 * which shows a progress dialog until either callback fires. A successful check stores the reply
 * in fields and picks the next activity from those fields and from the locally detected account
 * type.
 */
package com.huawei.hwid.ui.common.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.DeviceInfo;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.usecase.CheckPhoneCase;

import shared.core.account.base.util.AccountDialogs;

import java.util.HashMap;
import java.util.Map;

public class ThirdAccountCheckActivity extends Base20Activity {
    public static final String TAG = "ThirdAccountCheckActivity";

    public Button mNextBtn;

    public ImageView mIvThirdBindLogo;

    public TextView mTvBindDescription;

    public LoginUserNameEditor mCheckAccountEdit;

    public String mAccountType;

    public String mCheckAccountType;

    /**
     * Raw "exist" string from the check reply; the routing compares it with "0" and "1".
     */
    public String mUserAccountExit;

    public String mDeviceUsedStatus;

    public boolean mPasswordExit;

    public boolean mPhoneExit;

    public Bundle mBundle;

    public String mThirdAccountType;

    /**
     * Launch extras read once in initData and forwarded unchanged to LoginActivity.
     */
    public String reActClassName;

    public String requestTokenType;

    public HwAccountConstants.StartActivityWay mStartActivityWay;

    public boolean isFromGuid;

    /**
     * Maps a third account type code to its drawable; any code that is not a key has no logo.
     */
    public Map<String, Integer> mThirdLogos = new HashMap<>();

    public View.OnClickListener mCheckAccountStatusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            checkAccountStatus();
        }
    };

    private void checkAccountStatus() {
        // The same trimmed text is read again when the next activity is started, so the name
        // passed on matches the name that was checked.
        String inputAccount = mCheckAccountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(inputAccount)) {
            showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
            return;
        }
        mAccountType = BaseUtil.checkAccountType(inputAccount);
        showProgressDialog();
        // A new handler is created on each click, replacing the previous one in the field.
        mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        CheckPhoneCase.RequestValues requestValues = new CheckPhoneCase.RequestValues(
                DeviceInfo.getDeviceInfo(this), mAccountType, inputAccount);
        mUseCaseHandler.execute(new CheckPhoneCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onError(Bundle bundle) {
                dismissProgressDialog();
                showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                dismissProgressDialog();
                checkAccountStatusSuccess(bundle);
            }
        });
    }

    private void checkAccountStatusSuccess(Bundle bundle) {
        // Missing string keys come back null and are rejected below; missing boolean keys read as
        // false.
        mUserAccountExit = bundle.getString("exist");
        mPasswordExit = bundle.getBoolean("passwordStatus");
        mCheckAccountType = bundle.getString("accountType");
        mPhoneExit = bundle.getBoolean("phoneStatus");
        mDeviceUsedStatus = bundle.getString("deviceUsedStatus");

        // Both strings are required for routing, so a reply lacking either is treated like a
        // failed check.
        if (TextUtils.isEmpty(mUserAccountExit) || TextUtils.isEmpty(mDeviceUsedStatus)) {
            showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
            return;
        }
        Intent intent = getIntent();
        // When the detected type is not "2", "exist" alone decides. For example, "0" shows an
        // error and "1" opens LoginActivity. Type "2" falls through to the stricter checks in the
        // else branch.
        if ("0".equals(mUserAccountExit) && !"2".equals(mAccountType)) {
            showErrorDialog(R.string.Cs_account_error, R.string.CS_i_known);
        } else if (!"0".equals(mUserAccountExit) && !"2".equals(mAccountType)) {
            startLoginRegisterActivity(mStartActivityWay, reActClassName, isFromGuid,
                    requestTokenType, HwAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal(),
                    intent.getExtras(),
                    mCheckAccountEdit.getText().toString().trim());
        } else {
            // Goes to the password login only if the account exists, deviceUsedStatus is "0" and a
            // password is set. For example, "1"/"1"/true goes to the SMS screen instead.
            if ("1".equals(mUserAccountExit) && "0".equals(mDeviceUsedStatus) && mPasswordExit) {
                startLoginRegisterActivity(mStartActivityWay, reActClassName, isFromGuid, requestTokenType,
                        HwAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal(),
                        intent.getExtras(),
                        mCheckAccountEdit.getText().toString().trim());
            } else {
                // On Android, getExtras returns a copy, so the edited bundle must be written back
                // with putExtras. The bundle is non-null here because initData finishes the
                // activity when the extras are missing.
                Bundle extras = intent.getExtras();
                extras.putString("FLAG_FULL_ACCOUNT_NAME", mCheckAccountEdit.getText().toString().trim());
                extras.putString("userName", mCheckAccountEdit.getText().toString().trim());
                intent.putExtras(extras);
                intent.putExtra("exist", mUserAccountExit);
                // Reuses the incoming intent, so all the original extras reach the SMS screen
                // along with the account name and "exist".
                intent.setClassName(ThirdAccountCheckActivity.this, "com.huawei.hwid20.login.loginbysms.ThirdLoginBySmsActivity");
                startActivityForResult(intent,
                        HwAccountConstants.RequestActivity.RequestCode_LoginActivity.ordinal());
            }
        }
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            LogX.i(TAG, "intent is null", true);
            finish();
            return;
        }
        mBundle = intent.getExtras();
        if (mBundle == null) {
            LogX.i(TAG, "mBundle is null", true);
            finish();
            return;
        }
        mThirdAccountType = mBundle.getString("delthirdtype");

        // Falls back to Default when the extra is absent or null, so later code gets a value to
        // take the ordinal of.
        mStartActivityWay = (HwAccountConstants.StartActivityWay) intent.getSerializableExtra("start_activity_way");
        if (mStartActivityWay == null) {
            mStartActivityWay = HwAccountConstants.StartActivityWay.Default;
        }
        reActClassName = intent.getStringExtra("topActivity");
        isFromGuid = intent.getBooleanExtra("isFromGuide", false);
        requestTokenType = intent.getStringExtra("requestTokenType");

        // Must run after initViews, because updateBindLogo writes to the logo and description
        // views.
        initThirdLogo();
    }

    private void initThirdLogo() {
        // keyed by third account type code
        mThirdLogos.put("22", R.drawable.bind_ic_weixin);
        mThirdLogos.put("32", R.drawable.bind_ic_huawei);

        updateBindLogo();
    }

    private void initViews() {
        mIvThirdBindLogo = findViewById(R.id.iv_bind_third_logo);
        mTvBindDescription = findViewById(R.id.tv_bind_description);
        mCheckAccountEdit = findViewById(R.id.check_user_name);
        mNextBtn = findViewById(R.id.btn_check_account);
        mNextBtn.setOnClickListener(mCheckAccountStatusListener);
    }

    private void startLoginRegisterActivity(HwAccountConstants.StartActivityWay startActivityWay, String reActClassName,
                                            boolean isFromGuide, String requestTokenType, int requestCode, Bundle bundle,
                                            String registerRealPhoneNumber) {
        if (startActivityWay == null) {
            LogX.e(TAG, "StartActivityWay is null!", true);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(ThirdAccountCheckActivity.this, "com.huawei.hwid.ui.common.login.LoginActivity");
        // Sent as an ordinal, not as the enum, so the receiver must map the int back to
        // StartActivityWay.
        intent.putExtra("startActivityWay", startActivityWay.ordinal());
        intent.putExtra("isFromGuide", isFromGuide);
        intent.putExtra("requestTokenType", requestTokenType);
        intent.putExtra("topActivity", reActClassName);
        intent.putExtra("registerRealPhoneNumber", registerRealPhoneNumber);
        intent.putExtra("isThirdLogin", true);
        intent.putExtra("delthirdtype", mThirdAccountType);
        // putExtras runs after the explicit puts, so any key with the same name in the incoming
        // bundle, such as topActivity or delthirdtype, overwrites the value set above.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns 0 as the "no logo" marker. The containsKey check guards the unboxing, and a null
     * type just yields 0.
     */
    public int getThirdLogoResId(String thirdType) {
        if (mThirdLogos.containsKey(thirdType)) {
            return mThirdLogos.get(thirdType);
        }
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_account_check);

        // Views are bound before initData so that updateBindLogo finds them non-null.
        initViews();
        initData();
    }

    public void updateBindLogo() {
        int resId = getThirdLogoResId(mThirdAccountType);
        // Unknown types leave the logo and description exactly as the layout defines them.
        if (resId == 0) {
            return;
        }
        mIvThirdBindLogo.setImageResource(resId);

        String template = getString(R.string.only_once_bind_then_login_by);
        // Fills the template's placeholder with the display name of the current third account
        // type.
        String desc = String.format(template, AccountDialogs.getThirdAccountTypeName(this, mThirdAccountType));

        mTvBindDescription.setText(desc);
    }

}
