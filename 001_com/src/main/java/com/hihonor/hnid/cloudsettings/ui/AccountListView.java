package com.hihonor.hnid.cloudsettings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class AccountListView extends ListView {
    public AccountListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Reports the full content height. Integer.MIN_VALUE has the bit pattern of
     * MeasureSpec.AT_MOST, and 536870911 equals Integer.MAX_VALUE >> 2.
     */
    @Override // android.widget.ListView, android.widget.AbsListView, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with AT_MOST and a very large height so every item is laid out
        super.onMeasure(
                widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(
                        536870911,
                        Integer.MIN_VALUE));
    }
}
