/*
 * Stand-in for com.hihonor.uikit.hwedittext.widget.HwErrorTipTextLayout of the outside UI kit (no registry serves
 * it): a vertical layout that holds an edit text and shows its error text below it in a text view of its own.
 */
package com.hihonor.uikit.hwedittext.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class HwErrorTipTextLayout extends LinearLayout {
    private final TextView errorView;
    private boolean errorEnabled;

    public HwErrorTipTextLayout(Context context) {
        this(context, null);
    }

    public HwErrorTipTextLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwErrorTipTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        errorView = new TextView(context);
        errorView.setVisibility(View.GONE);
        super.addView(errorView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Children go above the error text, which stays last. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        int errorIndex = indexOfChild(errorView);
        super.addView(child, index < 0 || index > errorIndex ? errorIndex : index, params);
    }

    public void setErrorEnabled(boolean enabled) {
        errorEnabled = enabled;
        if (!enabled) {
            errorView.setText(null);
            errorView.setVisibility(View.GONE);
        }
    }

    /** A non-empty error turns the error text on and shows it; an empty one hides it. */
    public void setError(CharSequence error) {
        if (TextUtils.isEmpty(error)) {
            errorView.setText(null);
            errorView.setVisibility(View.GONE);
            return;
        }
        if (!errorEnabled) {
            setErrorEnabled(true);
        }
        errorView.setText(error);
        errorView.setVisibility(View.VISIBLE);
    }

    public CharSequence getError() {
        return errorEnabled && errorView.getVisibility() == View.VISIBLE ? errorView.getText() : null;
    }
}
