/*
 * Wraps one HwEditText, plus any CountryCodeTextView children, in a horizontal container placed
 * above an animated error line, and switches the container's background between normal, focused
 * and error drawables. addView routes the children: country code views and the edit text go into
 * the container, which is inserted at the top. The error text view is created when the edit text
 * arrives. Styles come from the HwErrorTipTextLayout attributes. Focus changes and touch releases
 * restyle the container only while no error is visible, and setError or setError2 fade the error
 * in or out before applying the error background.
 */
package com.hihonor.hnid.ui.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.widget.TextViewCompat;

import com.hihonor.uikit.hwedittext.R;
import com.hihonor.uikit.hwedittext.widget.HwEditText;
import com.hihonor.uikit.hwedittext.widget.HwShapeMode;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class PhoneErrorTipTextLayout extends LinearLayout {
    /**
     * Fade length of the error text, in milliseconds.
     */
    private static final long ANIMATION_DURATION = 200;
    /**
     * the layout for contain editText and prefix
     */
    private LinearLayout mContainLayout;
    /**
     * Set once by setEditText; adding a second HwEditText throws.
     */
    private HwEditText mEditText;
    /**
     * Starts from the hwErrorEnabled attribute, which defaults to true; setError does nothing
     * while this is false.
     */
    private boolean mIsErrorEnabled;
    private int mEditTextBgResId;
    private int mLinearEditBgResId;
    private int mErrorResBgId;
    private int mErrorLinearEditBgResId;
    private int mErrorTextAppearance;
    private HwTextView mErrorView;
    /**
     * BUBBLE selects the hwEditTextBg/hwErrorResBg pair of backgrounds; any other mode selects the
     * linear pair.
     */
    private HwShapeMode mShapeMode;

    public PhoneErrorTipTextLayout(Context context) {
        this(context, null);
    }

    public PhoneErrorTipTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.hwErrorTextStyle);
    }

    /**
     * contain editText and errorTextView
     */
    public PhoneErrorTipTextLayout(Context context, AttributeSet attrs, int defStyle) {
        // The context is wrapped in the edit text theme, so the styled attributes read in
        // initStyle resolve against that theme.
        super(new ContextThemeWrapper(context, R.style.Theme_Magic_HwEditText), attrs, defStyle);
        initStyle(super.getContext(), attrs, defStyle);
    }

    private void initContainLayout() {
        if (mContainLayout == null) {
            mContainLayout = new LinearLayout(getContext());
            mContainLayout.setOrientation(LinearLayout.HORIZONTAL);
        }
    }

    private void initErrorView() {
        mErrorView = new HwTextView(getContext());
        mErrorView.setVisibility(GONE);
        // In LINEAR mode the error text sits directly under the field; other modes add a top
        // margin taken from resources.
        int errorMarginTop = mShapeMode == HwShapeMode.LINEAR ? 0 :
                getResources().getDimensionPixelSize(R.dimen.hwedittext_dimens_text_margin_fifth);
        // The horizontal padding copies the edit text's, so the error lines up with the input;
        // this is why the error view is built only after mEditText is set.
        mErrorView.setPaddingRelative(mEditText.getPaddingLeft(), errorMarginTop,
                mEditText.getPaddingRight(), 0);
        TextViewCompat.setTextAppearance(mErrorView, mErrorTextAppearance);
        // Goes through the overridden addView and, being neither a country code view nor an edit
        // text, is appended below the other children.
        addView(mErrorView);
    }

    private void initStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        setOrientation(VERTICAL);
        setAddStatesFromChildren(true);
        final int minHeightResId = getResources()
                .getDimensionPixelSize(R.dimen.hwedittext_linear_combination_min_height);
        setMinimumHeight(minHeightResId);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HwErrorTipTextLayout, defStyleAttr, R.style.Widget_Magic_HwErrorTipTextLayout);
        mEditTextBgResId = typedArray.getResourceId(R.styleable.HwErrorTipTextLayout_hwEditTextBg, 0);
        mLinearEditBgResId = typedArray.getResourceId(R.styleable.HwErrorTipTextLayout_hwLinearEditBg, 0);
        mErrorResBgId = typedArray.getResourceId(R.styleable.HwErrorTipTextLayout_hwErrorResBg, 0);
        mErrorTextAppearance = typedArray.getResourceId(R.styleable.HwErrorTipTextLayout_hwErrorTextAppearance, 0);
        mErrorLinearEditBgResId = typedArray.getResourceId(R.styleable.HwErrorTipTextLayout_hwErrorLinearEditBg, 0);
        mIsErrorEnabled = typedArray.getBoolean(R.styleable.HwErrorTipTextLayout_hwErrorEnabled, true);

        int shapeMode = typedArray.getInt(R.styleable.HwErrorTipTextLayout_hwShapeMode, 0);
        // The integer attribute is used as an index into HwShapeMode.values(); the default 0 picks
        // the first constant.
        mShapeMode = HwShapeMode.values()[shapeMode];
        typedArray.recycle();

        setAccessibilityDelegate(new TextInputAccessibilityDelegate());
    }

    private void setBackground(boolean isError) {
        // Does nothing until both the edit text and the error view exist.
        if (mEditText != null && mErrorView != null) {
            if (mShapeMode == HwShapeMode.BUBBLE) {
                mContainLayout.setBackgroundResource(isError ? mErrorResBgId : mEditTextBgResId);
            } else {
                mContainLayout.setBackgroundResource(isError ? mErrorLinearEditBgResId : mLinearEditBgResId);
            }
        }
    }

    private void setEditText(HwEditText editText) {
        if (mEditText != null) {
            throw new IllegalArgumentException("We already have an HwEditText, can only have one");
        }
        initContainLayout();
        mEditText = editText;
        int imeOption = mEditText.getImeOptions();
        // IME_FLAG_NO_FULLSCREEN stops the keyboard from switching to its fullscreen extract mode.
        mEditText.setImeOptions(imeOption | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        // The container carries the background instead of the edit text, so the border covers both
        // the prefix and the input.
        mEditText.setBackground(null);
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // While an error is shown, the error background stays in place until setError hides
            // it.
            if (mErrorView.getVisibility() == View.VISIBLE) {
                return;
            }
            if (hasFocus) {
                mContainLayout.setBackgroundResource(com.hihonor.hnid.R.drawable.hwedittext_default_linear_actived_magic);
            } else {
                mContainLayout.setBackgroundResource(com.hihonor.hnid.R.drawable.hwedittext_default_linear_magic);
            }
        });
        // The error view must exist before setBackground, which checks for it, and before the
        // container is inserted above it.
        initErrorView();
        setBackground(false);
    }

    private LinearLayout.LayoutParams updateEditTextMargin(ViewGroup.LayoutParams blp) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(blp);
        return lp;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // CountryCodeTextView children may arrive before the edit text, so the container is
        // created here when needed; inside it, children keep the order in which they were added.
        if (child instanceof CountryCodeTextView) {
            if (mContainLayout == null) {
                mContainLayout = new LinearLayout(getContext());
                mContainLayout.setOrientation(LinearLayout.HORIZONTAL);
            }
            mContainLayout.addView(child, params);
        } else if (child instanceof HwEditText) {
            setEditText((HwEditText) child);
            mContainLayout.addView(child, params);
            // Index 0 puts the container above the error view, which initErrorView has already
            // appended.
            super.addView(mContainLayout, 0);
        } else {
            super.addView(child, index, params);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Relies on mEditText having been set by an HwEditText child; when this layout or the edit
        // text is disabled, the background is not changed.
        if (!isEnabled() || !mEditText.isEnabled()) {
            return super.dispatchTouchEvent(ev);
        }
        final int action = ev.getAction();
        // On release and other actions that are not down, move or button press, the background is
        // reset to match the edit text's focus, unless the error is shown.
        if (action != MotionEvent.ACTION_DOWN
                && action != MotionEvent.ACTION_MOVE
                && action != MotionEvent.ACTION_BUTTON_PRESS
                && mErrorView.getVisibility() != View.VISIBLE) {
            if (mEditText.hasFocus()) {
                mContainLayout.setBackgroundResource(com.hihonor.hnid.R.drawable.hwedittext_default_linear_actived_magic);
            } else {
                mContainLayout.setBackgroundResource(com.hihonor.hnid.R.drawable.hwedittext_default_linear_magic);
            }
        }
        // Touch delivery itself is unchanged; only the background is updated.
        return super.dispatchTouchEvent(ev);
    }

    public HwEditText getEditText() {
        return mEditText;
    }

    @Nullable
    public CharSequence getError() {
        // Null until an edit text has been added, because the error view is created with it.
        return mErrorView != null ? mErrorView.getText() : null;
    }

    /**
     * getHint
     */
    @Nullable
    public CharSequence getHint() {
        return mEditText == null ? null : mEditText.getHint();
    }

    public boolean isErrorEnabled() {
        return mIsErrorEnabled;
    }

    /**
     * start some animation when error view show
     * onAnimationEnd ui change
     */
    public void setError(@Nullable final CharSequence errorText) {
        // Calls made before the edit text is added are ignored.
        if (mEditText == null || mErrorView == null) {
            return;
        }
        if (!mIsErrorEnabled) {
            return;
        }
        // Both null and "" hide the error.
        final boolean showError = !TextUtils.isEmpty(errorText);
        // The text is replaced at once; only the alpha is animated.
        mErrorView.setText(errorText);
        mErrorView.animate()
                .setInterpolator(new LinearInterpolator())
                .setDuration(ANIMATION_DURATION)
                .alpha(showError ? 1.f : 0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        // Background, alpha and visibility change only when the fade ends, so a
                        // newly shown error stays GONE, and focus styling keeps working, until
                        // then.
                        setBackground(showError);
                        mErrorView.setAlpha(showError ? 1.f : 0.0f);
                        mErrorView.setVisibility(showError ? View.VISIBLE : View.GONE);
                    }
                })
                .start();
        // Sent right away, not when the animation ends.
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }

    /**
     * set Error
     * for country error
     */
    public void setError2(final CharSequence errorText) {
        // Works like setError but skips the mIsErrorEnabled check, so the error is shown even
        // while errors are disabled.
        if (mEditText == null || mErrorView == null) {
            return;
        }
        final boolean showError = !TextUtils.isEmpty(errorText);
        mErrorView.setText(errorText);
        mErrorView.animate()
                .setInterpolator(new LinearInterpolator())
                .setDuration(ANIMATION_DURATION)
                .alpha(showError ? 1.f : 0f)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        super.onAnimationEnd(animator);
                        setBackground(showError);
                        mErrorView.setAlpha(showError ? 1.f : 0.0f);
                        mErrorView.setVisibility(showError ? View.VISIBLE : View.GONE);
                    }
                })
                .start();
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }

    public void setErrorEnabled(boolean enabled) {
        // Toggling also shows or hides the error view, at full or zero alpha; if no error view
        // exists yet, the flag is left unchanged.
        if (enabled != mIsErrorEnabled) {
            if (mErrorView != null) {
                mErrorView.setAlpha(enabled ? 1.f : 0.f);
                mErrorView.setVisibility(enabled ? View.VISIBLE : View.GONE);
                mIsErrorEnabled = enabled;
            }
        }
    }

    /**
     * setHint
     */
    public void setHint(CharSequence hint) {
        // Has no effect until the edit text exists.
        if (mEditText != null) {
            mEditText.setHint(hint);
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    public class TextInputAccessibilityDelegate extends View.AccessibilityDelegate {

        private TextInputAccessibilityDelegate() {}

        @Override
        public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
            super.onInitializeAccessibilityEvent(host, event);
            // Reports this layout's simple class name to accessibility services instead of the
            // default class name.
            event.setClassName(PhoneErrorTipTextLayout.class.getSimpleName());
        }

        @Override
        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            super.onPopulateAccessibilityEvent(host, event);
        }
    }
}
