/*
 * Base row for account setting cards, with a title, a summary, a new-version badge, a divider, an
 * arrow and a loading bar. The three-argument constructor binds its default layout. Subclasses
 * that pass their own layout use the four-argument constructor and look up these views themselves.
 * Once loading has finished, setSummary sizes the title and summary widths against the screen
 * width. It then keeps them in step through an orientation listener that is enabled while the row
 * is attached to a window.
 */
package com.huawei.hwid20.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.tools.Util;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid20.view.infer.AbsBaseCardItem;

class CardItemLine extends AbsBaseCardItem {
    /**
     * the image view of the new version tip of the item
     */
    protected ImageView mReadView = null;

    /**
     * an independent line of the item
     */
    protected View mPhoneLine = null;

    /**
     * the text view to show the summary of the item
     */
    protected TextView mSummaryView = null;

    /**
     * The last value given to setIsShowLine.
     */
    private boolean mIsShowLine = false;

    /**
     * Raw summary text. setPendingSummary stores its HTML source here, and setTextViewWidth
     * measures this string.
     */
    private String mSummary;

    /**
     * screen width used when the text view widths were last computed
     */
    private int mScreenWidth;

    /**
     * Created once, on the first sized summary, then enabled or disabled as the row view attaches
     * and detaches.
     */
    private OrientationEventListener orientationEventListener;

    CardItemLine(Context context, String title, View.OnClickListener itemlistener) {
        super(context, title, itemlistener, R.layout.cloudsetting_card_item);

        mTitleView = (TextView) mView.findViewById(R.id.title);
        mReadView = (ImageView) mView.findViewById(R.id.account_item_new_version_tip_img);
        mPhoneLine = mView.findViewById(R.id.phone_line);
        mSummaryView = (TextView) mView.findViewById(R.id.summary);
        mArrow = mView.findViewById(R.id.arrow);
        mProgressBar = (ProgressBar) mView.findViewById(R.id.account_center_item_loading);
    }

    CardItemLine(Context context, String title, View.OnClickListener itemlistener, int layoutResId) {
        super(context, title, itemlistener, layoutResId);
    }

    @Override
    public View initView() {
        // The badge is tinted only when Util asks for it.
        if (Util.isNeedTintImage()) {
            Util.tintImageView(mContext, mReadView, R.drawable.cs_not_verified_email_account_redtip,
                               R.color.emui_color_8);
        }
        // Applies any summary that was set before the view was built.
        mSummaryView.setText(mSummary);
        return super.initView();
    }

    @Override
    public void setIsShowLine(boolean isShowLine) {
        mIsShowLine = isShowLine;
        if (mIsShowLine) {
            mPhoneLine.setVisibility(View.VISIBLE);
        } else {
            mPhoneLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSummary(String summary) {
        mSummary = summary;
        if (null != mSummaryView) {
            mSummaryView.setText(mSummary);
            //if loading, do not set width, wait for the loading to finish
            if (null != mProgressBar && mProgressBar.getVisibility() == View.GONE) {
                // Sizing and showing happen only when the progress bar exists and is gone. While
                // it is visible, the text is set but width and visibility wait. Rows without a
                // progress bar only get the text.
                setTextViewWidth();
                addListener();
                mSummaryView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void addListener() {
        // The null check keeps this to one listener per row, however often the summary changes.
        if (mContext != null && null == orientationEventListener) {
            orientationEventListener = new OrientationEventListener(mContext) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Orientation callbacks arrive often, so widths are recomputed only when the
                    // screen width differs from the one used last time and a summary is present.
                    if (mScreenWidth != BaseUtil.getScreenWidth(mContext) && mSummaryView != null && !TextUtils
                            .isEmpty(mSummaryView.getText())) {
                        setTextViewWidth();
                    }
                }
            };
            // Without orientation detection the listener stays disabled.
            if (orientationEventListener.canDetectOrientation()) {
                orientationEventListener.enable();
            } else {
                orientationEventListener.disable();
            }
            if (mView != null) {
                // Enabling on attach and disabling on detach stops sensor callbacks while the row
                // is not in a window.
                mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        if (orientationEventListener.canDetectOrientation()) {
                            orientationEventListener.enable();
                        }
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        orientationEventListener.disable();
                    }
                });
            }
        }
    }

    private void setTextViewWidth() {
        // Both values are the drawn text width in pixels, truncated to int.
        int wordLength1 = (int) mTitleView.getPaint().measureText(mTitle);
        int wordLength2 = (int) mSummaryView.getPaint().measureText(mSummary);
        mScreenWidth = BaseUtil.getScreenWidth(mContext);
        // The threshold is the golden-ratio fraction, about 0.618, of the screen width. On a 1080
        // px screen it is 667. A title of 300 plus a summary of 400 gives 700, which is above it,
        // so the summary is capped at 360 px, a third of the width.
        if (wordLength1 + wordLength2 > ((int)(((Math.sqrt(5.0) - 1.0) / 2.0) * mScreenWidth))) {
            mSummaryView.setMaxWidth(mScreenWidth / 3);
        } else {
            // Under the threshold with a wider summary, for example title 200 and summary 300, the
            // title is held to its own width and the summary is capped at 432 px, two fifths of
            // 1080. When the title is at least as wide as the summary, no width is changed.
            if (wordLength1 < wordLength2) {
                mTitleView.setMaxWidth(wordLength1);
                mSummaryView.setMaxWidth(mScreenWidth * 2 / 5);
            }
        }
    }

    @Override
    public void setBadge(int showOrNot) {
        if (null != mReadView) {
            // showOrNot is a View visibility constant such as View.VISIBLE or View.GONE, and the
            // setters below take the same kind of value.
            mReadView.setVisibility(showOrNot);
        }
    }

    @Override
    public void setArrow(int showOrNot) {
        mArrow.setVisibility(showOrNot);
    }

    @Override
    public void setProgress(int showOrNot) {
        mProgressBar.setVisibility(showOrNot);
    }

    @Override
    public void setSummaryVisibleOrNot(int showOrNot) {
        mSummaryView.setVisibility(showOrNot);
    }

    @Override
    public void setPendingSummary(String mSummary) {
        this.mSummary = mSummary;
        if (null != mSummaryView) {
            // Unlike setSummary, the text is parsed as HTML and no orientation listener is added.
            mSummaryView.setText(Html.fromHtml(mSummary));
            //if loading, do not set width, wait for the loading to finish
            if (null != mProgressBar && mProgressBar.getVisibility() == View.GONE) {
                setTextViewWidth();
                mSummaryView.setVisibility(View.VISIBLE);
            }
        }
    }
}
