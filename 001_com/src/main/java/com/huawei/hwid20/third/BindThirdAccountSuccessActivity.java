/*
 * Shows the success page after a third-party account is linked to the account. As a ThirdBindView
 * it is called by ThirdBindPresenter to fill the nickname, both avatars, the account name and the
 * tip, and initData supplies the display names the tip uses. onCreate reads the transaction id and
 * token type, builds the name map, may persist the memory cache, inflates the layout through the
 * configuration callback, then sets the bind type and leaves through onBackPressed. That returns
 * RESULT_OK and reports an analytics event, and onDestroy clears the shared third-party info
 * cache.
 */
package com.huawei.hwid20.third;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants.ThirdAccountType;
import com.huawei.hwid.common.context.HwIDContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.StringUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.datatype.ThirdAuthInfo;
import com.huawei.hwid.datatype.ThirdInfoCacheManager;
import com.huawei.hwid20.Base20Activity;

import app.core.common.view.dialog.AccountDialogs;
import app.core.common.style.button.ButtonStyler;
import app.core.ui.third.BindSuccessClickListener;
import app.core.ui.third.ThirdBindPresenter;
import app.core.ui.third.ThirdBindView;
import app.core.ui.avatar.AvatarImageLoader;
import app.core.ui.ConfigurationChangeCallback;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.HashMap;
import java.util.Map;

public class BindThirdAccountSuccessActivity extends Base20Activity implements ThirdBindView {
    /**
     * Localized display name per account type, filled by initData and read by showThirdTip; a type
     * with no entry maps to null, which stops the tip from being set.
     */
    public Map<ThirdAccountType, String> mThirdNameMap = new HashMap();
    public TextView mThirdNicknameView;
    public TextView mHuaweiAccountView;
    public ImageView mThirdIconView;
    public TextView mThirdTipView;
    public ImageView mHuaweiIconView;
    public Button mOkButton;
    public TextView mLeftMarginView;
    public TextView mRightMarginView;
    public ThirdBindPresenter mPresenter;
    public String mTransID;
    public String mRequestTokenType;

    /**
     * setContentView replaces every view, so all view fields are looked up again, and the
     * presenter, when set, then refills them.
     */
    class SuccessPageConfigurationCallback implements ConfigurationChangeCallback {
        public SuccessPageConfigurationCallback() {
        }

        @Override
        public void doConfigurationChange(Activity activity) {
            BindThirdAccountSuccessActivity.this.setContentView(R.layout.third_bind_weixin);
            BindThirdAccountSuccessActivity.this.initView();
            if (BindThirdAccountSuccessActivity.this.mPresenter != null) {
                BindThirdAccountSuccessActivity.this.mPresenter.refreshView();
            }
        }
    }

    public final void initView() {
        this.mThirdNicknameView = (TextView) findViewById(R.id.open_weixin_nickname);
        this.mThirdIconView = (ImageView) findViewById(R.id.open_weixin_icon);
        this.mHuaweiAccountView = (TextView) findViewById(R.id.open_huawei_account);
        // setTextDirection exists only from API 17, hence the SDK check; the null check covers
        // layouts without the account view.
        if (Build.VERSION.SDK_INT >= 17 && this.mHuaweiAccountView != null) {
            this.mHuaweiAccountView.setTextDirection(6);
        }
        this.mHuaweiIconView = (ImageView) findViewById(R.id.open_huawei_icon);
        this.mThirdTipView = (TextView) findViewById(R.id.open_weixin_tip);
        TextView textView = (TextView) findViewById(R.id.oobeBindSuccTitle);
        // The success title is made visible only in the same OOBE case where onCreate removed the
        // window title bar, so it takes that bar's place.
        if (DataAnalyseUtil.isFromOOBE() && !BaseUtil.isEmui5()) {
            textView.setVisibility(0);
            textView.setText(getString(R.string.CS_relate_success));
        }
        initTipsMargin();
        initOkButton();
        // Tints the link image with a theme color only when isEMUI is true and the API level is 23
        // or later.
        if (EmuiUtil.isEMUI() && Build.VERSION.SDK_INT >= 23) {
            AccountDialogs.setImageTint(this, (ImageView) findViewById(R.id.bind_link), R.drawable.cloudsetting_bind_link, R.color.emui_color_tertiary);
        }
    }

