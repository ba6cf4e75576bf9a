/*
 * Shows a welcome screen during first-boot setup and sends the user on to a login screen. onCreate
 * either goes straight to login when the intent carries the find-device flag, or builds the
 * screen. When it builds the screen, it picks the welcome text by whether the find-device package
 * is installed and plays a fade-and-zoom logo animation. The Next button starts one-key login when
 * the device supports it for "oobe", otherwise SMS login. Results that reach onActivityResult are
 * passed back to this screen's caller, or the logo animation is replayed.
 */
package com.huawei.hwid.ui.extend.setting;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.helper.DialogHelper;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.update.tools.PackageManagerHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.ui.common.login.LoginBaseActivity;
import com.huawei.hwid.ui.common.login.onekey.OneKeyLoginActivity;
import com.huawei.hwid20.login.loginbysms.LoginBySMSActivity;

public class StartUpGuideOobePreActivity extends LoginBaseActivity {
    public static final String TAG = "StartUpGuideOobePreActivity";

    public LinearLayout mLinearLayoutFindDevice;

    public AnimatorSet animatorSet;

    public ImageView ivLogo;

    public TextView oobeWelcomeTip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records setup as the start source before either branch runs.
        DataAnalyseUtil.setStartFromWay(HwAccountConstants.StartActivityWay.FromOOBE);
        boolean isFromFindDevice = getIntent().getBooleanExtra("fromFindDevice", false);
        // With the flag set, no layout is built: login starts at once and this activity finishes,
        // so the welcome screen is never shown.
        if (isFromFindDevice) {
            goStartUpGuideLogin(isFromFindDevice);
            finish();
        } else {
            initResource();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // animatorSet stays null when the activity finished straight from onCreate, because
        // startLogoAnim never ran.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the navigation bar again on each resume, so it stays hidden when the user comes
        // back to this screen.
        hideNavigationUI();
    }

    @Override
    public void setAcctionBarHide() {
        // Any failure while hiding the title or action bar is only logged, so the screen still
        // opens.
        try {
            // The action bar is hidden only when isAboveEMUI50 is true, but the no-title feature
            // is requested in every case.
            if (EmuiUtil.isAboveEMUI50()) {
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
            }
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Throwable e) {
            LogX.i(TAG, "setAcctionBarHide error", true);
        }

    }

    @Override
    public boolean isSupportBioAuth(String str, String type) {
        // Biometric login is never offered from this screen.
        return false;
    }

    @Override
    public void registAccountStrategy(ErrorStatus errorStatus, Bundle bundle) {

    }

    @Override
    public void addPasswordStrategy(ErrorStatus errorStatus, Bundle bundle) {

    }

    private void initResource() {
        // The layout must be set first so initView can find its views, and the logo animation
        // starts only after the bars and status colour are set.
        setContentView(R.layout.hwid_layout_oobe_welcome_pre_view_emui10);
        setAppBarBackground();
        setAcctionBarHide();
        hideNavigationUI();
        setEMUI10StatusBarColor();
        BaseUtil.disableVirtualStatusBar(this);
        initView();
        startLogoAnim();
    }

    private void initView() {
        oobeWelcomeTip = (TextView) findViewById(R.id.oobe_welcome_tip);
        //没有findmydevice,不显示root候显示findmydevice
        mLinearLayoutFindDevice = (LinearLayout) findViewById(R.id.ll_find_device);
        AboutFindDevice();

        ivLogo = (ImageView) findViewById(R.id.hwid_logo_id);
        // The logo starts hidden, and startLogoAnim makes it visible just as its fade from alpha 0
        // begins.
        ivLogo.setVisibility(View.GONE);
        TextView btnBack = (TextView) findViewById(R.id.btn_back);
        btnBack.setText(R.string.CS_webview_goback);
        TextView btnNext = (TextView) findViewById(R.id.btn_next);
        btnNext.setText(R.string.CS_next);

        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                DataAnalyseUtil.setStartFromWay(HwAccountConstants.StartActivityWay.FromOOBE);
                // Passing false means the sign-in level extra "sL" is added to the login intent.
                goStartUpGuideLogin(false);
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LogX.i(TAG, "mBackBtn is click and finish StartUpGuideLoginActivity", true);
                // Back reports a cancel to whoever started this screen and closes it.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a cancel with data, the logo animation replays unless "from_honor_id_back" is true.
        // If "isSuccess" is true, the cancel and its data are passed on and the screen closes. For
        // example, with both extras false, only the animation replays and the screen stays open.
        if ((null != data) && (resultCode == Activity.RESULT_CANCELED)) {
            boolean isSuccess = data.getBooleanExtra("from_honor_id_back", false);
            if (!isSuccess) {
                startLogoAnim();
            }
            boolean isReturn = data.getBooleanExtra("isSuccess", false);
            if (isReturn) {
                setResult(Activity.RESULT_CANCELED, data);
                finish();
            }
        }
        // An OK result is passed on with its data and the screen closes; an OK without data is
        // ignored and the screen stays open.
        if ((null != data) && (resultCode == Activity.RESULT_OK)) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    /**
     * Plays in two phases of 500 ms each, about 1 s in all. The set's setDuration(500) overrides
     * the fade's own 300 ms, so the fade from 0 to 1 runs alongside the 0.8 to 1.05 growth. The
     * second phase then settles the scale from 1.05 back to 1.
     */
    private void startLogoAnim() {
        ivLogo.setVisibility(View.VISIBLE);
        animatorSet = new AnimatorSet();
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(ivLogo, "alpha", 0, 1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alphaAnim.setInterpolator(new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f));
        } else {
            alphaAnim.setInterpolator(new DecelerateInterpolator());
        }
        alphaAnim.setDuration(300);

        AnimatorSet zoomAnimSet1 = new AnimatorSet();
        ObjectAnimator scaleAnimX1 = ObjectAnimator.ofFloat(ivLogo, "scaleX", 0.8f, 1.05f);
        ObjectAnimator scaleAnimY1 = ObjectAnimator.ofFloat(ivLogo, "scaleY", 0.8f, 1.05f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            zoomAnimSet1.setInterpolator(new PathInterpolator(0.2f, 0.0f, 0.2f, 1.0f));
        } else {
            alphaAnim.setInterpolator(new DecelerateInterpolator());
        }
        zoomAnimSet1.playTogether(alphaAnim, scaleAnimX1, scaleAnimY1);
        zoomAnimSet1.setDuration(500);

        AnimatorSet zoomAnimSet2 = new AnimatorSet();
        ObjectAnimator scaleAnimX2 = ObjectAnimator.ofFloat(ivLogo, "scaleX", 1.05f, 1f);
        ObjectAnimator scaleAnimY2 = ObjectAnimator.ofFloat(ivLogo, "scaleY", 1.05f, 1f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            zoomAnimSet2.setInterpolator(new PathInterpolator(0.2f, 0.0f, 0.2f, 1.0f));
        } else {
            alphaAnim.setInterpolator(new DecelerateInterpolator());
        }
        zoomAnimSet2.play(scaleAnimX2).with(scaleAnimY2);
        zoomAnimSet2.setDuration(500);

        // Playing the two sets in sequence lets the overshoot to 1.05 finish before the scale
        // settles back to 1.
        animatorSet.playSequentially(zoomAnimSet1, zoomAnimSet2);
        animatorSet.start();
    }

