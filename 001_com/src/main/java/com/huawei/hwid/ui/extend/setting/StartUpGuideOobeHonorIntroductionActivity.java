/*
 * Introduction screen shown during device setup. From it the user can sign in with a password,
 * sign in or create an account by SMS code, reset a password, or skip through a confirmation
 * dialog. onCreate reads the new_scene and code_login flags, the login level and the token type
 * from the launching intent. initView uses those flags to choose which entries are visible and
 * wires each entry to onClick. Each sign-in route is started for a result, and onActivityResult
 * passes any RESULT_OK back to this screen's caller under RESULT_CODE_FROM_NO_OR_FORGET_HONOR_ID
 * before finishing. The skip dialog reaches back into this activity through setResult and exit.
 */
package com.huawei.hwid.ui.extend.setting;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.update.tools.PackageManagerHelper;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.LoginLevelUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.datatype.selfservice.ForgetData;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.login.loginbysms.LoginBySMSActivity;

import support.account.common.ui.helper.AccountDeleter;
import support.account.common.ui.helper.DialogHelper;
import support.account.module.AgreementIntentFactory;
import support.account.module.theme.ThemeUtil;

public class StartUpGuideOobeHonorIntroductionActivity extends Base20Activity implements View.OnClickListener{
    public static final String TAG = "StartUpGuideOobeHonorIntroductionActivity";
    public LinearLayout linearLayoutFindDevice;

    /**
     * Login level read from the intent, defaulting to "1".
     */
    public String mLoginLevel;

    public RelativeLayout rlSetting;

    public TextView tvSetting;

    public RelativeLayout rlCreateHonorId;

    public RelativeLayout rlBack;

    public LinearLayout rlForgetPwd;

    public LinearLayout rlLoginPwd;

    public LinearLayout code_login_relative;

    /**
     * From the new_scene extra; it shows the password-login entry, hides forget-password and is
     * passed on to the password login screen.
     */
    public boolean isNewScene = false;

    /**
     * From the code_login extra; it shows the code-login entry and changes what exit does.
     */
    public boolean isCodeLogin = false;

    public LinearLayout introductionBg;

    /**
     * Kept so that repeated taps reuse one fragment and onDestroy can dismiss it.
     */
    public NoUseHonorIDDialogFragment dialogFragment;

    public static final String TAG_NO_USE_HONOR_ID_DIALOG = "tag_no_use_honor_id_dialog";

    /**
     * Returned to this screen's caller after a successful sign-in, and also set by the skip
     * dialog.
     */
    public static final int RESULT_CODE_FROM_NO_OR_FORGET_HONOR_ID = 9877;

    public static final int REQUEST_CODE_TO_PSW_LOGIN = 9866;

    public static final int REQUEST_CODE_TO_CREATE_ACCOUNT = 9855;

    /**
     * Shared by the create-account and code-login routes, so onActivityResult handles both the
     * same way.
     */
    public static final int REQUEST_CODE_TO_MSG_LOGIN = 9877;

