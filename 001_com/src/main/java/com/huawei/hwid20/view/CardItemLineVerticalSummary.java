/*
 * Row variant that uses its own layout with the summary placed below the title. It binds the
 * title, badge, divider, summary and arrow itself but looks up no progress bar.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;

public class CardItemLineVerticalSummary extends CardItemLine {

    public CardItemLineVerticalSummary(Context context, String title, View.OnClickListener itemlistener) {
        super(context, title, itemlistener, R.layout.cloudsetting_card_vertical_summary_item);

        mTitleView = (TextView) mView.findViewById(R.id.title);
        mReadView = (ImageView) mView.findViewById(R.id.account_item_new_version_tip_img);
        // In this layout the divider has a different id from the base layout's phone_line.
        mPhoneLine = mView.findViewById(R.id.item_divider_line);
        mSummaryView = (TextView) mView.findViewById(R.id.summary);
        mArrow = mView.findViewById(R.id.arrow);
    }

}
