package com.huawei.hwid.cloudsettings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class AccountListView extends ListView {
    public AccountListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Integer.MIN_VALUE is the AT_MOST mode, so the list takes the full height of its rows and
     * does not scroll internally.
     */
    @Override
    public void onMeasure(int i, int i2) {
        // Largest height a MeasureSpec can carry, so every row is measured
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, Integer.MIN_VALUE));
    }
}
