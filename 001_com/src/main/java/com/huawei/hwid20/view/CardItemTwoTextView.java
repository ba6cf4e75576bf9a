/*
 * Row that shows the same title in two text views, one clickable and one unclickable, with a
 * detail line below and the divider hidden. initView binds the texts and the item listener.
 * setTitleType picks which title is visible and whether the row takes taps.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwid.R;

public class CardItemTwoTextView extends CardItemLine {



    private String title;

    private String detail;

    private TextView textViewTitle;

    private TextView textViewTipTitle;

    private TextView textViewTip;

    public CardItemTwoTextView(Context context, String titleMessage, String TitleLabel,
        View.OnClickListener itemlistener) {
        super(context, titleMessage, itemlistener, R.layout.hwid_layout_family_grp_homepage_invite_item);
        title = titleMessage;
        detail = TitleLabel;
        textViewTitle = mView.findViewById(R.id.title);
        textViewTipTitle = mView.findViewById(R.id.title_unclickable);
        textViewTip = mView.findViewById(R.id.detail);
        mPhoneLine = mView.findViewById(R.id.phone_line);
        mPhoneLine.setVisibility(View.GONE);
    }

    @Override
    public View initView() {
        // The listener is set here, but a later setTitleType(false) turns clicks off.
        mView.setOnClickListener(mItemListener);
        textViewTitle.setText(title);
        textViewTipTitle.setText(title);
        textViewTip.setText(detail);
        return mView;
    }

    /**
     * shows the clickable or the unclickable title and sets the item clickable accordingly
     * @param isClickable flag
     */
    public void setTitleType(boolean isClickable) {
        if (isClickable) {
            textViewTitle.setVisibility(View.VISIBLE);
            textViewTipTitle.setVisibility(View.GONE);
        } else {
            textViewTitle.setVisibility(View.GONE);
            textViewTipTitle.setVisibility(View.VISIBLE);
        }
        // Keeps the row's clickability in line with whichever title is visible.
        mView.setClickable(isClickable);
    }
}
