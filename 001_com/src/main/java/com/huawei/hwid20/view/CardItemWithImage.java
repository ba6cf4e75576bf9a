/*
 * Builds a card row with an icon, title, summary, new-version marker, loading indicator and arrow,
 * using the big-icon layout when mustShowImage is true. The constructor finds the views and tints
 * the icon for five menu titles. initView applies the icon again before the parent's initView, and
 * setImage swaps the icon afterwards.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hwid.R;

/**
 * CardItemWithImage
 */
class CardItemWithImage extends CardItemLine {
    private ImageView mTitleImage;
    private Drawable mDrawable;

    public CardItemWithImage(Context context, String title, Drawable image, View.OnClickListener listener,
            boolean mustShowImage) {
        super(context, title, listener,
                mustShowImage ? R.layout.cloudsetting_card_item_with_big_image : R.layout.cloudsetting_card_item_with_image);
        this.mDrawable = image;
        mTitleImage = (ImageView) mView.findViewById(R.id.account_center_app_logo);
        mTitleView = (TextView) mView.findViewById(R.id.title);
        mReadView = (ImageView) mView.findViewById(R.id.account_item_new_version_tip_img);
        mPhoneLine = mView.findViewById(R.id.phone_line);
        mSummaryView = (TextView) mView.findViewById(R.id.summary);
        // setTextDirection exists only from API 17; the null check covers a layout that has no
        // summary view.
        if (Build.VERSION.SDK_INT >= 17 && mSummaryView != null) {
            mSummaryView.setTextDirection(6);
        }
        mProgressBar = (ProgressBar) mView.findViewById(R.id.account_center_item_loading);
        mArrow = (ImageView) mView.findViewById(R.id.arrow);
        // The themed getColor(int, Theme) call needs API 23. Titles are compared with the
        // localized strings, so only those five menu rows get the secondary color. setTint changes
        // the drawable object that was passed in.
        if (Build.VERSION.SDK_INT >= 23 && context != null && title != null
                && (context.getString(R.string.Social_person_info).equals(title)
                || context.getString(R.string.hwid_account_and_safe).equals(title)
                || context.getString(R.string.hwid_pay_menu).equals(title)
                || context.getString(R.string.hwid_string_privacy_center).equals(title)
                || context.getString(R.string.CS_menu_settings).equals(title))) {
            this.mDrawable.setTint(context.getResources().getColor(R.color.emui_color_secondary, context.getTheme()));
            mTitleImage.setImageDrawable(mDrawable);
        }
    }

    @Override
    public View initView() {
        mTitleImage.setImageDrawable(mDrawable);
        return super.initView();
    }

    /**
     * Stores the new drawable and shows it at once, so a later initView shows the same image.
     */
    public void setImage(Drawable drawable) {
        this.mDrawable = drawable;
        mTitleImage.setImageDrawable(this.mDrawable);
    }
}
