/*
 * Shows an error screen after binding a third-party account fails. The account type comes from the
 * launching intent's "mThirdType" extra and fills a tip string twice. The OK button routes through
 * onBackPressed. onCreate must read thirdType before any initView call, because the tip text is
 * built from it. ConfigurationChangeHandler re-inflates the layout and rebinds the views on
 * configuration changes. On destroy, the shared third-party info cache is cleared.
 */
package com.hihonor.hnid20.third;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.hihonor.hnid20.AccountPresenter;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.datatype.ThirdInfoCacheManager;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BindThirdAccountErrorActivity extends Base20Activity {
    public HwButton okButton;
    public HwTextView tipView;
    public HwTextView titleView;
    /**
     * Stays null when the intent has no extras or no such key, and is passed into the tip format
     * as is.
     */
    public String thirdType = null;

    public class ConfigurationChangeHandler implements ConfigChangeListener {
        @Override
        public void doConfigurationChange(Activity activity) {
            // Re-inflating replaces every view, so initView must follow to rebind the title, the
            // tip and the button.
            BindThirdAccountErrorActivity.this.setContentView(R.layout.third_bind_weixin_error);
            BindThirdAccountErrorActivity.this.initView();
            // Returns null here, and the result is not used.
            BindThirdAccountErrorActivity.this.getBasePresenter();
        }
    }

    @Override
    public AccountPresenter getBasePresenter() {
        return null;
    }

    public final String getErrorTip(String accountType) {
        // The same account type fills both placeholders of the string resource.
        return getString(R.string.CS_third_account_bind_error_tip_zj, accountType, accountType);
    }

    public final void initOkButton() {
        LogX.i("BindThirdAccountErrorActivity", "init ok button", true);
        this.okButton = (HwButton) findViewById(R.id.btn_bind_ok);
        HwButton hwButton = this.okButton;
        // If the layout has no OK button, no listener is attached.
        if (hwButton != null) {
            hwButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    BindThirdAccountErrorActivity.this.onBackPressed();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public final void initView() {
        LogX.i("BindThirdAccountErrorActivity", "init veiw", true);
        this.titleView = (HwTextView) findViewById(R.id.BindErrorTitle);
        this.tipView = (HwTextView) findViewById(R.id.BindErrorTip);
        this.tipView.setText(getErrorTip(this.thirdType));
        initOkButton();
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i("BindThirdAccountErrorActivity", "enter onCreate", true);
        // The no-title feature is requested before super.onCreate, because window features must be
        // set before any content.
        if (DataAnalyseUtil.isFromOOBE() && !BaseUtil.isMagic5()) {
            LogX.i("BindThirdAccountErrorActivity", "isOOBELogin", true);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(bundle);
        setAcctionBarHide();
        if (!BaseUtil.isSupportOrientation(this)) {
            // 1 is SCREEN_ORIENTATION_PORTRAIT, so devices without orientation support are locked
            // to portrait.
            setRequestedOrientation(1);
        }
        Intent intent = getIntent();
        // Without an intent there is no account type to show, so the screen closes; the end
        // instrumentation call keeps begin and end paired.
        if (intent == null) {
            LogX.w("BindThirdAccountErrorActivity", "intent is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            this.thirdType = new SafeBundle(extras).getString("mThirdType");
            LogX.i("BindThirdAccountErrorActivity", "get third account type", true);
        }
        ConfigChangeListener configurationChangeHandler = new ConfigurationChangeHandler();
        setOnConfigurationChangeCallback(configurationChangeHandler);
        // Calling the handler directly already inflates and binds the layout once; the two calls
        // that follow then do the same work again.
        configurationChangeHandler.doConfigurationChange(this);
        setContentView(R.layout.third_bind_weixin_error);
        initView();
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // The cache is cleared here, when the screen is destroyed, not when it is merely stopped.
        ThirdInfoCacheManager.getInstance().clearData();
    }

    @Override // android.app.Activity
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override // android.app.Activity
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override // android.app.Activity
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override // android.app.Activity
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override // android.app.Activity
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override // android.app.Activity
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }
}
