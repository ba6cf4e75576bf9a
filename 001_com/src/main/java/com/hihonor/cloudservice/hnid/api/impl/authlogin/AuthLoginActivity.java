/*
 * Screen that confirms a QR-code login on the phone. It reads the transaction ID and scanned code
 * from the launching intent, closes at once for codes that QrCodeIntentResolver does not accept as
 * mobile URLs, and otherwise hands the work to AuthLoginPresenter. The presenter answers through
 * the AuthLoginContract.View methods, and switchView chooses between the confirm page and the
 * invalid-code rescan page. Confirming calls the presenter's author method behind a progress
 * dialog; a successful login shows a toast, sets RESULT_OK and finishes. Unless the caller matches
 * the account-type constant, a signature check runs and closes the screen on mismatch.
 */
package com.hihonor.cloudservice.hnid.api.impl.authlogin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.AccountIntentFactory;
import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.QrCodeIntentResolver;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.ui.common.AuthBySign;
import com.hihonor.hnid.common.ui.common.AuthListener;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.widget.HnIdToolbar;

public class AuthLoginActivity extends Base20Activity implements AuthLoginContract.View {
    private static final String TAG = "AuthLoginActivity";
    private static final int PAGE_DELTET = 1;
    private static final int PAGE_INIT = 0;
    /**
     * Both failure callbacks answer this error code with the invalid-code rescan page.
     */
    private static final int QR_EXPIRED_ERROR_CODE = 70008201;
    /**
     * Request code for the identity check started in onRiskTwoStepVerifyCodeLogin; its result
     * comes back through onActivityResult and goes to the presenter.
     */
    private static final int REQCODE_CHECK_IDENTITY = 4003;

    /**
     * The four rows share one item layout. Rows 1 to 3 hold the confirm-page lines and row 4 holds
     * the invalid-code message, as set in switchView.
     */
    private LinearLayout llLogin1, llLogin2, llLogin3, llLogin4;

    private HwButton btnLogin, btnCancel;

    private HwTextView tvQrLogin1, tvQrLogin2, tvQrLogin3, tvQrLogin4;
    private HwImageView imgQrLogin;

    /**
     * Both start empty and are overwritten from the intent in onCreate, so a missing extra leaves
     * them null.
     */
    private String mTransID = "";

    private String mQrCode = "";

    private Context mContext;
    /**
     * On a signature mismatch the screen closes; a match is only logged.
     */
    private AuthListener authListener = new AuthListener() {
        @Override
        public void onSignMatched(Bundle bundle) {
            LogX.i(TAG, "onSignMatched", true);
        }

        @Override
        public void onSignNotMatched(Bundle bundle) {
            LogX.i(TAG, "onSignNotMatched", true);
            AuthLoginActivity.this.finish();
        }
    };

    /**
     * Created in onCreate only after the QR code passes the URL check.
     */
    AuthLoginPresenter mPresenter;

    /**
     * Page selectors for switchView: PAGE_INIT shows the invalid-code rescan page and PAGE_DELTET
     * the login confirmation page.
     */
    public interface PageViewSwith {
        public static final int PAGE_INIT = 0;
        public static final int PAGE_DELTET = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getApplicationContext();
        Intent intent = getIntent();
        // With no intent, onCreate stops here, before the presenter and views are created.
        if (intent == null) {
            return;
        }
        // A failure while reading extras is only logged, and the URL check below then decides on
        // whatever values remain.
        try {
            mTransID = intent.getStringExtra("transID");
            mQrCode = intent.getStringExtra("qrcode_intent_key");
            LogX.i(TAG, "mTransID:" + mTransID, true);
            LogX.i(TAG, "mQrCode:" + mQrCode, true);
        } catch (Exception e) {
            LogX.e(TAG, "init error", true);
        }

