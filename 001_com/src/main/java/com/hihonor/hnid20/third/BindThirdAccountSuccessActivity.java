/*
 * Shows the screen after a third-party account has been bound to the Honor account and returns to
 * the caller when the user leaves it. onCreate reads the transaction id and token type from the
 * extras and fills the label map. Unless launched from the account flow, it saves the memory cache
 * to the database. It then inflates the layout through a ConfigChangeCallback, which runs again on
 * every configuration change, and copies the cached head URL and account type into PropertyUtils.
 * The OK button and the back key share one exit that sets RESULT_OK and reports an analytics
 * event; onDestroy clears the third-party info cache.
 */
package com.hihonor.hnid20.third;

import android.app.Activity;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.DeviceUtils3;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.ixdario.fido.asmapi.AppNameUtils;
import com.ixdario.fido.asmapi.ConfigChangeListener;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.datatype.ThirdAuthInfo;
import com.hihonor.hnid.datatype.ThirdInfoCacheManager;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.Map;

@NBSInstrumented
public class BindThirdAccountSuccessActivity extends Base20Activity {
    /**
     * Display label per account type, filled by initData during onCreate before any view is built.
     */
    public Map<HnAccountConstants.ThirdAccountType, String> thirdAccountNames = new HashMap();
    /**
     * Assigned in initBindButton, which runs inside initView, so a new button replaces it after
     * each layout rebuild.
     */
    public HwButton bindOkButton;
    public HwImageView honorIcon;
    /**
     * Like the other view fields, it is looked up again after every layout inflation, so it always
     * points into the current content view.
     */
    public HwTextView honorAccount;
    public HwTextView leftMarginTip;
    public HwTextView rightMarginTip;

	/**
     * 微信帐号头像
     */
    public HwImageView weixinIcon;

    /**
     * 微信帐号昵称
     */
    public HwTextView weixinNickname;

    /**
     * 绑定微信后的提示文字
     */
    public HwTextView weixinTip;

    /**
     * Comes from the "transID" extra and stays null when the intent has no extras; onBackPressed
     * only uses it for analytics.
     */
    public String transId;

    /**
     * Read from "requestTokenType" first; see the fallback below.
     */
    public String tokenType;

