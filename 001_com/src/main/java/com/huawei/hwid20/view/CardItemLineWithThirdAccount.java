/*
 * Row that adds up to three third-party account icons next to the usual title, badge, divider,
 * summary, arrow and loading bar. The three-argument constructor collects the three icon views
 * into mImages in order, and setThirdAccountImages fills them from a list of drawables.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hwid.R;

import java.util.ArrayList;
import java.util.List;

class CardItemLineWithThirdAccount extends CardItemLine {

    /**
     * Order matters, because the i-th drawable goes to the i-th view.
     */
    private List<ImageView> mImages = new ArrayList<ImageView>();

    private ImageView mImage1;

    private ImageView mImage2;

    private ImageView mImage3;

    CardItemLineWithThirdAccount(Context context, String title, View.OnClickListener itemlistener) {
        super(context, title, itemlistener, R.layout.cloudsetting_third_account_card_item);

        mTitleView = (TextView) mView.findViewById(R.id.title);
        mReadView = (ImageView) mView.findViewById(R.id.account_item_new_version_tip_img);
        mPhoneLine = mView.findViewById(R.id.phone_line);
        mSummaryView = (TextView) mView.findViewById(R.id.summary);
        mArrow = mView.findViewById(R.id.arrow);
        mProgressBar = (ProgressBar) mView.findViewById(R.id.account_center_item_loading);

        mImage1 = (ImageView) mView.findViewById(R.id.third_account_1);
        mImage2 = (ImageView) mView.findViewById(R.id.third_account_2);
        mImage3 = (ImageView) mView.findViewById(R.id.third_account_3);
        mImages.add(mImage1);
        mImages.add(mImage2);
        mImages.add(mImage3);
    }

    /**
     * This constructor leaves the icon fields null and mImages empty.
     */
    CardItemLineWithThirdAccount(Context context, String title, View.OnClickListener itemlistener, int layoutResId) {
        super(context, title, itemlistener, layoutResId);
    }

    public void setThirdAccountImages(List<Drawable> drawables){
        // A null or empty list clears and hides all three icons.
        if (drawables == null || drawables.isEmpty()) {
            mImage1.setImageDrawable(null);
            mImage2.setImageDrawable(null);
            mImage3.setImageDrawable(null);
            mImage1.setVisibility(View.GONE);
            mImage2.setVisibility(View.GONE);
            mImage3.setVisibility(View.GONE);
            return;
        }

        // The loop is bounded by the three views, so drawables past the third are ignored. With
        // two drawables, icons one and two show them and icon three is cleared and hidden.
        for (int i = 0; i < mImages.size(); i++) {
            if (drawables.size() > i) {
                mImages.get(i).setImageDrawable(drawables.get(i));
                mImages.get(i).setVisibility(View.VISIBLE);
            } else {
                mImages.get(i).setImageDrawable(null);
                mImages.get(i).setVisibility(View.GONE);
            }
        }
    }
}
