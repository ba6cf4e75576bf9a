/*
 * Base for a card row view: the constructor inflates the given layout, finds an optional arrow
 * icon and tints it when needed, and keeps the title and click listener until initView applies
 * them. Visibility setters delegate to setArrow, setProgress and setSummaryVisibleOrNot.
 * setTitleView caps the title width at a golden-ratio fraction of the screen width.
 */
package com.huawei.hwid20.view.infer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.tools.Util;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.BaseUtil;

public abstract class AbsBaseCardItem implements CardItemInterface {
    protected Context mContext;
    protected ImageView mArrow = null;
    protected TextView mTitleView;
    protected String mTitle;
    protected View.OnClickListener mItemListener;
    protected View mView = null;
    protected ProgressBar mProgressBar;

    public AbsBaseCardItem(Context context, String title, View.OnClickListener listener, int layoutRes) {
        mContext = context;
        // With a null parent, the root's layout_ attributes are not applied here; the row takes
        // its layout parameters from whatever container adds mView.
        mView = LayoutInflater.from(mContext).inflate(layoutRes, null);
        mTitle = title;
        mItemListener = listener;
        mArrow = mView.findViewById(R.id.arrow);
        // The arrow is made non-clickable, disabled and non-focusable so taps and focus go to the
        // row view, not the icon.
        if (mArrow != null) {
            mArrow.setClickable(false);
            mArrow.setEnabled(false);
            mArrow.setFocusable(false);
        }
        // The early return skips tinting when the utility says it is not needed or the context is
        // null.
        if (!Util.isNeedTintImage() || context == null) {
            return;
        }
        if (mArrow != null) {
            Util.tintImageView(mContext, mArrow, R.drawable.cs_arrow_right, R.color.emui_color_tertiary);
        }
    }

    @Override
    public void setNotice(int num) {

    }

    public void setArrowVisible(int visiable) {
        setArrow(visiable);
    }

    @Override
    public void setProgressBarVisible(int visiable) {
        setProgress(visiable);
    }

    @Override
    public void setSummaryVisible(int visiable) {
        setSummaryVisibleOrNot(visiable);
    }

    /**
     * Attaches the new listener at once, so it takes effect whether or not initView has already
     * run.
     */
    public void setOnItemClickListener(View.OnClickListener clickListener) {
        mItemListener = clickListener;
        mView.setOnClickListener(mItemListener);
    }

    public void setmTitle(String title) {
        mTitle = title;
        setTitleView();
    }

    @Override
    public View getView() {
        return mView;
    }

    public ProgressBar getProgressBar() {
        if (null != mProgressBar) {
            return mProgressBar;
        }
        return null;
    }

    public void setVisiable(boolean visiable) {
        if (null != mView) {
            mView.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * mTitleView must be non-null before this is called, because setTitleView measures text
     * through it.
     */
    public View initView() {
        setTitleView();
        mView.setOnClickListener(mItemListener);
        return mView;
    }

    private void setTitleView() {
        int txtWidth = (int) mTitleView.getPaint().measureText(mTitle);
        // Screen width times (sqrt(5) - 1) / 2, about 0.618, truncated: a 1080-pixel screen gives
        // 667.
        int goldSize = (int) (BaseUtil.getScreenWidth(mContext) * (Math.sqrt(5) - 1) / 2);
        // A title narrower than the cap, say 500 pixels, gets exactly its own width as max width,
        // so it stays on one line.
        if (txtWidth < goldSize) {
            mTitleView.setMaxWidth(txtWidth);
            mTitleView.setText(mTitle);
        } else {
            mTitleView.setMaxWidth(goldSize);
            mTitleView.setText(mTitle);
            // Line widths exist only after layout, so they are read in a posted runnable. A
            // 900-pixel title capped at 667 that wraps into lines of 640 and 300 ends up with a
            // 640 cap, removing the unused space.
            mTitleView.post(() -> {
                int lineCount = mTitleView.getLineCount();
                int maxLineWidth = Integer.MIN_VALUE;
                for (int i = 0;i < lineCount;i++) {
                    int lineWidth = (int) (mTitleView.getLayout().getLineWidth(i));
                    if (lineWidth > maxLineWidth) {
                        maxLineWidth = lineWidth;
                    }
                }
                // MIN_VALUE survives only when there are no lines, and then the cap stays at
                // goldSize.
                if (maxLineWidth != Integer.MIN_VALUE && maxLineWidth < goldSize) {
                    mTitleView.setMaxWidth(maxLineWidth);
                }
            });
        }
    }

    public void setEnable(boolean enable) {
        mView.setEnabled(enable);
        mTitleView.setEnabled(enable);
        mArrow.setEnabled(enable);
        // Disabled rows dim the view and arrow to the disabled alpha and switch the title and
        // arrow to the tertiary text color. Enabling restores the default alpha and colors.
        if (!enable) {
            mView.setAlpha(HnAccountConstants.ALPHA_DISABLE);
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.emui_color_text_tertiary));
            Util.tintImageView(mContext, mArrow, R.drawable.cs_arrow_right, R.color.emui_color_text_tertiary);
            mArrow.setAlpha(HnAccountConstants.ALPHA_DISABLE);
        } else {
            mView.setAlpha(HnAccountConstants.ALPHA_DEFAULT);
            mTitleView.setTextColor(mContext.getResources().getColor(R.color.emui_color_text_primary));
            Util.tintImageView(mContext, mArrow, R.drawable.cs_arrow_right, R.color.emui_color_tertiary);
            mArrow.setAlpha(HnAccountConstants.ALPHA_DEFAULT);
        }
    }
}
