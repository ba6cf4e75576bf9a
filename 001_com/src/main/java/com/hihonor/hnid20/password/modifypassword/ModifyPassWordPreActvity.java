/*
 * Screen shown before a password change that explains the current password level and offers a
 * button to go on. It reads the strength flag, account list and user info from the launching
 * Intent. It picks the summary text from the strength flag and sizes the header image from screen,
 * navigation-bar and status-bar heights. The button starts the modify-password Intent with request
 * code 1000. A RESULT_OK for that request is passed back to this screen's caller and this screen
 * finishes. Lifecycle and input callbacks are wrapped in NBS instrumentation calls around the
 * super calls.
 */
package com.hihonor.hnid20.password.modifypassword;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixdario.fido.asmapi.DeviceUtils3;
import com.ixdario.fido.asmapi.BlurUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.FeatureFlags;
import com.ixdario.fido.asmapi.IntentFactory;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DisplayMetricsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * 修改密码前说明页面
 */
@NBSInstrumented
public class ModifyPassWordPreActvity extends Base20Activity {
    private static final String TAG = "ModifyPassWordPreActvitys";

    public HwTextView pwdLevelText = null;

    public HwTextView pwdNoticeText = null;

    public HwButton changePwdButton = null;


    /**
     * Both fields are filled from Intent extras in initView and are null if the extras are
     * missing. userInfo is dereferenced when the button is clicked.
     */
    public ArrayList<UserAccountInfo> userAccountInfos;

    public UserInfo userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        LogX.i(TAG, "onCreate", true);
        lockOrientationIfPortrait();
        ActionBar actionBar = getActionBar();
        // The up arrow is shown only when an action bar exists and the feature flag is on.
        if (actionBar != null && FeatureFlags.isEnabled()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.hnid_modifypwd_pre);
        // With no Intent, initView never runs and the fields stay null. The end-instrumentation
        // call still runs before returning, so it pairs with the begin call.
        if (getIntent() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        initView();
        setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final int getScreenHeight(Activity activity) {
        return DisplayMetricsUtil.getDisplayMetricsHeightPixels(activity.getWindowManager());
    }

    public final int getScreenWidth(Activity activity) {
        return DisplayMetricsUtil.getDisplayMetricsWidthPixels(activity.getWindowManager());
    }

    /**
     * Reads the platform's internal status_bar_height dimension by reflection. If any of the
     * caught lookups fail, it logs a warning and returns 0, and adjustImageHeight then adds
     * nothing for the status bar.
     */
    public final int getStatusBarHeight2(Activity activity) {
        int statusBarHeight = 0;
        try {
            Resources resources = activity.getResources();
            Class<?> tempClass = Class.forName("com.android.internal.R$dimen");
            // An instance is passed to Field.get. For a static field that argument is ignored.
            Object temp = tempClass.newInstance();
            Field filed = tempClass.getField("status_bar_height");
            statusBarHeight = resources.getDimensionPixelSize((int) filed.get(temp));
        } catch (Resources.NotFoundException e) {
            LogX.w(TAG, "getStatusBarHeight getStatusBarHeight error", true);
        } catch (IllegalAccessException e) {
            LogX.w(TAG, "getStatusBarHeight IllegalAccessException error", true);
        } catch (InstantiationException e) {
            LogX.w(TAG, "getStatusBarHeight InstantiationException error", true);
        } catch (NoSuchFieldException e) {
            LogX.w(TAG, "getStatusBarHeight NoSuchFieldException error", true);
        } catch (ClassNotFoundException e) {
            LogX.w(TAG, "getStatusBarHeight ClassNotFoundException error", true);
        }
        return statusBarHeight;
    }


    public final void adjustImageHeight() {
        HwImageView createItem = findViewById(R.id.image_create);
        int screenHeight = getScreenHeight(this);
        int screenWidth = getScreenWidth(this);
        int bottomBarHeight = BaseUtil.getNavigationBarHeight(this);
        int statusBarHeight = getStatusBarHeight2(this);

        // Only when the screen is taller than wide. Otherwise the image keeps the height from the
        // layout.
        if (screenHeight > screenWidth) {
            ViewGroup.LayoutParams layoutParams = createItem.getLayoutParams();
            // Each term is halved separately with integer division. For example, height 2340,
            // navigation bar 126 and status bar 96 give 1170 + 63 + 48 = 1281 px, and each odd
            // term drops 1 px.
            layoutParams.height = screenHeight / 2 + bottomBarHeight / 2 + statusBarHeight / 2;
            createItem.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Makes the status bar transparent when the screen is in portrait orientation.
     */
    public final void lockOrientationIfPortrait() {
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            BlurUtil.makeBarsTransparent(this);
        }
    }

    public final void initView() {
        Intent intent = getIntent();
        // A missing extra reads as false, so the screen falls back to the low-level text.
        boolean isStrongPwd = intent.getBooleanExtra("EXTRA_IS_STRONG_PWD", false);
        userAccountInfos = intent.getParcelableArrayListExtra("EXTRA_USER_ACCOUNT_INFO");
        userInfo = intent.getParcelableExtra("EXTRA_USER_INFO");
        pwdLevelText = findViewById(R.id.pwd_level_txt);
        pwdNoticeText = findViewById(R.id.pwd_notice_txt);
        changePwdButton = findViewById(R.id.change_pwd_btn);
        if (!BaseUtil.isScreenOriatationPortrait(this)) {
            DeviceUtils3.setButtonStyle(ModifyPassWordPreActvity.this, changePwdButton);
        } else {
            DeviceUtils3.setButtonStyle(ModifyPassWordPreActvity.this, changePwdButton);
        }

        if (isStrongPwd) {
            pwdLevelText.setText(R.string.hnid_pwd_high_level_summary);
            pwdNoticeText.setText(R.string.hnid_pwd_high_level_notice);
        } else {
            pwdLevelText.setText(R.string.hnid_pwd_low_level);
            // The notice line appears only for a strong password.
            pwdNoticeText.setVisibility(View.GONE);
        }
        changePwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Request code 1000 matches the check in onActivityResult, which is how this
                // screen learns the change finished.
                Intent intent = IntentFactory.getModifyPasswordIntent(userInfo.getAccountProtectStatus(),
                        userAccountInfos, 7);
                startActivityInView(1000, intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Runs last in initView, after setContentView in onCreate, so the image view can be found.
        adjustImageHeight();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and non-OK results leave this screen open and set no result.
        if (requestCode == 1000) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onStart() {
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        // Unlike the other lifecycle methods, only one instrumentation call is made here, and it
        // comes before super.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }
}
