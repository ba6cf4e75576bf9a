/*
 * Mutable bag of settings for the system bars, the title bar and keyboard handling, with its
 * defaults set in the field initializers. clone() gives a copy whose primitive fields can be
 * changed without touching the original.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;

import com.hihonor.immersionbar.BarHide;

import java.util.HashMap;
import java.util.Map;

public class ImmersionBarConfig implements Cloneable {
    /**
     * Color.TRANSPARENT
     */
    @ColorInt
    public int titleBarColor = Color.TRANSPARENT;
    /**
     * Color.BLACK
     */
    @ColorInt
    public int statusBarColor = Color.BLACK;
    /**
     * Color.BLACK
     */
    public int navigationBarColor = Color.BLACK;
    /**
     * 状态栏透明度,0为全透明,1为不透明
     */
    @FloatRange(from = 0f, to = 1f)
    public float statusBarAlpha = 0f;
    /**
     * 导航栏透明度,0为全透明,1为不透明
     */
    @FloatRange(from = 0f, to = 1f)
    public float navigationBarAlpha = 0f;
    @FloatRange(from = 0f, to = 1f)
    public float statusBarFadeAlpha = 0f;
    @FloatRange(from = 0f, to = 1f)
    public float navigationBarFadeAlpha = 0f;
    /**
     * 隐藏状态栏和导航栏
     */
    public boolean fullScreen = false;
    public boolean darkStatusBarFont = false;
    /**
     * 隐藏栏,默认显示状态栏与导航栏
     */
    public BarHide barHide = BarHide.FLAG_SHOW_BAR;
    public ObjectMarker keyboardPatch;
    public boolean fitsSystemWindows = false;
    /**
     * 是否使用键盘监听
     */
    public boolean keyboardEnable = false;
    public boolean darkNavigationBarIcon = false;
    /**
     * 是否隐藏导航栏
     */
    public boolean navigationBarHidden = false;
    @FloatRange(from = 0f, to = 1f)
    public float barAlpha = 0.0F;
    @FloatRange(from = 0f, to = 1f)
    public float barFadeAlpha = 0.0F;
    public boolean autoDarkModeEnable = true;
    @ColorInt
    public int titleBarTintColorTemp = Color.BLACK;
    @ColorInt
    public int statusBarViewTintColor = Color.BLACK;
    /**
     * Keyed by view. clone() copies only this reference, so a clone and its source share this map
     * and its inner maps.
     */
    public Map<View, Map<Integer, Integer>> viewAlphaMap = new HashMap<>();

    public View statusBarView;
    @FloatRange(from = 0f, to = 1f)
    public float titleBarAlpha = 0;
    @ColorInt
    public int titleBarViewColor = Color.TRANSPARENT;
    public View titleBarView;
    @ColorInt
    public int navigationBarViewColor = Color.BLACK;
    /**
     * Has no initializer, so it starts at 0, which as a ColorInt is fully transparent black.
     */
    @ColorInt
    public int statusBarTintColor;
    @ColorInt
    public int navigationBarTintColor;
    @FloatRange(from = 0f, to = 1f)
    public float titleBarViewAlpha = 0;
    public boolean statusBarDarkFont = false;
    public boolean navigationBarDarkFont = true;
    public boolean statusBarEnabled = false;
    public boolean navigationBarEnabled = false;
    /**
     * Bitwise OR of two WindowManager soft-input flags: the window resizes for the keyboard, and
     * the keyboard starts hidden when the window shows.
     */
    public int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE |
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
    public boolean keyboardEnableLeft = true;

    public boolean keyboardEnableFull = true;

    public boolean keyboardFullScreen = true;

    @Override
    public ImmersionBarConfig clone() {
        ImmersionBarConfig immersionBarConfig = null;
        try {
            immersionBarConfig = (ImmersionBarConfig) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return immersionBarConfig;
    }
}
