/*
 * Device entry row showing a title and a detail line. All binding happens in the constructor, so
 * initView returns the view unchanged. The detail uses the warning color when it contains the
 * current-device text, and the tertiary color otherwise. setDetailVisiable can hide the detail and
 * then adjusts the content margins.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.util.BaseUtil;

public class CardItemMyDeviceInfo extends CardItemLine {


    private TextView textViewTitle;

    private TextView textViewDetail = null;

    private String title;

    private String detail;

    private RelativeLayout itemContentLayout = null;

    public CardItemMyDeviceInfo(Context context, String mTitle, String mDetail, View.OnClickListener itemlistener) {
        super(context, mTitle, itemlistener, R.layout.hwid_carditem_mydevice_item);

        title = mTitle;
        detail = mDetail;

        mPhoneLine = mView.findViewById(R.id.phone_line);
        mPhoneLine.setVisibility(View.VISIBLE);
        // The whole row takes the click. The arrow is made neither clickable nor focusable, so it
        // does not take the tap or the focus itself.
        mView.setOnClickListener(mItemListener);
        ImageView arrow = (ImageView) mView.findViewById(R.id.arrow);
        arrow.setClickable(false);
        arrow.setFocusable(false);
        textViewTitle = mView.findViewById(R.id.title);
        textViewDetail = mView.findViewById(R.id.detail);
        itemContentLayout = mView.findViewById(R.id.item_content_layout);

        textViewTitle.setText(title);
        textViewDetail.setText(detail);
        // A null detail falls through to the tertiary color.
        if (detail != null && detail.contains(context.getResources().getString(R.string.hwid_mydevice_cur_device))) {
            textViewDetail.setTextColor(context.getResources().getColor(R.color.emui_color_warning));
        } else {
            textViewDetail.setTextColor(context.getResources().getColor(R.color.emui_color_tertiary));
        }
    }

    @Override
    public View initView() {
        return mView;
    }

    public void setDetailVisiable(final int visiablity) {
        if (null != textViewDetail && null != itemContentLayout) {
            textViewDetail.setVisibility(visiablity);
            // Only hiding changes the margins, to 14 dp top and 13.8 dp bottom converted to
            // pixels. Other visibilities leave the margins as last set. The cast requires the
            // layout's params to be RelativeLayout params.
            if (View.GONE == visiablity) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) itemContentLayout.getLayoutParams();
                layoutParams.setMargins(0, BaseUtil.dip2px(mContext, 14f),
                    0, BaseUtil.dip2px(mContext, 13.8f));
                itemContentLayout.setLayoutParams(layoutParams);
            }
        }
    }
}
