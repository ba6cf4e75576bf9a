/*
 * Shows the screen that follows a successful account binding and, when the user confirms with the
 * button or goes back, replaces the stored account with the newly bound one. onCreate reads the
 * intent, inflates the layout and calls initResourceRefs, which fills in the bound name and wires
 * the button to completeUpgrade. completeUpgrade rewrites the parcelled account from the intent
 * extras and removes the old account under its previous name. In the removal callback it caches
 * the new account, broadcasts the name change, publishes an account intent with its token through
 * ApplicationContext and finishes. displayName and onlyBindPhoneForThird carry state from setup to
 * completion.
 */
package com.hihonor.hnid.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixdario.fido.asmapi.ColumnLayoutUtil;
import com.ixdario.fido.asmapi.ServiceTokenEncoder;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BroadcastUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class UpgradeSuccessActivity extends BaseActivity {
    private static final String TAG = "UpgradeSuccessActivity";

    private HwTextView bindAccountispTextView = null;

    private HwTextView promptDispTextView = null;

    private HwImageView mHandImageView = null;

    /**
     * Filled from the "displayName" extra in initResourceRefs. It is shown formatted on screen and
     * returned raw as "secrityPhoneOrsecrityEmail" when onlyBindPhoneForThird is 1. It becomes
     * null if the extra is absent.
     */
    private String displayName = "";

    /**
     * Read from the "onlyBindPhoneForThird" extra in onCreate, default 0; only the value 1 makes
     * completeUpgrade hand a RESULT_OK result back to the caller.
     */
    private int onlyBindPhoneForThird = 0;

    /**
     * Starts true and is set false in onCreate once an intent is present, so onBackPressed
     * normally skips the default back handling and leaves finishing to completeUpgrade.
     */
    private boolean mDoBack = true;

    /**
     * Confirm button handler; the instrumentation enter and exit calls bracket completeUpgrade.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View paramView) {
            NBSActionInstrumentation.onClickEventEnter(paramView);
            completeUpgrade();
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Re-inflates the layout on a configuration change; initResourceRefs must run again because
     * the old view references belong to the discarded layout.
     */
    private DoOnConfigChanged configChangedCallBack = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            setContentView(R.layout.third_upgrade_success);
            initResourceRefs();
        }
    };

    /**
     * Needs both the "hwaccount" parcelable and the "userName" extra; if either is missing it logs
     * and finishes without touching any account. Otherwise it mutates the parcelled HnAccount and
     * does the rest asynchronously in afterRemoved, so finishing happens there.
     */
    private void completeUpgrade() {
        Intent intent = getIntent();
        HnAccount account = (HnAccount)intent.getParcelableExtra("hwaccount");
        String userName = intent.getStringExtra("userName");
        String curAccountType = intent.getStringExtra("accountType");
        if (account != null && userName != null) {
            // For type "2", each plus sign in the user name becomes "00" in the full account, e.g.
            // "+4412345" is stored as "004412345"; other types keep the name unchanged.
            if ("2".equals(curAccountType) && userName.contains("+")) {
                account.setFullUserAccount(userName.replace("+", "00"));
            } else {
                account.setFullUserAccount(userName);
            }
            // The old name must be read before setAccountName overwrites it, because removeAccount
            // below deletes the account under this old name.
            String upgradeAcc = account.getAccountName();
            String bindSuccessAcc = userName;
            if ("2".equals(curAccountType)) {
                // For type "2" the account name comes from BaseUtil.getChinaPhoneNum rather than
                // the raw user name.
                bindSuccessAcc = BaseUtil.getChinaPhoneNum(userName);
            }
            account.setAccountName(bindSuccessAcc);
            // The symbol check only logs; the name is kept as set.
            if (account.isAccountNameCompriseSymbol(bindSuccessAcc)) {
                LogX.i(TAG, "isAccountNameCompriseSymbol： accountName is comprise *", true);
            }
            account.setAccountType(curAccountType);
            // Switches the remove-account broadcast setting off through BaseUtil before the
            // removal; afterRemoved sends a name-change broadcast instead.
            BaseUtil.setSendRemoveAccountBroadcast(this, false);
            HnAccountManagerBuilder.getInstance(this).removeAccount(
                    this, upgradeAcc, HnAccountConstants.HONOR_ACCOUNT_TYPE, 
                    new HnIDAccountRemoveCallback(this, true, false) {
                @Override
                public void afterRemoved() {
                    // Order matters: the new account is cached only after the old one is gone, and
                    // only then are listeners told the name changed.
                    HnIDMemCache.getInstance(UpgradeSuccessActivity.this).saveHnAccount(account, false);
                    BroadcastUtil.sendAccountNameChangeBroadcast(UpgradeSuccessActivity.this, new Intent());
                    Intent intent = UpgradeSuccessActivity.this.getIntent();
                    String requestTokenType = intent.getStringExtra("requestTokenType");
                    LogX.i(TAG, "reqeustTokenType: " + Proguard.getProguard(requestTokenType), true);
                    if (account != null) {
                        Intent hnAccountIntent = new Intent();
                        hnAccountIntent.putExtra("authAccount", account.getAccountName());
                        hnAccountIntent.putExtra("accountType", account.getAccountType());
                        Bundle bundle = account.getBundleFromAccount();

                        // The bundle's serviceToken is re-encoded with requestTokenType unless
                        // that type is empty or equals the cloud auth-token type constant, in
                        // which case it passes through. The bundle gets the same value, so
                        // "authtoken" and the bundle agree.
                        String serviceToken = bundle.getString("serviceToken");
                        if (!TextUtils.isEmpty(requestTokenType)
                                && !HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE.equals(requestTokenType)) {
                            serviceToken = ServiceTokenEncoder.encode(serviceToken, requestTokenType);
                        }
                        hnAccountIntent.putExtra("authtoken", serviceToken);
                        bundle.putString("serviceToken", serviceToken);
                        hnAccountIntent.putExtra("bundle", bundle);
                        // The account intent is stored in ApplicationContext rather than passed to
                        // setResult.
                        ApplicationContext.getInstance().setIntentOfHnAccount(hnAccountIntent);
                        LogX.w(TAG, "setResult", true);

                    }
                    // Only when onlyBindPhoneForThird is 1 does the caller get RESULT_OK with
                    // "result" set to "1" and the display name; otherwise finish runs with no
                    // result set here.
                    if (1 == onlyBindPhoneForThird) {
                        LogX.i(TAG, "return data frome UpgradeSuccessActivity to pay", true);
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("result", "1");
                        resultIntent.putExtra("secrityPhoneOrsecrityEmail", displayName);
                        UpgradeSuccessActivity.this.setResult(Activity.RESULT_OK, resultIntent);
                    }
                    UpgradeSuccessActivity.this.finish();
                }
            });
        } else {
            LogX.e(TAG, "upgrade fail.", true);
            finish();
        }
    }

    /**
     * Must run after setContentView, since each view is looked up in the current layout; it is
     * called from onCreate and again from the configuration callback. It centres the content
     * column and the button, shows the formatted display name if the extra is present, and sets
     * the fixed image and prompt text.
     */
    private void initResourceRefs() {
        ColumnLayoutUtil.layoutColumnsCentered(this, true, findViewById(R.id.hll_third_upgrade), 
                findViewById(R.id.btn_upgrade_ok));
        HwButton button = (HwButton)findViewById(R.id.btn_upgrade_ok);
        bindAccountispTextView = (HwTextView) findViewById(R.id.releaseverify_value);
        promptDispTextView = (HwTextView) findViewById(R.id.releaseverify_textview);
        mHandImageView = (HwImageView) findViewById(R.id.releaseverify_image);
        Intent intent = getIntent();
        displayName = intent.getStringExtra("displayName");

        if (null != bindAccountispTextView) {
            // Text direction is set to a fixed platform value before the name text is applied.
            bindAccountispTextView.setTextDirection(6);
        }

        if (null != displayName) {
            if (null != bindAccountispTextView) {
                bindAccountispTextView.setText(StringUtil.formatAccountDisplayName(displayName, false));
            }
        }
        mHandImageView.setImageResource(R.drawable.third_upgrade);
        promptDispTextView.setText(R.string.CS_can_login_hnid_retrieve_password);
        button.setOnClickListener(listener);
    }

    /**
     * Touch events are reported to instrumentation, then dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Going back also completes the upgrade. With mDoBack false after onCreate, the default back
     * behaviour is skipped and the finish inside completeUpgrade closes the screen.
     */
    @Override
    public void onBackPressed() {
        completeUpgrade();
        if (mDoBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        // 不支持旋转时，屏幕锁定为竖屏
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Without an intent there is nothing to show; the instrumentation end call still runs
        // before returning so the begin and end hooks stay paired.
        if (getIntent() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        mDoBack = false;

        Intent intent = getIntent();
        onlyBindPhoneForThird = intent.getIntExtra("onlyBindPhoneForThird", 0);
        
        setTitle(R.string.CS_relate_success, R.drawable.cs_account_icon_honor_id);
        setContentView(R.layout.third_upgrade_success);
        initResourceRefs();
        // Hands configChangedCallBack to BaseActivity only after the first layout is built.
        setConfigChangedCallBack(configChangedCallBack);

        setMAGIC10StatusBarColor();

        setAppBarBackground();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        NBSActionInstrumentation.onKeyDownAction(paramInt);
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    /**
     * This and the remaining lifecycle overrides only wrap the superclass call between
     * instrumentation begin and end hooks.
     */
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
}
