/*
 * Runs a full-screen screen that previews the default avatar with confirm and cancel controls.
 * onCreate sets the window flags and tries to attach the confirm and cancel listeners to the
 * action bar. It then inflates the layout and binds the views. initResourceRefs shows the layout's
 * own top bar only if the action bar setup did not run, so initActionBar2 must come first. The
 * same two listener objects serve both the action bar icons and the layout buttons. When
 * orientation changes are supported, a configuration change inflates and binds the layout again.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.android.app.ActionBarEx;
import com.huawei.hwid.R$color;
import com.huawei.hwid.R$drawable;
import com.huawei.hwid.R$id;
import com.huawei.hwid.R$layout;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import app.core.account.cloud.util.AccountDialogs;
import app.core.account.cloud.listener.DefaultHeadOkClickListener;
import app.core.account.cloud.listener.DefaultHeadCancelClickListener;
import app.core.account.base.display.DialogHelper;
import app.core.ui.theme.ThemeUtil;

public class SetDefaultHeadImage extends Base20Activity {

    private static final String TAG = "SetDefaultHeadImage";
    public ActionBar mActionBar;
    public RelativeLayout topLayout;
    public RelativeLayout imageLayout;
    public Button cancelButton = null;
    public Button okButton = null;


    /**
     * Created with this activity when the object is constructed, before onCreate, so
     * initActionBar2 can use it; it serves both the end icon and okButton.
     */
    public View.OnClickListener okClickListener = new DefaultHeadOkClickListener(this);

    public View.OnClickListener cancelClickListener = new DefaultHeadCancelClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, which runs later in this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // SDK_INT above 19 means API level 20 or newer.
        if (Build.VERSION.SDK_INT > 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        initActionBar2();
        setContentView(R$layout.cloudsetting_defalut_head_layout);
        initResourceRefs();
        setEMUI10StatusBarColor();
    }

    public final void initActionBar2() {
        try {
            // A flag and a class presence check both guard the ActionBarEx calls. Any exception
            // resets mActionBar to null, which later makes the layout's top bar visible.
            if (DialogHelper.supportActionBarEx && BaseUtil.isExsitOfClass("com.huawei.android.app.ActionBarEx")) {
                mActionBar = getActionBar();
                ActionBarEx.setEndIcon(mActionBar, true, null, okClickListener);
                ActionBarEx.setStartIcon(mActionBar, true, null, cancelClickListener);
            }
        } catch (Exception e) {
            mActionBar = null;
            LogX.e(TAG, "error = " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Applies the icon and color to the button only when tinting is supported; otherwise the
     * button keeps its inflated look.
     */
    public final void applyButtonStyle(int iconId, Button but,int colorId){
        if(AccountDialogs.isTintSupported()){
            AccountDialogs.tintButton(ApplicationContext.getInstance().getContext(), but, iconId,
                colorId);
        }
    }

    public final void initResourceRefs() {
        imageLayout = (RelativeLayout) findViewById(R$id.set_image_layout);

        cancelButton = (Button) findViewById(R$id.cancel_but);
        applyButtonStyle(R$drawable.cloudsetting_cancel_but, cancelButton, R$color.color_primary_only_light);
        okButton = (Button) findViewById(R$id.ok_but);
        applyButtonStyle(R$drawable.cloudsetting_ok_but, okButton, R$color.color_primary_only_light);
        topLayout = (RelativeLayout) findViewById(R$id.topLayout);
        // Fallback bar, shown when the action bar path was skipped or threw.
        if (mActionBar == null) {
            topLayout.setVisibility(View.VISIBLE);
        }
        cancelButton.setOnClickListener(cancelClickListener);
        okButton.setOnClickListener(okClickListener);

        // In landscape, when getNavigationBarPosition returns anything other than 1, imageLayout
        // gets right padding equal to the navigation bar height.
        if (!BaseUtil.isScreenOriatationPortrait(this) && imageLayout != null &&
                1 != DialogHelper.getNavigationBarPosition(this)) {
            imageLayout.setPadding(0, 0, BaseUtil.getNavigationBarHeight(this), 0);
        }

        ImageView img = (ImageView) findViewById(R$id.img_default_head);
        // The first and last branches load the same image. The dark image is chosen only when the
        // brand check is false and either isHonor or the dark theme check is true.
        if (BaseUtil.isHonorBrand()){
            img.setImageResource(R$drawable.hwid_cloudsetting_default_head_img);
        } else if (BaseUtil.isHonor(this) || ThemeUtil.isDarkTheme(this)) {
            img.setImageResource(R$drawable.cloudsetting_default_head_img_dark);
        } else {
            img.setImageResource(R$drawable.hwid_cloudsetting_default_head_img);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Without orientation support the current views are kept unchanged.
        if (!BaseUtil.isSupportOrientation(this)) {
            LogX.i(TAG, "not support land", true);
            return;
        }
        // Inflating again replaces the views, so every reference and listener is bound anew
        // through initResourceRefs.
        setContentView(R$layout.cloudsetting_defalut_head_layout);
        initResourceRefs();
    }
}
