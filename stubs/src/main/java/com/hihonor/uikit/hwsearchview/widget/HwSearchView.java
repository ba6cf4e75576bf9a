/*
 * Stand-in for com.hihonor.uikit.hwsearchview.widget.HwSearchView of the outside UI kit (no registry serves it): a search view
 * (the androidx one, whose query listener its callers set).
 */
package com.hihonor.uikit.hwsearchview.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.SearchView;

public class HwSearchView extends SearchView {
    public HwSearchView(Context context) {
        super(context);
    }

    public HwSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The kit's focus mode says how the search field takes focus; the Android view keeps its own way. */
    public void setFocusMode(int focusMode) {
    }
}
