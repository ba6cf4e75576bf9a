/*
 * Row divider that inflates its own layout into itself and shows the divider line only when
 * BaseUtil.isMagic5 reports true; otherwise the line is removed from layout.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;

public class CustomLineView extends RelativeLayout {
    public CustomLineView(Context context) {
        super(context);
        initLineView();
    }

    public CustomLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLineView();
    }

    public CustomLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLineView();
    }


    /**
     * Every constructor calls this, so the line's visibility is decided once, at construction.
     */
    public final void initLineView() {
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        View view = mInflater.inflate(R.layout.cloudsetting_account_custom_line_view, this, true);
        View line = view.findViewById(R.id.line);
        if (BaseUtil.isMagic5()) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
    }
}