    @Override
    public void onCreate(Bundle savedInstanceSate){
        super.onCreate(savedInstanceSate);
        // Large screens follow the sensor; other screens are locked to portrait.
        if (isPad()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        hideNavigationUI();
        setContentView(R.layout.activity_honor_id_introduction);
        // Both flags default to false when the extras are absent.
        isNewScene = getIntent().getBooleanExtra("new_scene",false);
        isCodeLogin = getIntent().getBooleanExtra("code_login",false);
        mLoginLevel = LoginLevelUtils.getAccountLoginLevel(getIntent(), "1");
        // Token type asked for by the caller; it is forwarded to the forget-password flow.
        mRequestTokenType = getIntent().getStringExtra("requestTokenType");
        initView();
    }

    @Override
    public void hideSystemUI() {
        LogX.i(TAG, "hideSystemUI", true);
        BaseUtil.hideNavigation(getWindow().getDecorView());
    }

    /**
     * Masks the size bits of screenLayout. LARGE and XLARGE count as a pad, while SMALL and
     * NORMAL, which are lower values, do not.
     */
    public boolean isPad() {
        int size = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private void initView() {
        linearLayoutFindDevice = (LinearLayout) findViewById(R.id.ll_find_device);
        introductionBg = (LinearLayout) findViewById(R.id.introduction_bg);
        if(ThemeUtil.isDarkMode(this)) {
            // Dark mode swaps in the dark colour; otherwise the layout's own background stays.
            introductionBg.setBackgroundColor(getResources().getColor(R.color.cs_introduction_black));
        }
        AboutFindDevice(linearLayoutFindDevice);

        rlSetting = (RelativeLayout) findViewById(R.id.rl_setting);
        rlSetting.setOnClickListener(this);

        rlCreateHonorId = (RelativeLayout) findViewById(R.id.rl_create_honor_id);
        rlCreateHonorId.setOnClickListener(this);

        rlForgetPwd = (LinearLayout) findViewById(R.id.rl_forget_pwd);
        rlForgetPwd.setOnClickListener(this);

        rlLoginPwd = (LinearLayout) findViewById(R.id.rl_login_pwd);
        rlLoginPwd.setOnClickListener(this);
        // The two flags can both be set; then both entries show and forget-password stays hidden.
        if (isNewScene) {
            rlLoginPwd.setVisibility(View.VISIBLE);
            rlForgetPwd.setVisibility(View.GONE);
        }

        code_login_relative = (LinearLayout) findViewById(R.id.code_login_relative);
        code_login_relative.setOnClickListener(this);
        if (isCodeLogin) {
            code_login_relative.setVisibility(View.VISIBLE);
            rlForgetPwd.setVisibility(View.GONE);
        }

        rlBack = (RelativeLayout) findViewById(R.id.hornor_title);
        rlBack.setOnClickListener(this);

        // Runs from onCreate, so on Lollipop and later the transparent status bar that onStart
        // sets afterwards is what remains.
        setStatusBarColor(R.color.CS_background);
    }

    private void setStatusBarColor(int id) {
        try {
            Window window = getWindow();
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint its own status-bar colour.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(id));
                // A dark bar colour keeps the default light icons; a light colour asks for dark
                // status-bar icons.
                if (isColorDark(getResources().getColor(id))) {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                } else {
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                }
            }
            ActionBar ab = getActionBar();
            if (ab != null) {
                ab.setBackgroundDrawable(getResources().getDrawable(id));
            }
        } catch (Throwable e) {
            LogX.i(TAG, "setStatusBarColor error " + e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch returns after handling its view; a null view or an unknown id does nothing.
        if ((v != null) && (v.getId() == R.id.rl_setting)) {
            showTipDialog();
            return;
        }
        if ((v != null) && (v.getId() == R.id.rl_create_honor_id)) {
            // Account creation goes through the SMS login screen with create_account set and login
            // level "0". It uses the same request code as code login.
            Intent intent = new Intent(this, LoginBySMSActivity.class);
            intent.putExtra("new_scene",true);
            intent.putExtra("sL","0");
            intent.putExtra("requestTokenType", HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
            intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
            intent.putExtra("create_account", true);
            startActivityForResult(intent, REQUEST_CODE_TO_MSG_LOGIN);
            return;
        }
        if ((v != null) && (v.getId() == R.id.rl_login_pwd)) {
            loginPsw();
            return;
        }
        if ((v != null) && (v.getId() == R.id.code_login_relative)) {
            loginCode();
            return;
        }
        if ((v != null) && (v.getId() == R.id.rl_forget_pwd)) {
            goForgetPwd();
            return;
        }
        if ((v != null) && (v.getId() == R.id.hornor_title)) {
            finish();
            return;
        }
    }

    /**
     * Hides the find-device section when the find-device package is not installed, and shows it in
     * every other package state.
     */
    private void AboutFindDevice(View linearLayoutFindDevice) {
        if (linearLayoutFindDevice == null) {
            return;
        }
        if (PackageManagerHelper.PackageStates.NOT_INSTALLED == DialogHelper.getPackageState(
                ApplicationContext.getInstance().getContext(), "com.hihonor.findmydevice")) {
            linearLayoutFindDevice.setVisibility(View.GONE);
        } else {
            linearLayoutFindDevice.setVisibility(View.VISIBLE);
        }
    }

    private void goCreateHonorId() {
        Bundle bundle = new Bundle();
        try {
            bundle.putBoolean("isFromManager", getIntent().getBooleanExtra("isFromManager", false));
            bundle.putString("KEY_APP_ID", getIntent().getStringExtra("KEY_APP_ID"));
            bundle.putString("businessPackageName", getIntent().getStringExtra("businessPackageName"));
        } catch (Exception e) {
            LogX.w(TAG, "registerClick : " + e.getClass().getSimpleName(), true);
        }
        bundle.putString("typeEnterAgree", "1");
        bundle.putString("requestTokenType", mRequestTokenType);
        bundle.putString("topActivity", StartUpGuideLoginActivity.class.getName());
        bundle.putInt("requestCode", HwAccountConstants.RequestActivity.RequestCode_Agree.ordinal());
        bundle.putString("transID", mTransID);
        bundle.putBoolean("isRegisterFromStartUp", true);
        bundle.putBoolean("isEmotionIntroduce", DataAnalyseUtil.isFromOOBE());
        bundle.putString("typeEnterAgree", "1");
        // No telephone code is known here, so the default site applies
        int siteId = 0;
        String isoCode = "";
        if (!TextUtils.isEmpty("")) {
            SiteCountryInfo siteCountryInfo = SiteCountryDataManager.getInstance().getSiteCountryInfoByTelcode("");
            if (siteCountryInfo != null) {
                siteId = siteCountryInfo.getmSiteID();
                isoCode = siteCountryInfo.getISOCode();
            }
        }
        Intent intent = AgreementIntentFactory.createAgreementIntent(this, siteId, isoCode, bundle);
        if (intent == null) {
            return;
        }
        intent.putExtra("sL", mLoginLevel);
        bundle.getInt("requestCode", 0);
        startActivityForResult(intent, REQUEST_CODE_TO_CREATE_ACCOUNT);
    }

    private void showTipDialog() {
        String title = "";
        String message = "";
        String negativeButton = "";
        String positiveButton = "";
        Resources res = getResources();
        if (null != res) {
            title = getResources().getString(R.string.hwid_string_oobe_no_use_honor_id);
            message = getResources().getString(R.string.hwid_string_oobe_honor_id_bind_mall_device);
            negativeButton = getResources().getString(R.string.hwid_oobe_dialog_not_use);
            positiveButton = getResources().getString(R.string.hwid_oobe_dialog_use_account_zj);
        }
        // The fragment is created once and reused, so the texts loaded on the first tap are the
        // ones shown afterwards.
        if (dialogFragment == null) {
            dialogFragment = NoUseHonorIDDialogFragment.newInstance(title, message, negativeButton, positiveButton);
        }
        dialogFragment.show(getFragmentManager(), TAG_NO_USE_HONOR_ID_DIALOG);
    }

    private void loginPsw() {
        // Resets the recorded start path to Default before opening password login.
        DataAnalyseUtil.setStartFromWay(HwAccountConstants.StartActivityWay.Default);
        Intent intent = new Intent(StartUpGuideOobeHonorIntroductionActivity.this, StartUpGuideLoginActivity.class);
        intent.putExtra("new_scene",isNewScene);
        startActivityForResult(intent, REQUEST_CODE_TO_PSW_LOGIN);
    }

    private void loginCode() {
        Intent intent = new Intent(this, LoginBySMSActivity.class);
        intent.putExtra("isOOBE", false);
        // new_scene is forwarded only when this screen itself was opened for code login.
        if (isCodeLogin) {
            intent.putExtra("new_scene",true);
        }
        intent.putExtra("requestTokenType", HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
        intent.putExtra("FLAG_RQUEST_TOKEN_TYPE", HwAccountConstants.HUAWEI_CLOUND_AUTHTOKEN_TYPE);
        startActivityForResult(intent, REQUEST_CODE_TO_MSG_LOGIN);
    }

    private void goForgetPwd() {
        // Extras for the forgot-password flow, carrying this screen's transaction id, token type
        // and caller package.
        Bundle bundle = new Bundle();
        bundle.putString("loginStatus", "0");
        bundle.putString("transID", mTransID);
        bundle.putString("requestTokenType", mRequestTokenType);
        bundle.putString("isForgetPwd", "1");
        bundle.putString("callingpackage", this.getCallingPackageName());
        bundle.putString("srcscenid", "100001");
        AccountDeleter.startForgetPwd(this, ForgetData.create(this, "8000000"),
            false, 70001, bundle);
    }

    @Override
    public void onStart() {
        // From Lollipop on, lays the content out under a transparent status bar and a translucent
        // navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // dismissAllowingStateLoss avoids an exception when the dialog is dismissed after the
        // activity state has been saved.
        if(dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from one of the three sign-in routes closes this screen; a cancelled
        // child leaves the user here to choose again.
        if (((REQUEST_CODE_TO_PSW_LOGIN == requestCode) || (REQUEST_CODE_TO_CREATE_ACCOUNT == requestCode)
                || (REQUEST_CODE_TO_MSG_LOGIN == requestCode)) && resultCode == Activity.RESULT_OK) {
            // The child's data intent is passed unchanged to this screen's caller.
            setResult(RESULT_CODE_FROM_NO_OR_FORGET_HONOR_ID, data);
            finish();
        }
    }

    /**
     * The skip dialog calls this with (0, null); neither argument is used here.
     */
    @Override
    public void exit(int result, Intent cancelData) {
        // In the code-login scene, exit opens SMS login again with activity_clear_top set, under
        // request code 10, instead of finishing.
        if (isCodeLogin){
            Intent intent = new Intent(this,LoginBySMSActivity.class);
            intent.putExtra("activity_clear_top",true);
            startActivityForResult(intent, 10);
        } else {
            this.finish();
        }
    }
}
