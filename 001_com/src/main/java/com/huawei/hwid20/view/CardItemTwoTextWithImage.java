/*
 * Builds an account-card row with an image, a title, a tip line and a summary, whose look depends
 * on whether the row is the current one. The constructor inflates the layout through the parent,
 * stores the values and finds the child views. initView then copies the stored values into those
 * views and returns the root view, so the constructor's lookups must come first. The setters later
 * change single parts of the row.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;

/**
 * CardItemTwoTextWithImage
 */
public class CardItemTwoTextWithImage extends CardItemLine {
    private ImageView mTitleImage;
    private TextView mSubTitle;
    private Drawable mDrawable;
    private String mTips;
    private String mSummary;
    private boolean mIsCurrent = false;

    public CardItemTwoTextWithImage(Context context, boolean isCurrent, String title, String tips, String summary,
            Drawable drawable, View.OnClickListener listener) {
        super(context, title, listener, R.layout.cloudsetting_card_item_two_text_with_image);
        this.mDrawable = drawable;
        this.mTips = tips;
        this.mSummary = summary;
        this.mIsCurrent = isCurrent;
        mTitleImage = (ImageView) mView.findViewById(R.id.account_center_app_logo);
        mTitleView = (TextView) mView.findViewById(R.id.title);
        mPhoneLine = mView.findViewById(R.id.phone_line);
        mSummaryView = (TextView) mView.findViewById(R.id.summary);
        mSubTitle = (TextView) mView.findViewById(R.id.tips);
        mArrow = (ImageView) mView.findViewById(R.id.arrow);
        // setTextDirection exists only from API 17, so older devices skip it; the null check
        // covers a layout that has no summary view.
        if (Build.VERSION.SDK_INT >= 17 && mSummaryView != null) {
            mSummaryView.setTextDirection(6);
        }
    }

    @Override
    public View initView() {
        mTitleView.setText(mTitle);
        mView.setOnClickListener(mItemListener);
        mTitleImage.setImageDrawable(mDrawable);
        mSubTitle.setText(mTips);
        mSummaryView.setText(mSummary);
        // A non-current row is disabled. Its arrow is hidden with INVISIBLE, so the arrow keeps
        // its space, and the tip line is hidden with GONE, so it takes no height.
        mView.setEnabled(mIsCurrent);
        if (mIsCurrent) {
            mArrow.setVisibility(View.VISIBLE);
            mSubTitle.setVisibility(View.VISIBLE);
        } else {
            mArrow.setVisibility(View.INVISIBLE);
            mSubTitle.setVisibility(View.GONE);
        }
        return mView;
    }

    /**
     * Guarded against a layout without the tips view; it can be called after initView to replace
     * the tip text.
     */
    public void setSubTitle(String title) {
        if (mSubTitle != null) {
            mSubTitle.setText(title);
        }
    }

    @Override
    public void setSummary(String summary) {
        if (mSummaryView != null) {
            mSummaryView.setText(summary);
        }
    }

    /**
     * Changes only the enabled state; the arrow and tip visibility chosen in initView stay as they
     * were.
     */
    @Override
    public void setEnable(boolean isCurrent) {
        mView.setEnabled(isCurrent);
    }
}
