/*
 * Wraps a single EditText in a vertical layout and adds a TextView below it that fades in to show
 * an error message and fades out to clear it. Styled attributes read at construction pick a
 * ShapeMode. The mode decides whether the EditText sits directly in this layout or inside an extra
 * horizontal row, and which pair of background resources it switches between. Adding the EditText
 * runs setEditText, which configures it and creates the error view; until then every error and
 * hint method does nothing or returns null. setError drives a 200 ms alpha animation whose
 * listener receives this layout and the error flag, and the static helpers let such code reach the
 * private background switch and the error view.
 */
package com.huawei.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import c.h.k.j;

import emui.widget.support.core.ErrorTipAnimatorListener;
import emui.widget.support.core.ShapeMode;
import emui.widget.support.core.ThemeContextWrapper;
import emui.widget.support.core.edittext.AttrResource;
import emui.widget.support.core.edittext.EditTextResource;
import emui.widget.support.core.edittext.StyleResource;
import emui.widget.support.core.edittext.StyleableResource;

public class HwErrorTipTextLayout extends LinearLayout {
    /**
     * Background resource for the EditText in bubble mode without an error; 0 when the attribute
     * is unset.
     */
    public int editTextBg;
    public EditText editText;
    public int errorTextAppearance;
    public TextView errorView;
    /**
     * Read from the style with a default of true; while false, setError ignores every call.
     */
    public boolean errorEnabled;
    /**
     * 错误框气泡样式资源文件
     **/
    public int errorResBg;
    /**
     * Chosen once in initAttributes; addView, setEditText, createErrorView and setBackground all
     * branch on it.
     */
    public ShapeMode shapeMode;
    /**
     * Normal and error backgrounds used when shapeMode is not BUBBLE.
     */
    public int linearEditBg;
    public int errorLinearEditBg;

    public HwErrorTipTextLayout(Context context) {
        this(context, null);
    }

