/*
 * Frame layout that inflates a single count TextView and sets its alignment and padding from the
 * length of the text set on it.
 */
package com.huawei.hwid.social.apk.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.BaseUtil;

public class SocialRedPointTextView extends FrameLayout {
    public TextView countView;

    public Context context;

    public SocialRedPointTextView(Context context) {
        this(context, null);
    }

    public SocialRedPointTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SocialRedPointTextView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        initView();
    }

    public final void initView() {
        // Inflates with attachToRoot true, so the returned view is this frame and text_count is
        // found among its new children.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.social_red_point_text_view, this, true);
        this.countView = (TextView) inflate.findViewById(R.id.text_count);
    }

    public void setGravity(int gravity) {
        this.countView.setGravity(gravity);
    }

    public void setText(String str) {
        if (this.countView != null) {
            this.countView.setText(str);
            // Text of one character or less is centered both ways (17 is Gravity.CENTER). Longer
            // text such as "99" is only centered vertically (16) and gets 4 dp of padding on each
            // side.
            if (str.length() <= 1) {
                this.countView.setGravity(17);
                return;
            }
            this.countView.setGravity(16);
            this.countView.setPadding(BaseUtil.dip2px(this.context, 4.0f), 1, BaseUtil.dip2px(this.context, 4.0f), 1);
        }
    }
}
