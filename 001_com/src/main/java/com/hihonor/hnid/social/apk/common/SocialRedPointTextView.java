/*
 * Badge view that inflates a layout holding one HwTextView and forwards gravity and text to it.
 * Each constructor ends in initView, so countView is set before any setter runs.
 */
package com.hihonor.hnid.social.apk.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class SocialRedPointTextView extends FrameLayout {
    public HwTextView countView;
    public Context context;

    public SocialRedPointTextView(Context context) {
        this(context, null);
    }

    public SocialRedPointTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SocialRedPointTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        // Attaches the inflated layout to this frame and keeps its text_count child for the
        // setters.
        this.countView = (HwTextView) LayoutInflater.from(getContext()).inflate(R.layout.social_red_point_text_view, this, true).findViewById(R.id.text_count);
    }

    public void setGravity(int gravity) {
        this.countView.setGravity(gravity);
    }

    /**
     * Text of at most one character gets gravity 17 (Gravity.CENTER) and returns without touching
     * padding. Longer text gets gravity 16 (vertical centre) with 4dp horizontal and 1px vertical
     * padding. Example: "9" is centred, while "99+" gets the padding.
     */
    public void setText(String text) {
        TextView textView = this.countView;
        if (textView != null) {
            textView.setText(text);
            if (text.length() <= 1) {
                this.countView.setGravity(17);
                return;
            }
            this.countView.setGravity(16);
            this.countView.setPadding(BaseUtil.dip2px(this.context, 4.0f), 1, BaseUtil.dip2px(this.context, 4.0f), 1);
        }
    }
}
