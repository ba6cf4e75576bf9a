/*
 * An edit field with a clear icon in the end drawable slot. Text changes show the icon when there
 * is text and hide it when the field is empty. An ACTION_UP inside the icon's horizontal span
 * empties the text, which in turn hides the icon.
 */
package com.huawei.hwid.ui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.huawei.hwid.R;

public class ClearableEditText extends BaseEditText implements TextWatcher {
    public static final int EDITTEXT_PADDING_RIGHT_CHICK = 16;

    /**
     * Kept even while hidden, since setIconVisible swaps it in and out of the end slot.
     */
    public Drawable mIconDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init();
    }

    private void init() {
        // Index 2 is the right drawable; a drawable set from XML is reused, otherwise
        // hwid_ic_list_shutdown is loaded.
        mIconDrawable = getCompoundDrawables()[2];
        if (mIconDrawable == null) {
            mIconDrawable = getResources().getDrawable(R.drawable.hwid_ic_list_shutdown);
        }
        // Bounds are needed because setCompoundDrawablesRelative draws with the drawable's own
        // bounds; without them the icon would have zero size.
        mIconDrawable.setBounds(0, 0, mIconDrawable.getIntrinsicWidth(),
                mIconDrawable.getIntrinsicHeight());
        // Density is multiplied before converting to whole pixels: at density 2.75 the padding is
        // 16 * 2.75 = 44 px.
        setCompoundDrawablePadding(
                (int) (EDITTEXT_PADDING_RIGHT_CHICK * getResources().getDisplayMetrics().density));
        setIconVisible(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Overrides TextView's own text-change callback, so it runs on every edit, including the
        // setText("") from a tap on the icon.
        if (s != null && s.length() > 0) {
            setIconVisible(true);
        } else {
            setIconVisible(false);
        }
    }

    private void setIconVisible(boolean isVisibility) {
        if (isVisibility) {
            setCompoundDrawablesRelative(getCompoundDrawables()[0], getCompoundDrawables()[1],
                    mIconDrawable, getCompoundDrawables()[3]);
        } else {
            setCompoundDrawablesRelative(getCompoundDrawables()[0], getCompoundDrawables()[1],
                    null, getCompoundDrawables()[3]);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // do nothing
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {
            boolean isLarge = false;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Example: a width of 400, right padding of 20 and a 48 px icon make any x between
                // 332 and 380 clear the field; the event is still passed to the base class.
                isLarge = event.getX() > getWidth() - getPaddingRight()
                        - mIconDrawable.getIntrinsicWidth()
                        && event.getX() < getWidth() - getPaddingRight();
                if (isLarge) {
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }
}
