/*
 * Builds one family group member row: an avatar bitmap, a name with an optional label, and an
 * online-time detail. The constructor stores the values and looks up the image view, and initView
 * then binds every view and picks the title arrangement. Two title layouts carry the same text.
 * The first is shown by default, and a layout listener swaps to the second once the label turns
 * out to be ellipsized on its first line. updateImage replaces the avatar after a later load, and
 * initTitleContent puts the title arrangement back to its default.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;

public class CardItemFamilyGroupMember extends CardItemLine {
    /**
     * Looked up in the constructor rather than in initView, so updateImage and getImageView work
     * before the view is bound.
     */
    private ImageView imageView;

    private TextView textViewTitle;

    private TextView textViewTitleLabel;

    private TextView textViewTitleOtherType;

    private TextView textViewTitleLabelOtherType;

    private RelativeLayout titleContentLayout;

    private RelativeLayout titleContentLayoutOtherType;

    private TextView textViewDetail;

    private String title;

    private String titleLabel;

    private String detail;

    /**
     * Kept so that a bitmap passed to updateImage before initView is still applied when initView
     * runs.
     */
    private Bitmap mBitmap;



    public CardItemFamilyGroupMember(Context context, Bitmap bitmap, String titleMessage, String labelMessage,
        String onlineTime, View.OnClickListener itemlistener) {
        super(context, titleMessage, itemlistener, R.layout.hwid_family_group_member_item);
        mBitmap = bitmap;
        title = titleMessage;
        titleLabel = labelMessage;
        detail = onlineTime;
        imageView = mView.findViewById(R.id.img);
    }

    @Override
    public View initView() {
        TextView textViewDetailOnline = mView.findViewById(R.id.title);
        TextView textViewDetailOnlineTime = mView.findViewById(R.id.detail);

        textViewTitle = mView.findViewById(R.id.title);
        textViewTitleLabel = mView.findViewById(R.id.title_label);
        textViewTitleOtherType = mView.findViewById(R.id.title_other_type);
        textViewTitleLabelOtherType = mView.findViewById(R.id.title_label_other_type);
        textViewDetail = mView.findViewById(R.id.detail);
        titleContentLayout = mView.findViewById(R.id.item_content_detail_title);
        titleContentLayoutOtherType = mView.findViewById(R.id.item_content_detail_title_other_type);
        mPhoneLine = mView.findViewById(R.id.phone_line);
        // The divider is always shown for this row.
        mPhoneLine.setVisibility(View.VISIBLE);
        mArrow = mView.findViewById(R.id.arrow);
        mView.setOnClickListener(mItemListener);

        textViewDetailOnline.setText(title);
        textViewDetailOnlineTime.setText(detail);

        textViewTitle.setText(title);
        textViewTitleOtherType.setText(title);
        titleContentLayout.setVisibility(View.VISIBLE);
        titleContentLayoutOtherType.setVisibility(View.GONE);
        // A null or empty label hides both label views, and no ellipsis check is registered.
        if (TextUtils.isEmpty(titleLabel)) {
            textViewTitleLabel.setVisibility(View.GONE);
            textViewTitleLabelOtherType.setVisibility(View.GONE);
        } else {
            textViewTitleLabel.setVisibility(View.VISIBLE);
            textViewTitleLabelOtherType.setVisibility(View.VISIBLE);
            textViewTitleLabel.setText(titleLabel);
            textViewTitleLabelOtherType.setText(titleLabel);
            // Whether the label is ellipsized is known only after layout, so the check runs in a
            // global layout listener. The listener stays registered and runs again on each later
            // layout pass.
            textViewTitleLabel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Before the text has been laid out there is no Layout to ask.
                    if (textViewTitleLabel.getLayout() == null) {
                        return;
                    }
                    // A count above zero means the label was cut on its first line, for example a
                    // long label beside a long name, and the row then switches to the other title
                    // arrangement. Nothing here switches it back; initTitleContent does that.
                    int ellipsisCount = textViewTitleLabel.getLayout().getEllipsisCount(0);
                    if (ellipsisCount > 0) {
                        titleContentLayout.setVisibility(View.GONE);
                        titleContentLayoutOtherType.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        textViewDetail.setText(detail);
        imageView.setImageBitmap(mBitmap);
        return mView;
    }

    /**
     * Uses imageView, which the constructor sets, so this can be called before initView.
     */
    public void updateImage(Bitmap bitmap) {
        mBitmap = bitmap;
        imageView.setImageBitmap(mBitmap);
    }

    public ImageView getImageView() {
        return imageView;
    }

    /**
     * The null checks cover calls made before initView has looked up the two layouts.
     */
    public void initTitleContent() {
        if (titleContentLayout != null) {
            titleContentLayout.setVisibility(View.VISIBLE);
        }
        if (titleContentLayoutOtherType != null) {
            titleContentLayoutOtherType.setVisibility(View.GONE);
        }
    }
}