        // A rejected code ends the screen with a system-error toast before any presenter or layout
        // exists.
        if (!QrCodeIntentResolver.isMobileUrl(mQrCode)) {
            UIUtil.showToast(ApplicationContext.getInstance().getContext(), this.getString(R.string.hnid_system_error));
            finish();
            return;
        }

        UseCaseHandler mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        mPresenter = new AuthLoginPresenter(this, mUseCaseHandler, mContext, mQrCode);
        mPresenter.init(intent);
        DialogHelper2.markWindowPrivate(this);
        // initView must run before any switchView call, because switchView uses the widgets it
        // looks up.
        initView();

        setMagic10StatusBarColor();
        // checkSign reads mCallingPackageName, and it is called only after this line.
        setCallingPackageName(BaseUtil.getBusinessPackageName(this));
        startReport("HNID_ENTRY_LOGIN_BY_QRCODE_CONFIRM_ACTIVITY");
        checkSign();
        getWindow().setBackgroundDrawableResource(getBackgroundDrawableId());

    }

    private void checkSign() {
        // A caller whose package name equals the account-type constant skips the signature check.
        if (TextUtils.equals(mCallingPackageName, HnAccountConstants.HONOR_ACCOUNT_TYPE)) {
            return;
        }
        int mHnidSiteId = BaseUtil.getGlobalSiteId(getApplicationContext());
        // The check uses the global site ID and reports through authListener, which finishes the
        // screen when the signature does not match.
        AuthBySign authBySign = new AuthBySign(getApplicationContext(), mCallingPackageName, true, mHnidSiteId, authListener);
        authBySign.setEventId(907114509);
        authBySign.startCheck(true);
    }

