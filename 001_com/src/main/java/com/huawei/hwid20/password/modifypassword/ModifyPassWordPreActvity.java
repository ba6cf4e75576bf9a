/*
 * Shows the step before a password change: it reads a strength flag, account list and user info
 * from the starting intent, then shows a high-strength summary with a notice or a low-strength
 * line with the notice hidden. The change button gets a ChangePwdClickListener bound to this
 * activity, and in portrait the header image is stretched to about half the screen. When the
 * follow-up screen started for request 1000 returns RESULT_OK, this screen also finishes with
 * RESULT_OK, so the caller sees one result for the whole flow.
 */
package com.huawei.hwid20.password.modifypassword;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import lib.hwid.common.base.emui.EmuiUtil2;
import lib.hwid.common.core.ui.ButtonStyler;
import lib.hwid.common.core.ui.DialogHelper;
import lib.hwid.account.password.modify.ChangePwdClickListener;

import java.util.ArrayList;

public class ModifyPassWordPreActvity extends Base20Activity {
    /**
     * Filled from the "EXTRA_USER_ACCOUNT_INFO" extra in initView; it stays null when the extra is
     * absent.
     */
    public ArrayList<UserAccountInfo> userAccountInfos;

    public TextView levelText = null;

    public TextView noticeText = null;

    public Button changePwdButton = null;

    /**
     * Taken from the "EXTRA_USER_INFO" extra in initView; it is null if the extra is missing.
     */
    public UserInfo userInfo;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1000 with RESULT_OK (-1) passes the success on; a cancel or any other code
        // leaves this screen open so the user can try again.
        if (requestCode == 1000 && resultCode == -1) {
            setResult(-1);
            finish();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogX.i("ModifyPassWordPreActvitys", "onCreate", true);
        // Runs before setContentView, so the portrait mode set by DialogHelper is in place before
        // the layout is inflated.
        handlePortraitLayout();
        ActionBar actionBar = getActionBar();
        if (null != actionBar && EmuiUtil2.isHomeAsUpSupported()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setContentView(R.layout.hwid_modifypwd_pre);
        // Stops before initView, which reads every extra through getIntent and would fail without
        // an intent; no result is set, so the caller gets the default cancel.
        if (getIntent() == null) {
            finish();
            return;
        }
        initView();
        setEMUI10StatusBarColor();
    }

    public final void handlePortraitLayout() {
        int orientation = getResources().getConfiguration().orientation;
        getResources().getConfiguration();
        // 1 is Configuration.ORIENTATION_PORTRAIT; landscape and undefined orientations keep the
        // default window mode.
        if (orientation == 1) {
            DialogHelper.applyPortraitMode(this);
        }
    }

    // Reads the internal status_bar_height dimension through reflection
    public final int getStatusBarHeight2(Activity activity) {
        // Returns the height in pixels. Each caught failure is logged and falls through to return
        // 0, so adjustCreateImageHeight then adds no status bar share.
        try {
            Resources localResources = activity.getResources();
            Class<?> localClass = Class.forName("com.android.internal.R$dimen");
            Object localObject = localClass.newInstance();
            return localResources.getDimensionPixelSize(((Integer) localClass.getField("status_bar_height").get(localObject)).intValue());
        } catch (Resources.NotFoundException e) {
            LogX.w("ModifyPassWordPreActvitys", "getStatusBarHeight getStatusBarHeight error", true);
        } catch (IllegalAccessException e2) {
            LogX.w("ModifyPassWordPreActvitys", "getStatusBarHeight IllegalAccessException error", true);
        } catch (InstantiationException e3) {
            LogX.w("ModifyPassWordPreActvitys", "getStatusBarHeight InstantiationException error", true);
        } catch (NoSuchFieldException e4) {
            LogX.w("ModifyPassWordPreActvitys", "getStatusBarHeight NoSuchFieldException error", true);
        } catch (ClassNotFoundException e5) {
            LogX.w("ModifyPassWordPreActvitys", "getStatusBarHeight ClassNotFoundException error", true);
        }
        return 0;
    }

    public final void initView() {
        // A missing flag counts as false and takes the low-strength branch.
        boolean isStrongPwd = getIntent().getBooleanExtra("EXTRA_IS_STRONG_PWD", false);
        this.userAccountInfos = getIntent().getParcelableArrayListExtra("EXTRA_USER_ACCOUNT_INFO");
        this.userInfo = (UserInfo) getIntent().getParcelableExtra("EXTRA_USER_INFO");
        this.levelText = (TextView) findViewById(R.id.pwd_level_txt);
        this.noticeText = (TextView) findViewById(R.id.pwd_notice_txt);
        this.changePwdButton = (Button) findViewById(R.id.change_pwd_btn);
        // The button style follows the orientation at the moment the view is built.
        if (BaseUtil.isScreenOriatationPortrait(this)) {
            ButtonStyler.applyPortraitStyle(this, this.changePwdButton);
        } else {
            ButtonStyler.applyLandscapeStyle(this, this.changePwdButton);
        }
        if (isStrongPwd) {
            this.levelText.setText(R.string.hwid_pwd_high_level_summary);
            this.noticeText.setText(R.string.hwid_pwd_high_level_notice);
        } else {
            this.levelText.setText(R.string.hwid_pwd_low_level);
            // 8 is View.GONE, so the weak case takes no space for the notice instead of leaving an
            // empty gap.
            this.noticeText.setVisibility(8);
        }
        this.changePwdButton.setOnClickListener(new ChangePwdClickListener(this));
        adjustCreateImageHeight();
    }

    public final void adjustCreateImageHeight() {
        ImageView imageCreate = (ImageView) findViewById(R.id.image_create);
        int heigh = getScreenHeight(this);
        int width = getScreenWidth(this);
        int softKeyHeight = BaseUtil.getNavigationBarHeight(this);
        int statusBarHeight = getStatusBarHeight2(this);
        // Only taller-than-wide screens are resized. For example, height 2340, width 1080,
        // navigation bar 126 and status bar 72 give 1170 + 63 + 36 = 1269 px. Each term is halved
        // on its own with integer division, so odd values lose their remainders separately.
        if (heigh > width) {
            ViewGroup.LayoutParams imgLayout = imageCreate.getLayoutParams();
            imgLayout.height = (heigh / 2) + ((softKeyHeight / 2) + (statusBarHeight / 2));
            imageCreate.setLayoutParams(imgLayout);
        }
    }

    public final int getScreenHeight(Activity activity) {
        // A new DisplayMetrics is filled from the default display on each call; getScreenWidth
        // does the same and reads widthPixels.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public final int getScreenWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
