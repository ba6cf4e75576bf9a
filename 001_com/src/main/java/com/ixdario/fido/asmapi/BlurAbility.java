package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * The blurred title bar (and bottom bar) of a purchase screen over its scrolling content. The UI
 * kit of this build has no blur engine (see its stand-ins), so the blur never becomes active: the
 * title bar keeps a plain background (the colour the screen names, if any) and the screen lays its
 * content out below the status bar.
 */
public class BlurAbility {
    private final Activity activity;

    private int titleLayoutId = View.NO_ID;

    private int titleBackgroundColorRes;

    private View scrollView;

    private View bottomView;

    private boolean blurEnabled;

    private boolean bottomBlurEnabled;

    private boolean errorPageShown;

    public BlurAbility(Activity activity) {
        this.activity = activity;
    }

    public void onPreCreate() {
    }

    public void onPostCreate() {
    }

    public void setTitleLayoutId(int titleLayoutId) {
        this.titleLayoutId = titleLayoutId;
    }

    /**
     * The title bar and the plain background colour it shows without blur.
     */
    public void setTitleLayout(int titleLayoutId, int backgroundColorRes) {
        this.titleLayoutId = titleLayoutId;
        this.titleBackgroundColorRes = backgroundColorRes;
    }

    public void setScrollView(View scrollView) {
        this.scrollView = scrollView;
    }

    public void setBottomBlurView(View bottomView) {
        this.bottomView = bottomView;
    }

    public void setBlurEnabled(boolean blurEnabled) {
        this.blurEnabled = blurEnabled;
    }

    public void setBottomBlurEnabled(boolean bottomBlurEnabled) {
        this.bottomBlurEnabled = bottomBlurEnabled;
    }

    public void setErrorPageShown(boolean errorPageShown) {
        this.errorPageShown = errorPageShown;
    }

    /**
     * Called once the screen's views exist: gives the title bar its background.
     */
    public void initBlur() {
        if (titleLayoutId == View.NO_ID || titleBackgroundColorRes == 0) {
            return;
        }
        View titleLayout = activity.findViewById(titleLayoutId);
        if (titleLayout != null) {
            titleLayout.setBackgroundColor(ContextCompat.getColor(activity, titleBackgroundColorRes));
        }
    }

    /**
     * Called when the screen has handed in its views.
     */
    public void prepare() {
        initBlur();
    }

    /**
     * Whether the title bar blurs the content under it (never without a blur engine).
     */
    public boolean isBlurActive() {
        return false;
    }
}