    @Override
    public void onCreate(Bundle savedInstance) {
        // Every exit from onCreate must end with activityCreateEndIns, which is why the early
        // return below also calls it.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i("BindThirdAccountSuccessActivity", "enter BindWeixinAccountSuccessActivity onCreate", true);
        // Window features must be requested before super.onCreate() and before any content view is
        // set. FEATURE_NO_TITLE is applied only in OOBE on non-Magic5 devices.
        if (DataAnalyseUtil.isFromOOBE() && !BaseUtil.isMagic5()) {
            LogX.i("BindThirdAccountSuccessActivity", "isOOBELogin", true);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        super.onCreate(savedInstance);
        setAcctionBarHide();
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(1);
        }
        Intent intent = getIntent();
        // A null intent ends the activity before any layout is set, so no view field is assigned.
        if (intent == null) {
            LogX.w("BindThirdAccountSuccessActivity", "intent is null", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            SafeBundle safeBundle = new SafeBundle(bundle);
            transId = safeBundle.getString("transID");
            tokenType = safeBundle.getString("requestTokenType");
            // An empty or missing "requestTokenType" falls back to "tokenType". For example,
            // extras holding only tokenType leave this field equal to that value.
            if (TextUtils.isEmpty(tokenType)) {
                tokenType = safeBundle.getString("tokenType");
            }
        }
        initData();

        // The flag defaults to false, so the cache is saved unless the caller sets
        // param_third_from_account to true.
        if (!intent.getBooleanExtra("param_third_from_account", false)) {
            HnIDMemCache.getInstance(this).saveCacheToDB();
        }
        // The callback is registered for later configuration changes and also called once here,
        // because nothing else sets the first content view.
        ConfigChangeCallback cb = new ConfigChangeCallback();
        setOnConfigurationChangeCallback(cb);
        cb.doConfigurationChange(this);
        // The bundle may be null here; loadThirdInfo then returns without doing anything.
        loadThirdInfo(bundle);
        PropertyUtils.setThirdBindType("22");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Maps each third-party account type to its display label. The HW label comes from AppNameUtils.getHwAppName
     * rather than a string resource.
     */
    public final void initData() {
        thirdAccountNames.put(HnAccountConstants.ThirdAccountType.QQ, getString(R.string.CloudSetting_account_qq));
        thirdAccountNames.put(HnAccountConstants.ThirdAccountType.WEIXIN, getString(R.string.CloudSetting_account_weixin));
        thirdAccountNames.put(HnAccountConstants.ThirdAccountType.WEIBO, getString(R.string.CloudSetting_account_sinablog));
        thirdAccountNames.put(HnAccountConstants.ThirdAccountType.GOOGLEPLUS, getString(R.string.hnid_google));
        thirdAccountNames.put(HnAccountConstants.ThirdAccountType.FACEBOOK, getString(R.string.hnid_facebook));
        thirdAccountNames.put(HnAccountConstants.ThirdAccountType.TWITTER, getString(R.string.hnid_twitter));
        thirdAccountNames.put(HnAccountConstants.ThirdAccountType.HW, AppNameUtils.getHwAppName(this));
    }

    /**
     * Must run after setContentView, because every lookup reads the newly inflated layout;
     * ConfigChangeCallback keeps that order.
     */
    public final void initView() {
        weixinIcon = findViewById(R.id.open_weixin_icon);
        weixinNickname = findViewById(R.id.open_weixin_nickname);
        honorAccount = findViewById(R.id.open_honor_account);
        // The text direction is set only when the layout contains the account view.
        if (honorAccount != null) {
            honorAccount.setTextDirection(6);
        }
        honorIcon = findViewById(R.id.open_honor_icon);
        weixinTip = findViewById(R.id.open_weixin_tip);
        HwTextView title = findViewById(R.id.oobeBindSuccTitle);
        if (DataAnalyseUtil.isFromOOBE() && !BaseUtil.isMagic5()) {
            // The same OOBE and non-Magic5 condition as the no-title window decides whether this
            // title is shown.
            title.setVisibility(View.VISIBLE);
            title.setText(getString(R.string.CS_relate_success));
        }
        updateTipsVisibility();
        initBindButton();
        // On Magic devices the link image is redrawn with a tinted drawable instead of the one in
        // the layout.
        if (MagicUtil.isMagic()) {
            HeadPicUtil.setTintedImage(this, (HwImageView) findViewById(R.id.bind_link), R.drawable.cloudsetting_bind_link, R.color.magic_color_tertiary);
        }
    }

    /**
     * Runs on every rebuild of the views, so the margin tips follow the current orientation:
     * GONE in portrait and VISIBLE in landscape. Nothing changes unless DeviceUtils3.isPad is true and
     * both views exist.
     */
    public final void updateTipsVisibility() {
        if (DeviceUtils3.isPad(this)) {
            this.leftMarginTip = (HwTextView) findViewById(R.id.tips_left_margin);
            this.rightMarginTip = (HwTextView) findViewById(R.id.tips_right_margin);
            if (this.leftMarginTip != null && this.rightMarginTip != null) {
                if (BaseUtil.isScreenOriatationPortrait(this)) {
                    this.leftMarginTip.setVisibility(View.GONE);
                    this.rightMarginTip.setVisibility(View.GONE);
                } else {
                    this.leftMarginTip.setVisibility(View.VISIBLE);
                    this.rightMarginTip.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A click goes through onBackPressed, so the button and the back key give the same result and
     * the same analytics event.
     */
    public final void initBindButton() {
        bindOkButton = findViewById(R.id.btn_bind_ok);
        if (bindOkButton != null) {
            bindOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    onBackPressed();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inflates the layout and reruns initView in that order, which replaces every view field and
     * recomputes the margin-tip visibility for the new orientation.
     */
    public class ConfigChangeCallback implements ConfigChangeListener {
        @Override
        public void doConfigurationChange(Activity activity) {
            setContentView(R.layout.third_bind_weixin);
            initView();
        }
    }

    @Override
    public void onBackPressed() {
        // The launch intent is returned as the result data. It must be set before finishing for
        // the caller to receive it.
        setResult(RESULT_OK, getIntent());
        // finish is called after super.onBackPressed and does not depend on what the superclass
        // does with the back press.
        super.onBackPressed();
        finish();
        // The event is reported after finish. Its scene text comes from the OOBE state and
        // tokenType, which may be null if the intent had no extras.
        HiAnalyticsUtil.getInstance().onEventReport("HNID_CLICK_LOGIN_THIRD_BIND_HNID_SUCCESS_FINISH",
                transId, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), tokenType));
    }

    /**
     * Looks up the cached auth info by the "third_openid" extra. An empty openid or a missing
     * cache entry leaves the third icon and type properties as they were.
     */
    public final void loadThirdInfo(Bundle extras) {
        if (extras == null) {
            return;
        }
        String thirdAccountOpenid = extras.getString("third_openid");
        HnAccountConstants.ThirdAccountType thirdAccountType = (HnAccountConstants.ThirdAccountType) getIntent().getSerializableExtra("third_account_type");
        if (!TextUtils.isEmpty(thirdAccountOpenid)) {
            ThirdAuthInfo thirdAuthInfo = ThirdInfoCacheManager.getInstance().getThirdInfo(thirdAccountOpenid);
            if (thirdAuthInfo != null) {
                PropertyUtils.setThirdIcon(thirdAuthInfo.getHeadUrl());
                PropertyUtils.setmThirdAccountType(thirdAuthInfo.getThirdType());
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache is cleared when the activity is destroyed, so the entry read in loadThirdInfo
        // is no longer available afterwards.
        ThirdInfoCacheManager.getInstance().clearData();
    }

    @Override
    public void onStart() {
		// Each lifecycle override below calls the instrumentation hooks around the superclass call
		// and adds no other behaviour.
		NBSAppInstrumentation.activityStartBeginIns(this);
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();

    }

    @Override
    public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this);
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onStop() {
		// Unlike the other lifecycle methods, stop uses a single hook, called before super.onStop.
		NBSAppInstrumentation.activityStop(this);
		super.onStop();

    }

    @Override
    public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this);
		super.onResume();
		NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

}
