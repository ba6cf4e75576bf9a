/*
 * Vertical layout that wraps one EditText, optionally preceded by a CountryCodeTextView, and shows
 * an animated error line below it. Styling is read once in initStyle, including the shape mode: in
 * BUBBLE mode the backgrounds go on the EditText, otherwise on a horizontal container holding the
 * country code view and the EditText. addView routes the children, and adding the EditText also
 * creates the error TextView, so setError and setHint do nothing before that. In LINEAR mode,
 * touch and focus switch the container between its pressed, active and default drawables.
 */
package com.huawei.hwid.ui.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.h.k.TextViewCompat;

import com.huawei.hwid.R;

import d.c.o.c.e.AttrResource;
import d.c.o.c.e.DimenResource;
import d.c.o.c.e.StyleResource;
import d.c.o.c.e.StyleableResource;
import d.c.o.c.ShapeMode;

/**
 * Helper for displaying text in an {@link EditText EditText} with animated error hint
 */

public class PhoneErrorTipTextLayout extends LinearLayout {

    /**
     * Duration in milliseconds of the error fade in setError.
     */
    public static final long ANIMATION_DURATION = 200;
    public EditText mEditText;
    public LinearLayout mContainLayout;

    /**
     * Resource IDs read in initStyle, each 0 when its attribute is unset. They are the error text
     * appearance, the normal and error EditText backgrounds used in BUBBLE mode, and the normal
     * and error container backgrounds used in the other modes.
     */
    public int mErrorTextAppearance;
    public int mEditTextBgResId;
    public int mLinearEditBgResId;
    public int mErrorResBgId;
    public int mErrorLinearEditBgResId;

    public TextView mErrorView;
    public boolean mIsErrorEnabled;
    public ShapeMode mShapeMode;

    public PhoneErrorTipTextLayout(Context context) {
        this(context, null);
    }

