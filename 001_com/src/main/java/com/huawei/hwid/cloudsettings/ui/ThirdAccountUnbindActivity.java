/*
 * Shows one linked third-party account with its avatar, nickname and a tip, and leads into
 * unbinding it. onCreate reads the user id, account string, start way and account type from the
 * intent. initThirdAccountInfo then sets the title and tipMessage from the type before initRes
 * binds the views, so the tip is ready when it is placed. The unbind path can start an
 * authentication screen through startFingerAuth with request code 2004; a successful result with
 * data is passed back to this screen's caller and the screen finishes. The avatar bitmap lives in
 * headBitmap and is recycled in onDestroy.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R$drawable;
import com.huawei.hwid.R$id;
import com.huawei.hwid.R$layout;
import com.huawei.hwid.R$string;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.constant.HwAccountConstants.ThirdAccountType;
import com.huawei.hwid.common.sp.ThirdInfoPreferences;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.BitmapDecodeUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.DoOnConfigChanged;
import com.huawei.hwid.util.ThirdUtil;

import app.core.account.cloud.util.AvatarBitmapUtil;
import app.core.account.cloud.util.AccountDialogs;
import app.core.account.cloud.listener.UnbindButtonClickListener;
import app.core.account.cloud.listener.UnbindConfigChangedCallback;
import app.core.account.base.text.TextFormatUtil;
import app.core.account.base.text.UrlHashUtil;
import app.core.ui.theme.ThemeUtil;

public class ThirdAccountUnbindActivity extends BaseActivity {

    private static final String TAG = "ThirdAccountUnbindActivity";

    /**
     * Read from the intent and forwarded unchanged to the authentication screen.
     */
    public String userId;

    /**
     * Stays 0 when the extra is missing.
     */
    public int startWay;

    /**
     * Account string whose hash keys both the stored nickname and the stored avatar.
     */
    public String thirdAccountUser;

    public TextView nicknameView;

    public Button unbindButton;

    /**
     * Null when the extra is missing or the cast fails; then initThirdAccountInfo sets no title
     * and no tip.
     */
    public ThirdAccountType thirdAccountType;

    public ImageView thirdPicView;

    public String tipMessage;

    public Bitmap headBitmap;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "enter ThirdAccountUnbindActivity onCreate", true);
        // Locks the screen to portrait when rotation is not supported.
        if (!BaseUtil.isSupportOrientation(this)) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Intent intent = getIntent();
        // With no intent there is nothing to show, so the screen closes before any layout is set.
        if (intent == null) {
            LogX.w(TAG, "intent is null err", true);
            finish();
            return;
        }
        // Each extra is read in its own try, so one failing read leaves only that field at its
        // default and the rest still load.
        try {
            userId = intent.getStringExtra("userId");
        } catch (Exception e) {
            LogX.e(TAG, "EXTRA_USERID" + e.getClass().getSimpleName(), true);
        }
        try {
            thirdAccountUser = intent.getStringExtra("extra_user_thirdaccount");
        } catch (Exception e) {
            LogX.e(TAG, "EXTRA_USER_THIRDACCOUNT" + e.getClass().getSimpleName(), true);
        }
        try {
            startWay = intent.getIntExtra("startway", 0);
        } catch (Exception e) {
            LogX.e(TAG, "START_WAY" + e.getClass().getSimpleName(), true);
        }
        try {
            thirdAccountType =
                    (ThirdAccountType) intent
                            .getSerializableExtra("third_account_type");
        } catch (Exception e) {
            LogX.e(TAG, "PARAM_LOGIN_THIRD_ACCOUNT_TYPE" + e.getClass().getSimpleName(), true);
        }
        // Runs before setContentView, and initThirdAccountInfo must run before initRes because
        // initRes puts tipMessage into the tip view.
        initActionbar23();
        initThirdAccountInfo();
        setContentView(R$layout.cloudsetting_layout_third_account_unbind_activity);
        // Hands the callback built at field initialisation to the base activity for configuration
        // changes.
        setConfigChangedCallBack(configChangedCallback);
        initRes();
        setEMUI10StatusBarColor();
        startReport("HWID_ACTIVITY_ENTRY_UNBIND_THIRD_ACCOUNT");
    }

    public final void initRes() {
        thirdPicView = (ImageView) findViewById(R$id.third_pic);
        nicknameView = (TextView) findViewById(R$id.third_nickname);

        // Starts empty, so a missing account string and a missing stored value both end with the
        // nickname view hidden.
        String thirdNickName = "";
        if (thirdAccountUser != null) {
            // Key is "ThirdNickName_" followed by the hash of the account string.
            thirdNickName =
                    ThirdInfoPreferences.getInstance(this).getThirdString(
                            "ThirdNickName_" + UrlHashUtil.hash(thirdAccountUser), "");
        }
        if (!TextUtils.isEmpty(thirdNickName)) {
            nicknameView.setText(TextFormatUtil.formatDisplayText(this, thirdNickName));
        } else {
            nicknameView.setVisibility(View.GONE);
        }
        TextView textView = (TextView) findViewById(R$id.third_tip);
        textView.setText(tipMessage);
        showDefaultHeadView();

        initUnbindButton();
    }

    public final void showDefaultHeadView() {
        // Loads the stored avatar for the hashed account string; a null result makes showHeadImage
        // fall back to a bundled image.
        headBitmap = AccountDialogs.loadThirdHeadBitmap(this, UrlHashUtil.hash(thirdAccountUser));
        showHeadImage();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        synchronized (this) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request 2004 with RESULT_OK and non-null data closes this screen, and that data
            // is forwarded as this screen's result; any other result leaves it open.
            if (requestCode == 2004 && resultCode == RESULT_OK && data != null) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check stops recycle from running on null or on an already recycled bitmap.
        if (null != headBitmap && !headBitmap.isRecycled()) {
            headBitmap.recycle();
            headBitmap = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home or up item behaves like the back key.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);

    }

    public final void startFingerAuth() {
        // Starts only when BaseUtil.hasActionInHwIDActivitys finds the action; otherwise it logs
        // and nothing happens.
        if (BaseUtil.hasActionInHwIDActivitys(this, "com.hihonor.id.FINGER_AUTH")) {
            LogX.i(TAG, "check  ACTION_FINGER_AUTH", true);
            Intent intent = new Intent("com.hihonor.id.FINGER_AUTH");
            intent.setPackage(HwAccountConstants.HWID_APPID);
            intent.putExtra("userId", userId);
            intent.putExtra("startway", startWay);
            intent.putExtra("requestTokenType", HwAccountConstants.HWID_APPID);
            intent.putExtra("extra_user_thirdaccount", thirdAccountUser);
            // Passes the same user, start way and account values on, with use_finger set to false;
            // the answer returns to onActivityResult under code 2004.
            intent.putExtra("use_finger", false);
            startActivityForResult(intent, 2004);
        } else {
            LogX.e(TAG, "check ACTION_FINGER_AUTH is null", true);
        }
    }

    public final void initUnbindButton() {
        unbindButton = (Button) findViewById(R$id.btn_unbind);
        // A new listener holding this activity is attached each time initRes runs, including
        // reruns after configuration changes.
        unbindButton.setOnClickListener(new UnbindButtonClickListener(this));
    }
    public final void initThirdAccountInfo() {
        // Each of the six known types sets the title to that account's name and builds the tip
        // from the same format string, with the name and the brand string as arguments. Any other
        // value, including null, only logs a warning.
        if (thirdAccountType == ThirdAccountType.WEIXIN) {
            LogX.i(TAG, "mThirdAccountType WEIXIN ", true);
            setTitle(R$string.CloudSetting_account_weixin);
            tipMessage = getString(R$string.hwid_string_third_bind_hwid_account_msg_zj, getString(R$string.CloudSetting_account_weixin),
                    BaseUtil.getBrandString(this));
        } else if (thirdAccountType == ThirdAccountType.WEIBO) {
            LogX.i(TAG, "mThirdAccountType WEIBO ", true);
            setTitle(R$string.CloudSetting_account_sinablog);
            tipMessage =
                    getString(R$string.hwid_string_third_bind_hwid_account_msg_zj,
                            getString(R$string.CloudSetting_account_sinablog),
                            BaseUtil.getBrandString(this));
        } else if (thirdAccountType == ThirdAccountType.QQ) {
            LogX.i(TAG, "mThirdAccountType QQ ", true);
            setTitle(R$string.CloudSetting_account_qq);
            tipMessage =
                    getString(R$string.hwid_string_third_bind_hwid_account_msg_zj,
                            getString(R$string.CloudSetting_account_qq),
                            BaseUtil.getBrandString(this));
        } else if (thirdAccountType == ThirdAccountType.GOOGLEPLUS) {
            LogX.i(TAG, "mThirdAccountType GOOGLEPLUS ", true);
            setTitle(R$string.hwid_google);
            tipMessage = getString(R$string.hwid_string_third_bind_hwid_account_msg_zj,
                            getString(R$string.hwid_google),
                            BaseUtil.getBrandString(this));
        } else if (thirdAccountType == ThirdAccountType.TWITTER) {
            LogX.i(TAG, "mThirdAccountType TWITTER ", true);
            setTitle(R$string.hwid_twitter);
            tipMessage =
                    getString(R$string.hwid_string_third_bind_hwid_account_msg_zj,
                            getString(R$string.hwid_twitter),
                            BaseUtil.getBrandString(this));
        } else if (thirdAccountType == ThirdAccountType.FACEBOOK) {
            LogX.i(TAG, "mThirdAccountType FACEBOOK ", true);
            setTitle(R$string.hwid_facebook);
            tipMessage =
                    getString(R$string.hwid_string_third_bind_hwid_account_msg_zj,
                            getString(R$string.hwid_facebook),
                            BaseUtil.getBrandString(this));
        } else {
            LogX.w(TAG, "mThirdAccountType error = " + thirdAccountType, true);
        }
    }

    public final void showHeadImage() {
        LogX.i(TAG, "showDownloadHeadView", true);
        // Fallback picture: the brand check selects the light image, otherwise the dark theme
        // selects the dark one.
        if (headBitmap == null) {
            int imgRes;
            if (BaseUtil.isHonorBrand()) {
                imgRes = R$drawable.hwid_cloudsetting_default_head_img;
            } else if (ThemeUtil.isDarkTheme(this)) {
                imgRes = R$drawable.cloudsetting_default_head_img_dark;
            } else {
                imgRes = R$drawable.hwid_cloudsetting_default_head_img;
            }
            headBitmap = BitmapDecodeUtil.decodeResource(getResources(), imgRes);
        }
        // Rounds the bitmap with the arguments 56 and 2.0, then adds a gray edge, and each step
        // replaces headBitmap. A null from either step skips the rest, so the view keeps whatever
        // it showed before.
        headBitmap = AvatarBitmapUtil.toRoundBitmap(headBitmap, 56, 2.0F, this);
        if (headBitmap != null) {
            headBitmap = ThirdUtil.toGrayEdge(this, headBitmap);
        }
        if (headBitmap != null) {
            thirdPicView.setImageBitmap(headBitmap);
        }
    }

    /**
     * Built when the activity object is created, before onCreate registers it, and holds a
     * reference to this activity.
     */
    public DoOnConfigChanged configChangedCallback = new UnbindConfigChangedCallback(this);

    /**
     * Static wrapper that runs initRes on the given activity.
     */
    public static void callInitRes(ThirdAccountUnbindActivity activity){
        activity.initRes();
    }

    /**
     * Static wrapper that runs startFingerAuth on the given activity.
     */
    public static void callStartFingerAuth(ThirdAccountUnbindActivity activity){
        activity.startFingerAuth();
    }
}
