/*
 * Shows the failure page after linking a third-party account fails. onCreate reads the account
 * type from the launching intent, initView formats that type into the tip text, and the OK button
 * is wired to BindErrorClickListener. A configuration callback rebuilds the page when the
 * configuration changes, and onDestroy clears the shared ThirdInfoCacheManager cache.
 */
package com.huawei.hwid20.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.datatype.ThirdInfoCacheManager;
import com.huawei.hwid20.Base20Activity;

import app.core.ui.third.BindErrorClickListener;
import app.core.ui.third.ThirdBindPresenter;
import app.core.ui.ConfigurationChangeCallback;
import com.hihonor.secure.android.common.intent.SafeBundle;

public class BindThirdAccountErrorActivity extends Base20Activity {
    public TextView mTitleView;
    public TextView mTipView;
    public Button mOkButton;
    public String mThirdType = null;
    public ThirdBindPresenter mPresenter;

    /**
     * setContentView discards the old views, so every view field must be looked up again, and the
     * presenter, when set, refills them.
     */
    class ErrorPageConfigurationCallback implements ConfigurationChangeCallback {
        public ErrorPageConfigurationCallback() {
        }

        @Override
        public void doConfigurationChange(Activity activity) {
            BindThirdAccountErrorActivity.this.setContentView(R.layout.third_bind_weixin_error);
            BindThirdAccountErrorActivity.this.initView();
            if (BindThirdAccountErrorActivity.this.mPresenter != null) {
                BindThirdAccountErrorActivity.this.mPresenter.refreshView();
            }
        }
    }

    public final void initOkButton() {
        LogX.i("BindThirdAccountErrorActivity", "init ok button", true);
        this.mOkButton = (Button) findViewById(R.id.btn_bind_ok);
        if (this.mOkButton != null) {
            this.mOkButton.setOnClickListener(new BindErrorClickListener(this));
        }
    }

    public final void initView() {
        LogX.i("BindThirdAccountErrorActivity", "init veiw", true);
        this.mTitleView = (TextView) findViewById(R.id.BindErrorTitle);
        this.mTipView = (TextView) findViewById(R.id.BindErrorTip);
        this.mTipView.setText(getBindErrorTip(this.mThirdType));
        initOkButton();
    }

    @Override
    public void onCreate(Bundle bundle) {
        LogX.i("BindThirdAccountErrorActivity", "enter onCreate", true);
        if (DataAnalyseUtil.isFromOOBE() && !BaseUtil.isEmui5()) {
            LogX.i("BindThirdAccountErrorActivity", "isOOBELogin", true);
            // Feature id 1 removes the title bar in the OOBE case; it must be requested before
            // super.onCreate because window features cannot change once content is added.
            requestWindowFeature(1);
        }
        super.onCreate(bundle);
        setAcctionBarHide();
        // Locks the page to portrait (value 1) when isSupportOrientation is false.
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(1);
        }
        Intent intent = getIntent();
        if (intent == null) {
            LogX.w("BindThirdAccountErrorActivity", "intent is null", true);
            finish();
            return;
        }
        Bundle extras = intent.getExtras();
        // Without extras mThirdType stays null, and that null is passed into the tip text.
        if (extras != null) {
            this.mThirdType = new SafeBundle(extras).getString("mThirdType");
            LogX.i("BindThirdAccountErrorActivity", "get third account type", true);
        }
        ConfigurationChangeCallback callback = new ErrorPageConfigurationCallback();
        setOnConfigurationChangeCallback(callback);
        callback.doConfigurationChange(this);
        setContentView(R.layout.third_bind_weixin_error);
        initView();
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops cached third-party data so it does not outlive this bind attempt.
        ThirdInfoCacheManager.getInstance().clearData();
    }

    /**
     * Both format arguments get the same type string, so a tip with two placeholders names the
     * type twice.
     */
    public final String getBindErrorTip(String str) {
        return getString(R.string.CS_third_account_bind_error_tip_zj, new Object[]{str, str});
    }
}
