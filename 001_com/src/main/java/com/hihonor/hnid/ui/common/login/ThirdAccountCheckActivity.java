/*
 * Shows a screen where the user types an account name before a third-party account is bound. It
 * checks that name with a background request, then forwards the launching intent's extras to a
 * login screen or an SMS screen. onCreate and onConfigurationChanged both build the views with
 * initViews and then read the launching intent in initData, which also picks the logo and bind
 * text for the third-party type. A button click runs checkAccountStatus. Its callback either shows
 * an error tip or dialog, or hands the response to checkAccountStatusSuccess, which chooses the
 * next activity. The current error text is kept in a field so the text watcher and a configuration
 * change can both see it.
 */
package com.hihonor.hnid.ui.common.login;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants.RequestActivity;
import com.hihonor.hnid.common.constant.HnAccountConstants.StartActivityWay;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.usecase.CheckPhoneCase;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class ThirdAccountCheckActivity extends Base20Activity {
    private static final String TAG = "ThirdAccountCheckActivity";

    /**
     * Account type computed by BaseUtil.checkAccountType from the typed text on each check; it is
     * compared with "2" when choosing the next screen.
     */
    private String mAccountType;

    private String mCheckAccountType;

    private Bundle mBundle;

    /**
     * Text of the error tip now shown, or null when there is none. Only showErrorTips sets it; the
     * text watcher and onConfigurationChanged read it.
     */
    private String verifyAccountErrorMsg = null;

    private HwErrorTipTextLayout mVerifyAccountErrorTips;

    private HwButton mNextBtn;

    private LoginUserNameEditor mCheckAccountEdit;

    /**
     * The "exist" string from the check response; the branching compares it with "0" and "1".
     */
    private String mUserAccountExit;

    private boolean mPasswordExit;

    private boolean mPhoneExit;

    private StartActivityWay mStartActivityWay;

    private String reActClassName;

    private String requestTokenType;

    private String mDeviceUsedStatus;

    private boolean isFromGuid;

    private View hnid_layout_right;

    /**
     * Maps a third-party type string to a drawable id. initThirdLogo fills it and
     * getThirdLogoResId reads it.
     */
    private Map<String, Integer> mThirdLogos = new HashMap<String, Integer>();

    /**
     * Third-party type read from the "delthirdtype" extra. It selects the logo and text and is
     * passed on to LoginActivity.
     */
    private String mThirdAccountType;

    private HwTextView mTvBindDescription;

    private HwImageView mIvThirdBindLogo;

    /**
     * Ignores a click that ClickUtils.isDoubleClick flags, otherwise logs the click event and
     * starts the check. The exit hook is called on both paths so every enter call is paired.
     */
    private View.OnClickListener mCheckAccountStatusListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            if (ClickUtils.isDoubleClick()) {
                LogX.i(TAG, "isDoubleClick return", true);
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            HiAnalyticsUtil.getInstance().onEvent("881802010029",
                    new HiAnalyticsUtil.BuildParams().addTransId(mTransID).addActivity(ThirdAccountCheckActivity.class.getSimpleName())
                            .addAppId(mCallingPackageName)
                            .addPublicParam()
                            .addAgreementChecked(true).addDetail("")
                            .addScene("CLICK_THIRD_ACCOUNT_CHECK")
                            .build(),
                    true);
            checkAccountStatus();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Shared negative-button listener that only dismisses the dialog, guarded against a null
     * dialog; the register dialog uses it.
     */
    protected final DialogInterface.OnClickListener mNegtiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns 0 for any type with no entry, including null. The containsKey check matters because
     * get returns null for an absent key, and unboxing that to int would throw
     * NullPointerException.
     */
    public int getThirdLogoResId(String thirdType) {
        if (mThirdLogos.containsKey(thirdType)) {
            return mThirdLogos.get(thirdType);
        }
        return 0;
    }

    @Override
    public boolean isAutoBindView() {
        return false;
    }

    /**
     * Rebuilds the whole layout for the new configuration while keeping the typed account and the
     * error tip. The error text is copied first because setText on the new field fires the watcher
     * that initViews adds, and that watcher clears verifyAccountErrorMsg through
     * showErrorTips(null); the saved copy is then shown again. initData also runs again, so the
     * enter event is logged again and the logo map is refilled with the same keys.
     */
    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        String keepPhone = "";
        if (mCheckAccountEdit != null) {
            keepPhone = mCheckAccountEdit.getText().toString();
        }
        String keepErrorMsg = verifyAccountErrorMsg;
        initViews();
        initData();
        if (mCheckAccountEdit != null) {
            mCheckAccountEdit.setText(keepPhone);
        }
        if (!TextUtils.isEmpty(keepErrorMsg)) {
            showErrorTips(keepErrorMsg);
        }
    }

    /**
     * initViews must run before initData, because initData ends in updateBindLogo, which writes
     * into the logo and text views that initViews looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        initViews();
        initData();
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
     * A blank or whitespace-only entry shows the account error and sends no request. Otherwise it
     * shows a progress dialog, builds a new UseCaseHandler on the shared thread-pool scheduler and
     * runs CheckPhoneCase with the device info, the computed account type and the trimmed text.
     */
    private void checkAccountStatus() {
        String account = mCheckAccountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showErrorTips(getString(R.string.Cs_account_error));
            return;
        }
        mAccountType = BaseUtil.checkAccountType(account);
        showProgressDialog();
        mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        CheckPhoneCase.RequestValues value = new CheckPhoneCase.RequestValues(DeviceInfo.getDeviceInfo(this), mAccountType, account);
        mUseCaseHandler.execute(new CheckPhoneCase(), value, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle bundle) {
                // Intermediate results go to CallbackDefaults.dispatchResult, and the progress
                // dialog stays up.
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle response) {
                // The progress dialog is dismissed before either outcome is handled, so a
                // following tip, dialog or activity is not covered by it.
                dismissProgressDialog();
                checkAccountStatusSuccess(response);
            }

            @Override
            public void onError(Bundle error) {
                dismissProgressDialog();
                // Only an ErrorStatus stored under "requestError" selects a specific reaction. A
                // null bundle, a missing status or any other code falls back to the inline account
                // error tip.
                if (error != null && error.getParcelable("requestError") != null) {
                    int status = ((ErrorStatus) error.getParcelable("requestError")).getErrorCode();
                    // connection failed
                    if (1007 == status) {
                        // The built dialog is handed to addManagedDialog; a null builder means no
                        // dialog is shown.
                        AlertDialog.Builder builder = UIUtil.createNoNetDialog(ThirdAccountCheckActivity.this, getString(R.string.CS_network_connect_error), false);
                        if (null != builder) {
                            addManagedDialog(UIUtil.showAlertDialog(builder));
                        }
                    } else if (70002409 == status) {
                        // account is not registered
                        showRegisterByPhoneDialog("", getString(R.string.hnid_account_is_not_exst));
                    } else if (70008800 == status) {
                        // request refused by risk control
                        showErrorDialog(R.string.hnid_risk_refuse_req, R.string.CS_i_known);
                    } else {
                        showErrorTips(getString(R.string.Cs_account_error));
                    }
                } else {
                    showErrorTips(getString(R.string.Cs_account_error));
                }
            }
        });
    }

    /**
     * Stores the response fields, then checks the site rule, then the required fields, and only
     * then picks a screen.
     */
    private void checkAccountStatusSuccess(Bundle response) {
        mUserAccountExit = response.getString("exist");
        mPasswordExit = response.getBoolean("passwordStatus");
        mCheckAccountType = response.getString("accountType");
        mPhoneExit = response.getBoolean("phoneStatus");
        mDeviceUsedStatus = response.getString("deviceUsedStatus");
        // When BaseUtil.isChinaSupportGlobalLogin() holds, an existing account ("exist" "1") with
        // a siteID other than 1 stops here with the overseas message. A missing "siteID" reads as
        // 0 from getInt, so it also counts as not 1.
        if (BaseUtil.isChinaSupportGlobalLogin() && 1 != response.getInt("siteID") && "1".equals(mUserAccountExit)) {
            showErrorTips(getString(R.string.hnid_id_no_bind_overseas_accounts));
            return;
        }
        // Both "exist" and "deviceUsedStatus" are required; either one missing or empty ends with
        // the generic account error.
        if (TextUtils.isEmpty(mUserAccountExit) || TextUtils.isEmpty(mDeviceUsedStatus)) {
            showErrorTips(getString(R.string.Cs_account_error));
            return;
        }
        // Copy of the launching intent, so its extras travel on to whichever screen comes next.
        Intent checkPhoneSuccessResultIntent = new Intent(this.getIntent());

        // Traced cases: "exist" "0" with a type other than "2" shows an error, and "exist" "0"
        // with type "2" opens the SMS screen. Any other "exist" value with type "2" opens
        // LoginActivity only when "exist" is "1", deviceUsedStatus is "0" and passwordStatus is
        // true; otherwise it opens the SMS screen. For example, "exist" "1", type "2" and
        // deviceUsedStatus "1" lead to the SMS screen.
        if ("0".equals(mUserAccountExit) && !"2".equals(mAccountType)) {
            showErrorTips(getString(R.string.Cs_account_error));
        } else if ("0".equals(mUserAccountExit) || "2".equals(mAccountType)) {
            if ("1".equals(mUserAccountExit) && "0".equals(this.mDeviceUsedStatus) && mPasswordExit) {
                startLoginRegisterActivity(mStartActivityWay,
                        reActClassName, isFromGuid, requestTokenType,
                        RequestActivity.RequestCode_LoginActivity.ordinal(),
                        checkPhoneSuccessResultIntent.getExtras(),
                        mCheckAccountEdit.getText().toString().trim());
            } else {
                String siteCountryCode = null;
                String accountArea = null;
                // Reuses the copied intent's extras, or a new bundle when the launching intent had
                // none, so the name keys below can be added in both cases.
                Bundle bundle = checkPhoneSuccessResultIntent.getExtras();
                if (bundle == null) {
                    bundle = new Bundle();
                }

                // Takes the country and area from the first non-null site entry with site id 1.
                // The country comes from getRegCy and falls back to getISOCode when that is empty.
                // With a null list or no matching entry, neither "countryIsoCode" nor "telCode" is
                // added.
                List<SiteInfo> siteInfoList = response.getParcelableArrayList("siteInfoList");
                if (siteInfoList != null) {
                    for (SiteInfo siteInfo : siteInfoList) {
                        if (siteInfo != null
                                && 1 == siteInfo.getSiteID()) {
                            siteCountryCode = siteInfo.getRegCy();
                            if (TextUtils.isEmpty(siteCountryCode)) {
                                siteCountryCode = siteInfo.getISOCode();
                            }
                            accountArea = siteInfo.getCy();
                            break;
                        }
                    }
                }
                if (!TextUtils.isEmpty(siteCountryCode)) {
                    checkPhoneSuccessResultIntent.putExtra("countryIsoCode", siteCountryCode);
                }
                if (!TextUtils.isEmpty(accountArea)) {
                    checkPhoneSuccessResultIntent.putExtra("telCode", accountArea);
                }

                // putExtras merges this bundle into the intent's extras, so both name keys carry
                // the trimmed input; "exist" is then set from the response.
                bundle.putString("FLAG_FULL_ACCOUNT_NAME", mCheckAccountEdit.getText().toString().trim());
                bundle.putString("userName", mCheckAccountEdit.getText().toString().trim());
                checkPhoneSuccessResultIntent.putExtras(bundle);
                checkPhoneSuccessResultIntent.putExtra("exist", mUserAccountExit);
                checkPhoneSuccessResultIntent.setClassName(ThirdAccountCheckActivity.this, "com.hihonor.hnid20.login.loginbysms.ThirdLoginBySmsActivity");
                startActivityForResult(checkPhoneSuccessResultIntent, RequestActivity.RequestCode_LoginActivity.ordinal());
            }
        } else {
            // Any "exist" value other than "0", with an account type other than "2", opens
            // LoginActivity with the trimmed input.
            startLoginRegisterActivity(mStartActivityWay,
                    reActClassName, isFromGuid, requestTokenType,
                    RequestActivity.RequestCode_LoginActivity.ordinal(),
                    checkPhoneSuccessResultIntent.getExtras(),
                    mCheckAccountEdit.getText().toString().trim());
        }
    }

    /**
     * Reached from the register dialog. It forwards the launching extras to the SMS screen with
     * both name keys set to empty strings and "exist" set to "0".
     */
    private void goToThirdLoginBySmsActivity() {

        Intent registerIntent = new Intent(this.getIntent());
        Bundle bundle = registerIntent.getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }

        bundle.putString("FLAG_FULL_ACCOUNT_NAME", "");
        bundle.putString("userName", "");

        registerIntent.putExtras(bundle);
        registerIntent.putExtra("exist", "0");

        registerIntent.setClassName(this, "com.hihonor.hnid20.login.loginbysms.ThirdLoginBySmsActivity");
        startActivityForResult(registerIntent, RequestActivity.RequestCode_LoginActivity.ordinal());
    }

    /**
     * A missing intent or extras bundle finishes the activity before the logo, app bar or enter
     * event are set up. A missing start way falls back to StartActivityWay.Default, so the null
     * check in startLoginRegisterActivity does not block navigation.
     */
    private void initData() {
        Intent intent = this.getIntent();
        if (null == intent) {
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

        mStartActivityWay = (StartActivityWay) intent.getSerializableExtra("start_activity_way");
        if (mStartActivityWay == null) {
            mStartActivityWay = StartActivityWay.Default;
        }

        reActClassName = intent.getStringExtra("topActivity");

        isFromGuid = intent.getBooleanExtra("isFromGuide", false);
        requestTokenType = intent.getStringExtra("requestTokenType");

        initThirdLogo();
        setAppBarBackground();

        HiAnalyticsUtil.getInstance().onEvent(
                "881802010031",
                new HiAnalyticsUtil.BuildParams().addTransId(mTransID).addActivity(ThirdAccountCheckActivity.class.getSimpleName())
                        .addAppId(mCallingPackageName)
                        .addPublicParam()
                        .addAgreementChecked(true).addDetail("")
                        .addScene("ENTER_THIRD_ACCOUNT_CHECK")
                        .build(),
                true);
    }

    /**
     * An overseas build launched with type "24", "25" or "27" registers only "24", so "25" and
     * "27" resolve to 0 and keep the layout's default logo. Every other case registers "22" and
     * "32".
     */
    private void initThirdLogo() {
        if (Features.isOverSeaVersion() && isOverSeaThirdAccountLogin()) {
            mThirdLogos.put("24", R.drawable.bind_ic_google);
        } else {
            mThirdLogos.put("22", R.drawable.bind_ic_weixin);
            mThirdLogos.put("32", R.drawable.bind_ic_honor);
        }
        updateBindLogo();
    }

    /**
     * Portrait or tablet uses the single-column layout with one scroll view; otherwise the
     * landscape layout has left and right panes passed to bindScrollableViews. All views are
     * looked up again on each call, so the fields point at the current layout after a
     * configuration change.
     */
    private void initViews() {
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isTablet(this)) {
            setContentView(R.layout.activity_third_account_check);
            ScrollView scrollView = (ScrollView) findViewById(R.id.hs_third_account_check);
            bindScrollView(scrollView);
            ColumnLayoutUtil.layoutColumnsDefault(this, findViewById(R.id.hcll_check_user_name),
                    findViewById(R.id.hnid_hcll_check_account) );
        } else {
            setContentView(R.layout.activity_third_account_check_land);
            hnid_layout_right = findViewById(R.id.hnid_layout_right);
            ColumnLayoutUtil.layoutColumnsDefault(this, hnid_layout_right,
                    findViewById(R.id.hcll_check_user_name) , findViewById(R.id.hnid_hcll_check_account) );
            View thirdLl = findViewById(R.id.third_account_land_ll);
            setContentViewPadding(thirdLl, 0, 0);
            bindScrollableViews(findViewById(R.id.hnid_layout_left), hnid_layout_right);
        }

        mIvThirdBindLogo = findViewById(R.id.iv_bind_third_logo);
        mTvBindDescription = findViewById(R.id.tv_bind_description);

        mVerifyAccountErrorTips = (HwErrorTipTextLayout) findViewById(R.id.check_user_error_tips);
        DialogHelper2.fixErrorLayoutHeight(mVerifyAccountErrorTips);
        mCheckAccountEdit = findViewById(R.id.check_user_name);
        if (mCheckAccountEdit != null) {
            // The text direction follows the first strong character and falls back to
            // left-to-right when there is none.
            mCheckAccountEdit.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }
        listenCheckAccountEdit();
        mNextBtn = findViewById(R.id.btn_check_account);
        mNextBtn.setOnClickListener(mCheckAccountStatusListener);
    }

    private boolean isOverSeaThirdAccountLogin() {
        return "24".equals(mThirdAccountType) || "25".equals(mThirdAccountType) ||
                "27".equals(mThirdAccountType);
    }

    private void listenCheckAccountEdit() {
        mCheckAccountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit while an error is shown clears the stored message through
                // showErrorTips(null), so a corrected entry does not keep the old tip.
                if (!TextUtils.isEmpty(verifyAccountErrorMsg)) {
                    showErrorTips(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Does nothing, not even store msg, when either view is missing. Otherwise it stores msg and
     * routes the text to DialogHelper2 when BaseUtil.isMagic5() holds, or to the edit field's own
     * error otherwise. The watcher passes null here to drop a tip.
     */
    private void showErrorTips(String msg) {
        if (mCheckAccountEdit != null && mVerifyAccountErrorTips != null) {
            verifyAccountErrorMsg = msg;
            mVerifyAccountErrorTips.setErrorEnabled(true);
            if (BaseUtil.isMagic5()) {
                DialogHelper2.setErrorText(msg, mVerifyAccountErrorTips);
            } else {
                mCheckAccountEdit.setError(msg);
            }
        }
    }

    /**
     * The positive "register" button opens the SMS screen through goToThirdLoginBySmsActivity, and
     * the negative button only dismisses. The dialog is registered with addManagedDialog and given
     * the cutout mode before BaseUtil.showDiaglogWithoutNaviBar displays it.
     */
    private void showRegisterByPhoneDialog(String title, String msg) {
        LogX.i(TAG, "Enter showRegisterByPhoneDialog", true);
        AlertDialog dialog = UIUtil.createAlertDialog(ThirdAccountCheckActivity.this, msg, title,
                getString(R.string.hnid_register_account), getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToThirdLoginBySmsActivity();
                    }

                }, mNegtiveListener).create();
        addManagedDialog(dialog);
        UIUtil.setDialogCutoutMode(dialog);
        BaseUtil.showDiaglogWithoutNaviBar(dialog);
    }

    /**
     * A null way only logs and opens nothing. The fixed extras mark a third-party bind login that
     * disallows changing the account. The bundle is merged last, so any same-named key it carries
     * replaces the value set above.
     */
    private void startLoginRegisterActivity(StartActivityWay way, String topActivity,
                                            boolean isFromgGuide, String requestTokenType,
                                            int requestCode,
                                            Bundle bundle, String registerRealPhoneNumber) {
        if (way == null) {
            LogX.e(TAG, "StartActivityWay is null!", true);
            return;
        }

        Intent intent = new Intent();
        intent.setClassName(this, "com.hihonor.hnid.ui.common.login.LoginActivity");
        intent.putExtra("startActivityWay", way.ordinal());
        intent.putExtra("isFromGuide", isFromgGuide);
        intent.putExtra("requestTokenType", requestTokenType);
        intent.putExtra("topActivity", topActivity);
        intent.putExtra("registerRealPhoneNumber", registerRealPhoneNumber);
        intent.putExtra("isThirdLogin", true);
        intent.putExtra("allowChangeAccount", false);
        intent.putExtra("isFromThirdBind", true);
        intent.putExtra("delthirdtype", mThirdAccountType);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        startActivityForResult(intent, requestCode);
    }

    /**
     * Returns early for an unmapped type, which leaves the layout's default logo and text.
     * Otherwise it sets the drawable and fills the bind description format with the title from
     * HeadPicUtil.getThirdAccountTitle. It relies on initViews having set both views first.
     */
    public void updateBindLogo() {
        int iconResId = getThirdLogoResId(mThirdAccountType);
        if (iconResId == 0) {
            return;
        }
        mIvThirdBindLogo.setImageResource(iconResId);
        String bindDescription = getString(R.string.only_once_bind_then_login_by);
        mTvBindDescription.setText(String.format(bindDescription, HeadPicUtil.getThirdAccountTitle(this, mThirdAccountType)));
    }
}