    private void initView() {
        LogX.i(TAG, "init view.", true);
        // Portrait screens and large-screen devices get the portrait layout; only landscape on
        // other devices gets the land layout, with padding added to its left panel.
        if (BaseUtil.isScreenOriatationPortrait(this) || DeviceUtils3.isLargeScreenDevice(this)) {
            setContentView(R.layout.cloudsetting_account_auth_login_layout);
        } else {
            setContentView(R.layout.cloudsetting_account_auth_login_layout_land);

            View viewLv = findViewById(R.id.scan_login_auth_left_rl);
            setPaddingForView(viewLv);
        }
        LogX.i(TAG, "AuthLogin -- initView", true);
        View top = findViewById(R.id.margin_top);
        ColumnLayoutUtil.layoutColumnsCenteredDefault(this, top);
        HnIdToolbar toolbar = (HnIdToolbar) this.findViewById(R.id.hn_id_toolbar);
        // The toolbar is attached only when the loaded layout contains it.
        if (toolbar != null) {
            toolbar.setActionBar(this);
        }
        btnLogin = (HwButton) findViewById(R.id.btn_qrlogin);
        btnCancel = (HwButton) findViewById(R.id.btn_qrlogin_cancel);
        llLogin1 = (LinearLayout) findViewById(R.id.text_qrlogin1);
        llLogin2 = (LinearLayout) findViewById(R.id.text_qrlogin2);
        llLogin3 = (LinearLayout) findViewById(R.id.text_qrlogin3);
        llLogin4 = (LinearLayout) findViewById(R.id.text_qrlogin4);
        imgQrLogin = (HwImageView) findViewById(R.id.img_qrlogin);

        // Each row includes the same item layout, so each text view is looked up inside its own
        // row rather than on the activity.
        tvQrLogin1 = (HwTextView) llLogin1.findViewById(R.id.qrcode_login_text_item);
        tvQrLogin2 = (HwTextView) llLogin2.findViewById(R.id.qrcode_login_text_item);
        tvQrLogin3 = (HwTextView) llLogin3.findViewById(R.id.qrcode_login_text_item);
        tvQrLogin4 = (HwTextView) llLogin4.findViewById(R.id.qrcode_login_text_item);
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    @Override
    public boolean isNeedOverlappingPadding() {
        return true;
    }

    View.OnClickListener onBtnLoginClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.d(TAG, "AuthLogin -- onBtnLoginClick.", true);
            startReport("HNID_CLICK_LOGIN_BY_QRCODE_CONFIRM_ACTIVITY_CONFIRM_BUTTON");
            // When offline, a no-network dialog is shown and the click stops; if the builder is
            // null, the click falls through and the login is still attempted.
            if (!BaseUtil.networkIsAvaiable(AuthLoginActivity.this)) {
                AlertDialog.Builder builder = UIUtil.createNoNetDialog(AuthLoginActivity.this,
                        AuthLoginActivity.this.getString(R.string.CS_network_connect_error), false);
                if (builder != null) {
                    addManagedDialog(UIUtil.showAlertDialog(builder));
                    return;
                }
            }

            // 防快速点击
            if (ClickUtils.isDoubleClick(v.getId(), 1000)) {
                return;
            }

            // The progress dialog shown here is dismissed by the presenter callbacks below.
            showProgressDialog();
            mPresenter.author();
        }
    };

    View.OnClickListener onBtnReLoginClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.d(TAG, "AuthLogin -- onBtnReLoginClick.", true);
            // Opens the scan screen with the current transaction ID and closes this one.
            startScanActivity();
            finish();

        }
    };

    View.OnClickListener onBtnCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogX.d(TAG, "AuthLogin -- onBtnCancelClick.", true);
            startReport("HNID_CLICK_LOGIN_BY_QRCODE_CONFIRM_ACTIVITY_CANCEL_BUTTON");
            finish();
        }
    };

    /**
     * Rebinds the shared login button for each page. On the invalid-code page it reads rescan and
     * opens the scanner; on the confirm page it reads confirm and starts the login. In both pages
     * cancel simply finishes, and any other value changes nothing.
     */
    public void switchView(int pageSwitch) {
        switch (pageSwitch) {
            case PageViewSwith.PAGE_INIT:
                imgQrLogin.setImageResource(R.drawable.icsvg_hnid_scanning_fail);
                llLogin1.setVisibility(View.GONE);

                llLogin2.setVisibility(View.GONE);
                llLogin3.setVisibility(View.GONE);
                llLogin4.setVisibility(View.VISIBLE);

                tvQrLogin4.setText(this.getString(R.string.hnid_qr_code_invalid));
                tvQrLogin4.setVisibility(View.VISIBLE);
                btnLogin.setText(R.string.hnid_qr_rescan_code);
                btnLogin.setOnClickListener(onBtnReLoginClick);

                btnCancel.setOnClickListener(onBtnCancelClick);
                break;
            case PageViewSwith.PAGE_DELTET:
                imgQrLogin.setImageResource(R.drawable.icsvg_hnid_scanning);
                llLogin1.setVisibility(View.VISIBLE);

                llLogin2.setVisibility(View.VISIBLE);
                llLogin3.setVisibility(View.VISIBLE);
                llLogin4.setVisibility(View.GONE);

                tvQrLogin1.setText(R.string.CS_login_describe3_zj);
                tvQrLogin2.setText(R.string.CS_login_describe3_zj1);
                tvQrLogin3.setText(R.string.CS_login_describe3_zj2);
                btnLogin.setText(R.string.hnid_confirm);
                btnLogin.setOnClickListener(onBtnLoginClick);

                btnCancel.setOnClickListener(onBtnCancelClick);

                break;
            default:
                break;
        }
    }

    public void startScanActivity() {
        // The current transaction ID is forwarded as the transID extra.
        Intent intent = AccountIntentFactory.getScanCodeSkipIntent();
        intent.putExtra("transID", mTransID);
        startActivity(intent);
        finish();
    }

    @Override
    public void onSendScanNoticeSuccess(Bundle authResponse) {
        dismissProgressDialog();
        switchView(PageViewSwith.PAGE_DELTET);
    }

    @Override
    public void onSendScanNoticeFail(Bundle authResponse) {

        LogX.i(TAG, "AuthLogin -- onSendScanNoticeFail", true);
        dismissProgressDialog();

        // authResponse is read before any check, so it must be non-null.
        ErrorStatus errorStatus = authResponse.getParcelable("requestError");
        // Lost network takes priority over the error code: a toast is shown and the confirm page
        // stays, with its confirm button still active.
        if (!BaseUtil.networkIsAvaiable(this)) {
            UIUtil.showToast(ApplicationContext.getInstance().getContext(), R.string.CS_network_connect_error);
            switchView(PageViewSwith.PAGE_DELTET);
            return;
        }

        // The expired-code error switches to the rescan page; other codes show a system-error
        // toast and the confirm page; a null status leaves the page unchanged.
        if (errorStatus != null) {
            int errorCode = errorStatus.getErrorCode();
            if (errorCode == QR_EXPIRED_ERROR_CODE) {
                switchView(PageViewSwith.PAGE_INIT);
            } else {
                UIUtil.showToast(ApplicationContext.getInstance().getContext(),
                        this.getString(R.string.hnid_system_error));
                switchView(PageViewSwith.PAGE_DELTET);
            }

        }

    }

    @Override
    public void onStQrLoginSuccess(Bundle authResponse) {
        dismissProgressDialog();
        LogX.i(TAG, "AuthLogin -- handleDataSuccess", true);
        // The toast text is the login username, passed through handleReverseOrderValue, then a
        // space and the login-success string. With no bundle the toast is skipped, but RESULT_OK
        // is still set.
        if (authResponse != null) {
            String loginUsername = authResponse.getString("login_username", "");
            loginUsername = BaseUtil.handleReverseOrderValue(this, loginUsername);
            loginUsername += " " + this.getString(R.string.CS_tv_login_OK);
            UIUtil.showToast(this, loginUsername);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onStQrLoginFailure(Bundle authResponse) {
        LogX.i(TAG, "AuthLogin -- handleGetCodeFailure", true);
        dismissProgressDialog();
        // responseCode is replaced by the status code whenever a status is present; with no
        // network only a toast is shown and the error is not examined.
        int errorCode = authResponse.getInt("responseCode");
        ErrorStatus errorStatus = authResponse.getParcelable("requestError");
        if (!BaseUtil.networkIsAvaiable(this)) {
            UIUtil.showToast(this, R.string.CS_network_connect_error);

        } else if (errorStatus != null) {
            errorCode = errorStatus.getErrorCode();
            switch (errorCode) {
                // This code opens the dialog from showRefuseChangeDlg instead of changing the
                // page.
                case 70002083:
                    dismissProgressDialog();
                    showRefuseChangeDlg();
                    break;
                case QR_EXPIRED_ERROR_CODE:
                    switchView(PageViewSwith.PAGE_INIT);
                    dismissProgressDialog();

                    break;
                // Other codes only show a system-error toast and leave the current page as it is.
                default:
                    UIUtil.showToast(ApplicationContext.getInstance().getContext(),
                            this.getString(R.string.hnid_system_error));

            }

        }

    }

    @Override
    public void onRiskTwoStepVerifyCodeLogin(Intent intent) {
        // Started with REQCODE_CHECK_IDENTITY so that the result comes back through
        // onActivityResult.
        dismissProgressDialog();
        intent.putExtras(intent);
        startActivityForResult(intent, REQCODE_CHECK_IDENTITY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for every request code go to the presenter after the base class handles them.
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onRestart() {

        super.onRestart();
    }

    @Override
    public void onBackPressed() {
        LogX.d(TAG, "AuthLogin -- onBackPressed.", true);
        // The back press is reported before the default handling closes the screen.
        startReport("HNID_CLICK_LOGIN_BY_QRCODE_CONFIRM_ACTIVITY_BACK_BUTTON");
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogX.i(TAG, "onDestroy", true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

}