    public final void initOkButton() {
        this.mOkButton = (Button) findViewById(R.id.btn_bind_ok);
        if (this.mOkButton != null) {
            this.mOkButton.setOnClickListener(new BindSuccessClickListener(this));
        }
    }

    public final void initTipsMargin() {
        // The spacers change only when shouldAdjustMargins is true and both views exist: in
        // portrait they become GONE (8), and the early return keeps the landscape branch from
        // making them VISIBLE (0) again.
        if (ButtonStyler.shouldAdjustMargins(this)) {
            this.mLeftMarginView = (TextView) findViewById(R.id.tips_left_margin);
            this.mRightMarginView = (TextView) findViewById(R.id.tips_right_margin);
            if (this.mLeftMarginView != null && this.mRightMarginView != null) {
                if (BaseUtil.isScreenOriatationPortrait(this)) {
                    this.mLeftMarginView.setVisibility(8);
                    this.mRightMarginView.setVisibility(8);
                    return;
                }
                this.mLeftMarginView.setVisibility(0);
                this.mRightMarginView.setVisibility(0);
            }
        }
    }

    @Override
    public void loadHuaweiIcon(String str) {
        // A null decode result leaves the image the view already had.
        Bitmap d = AvatarImageLoader.decodeAccountAvatar(this, str);
        if (d != null) {
            this.mHuaweiIconView.setImageBitmap(d);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        this.mPresenter.onActivityResult(i, i2, intent);
        LogX.i("BindThirdAccountSuccessActivity", "requestCode = " + i, true);
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // Returns RESULT_OK (-1) with the launching intent as data, so the caller gets back the
        // extras it sent.
        setResult(-1, intent);
        super.onBackPressed();
        finish();
        // The event carries the transaction id and a scene description built from the OOBE flag
        // and the requested token type; both values stay null when the intent had no extras.
        HiAnalyticsUtil.getInstance().onEventReport("HWID_CLICK_LOGIN_THIRD_BIND_HWID_SUCCESS_FINISH", this.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), this.mRequestTokenType));
    }

    @Override
    public void onCreate(Bundle bundle) {
        LogX.i("BindThirdAccountSuccessActivity", "enter BindWeixinAccountSuccessActivity onCreate", true);
        if (DataAnalyseUtil.isFromOOBE() && !BaseUtil.isEmui5()) {
            LogX.i("BindThirdAccountSuccessActivity", "isOOBELogin", true);
            requestWindowFeature(1);
        }
        super.onCreate(bundle);
        setAcctionBarHide();
        if (!BaseUtil.isSupportOrientation(this)) {
            setRequestedOrientation(1);
        }
        Intent intent = getIntent();
        if (intent == null) {
            LogX.w("BindThirdAccountSuccessActivity", "intent is null", true);
            finish();
            return;
        }
        Bundle extras = intent.getExtras();
        // transID and requestTokenType feed the analytics report sent in onBackPressed.
        if (extras != null) {
            SafeBundle safeBundle = new SafeBundle(extras);
            this.mTransID = safeBundle.getString("transID");
            this.mRequestTokenType = safeBundle.getString("requestTokenType");
        }
        // The name map must be filled before any showThirdTip call, so it is built before the
        // layout and callbacks are set up.
        initData();
        // The memory cache is saved to the database unless the caller set param_third_from_account
        // to true; a missing extra defaults to false, so the cache is saved.
        if (!intent.getBooleanExtra("param_third_from_account", false)) {
            HwIDMemCache.getInstance(this).saveCacheToDB();
        }
        // The callback is registered for later configuration changes and is also called once here
        // to inflate the layout and bind the views for the first time.
        ConfigurationChangeCallback callback = new SuccessPageConfigurationCallback();
        setOnConfigurationChangeCallback(callback);
        callback.doConfigurationChange(this);
        // The intent is known to be non-null here, so the page closes right away with the bind result.
        if (intent != null) {
            // Records the bind type before the page leaves through onBackPressed, which sets the
            // result and sends the analytics event.
            PropertyUtils.setThirdBindType("22");
            onBackPressed();
            return;
        }
        setContentView(R.layout.third_bind_weixin);
        initView();
        this.mPresenter = new ThirdBindPresenter(HwIDContext.getInstance(this).getHwAccount(), this, new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        this.mPresenter.init(getIntent());
        setEMUI10StatusBarColor();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing here drops the ThirdAuthInfo entries that showThirdTip looks up.
        ThirdInfoCacheManager.getInstance().clearData();
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showThirdNickname(ThirdAuthInfo thirdAuthInfo, ThirdAccountType thirdAccountType) {
        if (thirdAuthInfo == null) {
            LogX.i("BindThirdAccountSuccessActivity", "info is null", true);
            return;
        }
        // For types that isChinaThirdAccount accepts, the nickname is shown, or the default name
        // if the nickname is empty; other types try the email first, so an empty email with
        // nickname "Ann" shows "Ann", and if both are empty the default name is shown.
        if (PropertyUtils.isChinaThirdAccount(thirdAccountType)) {
            if (TextUtils.isEmpty(thirdAuthInfo.getNickName())) {
                this.mThirdNicknameView.setText(thirdAuthInfo.getDefaultName());
            } else {
                this.mThirdNicknameView.setText(thirdAuthInfo.getNickName());
            }
        } else if (!TextUtils.isEmpty(thirdAuthInfo.getThirdEmail())) {
            this.mThirdNicknameView.setText(thirdAuthInfo.getThirdEmail());
        } else if (TextUtils.isEmpty(thirdAuthInfo.getNickName())) {
            this.mThirdNicknameView.setText(thirdAuthInfo.getDefaultName());
        } else {
            this.mThirdNicknameView.setText(thirdAuthInfo.getNickName());
        }
    }

    @Override
    public void loadThirdIcon(String str) {
        Bitmap f = AvatarImageLoader.decodeThirdAvatar(this, str);
        if (f != null) {
            this.mThirdIconView.setImageBitmap(f);
        }
    }

    public final void initData() {
        this.mThirdNameMap.put(ThirdAccountType.QQ, getString(R.string.CloudSetting_account_qq));
        this.mThirdNameMap.put(ThirdAccountType.WEIXIN, getString(R.string.CloudSetting_account_weixin));
        this.mThirdNameMap.put(ThirdAccountType.WEIBO, getString(R.string.CloudSetting_account_sinablog));
        this.mThirdNameMap.put(ThirdAccountType.GOOGLEPLUS, getString(R.string.hwid_google));
        this.mThirdNameMap.put(ThirdAccountType.FACEBOOK, getString(R.string.hwid_facebook));
        this.mThirdNameMap.put(ThirdAccountType.TWITTER, getString(R.string.hwid_twitter));
        this.mThirdNameMap.put(ThirdAccountType.HUAWEI, getString(R.string.third_app_name_hw));
    }

    @Override
    public void showThirdTip(ThirdAccountType thirdAccountType, String str) {
        // str is the key into the shared cache; with no entry for it, the tip is left unchanged.
        ThirdAuthInfo thirdInfo = ThirdInfoCacheManager.getInstance().getThirdInfo(str);
        if (thirdInfo != null) {
            thirdInfo.setDefaultName((String) this.mThirdNameMap.get(thirdAccountType));
            // A type missing from mThirdNameMap gives a null default name, so the tip keeps its
            // layout text.
            if (TextUtils.isEmpty(thirdInfo.getDefaultName())) {
                LogX.i("BindThirdAccountSuccessActivity", "default name is empty.", true);
                return;
            }
            // The name goes into the first placeholder with a space on each side, and the brand
            // string fills the second.
            String string = getString(R.string.hwid_string_third_bind_hwid_account_ok_zj, new Object[]{" " + thirdInfo.getDefaultName() + " ", BaseUtil.getBrandString(this)});
            this.mThirdTipView.setText(string);
        }
    }

    @Override
    public void showHuaweiAccount(HwAccount hwAccount) {
        this.mHuaweiAccountView.setText(StringUtil.formatAccountDisplayName(hwAccount.getAccountName(), false));
    }
}
