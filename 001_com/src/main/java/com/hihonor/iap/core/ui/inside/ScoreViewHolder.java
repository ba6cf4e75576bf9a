/*
 * Binds one score list row by setting title and subtitle text from a DataItemBean and limiting the
 * title to half the card group's width minus its end margin. setSelected hides the divider line on
 * a selected row and shows it otherwise.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hihonor.iap.core.bean.DataItemBean;
import com.hihonor.uikit.hwcolumnsystem.widget.HwColumnSystem;

public final class ScoreViewHolder
        extends ItemViewHolder<DataItemBean> {
    public ScoreViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(ItemViewHolder<DataItemBean> holder, DataItemBean item, int position) {
        TextView tvTitle = (TextView) findView(R.id.view_title);
        TextView tvSubTitle = (TextView) findView(com.hihonor.uikit.hwlistpattern.R.id.hwlistpattern_text_right);
        tvTitle.setText(item.getTitle());
        tvSubTitle.setText(item.getSubTitle());
        View vCardGroup = findView(R.id.view_card_group);
        // Before the first layout pass the measured width is 0, so the width falls back to
        // HwColumnSystem's suggested width for the value 15.
        int groupSize = vCardGroup.getMeasuredWidth();
        if (groupSize <= 0) {
            groupSize = HwColumnSystem.getSuggestWidth(vCardGroup.getContext(), 15);
        }
        ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            // Example: a 1000 px group with a 24 px end margin gives a maximum title width of 500
            // - 24 = 476 px. Layout params without margins leave the width unchanged.
            tvTitle.setMaxWidth(
                    (int) (groupSize * 0.5F) - (((ViewGroup.MarginLayoutParams) layoutParams)).getMarginEnd());
        }
    }

    @Override
    public void setSelected(boolean isSelected) {
        View lineView = findView(R.id.line);
        if (lineView != null) {
            lineView.setVisibility(isSelected ? View.GONE : View.VISIBLE);
        }
    }
}
