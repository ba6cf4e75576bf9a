/*
 * Container that inflates a layout with a single line view and shows that line only when
 * BaseUtil.isEmui5() returns true, setting it to GONE otherwise so it takes no space. All three
 * constructors run initLine, so the same rule applies however the view is created.
 */
package com.huawei.hwid.cloudsettings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.BaseUtil;

public class CustomLineView extends RelativeLayout {
    public CustomLineView(Context context) {
        super(context);
        initLine();
    }

    public CustomLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLine();
    }

    public CustomLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLine();
    }

    public final void initLine() {
        View line = LayoutInflater.from(getContext()).inflate(R.layout.cloudsetting_account_custom_line_view, this, true).findViewById(R.id.line);
        if (BaseUtil.isEmui5()) {
            line.setVisibility(0);
        } else {
            line.setVisibility(8);
        }
    }
}
