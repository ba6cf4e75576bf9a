/*
 * Edit field that shows a clear icon at its end while it holds text and empties itself when the
 * icon is tapped. init picks the icon and hides it, onTextChanged toggles it with the text length,
 * and onTouchEvent clears the text on a release over the icon's area.
 */
package com.hihonor.hnid.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.hihonor.hnid.R;

/**
 * 输入框清除icon
 */
public class ClearableEditText extends BaseEditText implements TextWatcher {
    /**
     * Icon for the end slot, kept even while hidden so setIconVisible can restore it and
     * onTouchEvent can measure its width.
     */
    private Drawable mIconDrawable;

    private static final int EDITTEXT_PADDING_RIGHT_CHICK = 16;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 设置清除icon
     */ 
    private void init() {
        // Index 2 of getCompoundDrawables is the right drawable; a drawable set there in XML is
        // reused, otherwise the default close icon is loaded.
        mIconDrawable = getCompoundDrawables()[2];
        if (mIconDrawable == null) {
            mIconDrawable = getResources().getDrawable(R.drawable.hnid_ic_list_shutdown);
        }
        // Bounds must be set before the drawable is placed as a compound drawable, since
        // setCompoundDrawablesRelative uses the existing bounds.
        mIconDrawable.setBounds(0, 0, mIconDrawable.getIntrinsicWidth(), mIconDrawable.getIntrinsicHeight());
        // Density is multiplied before converting to whole pixels, e.g. density 2.75 gives 16 × 2.75 = 44 px.
        setCompoundDrawablePadding((int) (getResources().getDisplayMetrics().density * EDITTEXT_PADDING_RIGHT_CHICK));
        setIconVisible(false);
    }

    /**
     * set Reset Icon
     * @param isVisible  boolean
     */
    private void setIconVisible(boolean isVisible) {
        // Slots 0, 1 and 3 are passed back unchanged so only the end icon changes.
        if (isVisible) {
            setCompoundDrawablesRelative(getCompoundDrawables()[0], getCompoundDrawables()[1], mIconDrawable,
                    getCompoundDrawables()[3]);
        } else {
            setCompoundDrawablesRelative(getCompoundDrawables()[0], getCompoundDrawables()[1], null,
                    getCompoundDrawables()[3]);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Null or empty text hides the icon; any character shows it.
        if (charSequence != null && charSequence.length() > 0) {
            setIconVisible(true);
        } else {
            setIconVisible(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only while the icon is showing, and only on finger release.
        if (getCompoundDrawables()[2] != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A release clears the text when its x lies strictly between the icon's left edge
                // and the right padding. For example, width 600, right padding 20 and icon 48 give
                // 532 < x < 580. The y position is not checked.
                boolean isInnerWidth = (event.getX() > getWidth() - getPaddingRight() - mIconDrawable
                        .getIntrinsicWidth() && (event.getX() < ((getWidth() - getPaddingRight()))));
                if (isInnerWidth) {
                    setText("");
                }
            }
        }
        // The event always goes on to the superclass, so normal cursor and focus handling still
        // happen.
        return super.onTouchEvent(event);
    }
}
