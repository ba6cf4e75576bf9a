/*
 * Immersive variant of the base UI mode. On configuration change and restore it reapplies system
 * UI and refreshes the background. On save it passes the immersive flag to UIUtil. The enabled
 * flag can switch off padding whatever the base class decides. The two pattern-id getters ask the
 * activity for its top and bottom pattern ids when it implements BlurModeCallback, and otherwise
 * return View.NO_ID.
 */
package com.hihonor.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;

import com.hihonor.hnid.common.util.UIUtil;

public class ImmersiveModeCompat extends UikitModeCompat.BaseModeImpl {

    /**
     * Defaults to true, so padding follows the base class until setEnabled(false) is called.
     */
    public boolean enabled = true;
    public boolean immersive;

    public ImmersiveModeCompat(Activity act) {
        super(act);
    }

    /**
     * Empty override: this mode does nothing on start.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // System UI is reapplied with the current paddingMode and status bar transparency on both
        // configuration change and restore, then the background is refreshed.
        UIUtil.immersiveSystemUi(activity, paddingMode, isTransparentStatusBar());

        refreshBackground();
    }

    @Override
    public void onRestore(Bundle savedInstanceState) {
        super.onRestore(savedInstanceState);

        UIUtil.immersiveSystemUi(activity, paddingMode, isTransparentStatusBar());

        refreshBackground();
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {
        super.onSaveState(savedInstanceState);

        // The immersive choice reaches UIUtil only here, at save time; setImmersive itself only
        // stores the field.
        UIUtil.immersiveSetting(activity, immersive);
    }

    /**
     * 设置是否启用沉浸式模式。
     */
    public ImmersiveModeCompat setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * 设置是否全沉浸式。
     */
    public ImmersiveModeCompat setImmersive(boolean immersive) {
        this.immersive = immersive;
        return this;
    }

    @Override
    public boolean needsPadding() {
        // A disabled mode reports no padding without consulting the base class.
        if (!enabled) {
            return false;
        }
        return super.needsPadding();
    }

    /**
     * 查找底部按钮或者底部导航的 id
     *
     * @return 查找底部按钮或者底部导航的 id
     */
    @IdRes
    public int getHnBottomPatternId() {
        if (activity instanceof UikitModeCompat.BlurModeCallback) {
            return ((UikitModeCompat.BlurModeCallback) activity).getHnBottomPatternId();
        }
        return View.NO_ID;
    }

    /**
     * 查找顶部toolbar的 id
     * @return 顶部toolbar的 id
     */
    @IdRes
    public int getHnTopPatternId() {
        if (activity instanceof UikitModeCompat.BlurModeCallback) {
            return ((UikitModeCompat.BlurModeCallback) activity).getHnTopPatternId();
        }
        return View.NO_ID;
    }
}
