/*
 * Shows the default avatar with a cancel icon and a confirm icon in the toolbar, and returns a
 * result to the caller. onCreate applies a dark dialog theme when one exists, inflates the layout,
 * then calls initResourceRefs, which wires the toolbar and picks the avatar drawable.
 * onConfigurationChanged repeats that pair when the device allows rotation. The closing transition
 * depends on isColumnScreen, which onCreate reads once.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PadUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.utils.HnIdResUtil;
import com.hihonor.widget.HnIdToolbar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Screen that previews the default avatar. The toolbar's confirm button returns RESULT_OK and
 * its cancel button returns RESULT_CANCELED. Both buttons close the screen through
 * closeWithAnimation.
 */
@NBSInstrumented
public class SetDefaultHeadImage extends Base20Activity {

    /**
     * Null when the layout has no view with the toolbar id; initToolbar then skips all toolbar
     * setup.
     */
    public HnIdToolbar toolbar;

    /**
     * Set in onCreate only after initResourceRefs, so it is still false during that first setup,
     * and onConfigurationChanged does not refresh it. It decides whether closing plays the close
     * transition and how back is handled.
     */
    public boolean isColumnScreen;

    public View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            // The result is set before finishing, so the caller receives RESULT_OK without a data
            // Intent.
            setResult(RESULT_OK);
            finishActivity(SetDefaultHeadImage.this);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            setResult(RESULT_CANCELED);
            finishActivity(SetDefaultHeadImage.this);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    @Override
    public boolean isHaveCustomToolsBarView() {
        return true;
    }

    /**
     * Static entry used by both listeners; it delegates to the instance close, so each listener
     * only needs the outer instance.
     */
    public static void finishActivity(SetDefaultHeadImage context) {
        context.closeWithAnimation();
    }

    public final void closeWithAnimation() {
        // overridePendingTransition has to follow finish() to replace the exit animation; a
        // non-column screen keeps the default transition.
        finish();
        if (isColumnScreen) {
            overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
        }
    }

    public final void initToolbar() {
        toolbar = (HnIdToolbar) findViewById(R.id.hn_id_toolbar);
        if (toolbar != null) {
            toolbar.setActionBar(this);
            toolbar.setTitle("");
            // The cancel icon goes in the navigation slot and the confirm icon at the end with a
            // content description; both are tinted with the same color.
            toolbar.setNavigationItem(HnIdResUtil.getTintedCancelIcon(this, R.color.magic_primary_inverse),
                    null, cancelClickListener);
            toolbar.setEndIconWithDescription(
                    HnIdResUtil.getTintedConfirmIcon(this, R.color.magic_primary_inverse),
                    R.string.hnid_string_ok,
                    okClickListener);
        }
    }

    @Override
    public int getUikitMode() {
        return 2;
    }

    @Override
    public int getUiMode() {
        return 32;
    }

    @Override
    public int getHnTopPatternId() {
        return R.id.hn_id_toolbar;
    }

    @Override
    public int getBackgroundDrawableId() {
        return R.color.CS_magic_back;
    }

    @Override
    public void onBackPressed() {
        // On a column screen back closes with the close transition and without setResult, so the
        // caller gets the default RESULT_CANCELED; otherwise back goes to the base class.
        if (isColumnScreen) {
            closeWithAnimation();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        // Both the flag and the theme are set before super.onCreate and before the layout is
        // inflated, because a theme applied after inflation does not restyle views already built.
        isNeedSetGeneralTheme = false;
        int theme = DialogHelper2.getDarkDialogThemeId(this);
        // A theme id of 0 means none was found, so the activity keeps its declared theme.
        if (theme != 0) {
            this.setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloudsetting_defalut_head_layout);
        initResourceRefs();
        isColumnScreen = PadUtil.isColumnScreenExpand(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Without rotation support the current views are kept and only a log is written; otherwise
        // the layout is inflated again and the toolbar and image are rebound, since the old view
        // references belong to the replaced layout.
        if (!BaseUtil.isSupportOrientation(this)) {
            LogX.i("SetDefaultHeadImage", "not support land", true);
        } else {
            setContentView(R.layout.cloudsetting_defalut_head_layout);
            initResourceRefs();
        }
    }

    public final void initResourceRefs() {
        initToolbar();
        HwImageView imgDefaultHead = (HwImageView) findViewById(R.id.img_default_head);
        int resImgId;
        // The first and last branches pick the same drawable; cloudsetting_default_head_img_dark
        // is used only when isHonorBrand is false and isHonor or night mode is true. For example,
        // brand false, isHonor false and night mode true gives cloudsetting_default_head_img_dark.
        if (BaseUtil.isHonorBrand()) {
            resImgId = R.drawable.hnid_cloudsetting_default_head_img_dark;
        } else if (BaseUtil.isHonor(this)
                || ThemeUtils2.isHonorNightMode(this)) {
            resImgId = R.drawable.cloudsetting_default_head_img_dark;
        } else {
            resImgId = R.drawable.hnid_cloudsetting_default_head_img_dark;
        }
        // imgDefaultHead is not null-checked, so the layout must contain img_default_head.
        imgDefaultHead.setImageResource(resImgId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch, key and lifecycle overrides each place the super call between the instrumentation
        // begin and end hooks.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event){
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
