/*
 * Card row with a title, summary, red badge, divider, an about icon and a button. In initView the
 * button, not the row, gets the item listener. A tap on the about icon builds and shows a bubble
 * dialog anchored to that icon. The row registers itself with the CardManager as its resume
 * listener, so resumeBubbleDialog can dismiss a shown bubble and drop the reference. setButton
 * sets the button's text and enabled state.
 */
package com.huawei.hwid20.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid20.bubble.BubbleDialog;
import com.huawei.hwid20.view.infer.AbsBaseCardItem;

/**
 * The card item with summary and button
 */
public class CardItemTextViewAndButton extends AbsBaseCardItem implements CardManager.OnResumeBubbleDialogListener {
    private static final String TAG = "CardItemTextViewAndButton";

    /**
     * the button of the item
     */
    private Button mButton;

    /**
     * the image view of the new version tip of the item
     */
    private ImageView mRedPointView;

    /**
     * the tips image which shows a bubble about the account when clicked
     */
    private ImageView mAboutTips;

    /**
     * the text view to show the summary of the item
     */
    private TextView mSummaryView;

    /**
    * an independent line of the item
    */
    private View mDividerLine;

    private BubbleDialog bubbleDialog;

    private String mSummary;

    @SuppressLint("InflateParams")
    CardItemTextViewAndButton(final Context context, String title, View.OnClickListener itemlistener,
        CardManager cardManager) {
        super(context, title, itemlistener, R.layout.cloudsetting_card_textview_button_item);
        // Registers before any view is bound, and the manager then calls resumeBubbleDialog on
        // this row.
        cardManager.setOnResumeListener(this);

        mTitleView = (TextView) mView.findViewById(R.id.title);
        mRedPointView = (ImageView) mView.findViewById(R.id.account_item_new_version_tip_img);
        mAboutTips = (ImageView) mView.findViewById(R.id.account_item_about_tips);
        mSummaryView = (TextView) mView.findViewById(R.id.summary);
        mDividerLine = mView.findViewById(R.id.item_divider_line);
        mButton = (Button) mView.findViewById(R.id.btn);
        // Caps the button at a third of the display width in pixels, for example 360 px on a 1080
        // px screen.
        mButton.setMaxWidth(mContext.getResources().getDisplayMetrics().widthPixels / 3);
        mAboutTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap and replaces the earlier reference. Its
                // content is the about bubble layout, inflated without a parent.
                bubbleDialog = new BubbleDialog(context).setClickedView(mView.
                    findViewById(R.id.account_item_about_tips)).
                    addContentView(LayoutInflater.from(context).
                    inflate(R.layout.cloudsetting_about_bubble, null)).setTransParentBackground();
                bubbleDialog.setCancelable(true);
                // Marks the bubble as shown, so resumeBubbleDialog knows it has to dismiss it.
                isBubbleDialogShow = true;
                bubbleDialog.show();
            }
        });

    }

    @Override
    public View initView() {
        mView = super.initView();
        // Taps on the row itself do nothing; only the button gets the item listener.
        mView.setClickable(false);
        mSummaryView.setText(mSummary);
        mButton.setOnClickListener(mItemListener);
        return mView;
    }

    @Override
    public void setIsShowLine(boolean isShowLine) {
        if (isShowLine) {
            mDividerLine.setVisibility(View.VISIBLE);
        } else {
            mDividerLine.setVisibility(View.GONE);
        }
    }

    /**
     * True from a tap on the about icon until resumeBubbleDialog dismisses the bubble.
     */
    private boolean isBubbleDialogShow;

    @Override
    public void setSummary(String summary) {
        mSummary = summary;
        if (null != mSummaryView) {
            mSummaryView.setText(mSummary);
            // Unlike CardItemLine, this does not wait for a loading bar or size any widths, so the
            // summary is shown at once.
            mSummaryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setBadge(int showOrNot) {
        if (null != mRedPointView) {
            mRedPointView.setVisibility(showOrNot);
        }
    }

    public void setButton(boolean isNeedModify, String text) {
        if (null != mButton) {
            // Passing false disables the button but still shows the text.
            mButton.setEnabled(isNeedModify);
            mButton.setText(text);
        }
    }

    @Override
    public void setArrow(int showOrNot) {
        LogX.i(TAG, "no Arrow in this item", true);
    }

    @Override
    public void setProgress(int showOrNot) {
        LogX.i(TAG, "no Progress in this item", true);
    }

    @Override
    public void setSummaryVisibleOrNot(int showOrNot) {
        mSummaryView.setVisibility(showOrNot);
    }

    @Override
    public void setPendingSummary(String mSummary) {
        this.mSummary = mSummary;
        if (null != mSummaryView) {
            // The text is parsed as HTML, while mSummary keeps the source.
            mSummaryView.setText(Html.fromHtml(mSummary));
            mSummaryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resumeBubbleDialog() {
        // A shown bubble is dismissed. In both branches the reference is cleared, so the next tap
        // builds a fresh dialog.
        if (null != bubbleDialog) {
            if(isBubbleDialogShow) {
                bubbleDialog.dismiss();
                isBubbleDialogShow = false;
                bubbleDialog = null;
            } else {
                bubbleDialog = null;
            }
        }
    }
}
