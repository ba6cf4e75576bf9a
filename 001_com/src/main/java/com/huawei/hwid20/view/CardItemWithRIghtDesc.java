/*
 * Builds a card row like the image row, plus a description text on the right. The constructor
 * finds the description view first and applies desc through setDesc, then finds the remaining
 * views and tints the icon for five menu titles. initView sets the icon before the parent's
 * initView, and setDesc, getRightDesc and setImage let callers change the description and icon
 * later.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hwid.R;

/**
 * CardItemWithRIghtDesc
 */
public class CardItemWithRIghtDesc extends CardItemLine {
    private ImageView mTitleImage;
    private Drawable mDrawable;
    private TextView mTextView;
    private String desc ;

    public CardItemWithRIghtDesc(Context context, String title, Drawable image, View.OnClickListener listener,String desc) {
        super(context, title, listener, R.layout.cloudsetting_card_item_with_right_desc);
        this.mDrawable = image;
        // This lookup must come before the setDesc call below, which uses mTextView.
        mTextView = (TextView) mView.findViewById(R.id.tv_right_desc);
        this.desc = desc;
        setDesc(desc);
        mTitleView = (TextView) mView.findViewById(R.id.title);
        mProgressBar = (ProgressBar) mView.findViewById(R.id.account_center_item_loading);
        mTitleImage = (ImageView) mView.findViewById(R.id.account_center_app_logo);
        mReadView = (ImageView) mView.findViewById(R.id.account_item_new_version_tip_img);
        mPhoneLine = mView.findViewById(R.id.phone_line);
        mSummaryView = (TextView) mView.findViewById(R.id.summary);
        if (Build.VERSION.SDK_INT >= 17 && mSummaryView != null) {
            mSummaryView.setTextDirection(6);
        }
        mProgressBar = (ProgressBar) mView.findViewById(R.id.account_center_item_loading);
        mArrow = (ImageView) mView.findViewById(R.id.arrow);
        // Same rule as the image row: the themed getColor needs API 23, and only the listed
        // localized titles are tinted.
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

    /**
     * Null or empty text hides the view with GONE, so it takes no space; any other text makes the
     * view visible and shows that text.
     */
    public void setDesc(String desc) {
        if(!TextUtils.isEmpty(desc)){
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(desc);
        }else{
            mTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the view itself, so changes made through it skip setDesc's rule for visibility.
     */
    public TextView getRightDesc(){
        return mTextView;
    }

    @Override
    public View initView() {
        mTitleImage.setImageDrawable(mDrawable);
        return super.initView();
    }

    /**
     * Stores the new drawable and shows it at once, so a later initView keeps it.
     */
    public void setImage(Drawable drawable) {
        this.mDrawable = drawable;
        mTitleImage.setImageDrawable(this.mDrawable);
    }
}
