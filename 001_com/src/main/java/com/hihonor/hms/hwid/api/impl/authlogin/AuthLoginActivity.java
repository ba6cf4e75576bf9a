/*
 * Screen for confirming a QR-code login. onCreate reads the transaction id and scanned code from
 * the launch intent, builds an AuthLoginPresenter on the thread-pool use-case handler, then sets
 * the layout and wires the confirm and cancel buttons. The presenter calls back through the
 * AuthLoginView methods: on success the screen shows a toast with the user name and closes; on a
 * code failure it shows a network or expiry toast and closes; on a scan-notice failure it only
 * shows a toast. Results of startCheckIdentity return through onActivityResult to the presenter.
 */
package com.hihonor.hms.hwid.api.impl.authlogin;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;

import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.UIUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.Base20Activity;

import lib.core.auth.module.handler.qrcode.login.AuthLoginPresenter;
import lib.core.auth.module.handler.qrcode.login.AuthLoginView;
import lib.core.auth.module.handler.qrcode.login.QrLoginCancelClickListener;
import lib.core.auth.module.handler.qrcode.login.QrLoginClickListener;

public class AuthLoginActivity extends Base20Activity implements AuthLoginView {
    public AuthLoginPresenter authPresenter;
    public Context appContext;
    public TextView describeText1;
    public TextView describeText2;
    public TextView describeText3;
    public Button qrLoginButton;
    public Button qrLoginCancelButton;
    /**
     * Both start empty but become null when the matching intent extra is absent, because
     * getStringExtra returns null in that case.
     */
    public String mTransID = "";
    public String qrCode = "";
    /**
     * The listeners are built at field initialisation with this activity, so they already exist
     * when initView attaches them.
     */
    public View.OnClickListener qrLoginClickListener = new QrLoginClickListener(this);
    public View.OnClickListener qrLoginCancelClickListener = new QrLoginCancelClickListener(this);

    @Override
    public void startCheckIdentity(Intent intent) {
        // The action is set on the intent that is passed in, and its result comes back with
        // request code 4003 through onActivityResult.
        intent.setAction("com.hihonor.id.ACTION_CHECK_IDENTITY");
        intent.putExtras(intent);
        startActivityForResult(intent, 4003);
    }

    public final void initView() {
        LogX.i("AuthLoginActivity", "init view.", true);
        // The layout must be set before the findViewById calls below, and any button or row
        // missing from it is skipped by the null checks.
        setContentView(R.layout.cloudsetting_account_auth_login_layout);
        LogX.i("AuthLoginActivity", "AuthLogin -- initView", true);
        this.qrLoginButton = (Button) findViewById(R.id.btn_qrlogin);
        Button button = this.qrLoginButton;
        if (button != null) {
            button.setOnClickListener(this.qrLoginClickListener);
        }
        this.qrLoginCancelButton = (Button) findViewById(R.id.btn_qrlogin_cancel);
        Button button2 = this.qrLoginCancelButton;
        if (button2 != null) {
            button2.setOnClickListener(this.qrLoginCancelClickListener);
        }
        getLayoutInflater().inflate(R.layout.qrcode_login_detail_item, null);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.text_qrlogin1);
        if (linearLayout != null) {
            // Every row holds a view with the same id, so the lookup is scoped to the row to reach
            // that row's own text view.
            this.describeText1 = (TextView) linearLayout.findViewById(R.id.qrcode_login_text_item);
            this.describeText1.setText(R.string.CS_login_describe3_zj);
        }
        LinearLayout linearLayout2 = (LinearLayout) findViewById(R.id.text_qrlogin2);
        if (linearLayout2 != null) {
            this.describeText2 = (TextView) linearLayout2.findViewById(R.id.qrcode_login_text_item);
            this.describeText2.setText(R.string.CS_login_describe3_zj1);
        }
        LinearLayout linearLayout3 = (LinearLayout) findViewById(R.id.text_qrlogin3);
        if (linearLayout3 != null) {
            this.describeText3 = (TextView) linearLayout3.findViewById(R.id.qrcode_login_text_item);
            this.describeText3.setText(R.string.CS_login_describe3_zj2);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Every result, whatever its request code, goes to the presenter after the framework has
        // handled it.
        super.onActivityResult(i, i2, intent);
        this.authPresenter.onActivityResult(i, i2, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.mHwIDContext.getHwAccount();
        this.appContext = getApplicationContext();
        Intent intent = getIntent();
        // With no launch intent the method returns before the presenter, layout and report are set
        // up.
        if (intent == null) {
            return;
        }
        try {
            this.mTransID = intent.getStringExtra("transID");
            this.qrCode = intent.getStringExtra("qrcode_intent_key");
            LogX.i("AuthLoginActivity", "mTransID:" + this.mTransID, true);
            LogX.i("AuthLoginActivity", "mQrCode present:" + (this.qrCode != null), true);
        } catch (Exception e) {
            LogX.e("AuthLoginActivity", "init error", true);
        }
        // The presenter gets the scanned code and is initialised from the intent before initView
        // wires the UI.
        this.authPresenter = new AuthLoginPresenter(this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()), this.appContext, this.qrCode);
        this.authPresenter.init(intent);
        initView();
        setEMUI10StatusBarColor();
        startReport("HWID_ENTER_QR_CODE_ST_LOGIN_ACTIVITY");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogX.i("AuthLoginActivity", "onDestroy", true);
    }

    @Override
    public void handleDataSuccess(Bundle bundle) {
        LogX.i("AuthLoginActivity", "AuthLogin -- handleDataSuccess", true);
        // A null bundle skips the toast, but the screen still finishes.
        if (bundle != null) {
            // A missing login_username falls back to "", so the toast becomes a space followed by
            // the success text.
            UIUtil.showToast(this, bundle.getString("login_username", "") + " " + getString(R.string.CS_tv_login_OK));
        }
        finish();
    }

    @Override
    public void handleGetCodeFailure(Bundle bundle) {
        LogX.i("AuthLoginActivity", "AuthLogin -- handleGetCodeFailure", true);
        bundle.getInt("responseCode");
        // Network state chooses the message: offline gives the connection error, otherwise the
        // expired-code text, and either way the screen closes.
        if (!BaseUtil.networkIsAvaiable(this)) {
            UIUtil.showToast(this, R.string.CS_network_connect_error);
        } else {
            UIUtil.showToast(this, R.string.CS_qrCode_expired);
        }
        finish();
    }

    @Override
    public void onSendScanNoticeFail(Bundle bundle) {
        LogX.i("AuthLoginActivity", "AuthLogin -- onSendScanNoticeFail", true);
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        // Being offline takes priority; when online with no ErrorStatus nothing is shown, and
        // unlike the other callbacks the screen stays open.
        if (!BaseUtil.networkIsAvaiable(this)) {
            UIUtil.showToast(this, R.string.CS_network_connect_error);
        } else if (errorStatus != null) {
            UIUtil.showToast(this, getString(R.string.CS_qrCode_expired));
        }
    }
}