    public HwErrorTipTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, AttrResource.errorTextStyle);
    }

    public HwErrorTipTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeContextWrapper.wrap(context), attrs, defStyleAttr);

        // super.getContext() returns the themed wrapper handed to super, so styled attributes
        // resolve against it rather than the raw context.
        initAttributes(super.getContext(), attrs, defStyleAttr);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        /**
         * 垂直扩展
         */
        setOrientation(LinearLayout.VERTICAL);

        // Merges the children's drawable states, such as focus, into this layout's own state so
        // its background can react to the EditText.
        setAddStatesFromChildren(true);

        // Values come from attrs first, then the theme style named by defStyleAttr, then the
        // default style resource.
        TypedArray array = context.obtainStyledAttributes(
                attrs, StyleableResource.HwErrorTipTextLayout,
                defStyleAttr, StyleResource.Widget_Emui_HwErrorTipTextLayout);
        /**
         * 获取自定义属性
         */
        editTextBg = array.getResourceId(StyleableResource.HwErrorTipTextLayout_editTextBg, 0);
        linearEditBg = array.getResourceId(StyleableResource.HwErrorTipTextLayout_linearEditBg, 0);
        errorResBg = array.getResourceId(StyleableResource.HwErrorTipTextLayout_errorResBg, 0);
        errorTextAppearance = array.getResourceId(StyleableResource.HwErrorTipTextLayout_errorTextAppearance, 0);
        errorLinearEditBg = array.getResourceId(StyleableResource.HwErrorTipTextLayout_errorLinearEditBg, 0);
        errorEnabled = array.getBoolean(StyleableResource.HwErrorTipTextLayout_errorEnabled, true);

        int shapeModeValue = array.getInt(StyleableResource.HwErrorTipTextLayout_shape_mode, 0);
        // The integer attribute is used as an index into ShapeMode's constants, so the default 0
        // picks the first declared mode.
        shapeMode = ShapeMode.values()[shapeModeValue];
        array.recycle();

        setAccessibilityDelegate(new ClassNameAccessibilityDelegate());
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Any EditText is taken over: the requested index is ignored and it is placed first, ahead
        // of the error view that setEditText then appends. Other children keep the caller's index
        // and params.
        if (child instanceof EditText) {
            setEditText((EditText) child);
            if (shapeMode == ShapeMode.LINEAR) {
                // In LINEAR mode the EditText goes into a vertically centred row with a minimum
                // height, and that row becomes the first child with default params.
                LinearLayout linearLayout = new LinearLayout(getContext());
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.setMinimumHeight(getResources().getDimensionPixelSize(EditTextResource.hwedittext_linear_combination_min_height));
                linearLayout.addView(child, wrapLayoutParams(params));
                super.addView(linearLayout, 0);
            } else {
                super.addView(child, 0, wrapLayoutParams(params));
            }
        } else {
            super.addView(child, index, params);
        }

    }

    public final LinearLayout.LayoutParams wrapLayoutParams(ViewGroup.LayoutParams params) {
        // Copies margins, weight and gravity when the source carries them; otherwise only width
        // and height.
        if (params instanceof LinearLayout.LayoutParams) {
            return new LinearLayout.LayoutParams((LinearLayout.LayoutParams) params);
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            return new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
        }
        return new LinearLayout.LayoutParams(params);
    }

    /**
     * 配置edittext控件
     */
    private void setEditText(EditText editText) {
        // Only one EditText is allowed; a second one added through addView throws here, before
        // anything is changed.
        if (this.editText != null) {
            throw new IllegalArgumentException("We already have an EditText, can only have one");
        }
        this.editText = editText;
        // Keep the existing IME options and add the no-fullscreen flag
        int imeOptions = editText.getImeOptions();
        // For example, IME_ACTION_DONE stays set and the flag is ORed on, which asks the keyboard
        // not to switch to fullscreen extract mode.
        editText.setImeOptions(imeOptions | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        if (shapeMode == ShapeMode.BUBBLE) {
            editText.setBackgroundResource(editTextBg);
        } else {
            editText.setBackgroundResource(linearEditBg);
        }

        // Must run after editText is assigned, because the error view copies its padding.
        createErrorView();
    }

    /**
     * 生成错误框控件
     */
    public final void createErrorView() {
        errorView = new TextView(getContext());
        // Starts GONE so the message row takes no space before any error is shown.
        errorView.setVisibility(GONE);
        int paddingTop;
        if (shapeMode == ShapeMode.LINEAR) {
            paddingTop = 0;
        } else {
            paddingTop = getResources().getDimensionPixelSize(EditTextResource.hwedittext_dimens_text_margin_fifth);
        }
        // The EditText's left and right padding become start and end padding, so the message lines
        // up with the input text.
        errorView.setPaddingRelative(editText.getPaddingLeft(), paddingTop,
                editText.getPaddingRight(), 0);
        j.d(errorView, errorTextAppearance);
        // Goes through the overridden addView; since it is not an EditText, it is appended after
        // the EditText or its row.
        addView(errorView);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * 获取TextView内容
     */
    public CharSequence getError() {
        return errorView != null ? errorView.getText() : null;
    }

    /**
     * 获取EditText提示文字
     */
    public CharSequence getHint() {
        return (editText == null) ? null : editText.getHint();
    }

    /**
     * 设置异常状态框
     */
    public void setError(CharSequence error) {
        // Does nothing before an EditText has been added or while errors are disabled.
        if (editText != null && errorView != null) {
            if (!errorEnabled) {
                return;
            }
            // Null and empty text both count as no error, so setError(null) fades the message to
            // alpha 0 over 200 ms.
            boolean hasError = !TextUtils.isEmpty(error);
            errorView.setText(error);
            errorView.animate()
                    .setInterpolator(new LinearInterpolator())
                    .setDuration(200L)
                    .alpha(hasError ? 1.0F : 0.0F)//1为显示，0为隐藏
                    .setListener(new ErrorTipAnimatorListener(this, hasError))
                    .start();
            // Announces the change so accessibility services reread the content.
            sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
        }
    }

    /**
     * 使能标志位
     */
    public void setErrorEnabled(boolean errorEnable) {
        // Repeat values are ignored, and before an EditText exists the flag is not stored either,
        // because errorView is still null.
        if (errorEnable != this.errorEnabled) {
            if (errorView != null) {
                // Enabling shows the error view at full opacity at once, without the animation
                // setError uses.
                errorView.setAlpha(errorEnable ? 1.0f : 0.0f);
                errorView.setVisibility(errorEnable ? VISIBLE : GONE);
                this.errorEnabled = errorEnable;
            }
        }
    }

    /**
     * 切换 editText背景图
     */
    private void setBackground(boolean hasError) {
        if (editText != null && errorView != null) {
            // hasError picks the error resource of the pair for the current mode, otherwise the
            // normal one.
            if (shapeMode == ShapeMode.BUBBLE) {
                editText.setBackgroundResource(hasError ? errorResBg : editTextBg);
            } else {
                editText.setBackgroundResource(hasError ? errorLinearEditBg : linearEditBg);
            }
        }
    }

    /**
     * Static access to the background switch for helper classes.
     */
    public static void applyErrorBackground(HwErrorTipTextLayout layout, boolean hasError) {
        // setBackground is private and overloads View.setBackground(Drawable), so code outside
        // this class reaches it through this method.
        layout.setBackground(hasError);
    }

    /**
     * Static access to the error TextView for helper classes.
     */
    public static TextView getErrorView(HwErrorTipTextLayout layout) {
        return layout.errorView;
    }

    /**
     * 设置EditText hint
     */
    public void setHint(CharSequence hint) {
        if (editText == null) {
            return;
        }
        editText.setHint(hint);
        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }

    /**
     * Reports this layout's simple class name as the event class name, so accessibility services
     * see HwErrorTipTextLayout instead of LinearLayout.
     */
    private class ClassNameAccessibilityDelegate extends View.AccessibilityDelegate {

        @Override
        public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
            super.onInitializeAccessibilityEvent(host, event);
            event.setClassName(HwErrorTipTextLayout.class.getSimpleName());
        }

        @Override
        public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
            // Only defers to the default behaviour.
            super.onPopulateAccessibilityEvent(host, event);
        }

    }
}
