/*
 * Shows one linked third-party account and lets the user start unbinding it through an
 * authentication screen. onCreate reads the user id, account info, start way and account type from
 * the launching Intent and sets the title and tip from the type. It then inflates the layout and
 * calls initRes, which shows the stored nickname and head image and wires the unbind button.
 * initTitleByType must run before initRes, because initRes copies mThirdAccountMsgTip into the tip
 * view. Clicking unbind launches the authentication activity, onActivityResult passes a successful
 * result back and closes the screen, and a configuration change reruns the layout setup through
 * the registered callback.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.HnIdEncrypter;
import com.ixdario.fido.asmapi.Sha256Utils;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.sp.ThirdInfoPreferences;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.DoOnConfigChanged;
import com.hihonor.hnid.util.ThirdUtil;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ThirdAccountUnbindActivity extends BaseActivity {

    /**
     * Head image shared by showDefaultHeadView, loadHeadBitmap and onDestroy; each load replaces
     * it, and onDestroy recycles the last one.
     */
    public Bitmap headBitmap;

    /**
     * Null when the extra is missing or is not this enum; initTitleByType then sets neither the
     * title nor the tip.
     */
    public HnAccountConstants.ThirdAccountType mThirdAccountType;

    public String mUserId;

    /**
     * Raw account info from the Intent; its SHA-256 keys both the stored nickname and the stored
     * head image, and it is forwarded unchanged to the authentication screen.
     */
    public String mThirdAccountInfo;

    public int mStartWay;

    public HwImageView mThirdPicView;

    public HwTextView mThirdNickNameView;

    public HwButton mUnBindBtn;

    /**
     * Filled by initTitleByType and shown by initRes; stays null when the type matches none of the
     * known cases.
     */
    public String mThirdAccountMsgTip;

    /**
     * Runs on a configuration change. The layout is re-inflated, so initRes must rebind every view
     * and reload the head image; the title and tip are not recomputed, and the stored tip string
     * is reused.
     */
    public DoOnConfigChanged doOnConfigChanged = new DoOnConfigChanged() {
        @Override
        public void doOnConfigChanged() {
            setContentView(R.layout.cloudsetting_layout_third_account_unbind_activity);
            initRes();
        }
    };

    public final void startFingerAuth() {
        // The Intent is sent only if an activity in this app declares the action; otherwise only
        // an error is logged and the click does nothing more.
        if (BaseUtil.hasActionInHnIDActivitys(this,
                "com.hihonor.id.FINGER_AUTH")) {
            LogX.i("ThirdAccountUnbindActivity", "check  ACTION_FINGER_AUTH", true);
            Intent intent = new Intent("com.hihonor.id.FINGER_AUTH");
            // Restricts the Intent to the package named by HNID_APPID, the same constant also sent
            // as requestTokenType.
            intent.setPackage(HnAccountConstants.HNID_APPID);
            intent.putExtra("userId", mUserId);
            intent.putExtra("startway", mStartWay);
            intent.putExtra("requestTokenType", HnAccountConstants.HNID_APPID);
            intent.putExtra("extra_user_thirdaccount", mThirdAccountInfo);
            intent.putExtra("use_finger", false);
            // Request code 2004 must match the check in onActivityResult, or the returned result
            // is ignored.
            startActivityForResult(intent, 2004);
        } else {
            LogX.e("ThirdAccountUnbindActivity", "check ACTION_FINGER_AUTH is null", true);
        }
    }

    public final void initUnbindButton() {
        mUnBindBtn = (HwButton) findViewById(R.id.btn_unbind);
        mUnBindBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                LogX.i("ThirdAccountUnbindActivity", "mUnBindBtn onClick", true);
                // The report is sent before the action check, so a click is counted even when no
                // authentication activity is found.
                startReport("HNID_CLICK_UNBIND_THIRD_ACCOUNT");
                startFingerAuth();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public final void loadHeadBitmap() {
        LogX.i("ThirdAccountUnbindActivity", "showDownloadHeadView", true);
        // A null image means no stored head picture, so a bundled drawable is decoded instead. The
        // first and last branches choose the same drawable; the dark one is used only in night
        // mode without isHonorBrand.
        if (headBitmap == null) {
            int drawableId;
            if (BaseUtil.isHonorBrand()) {
                drawableId = R.drawable.hnid_cloudsetting_default_head_img;
            } else if (ThemeUtils2.isHonorNightMode(this)) {
                drawableId = R.drawable.cloudsetting_default_head_img_dark;
            } else {
                drawableId = R.drawable.hnid_cloudsetting_default_head_img;
            }
            headBitmap = BitmapDecodeUtil.decodeResource(this.getResources(), drawableId);
        }
        // Rounds the corners first, then adds a gray edge. If rounding returns null, headBitmap
        // becomes null, the view keeps its previous image, and onDestroy has nothing to recycle.
        Bitmap temp = AccountAvatarUtil
                .toRoundCornerByWidth(headBitmap, 56, 2.0f, this);
        headBitmap = temp;
        if (temp != null) {
            headBitmap = ThirdUtil.toGrayEdge(this, temp);
        }
        if (headBitmap != null) {
            mThirdPicView.setImageBitmap(headBitmap);
        }
    }

    public final void initTitleByType() {
        // Each known type follows the same steps: set the platform name as the title, then format
        // the tip from that name and the brand string.
        if (mThirdAccountType == HnAccountConstants.ThirdAccountType.WEIXIN) {
            LogX.i("ThirdAccountUnbindActivity", "mThirdAccountType WEIXIN ", true);
            int id = R.string.CloudSetting_account_weixin;
            setTitle(id);
            mThirdAccountMsgTip = getString(R.string.hnid_string_third_bind_hnid_account_msg_zj,
                    getString(id), BaseUtil.getBrandString(this));
        } else if (mThirdAccountType == HnAccountConstants.ThirdAccountType.WEIBO) {
            LogX.i("ThirdAccountUnbindActivity", "mThirdAccountType WEIBO ", true);
            int id = R.string.CloudSetting_account_sinablog;
            setTitle(id);
            mThirdAccountMsgTip = getString(R.string.hnid_string_third_bind_hnid_account_msg_zj,
                    getString(id), BaseUtil.getBrandString(this));
        } else if (mThirdAccountType == HnAccountConstants.ThirdAccountType.QQ) {
            LogX.i("ThirdAccountUnbindActivity", "mThirdAccountType QQ ", true);
            int id = R.string.CloudSetting_account_qq;
            setTitle(id);
            mThirdAccountMsgTip = getString(R.string.hnid_string_third_bind_hnid_account_msg_zj,
                    getString(id), BaseUtil.getBrandString(this));
        } else if (mThirdAccountType == HnAccountConstants.ThirdAccountType.GOOGLEPLUS) {
            LogX.i("ThirdAccountUnbindActivity", "mThirdAccountType GOOGLEPLUS ", true);
            int id = R.string.hnid_google;
            setTitle(id);
            mThirdAccountMsgTip = getString(R.string.hnid_string_third_bind_hnid_account_msg_zj,
                    getString(id), BaseUtil.getBrandString(this));
        } else if (mThirdAccountType == HnAccountConstants.ThirdAccountType.TWITTER) {
            LogX.i("ThirdAccountUnbindActivity", "mThirdAccountType TWITTER ", true);
            int id = R.string.hnid_twitter;
            setTitle(id);
            mThirdAccountMsgTip = getString(R.string.hnid_string_third_bind_hnid_account_msg_zj,
                    getString(id), BaseUtil.getBrandString(this));
        } else if (mThirdAccountType == HnAccountConstants.ThirdAccountType.FACEBOOK) {
            LogX.i("ThirdAccountUnbindActivity", "mThirdAccountType FACEBOOK ", true);
            int id = R.string.hnid_facebook;
            setTitle(id);
            mThirdAccountMsgTip = getString(R.string.hnid_string_third_bind_hnid_account_msg_zj,
                    getString(id), BaseUtil.getBrandString(this));
        } else {
            // Covers an unknown or null type: only a warning is logged, no title is set here, and
            // mThirdAccountMsgTip keeps its previous value, null on first run.
            LogX.w("ThirdAccountUnbindActivity", "mThirdAccountType error = " + mThirdAccountType,
                    true);
        }
    }

    public final void initRes() {
        mThirdPicView = (HwImageView) findViewById(R.id.third_pic);
        mThirdNickNameView = (HwTextView) findViewById(R.id.third_nickname);
        String nickName = "";
        // The nickname lookup needs the account info; without it the name stays empty and the
        // nickname view is hidden.
        if (mThirdAccountInfo != null) {
            // The key is "ThirdNickName_" followed by the SHA-256 of the account info, and the
            // stored value is decrypted before it is displayed.
            nickName = ThirdInfoPreferences.getInstance(this).getThirdString(
                    "ThirdNickName_" +
                            Sha256Utils.sha256(mThirdAccountInfo),
                    "");
        }
        if (!TextUtils.isEmpty(nickName)) {
            mThirdNickNameView.setText(HnIdEncrypter.decryptDefault(this, nickName));
        } else {
            mThirdNickNameView.setVisibility(View.GONE);
        }
        HwTextView tipView = (HwTextView) findViewById(R.id.third_tip);
        tipView.setText(mThirdAccountMsgTip);
        // The head image and unbind button are bound here, so each re-inflation after a
        // configuration change gets fresh views and listeners.
        showDefaultHeadView();
        initUnbindButton();
    }

    public final void showDefaultHeadView() {
        // The stored head picture is looked up by the SHA-256 of the account info; when it comes
        // back null, loadHeadBitmap falls back to a bundled drawable.
        Bitmap temp =
                HeadPicUtil
                        .loadThirdHeadBitmap(this, Sha256Utils.sha256(mThirdAccountInfo));
        headBitmap = temp;
        loadHeadBitmap();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        LogX.i("ThirdAccountUnbindActivity", "enter ThirdAccountUnbindActivity onCreate", true);
        if (!BaseUtil.isSupportOrientation(this)) {
            // 禁止横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        Intent intent = getIntent();
        // Without an Intent the screen closes at once, and the create-end hook is called before
        // returning so the begin and end hooks stay paired.
        if (intent == null) {
            LogX.w("ThirdAccountUnbindActivity", "intent is null err", true);
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        } else {
            // Each extra is read in its own try block, so a failing read, such as a
            // ClassCastException on the enum cast, leaves only that field at its default and the
            // rest are still read.
            try {
                mUserId = intent.getStringExtra("userId");
            } catch (Exception e) {
                LogX.e("ThirdAccountUnbindActivity",
                        "EXTRA_USERID" + e.getClass().getSimpleName(), true);
            }
            try {
                mThirdAccountInfo =
                        intent.getStringExtra("extra_user_thirdaccount");
            } catch (Exception e) {
                LogX.e("ThirdAccountUnbindActivity",
                        "EXTRA_USER_THIRDACCOUNT" + e.getClass().getSimpleName(), true);
            }
            try {
                // Defaults to 0 when the extra is absent, and is forwarded as-is to the
                // authentication screen.
                mStartWay = intent.getIntExtra("startway", 0);
            } catch (Exception e) {
                LogX.e("ThirdAccountUnbindActivity",
                        "START_WAY" + e.getClass().getSimpleName(), true);
            }
            try {
                mThirdAccountType =
                        (HnAccountConstants.ThirdAccountType) intent.getSerializableExtra(
                                "third_account_type");
            } catch (Exception e) {
                LogX.e("ThirdAccountUnbindActivity",
                        "PARAM_LOGIN_THIRD_ACCOUNT_TYPE" + e.getClass().getSimpleName(), true);
            }
        }
        initActionbar23();
        initTitleByType();
        setContentView(R.layout.cloudsetting_layout_third_account_unbind_activity);
        // Registered once here; afterwards every configuration change reruns the layout inflation
        // and initRes through this callback.
        setConfigChangedCallBack(doOnConfigChanged);
        initRes();
        setMAGIC10StatusBarColor();
        startReport("HNID_ACTIVITY_ENTRY_UNBIND_THIRD_ACCOUNT");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        synchronized (this) {
            super.onActivityResult(requestCode, resultCode, data);
            // Forwards only a successful auth result (RESULT_OK) that carries data. The caller
            // gets that data and this screen closes. Any other result keeps the screen open.
            if ((requestCode == 2004)
                    && (resultCode == RESULT_OK)) {
                if (data != null) {
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        // The home arrow goes straight to the base onBackPressed and consumes the event; the exit
        // hook runs on both paths to match the enter hook.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            return true;
        }
        boolean rtn = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return rtn;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. A null or already recycled bitmap is skipped, and the field
        // is cleared after recycling so later checks see no bitmap.
        if (headBitmap != null && !headBitmap.isRecycled()) {
            headBitmap.recycle();
            headBitmap = null;
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event){
        // The key, touch and lifecycle overrides wrap the super call in instrumentation hooks;
        // onStop records the stop before calling super.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
