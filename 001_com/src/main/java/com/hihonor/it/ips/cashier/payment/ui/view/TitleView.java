/*
 * Inflates a title layout into a column linear layout and exposes its text view so callers can set
 * the title. Every constructor runs initView, so titleView is bound before initTitle can be used.
 */
package com.hihonor.it.ips.cashier.payment.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.hihonor.it.ips.cashier.payment.R;
import com.hihonor.uikit.phone.hwcolumnlayout.widget.HwColumnLinearLayout;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * title view
 *
 */
public class TitleView extends HwColumnLinearLayout {
    public HwTextView titleView;

    public TitleView(@NonNull Context context) {
        super(context);
        initView();
    }

    public TitleView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TitleView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Attaches the inflated layout to this view; title_tv must exist in it, or titleView stays
     * null and initTitle fails.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ips_layout_pay_tool_title, this, true);
        titleView = findViewById(R.id.title_tv);
    }

    public void initTitle(String title) {
        titleView.setText(title);
    }
}
