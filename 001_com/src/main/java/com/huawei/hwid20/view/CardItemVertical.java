/*
 * Shows a vertical tile with an icon, a title and a small counter badge. The constructor inflates
 * the layout, finds the views and hides the badge. initView sets the icon and hands off to the
 * parent, and setNotice later shows or hides the counter. The other setters overridden here only
 * write a log line and leave the tile unchanged.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.social.apk.common.SocialRedPointTextView;
import com.huawei.hwid20.view.infer.AbsBaseCardItem;

/**
 * CardItemVertical
 */
class CardItemVertical extends AbsBaseCardItem {
    private static final String TAG = "CardItemVertical";
    /**
     * Sizes in dip, turned into pixels with BaseUtil.dip2px each time the badge is laid out.
     */
    private static final int NOTICE_HEIGHT_DIP = 12;
    private static final int NOTICE_14_MARGIN_END_DIP = 14;
    private static final int NOTICE_47_MARGIN_END_DIP = 47;
    private static final int NOTICE_52_MARGIN_END_DIP = 52;
    private static final int NOTICE_55_MARGIN_TOP_DIP = 55;
    /**
     * A drawable resource id rather than a Drawable; it is applied in initView.
     */
    private int mDrawable;
    private ImageView mImageResource;
    private SocialRedPointTextView mNoticeImg;

    public CardItemVertical(Context context, String title, int resId, View.OnClickListener listener) {
        super(context, title, listener, R.layout.social_common_layout);
        this.mDrawable = resId;
        mImageResource = (ImageView) mView.findViewById(R.id.com_img);
        mTitleView = (TextView) mView.findViewById(R.id.com_txt);
        mNoticeImg = (SocialRedPointTextView) mView.findViewById(R.id.com_notice);
        // The badge stays hidden until setNotice receives a positive count.
        mNoticeImg.setVisibility(View.GONE);
    }

    /**
     * Counts below 100 are shown as digits, and 100 or more are replaced by a string resource. For
     * example, 99 gives "99" and 100 gives the resource text.
     */
    private static String getShowNoticNum(Context context, int noticeNum) {
        if (noticeNum < 100) {
            return String.valueOf(noticeNum);
        }
        return context.getString(R.string.Social_more_99_notice);
    }

    @Override
    public View initView() {
        // The icon is set before delegating, so the view the parent returns already shows it.
        mImageResource.setImageResource(mDrawable);
        return super.initView();
    }

    @Override
    public void setSummary(String summary) {
        LogX.i(TAG, "setSummary do not set", true);
    }

    @Override
    public void setArrow(int visible) {
        LogX.i(TAG, "do not need set arrow", true);
    }

    @Override
    public void setIsShowLine(boolean isShow) {
        LogX.i(TAG, "setIsShowLine do not set", true);
    }

    @Override
    public void setProgress(int visible) {
        LogX.i(TAG, "do not need set setProgress", true);
    }

    @Override
    public void setSummaryVisibleOrNot(int visible) {
        LogX.i(TAG, "do not need set setSummaryVisible", true);
    }

    @Override
    public void setBadge(int badge) {
        LogX.i(TAG, "setBadge do not set", true);
    }

    /**
     * A count of zero or less hides the badge. Otherwise the badge is 12dip tall with a 14dip top
     * margin, and its left offset shrinks as the text grows: one character (e.g. 7) uses 55dip,
     * two (e.g. 42) use 52dip, and anything longer uses 47dip. The over-99 text lands in whichever
     * branch its length selects.
     */
    @Override
    public void setNotice(int noticeNum) {
        if (noticeNum > 0) {
            String showNoticNum = getShowNoticNum(mContext, noticeNum);
            RelativeLayout.LayoutParams layoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            BaseUtil.dip2px(mContext, NOTICE_HEIGHT_DIP));
            if (showNoticNum.length() <= 1) {
                layoutParams.setMargins(BaseUtil.dip2px(mContext, NOTICE_55_MARGIN_TOP_DIP),
                        BaseUtil.dip2px(mContext, NOTICE_14_MARGIN_END_DIP), 0, 0);
                if (Build.VERSION.SDK_INT >= 17) {
                    // setMarginStart exists from API 17, so on those versions the start margin is
                    // set too and the offset follows the layout direction; older versions use only
                    // the left margin.
                    layoutParams.setMarginStart(BaseUtil.dip2px(mContext, NOTICE_55_MARGIN_TOP_DIP));
                }
            } else if (showNoticNum.length() == 2) {
                layoutParams.setMargins(BaseUtil.dip2px(mContext, NOTICE_52_MARGIN_END_DIP),
                        BaseUtil.dip2px(mContext, NOTICE_14_MARGIN_END_DIP), 0, 0);
                if (Build.VERSION.SDK_INT >= 17) {
                    layoutParams.setMarginStart(BaseUtil.dip2px(mContext, NOTICE_52_MARGIN_END_DIP));
                }
            } else {
                layoutParams.setMargins(BaseUtil.dip2px(mContext, NOTICE_47_MARGIN_END_DIP),
                        BaseUtil.dip2px(mContext, NOTICE_14_MARGIN_END_DIP), 0, 0);
                if (Build.VERSION.SDK_INT >= 17) {
                    layoutParams.setMarginStart(BaseUtil.dip2px(mContext, NOTICE_47_MARGIN_END_DIP));
                }
            }
            // New layout params are built on every call, so the margins from an earlier count do
            // not carry over.
            mNoticeImg.setLayoutParams(layoutParams);
            mNoticeImg.setText(showNoticNum);
            mNoticeImg.setVisibility(View.VISIBLE);
        } else {
            mNoticeImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPendingSummary(String pendingSummary) {
        LogX.i(TAG, "do not need set setPendingSummary", true);
    }
}