    public PhoneErrorTipTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, AttrResource.errorTextStyle);
    }

    public PhoneErrorTipTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        // The theme wrapper is built before the superclass constructor runs, so style lookups
        // resolve against the edit text theme. initStyle then reads from that wrapped context.
        super(new ContextThemeWrapper(context, StyleResource.Theme_HwEditText), attrs, defStyleAttr);
        initStyle(super.getContext(), attrs, defStyleAttr);
    }

    private void initStyle(Context context, AttributeSet attrs, int defStyleAttr) {

        setOrientation(LinearLayout.VERTICAL);
        setAddStatesFromChildren(true);
        setMinimumHeight(getResources().getDimensionPixelSize(DimenResource.hwedittext_linear_combination_min_height));

        TypedArray attributes = context.obtainStyledAttributes(
                attrs,
                StyleableResource.HwErrorTipTextLayout,
                defStyleAttr,
                StyleResource.Widget_Emui_HwErrorTipTextLayout);

        mEditTextBgResId = attributes.getResourceId(StyleableResource.HwErrorTipTextLayout_editTextBg, 0);
        mLinearEditBgResId = attributes.getResourceId(StyleableResource.HwErrorTipTextLayout_linearEditBg, 0);
        mErrorResBgId = attributes.getResourceId(StyleableResource.HwErrorTipTextLayout_errorResBg, 0);
        mErrorTextAppearance = attributes.getResourceId(StyleableResource.HwErrorTipTextLayout_errorTextAppearance, 0);
        mErrorLinearEditBgResId = attributes.getResourceId(StyleableResource.HwErrorTipTextLayout_errorLinearEditBg, 0);
        // Error display stays on unless the attribute turns it off.
        mIsErrorEnabled = attributes.getBoolean(StyleableResource.HwErrorTipTextLayout_errorEnabled, true);

        int shapeMode = attributes.getInt(StyleableResource.HwErrorTipTextLayout_shape_mode, 0);
        // The integer attribute is used as an ordinal of ShapeMode, so the default 0 picks its
        // first constant.
        mShapeMode = ShapeMode.values()[shapeMode];
        attributes.recycle();
        setAccessibilityDelegate(new TextInputAccessibilityDelegate());
    }

    /**
     * Chooses the error or normal background only once both the EditText and the error view exist.
     */
    private void setBackground(final boolean isError) {
        if (mEditText != null && mErrorView != null) {
            if (mShapeMode == ShapeMode.BUBBLE) {
                mEditText.setBackgroundResource(isError ? mErrorResBgId : mEditTextBgResId);
            } else {
                mContainLayout.setBackgroundResource(isError ? mErrorLinearEditBgResId : mLinearEditBgResId);
            }
        }
    }

    public boolean isErrorEnabled() {
        return mIsErrorEnabled;
    }

    /**
     * Called from addView. A second EditText child throws IllegalArgumentException.
     */
    private void setEditText(EditText editText) {
        if (mEditText != null) {
            throw new IllegalArgumentException("We already have an EditText, can only have one");
        }
        mEditText = editText;
        final int originImeOptions = mEditText.getImeOptions();
        // OR-ing in IME_FLAG_NO_FULLSCREEN keeps the caller's other IME options while stopping the
        // keyboard from taking over the screen in extract mode.
        mEditText.setImeOptions(originImeOptions | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        // The EditText's own background is dropped so only the backgrounds chosen by setBackground
        // show.
        mEditText.setBackground(null);
        setBackground(false);
        // While an error is shown, its background is kept on focus changes
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (mErrorView.getVisibility() == VISIBLE || mShapeMode != ShapeMode.LINEAR) {
                return;
            }

            if (hasFocus) {
                mContainLayout.setBackgroundResource(R.drawable.hwedittext_default_linear_actived_emui);
            } else {
                mContainLayout.setBackgroundResource(R.drawable.hwedittext_default_linear_emui);
            }
        });
        // The error view is appended here as the last child, before the EditText or its container
        // is put at index 0, so the error line always ends up below the field.
        initErrorView();
    }

    private void initErrorView() {
        mErrorView = new TextView(getContext());
        mErrorView.setVisibility(GONE);

        // LINEAR mode leaves no gap above the error text. The error text's horizontal padding
        // matches the EditText's padding.
        int verticalPadding = mShapeMode == ShapeMode.LINEAR ? 0
                : getResources().getDimensionPixelSize(DimenResource.hwedittext_dimens_text_margin_fifth);
        mErrorView.setPaddingRelative(
                mEditText.getPaddingLeft(),
                verticalPadding,
                mEditText.getPaddingRight(),
                0
        );

        TextViewCompat.setTextAppearance(mErrorView, mErrorTextAppearance);
        addView(mErrorView);
    }

    @Override
    public void addView(View view, int index, ViewGroup.LayoutParams params) {
        // The country code view goes into the horizontal container with an end margin and a bottom
        // margin equal to its own bottom padding. The container itself is attached only when the
        // EditText arrives.
        if (view instanceof CountryCodeTextView) {
            if (mContainLayout == null) {
                mContainLayout = new LinearLayout(getContext());
                mContainLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
            LayoutParams textParams = updateEditTextMargin(params);
            textParams.setMarginEnd(getResources().getDimensionPixelSize(DimenResource.hwedittext_dimens_text_margin_fourth));
            textParams.bottomMargin = view.getPaddingBottom();
            mContainLayout.addView(view, textParams);
        } else if (view instanceof EditText) {
            setEditText((EditText) view);
            if (mShapeMode == ShapeMode.LINEAR || mContainLayout != null) {
                if (mContainLayout == null) {
                    mContainLayout = new LinearLayout(getContext());
                    mContainLayout.setOrientation(LinearLayout.HORIZONTAL);
                }
                mContainLayout.addView(view, updateEditTextMargin(params));
                super.addView(mContainLayout, 0);
            } else {
                super.addView(view, 0, updateEditTextMargin(params));
            }
        } else {
            // Other children, including the error TextView from initErrorView, are added as
            // requested.
            super.addView(view, index, params);
        }
    }

    /**
     * Copies the params into this layout's LayoutParams type without changing any margin.
     */
    private LayoutParams updateEditTextMargin(ViewGroup.LayoutParams lp) {
        LayoutParams llp = new LayoutParams(lp);
        return llp;
    }

    public void setHint(CharSequence hint) {
        if (mEditText != null) {
            mEditText.setHint(hint);
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    public CharSequence getHint() {
        return mEditText == null ? null : mEditText.getHint();
    }

    /**
     * Forces the active background on the container, whatever the focus or error state.
     */
    public void setFocusBackGround() {
        if (mContainLayout != null) {
            mContainLayout.setBackgroundResource(R.drawable.hwedittext_default_linear_actived_emui);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only LINEAR mode, with this layout and the EditText both enabled, changes the
        // background. The event is always passed on to the superclass.
        if (mShapeMode == ShapeMode.LINEAR && this.isEnabled() && mEditText.isEnabled()) {
            int action = event.getAction();
            // Any action other than down, move or button press, such as up or cancel, falls back
            // to the active or default drawable depending on focus.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_BUTTON_PRESS) {
                mContainLayout.setBackgroundResource(R.drawable.hwedittext_default_linear_press_emui);
            } else {
                if (mEditText.hasFocus()) {
                    mContainLayout.setBackgroundResource(R.drawable.hwedittext_default_linear_actived_emui);
                } else {
                    mContainLayout.setBackgroundResource(R.drawable.hwedittext_default_linear_emui);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public CharSequence getError() {
        return mErrorView != null ? mErrorView.getText() : null;
    }

    public void setError(CharSequence error) {
        if (mEditText == null || mErrorView == null || !mIsErrorEnabled) {
            return;
        }
        // A null or empty message clears the error.
        final boolean isError = !TextUtils.isEmpty(error);
        mErrorView.setText(error);
        // Fades the error text to full or zero alpha. The background, final alpha and visibility
        // are applied only when the animation ends, so the field keeps its old background during
        // the fade.
        mErrorView.animate().setInterpolator(new LinearInterpolator()).setDuration(ANIMATION_DURATION)
                .alpha(isError ? 1F : 0F).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                setBackground(isError);
                mErrorView.setAlpha(isError ? 1F : 0F);
                mErrorView.setVisibility(isError ? VISIBLE : GONE);
            }
        }).start();
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }

    public void setErrorEnabled(boolean enabled) {
        // The flag changes only when mErrorView exists, so a call made before an EditText has been
        // added leaves it as it was.
        if (enabled == mIsErrorEnabled) {
            return;
        }
        if (mErrorView != null) {
            mErrorView.setAlpha(enabled ? 1F : 0F);
            mErrorView.setVisibility(enabled ? VISIBLE : GONE);
            mIsErrorEnabled = enabled;
        }
    }

    public EditText getEditText() {
        return mEditText;
    }

    private class TextInputAccessibilityDelegate extends View.AccessibilityDelegate {
        @Override
        public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
            super.onInitializeAccessibilityEvent(host, event);
            // Events report this layout's simple class name.
            event.setClassName(PhoneErrorTipTextLayout.class.getSimpleName());
        }

        @Override
        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            super.onPopulateAccessibilityEvent(host, event);
        }
    }

}