    /**
     * Only NOT_INSTALLED hides the find-device row and switches to the text without that benefit;
     * any other package state shows the row. INVISIBLE keeps the row's space in the layout.
     */
    private void AboutFindDevice() {
        PackageManagerHelper.PackageStates fondMyDevice = DialogHelper.getPackageState(
                ApplicationContext.getInstance().getContext(), "com.hihonor.findmydevice");
        if (PackageManagerHelper.PackageStates.NOT_INSTALLED == fondMyDevice) {
            mLinearLayoutFindDevice.setVisibility(View.INVISIBLE);
            oobeWelcomeTip.setText(getString(R.string.hwid_string_oobe_guide_benefits_no_find_devie));
        } else {
            mLinearLayoutFindDevice.setVisibility(View.VISIBLE);
            oobeWelcomeTip.setText(getString(R.string.hwid_string_oobe_guide_benefits_512));
        }
    }

    private void goStartUpGuideLogin(boolean isFromFindDevice) {
        // Both the calling package and the token type are tagged "oobe" on this path.
        if (TerminalInfo.isSupportOneKeyLogin(this, "oobe")) {
            Intent intent = new Intent(StartUpGuideOobePreActivity.this, OneKeyLoginActivity.class);
            intent.setPackage(HwAccountConstants.HWID_APPID);
            intent.putExtra("KEY_PACKAGE_NAME", "oobe");
            intent.putExtra("callingpackage", "oobe");
            // "sL" is sent only from the Next button; the find-device path leaves it out. Here it
            // is the sign-in level set for "CN", while the SMS path sends "0".
            if (!isFromFindDevice) {
                intent.putExtra("sL",
                        String.valueOf(SiteCountryDataManager.getInstance().getOobeLoginLevel("CN")));
            }
            intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", "oobe");
            intent.putExtra("requestTokenType", "oobe");
            SiteCountryInfo siteCountryInfo =
                    SiteCountryDataManager.getInstance().getSiteCountryInfoByISOCode("CN");
            // A site ID of 0 becomes 1, and an empty ISO code becomes "CN". If there is no site
            // info for "CN", neither extra is sent.
            if (siteCountryInfo != null) {
                intent.putExtra("siteId",
                        siteCountryInfo.getmSiteID() != 0 ? siteCountryInfo.getmSiteID() : 1);
                intent.putExtra("countryIsoCode",
                        !TextUtils.isEmpty(siteCountryInfo.getISOCode()) ? siteCountryInfo.getISOCode() : "CN");
            }
            startActivity(intent);
        } else {
            DataAnalyseUtil.setStartFromWay(HwAccountConstants.StartActivityWay.FromOOBE);
            Intent intent = new Intent();
            // 没有开启一键登录的走短信登录
            intent.setClass(StartUpGuideOobePreActivity.this, LoginBySMSActivity.class);
            // 新场景
            intent.putExtra("new_scene", true);
            intent.setPackage(HwAccountConstants.HWID_APPID);
            intent.putExtra("callingpackage", "com.huawei.hwstartupguide");
            if (!isFromFindDevice) {
                intent.putExtra("sL", "0");
            }
            startActivity(intent);

        }
    }

}
