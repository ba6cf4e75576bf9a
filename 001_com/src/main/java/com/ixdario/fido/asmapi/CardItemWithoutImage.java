/*
 * Builds a list row from a card layout that has no image, holding a title, a summary or status
 * text and a divider line. The constructor looks up the child views once and shows the given
 * summary through setStatusText, which puts the text into one of two views depending on layout
 * direction. onFlagChanged then shows or hides the divider.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.view.View;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.view.infer.ArrowTextItemView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class CardItemWithoutImage extends ArrowTextItemView {
    public View phoneLine = null;

    public HwTextView summaryView = null;

    public HwTextView statusView = null;

    public boolean lineVisible = false;

    public CardItemWithoutImage(Context context, String title, String summary, int id,
                                View.OnClickListener listener) {
        super(context, title, listener, R.layout.cloudsetting_card_item_without_image);

        // rootView is set by the superclass constructor call above, so the child views can be
        // looked up only after it.
        this.titleText = (HwTextView)rootView.findViewById(R.id.title);

        this.phoneLine = rootView.findViewById(R.id.phone_line);
        this.summaryView = (HwTextView)rootView.findViewById(R.id.summary);
        this.statusView = (HwTextView)rootView.findViewById(R.id.account_detail_item_status);

        if (this.summaryView != null) {
            this.summaryView.setTextDirection(View.TEXT_DIRECTION_FIRST_STRONG_LTR);
        }

        // The summary is shown only when both text views exist, because setStatusText writes to
        // both without null checks.
        if (this.summaryView != null && this.statusView != null) {
            setStatusText(summary);
        }
    }

    /**
     * Only logs; the given text is not shown anywhere.
     */
    @Override
    public void onText(String text) {
        LogX.i("CardItemWithOutImage", "setSummary", true);
    }

    /**
     * Only logs; the code value is ignored.
     */
    @Override
    public void onCode(int code) {
        LogX.i("CardItemWithOutImage", "setArrow", true);
    }

    /**
     * The layout must contain phone_line. The flag is kept in lineVisible and chooses VISIBLE or
     * GONE, and GONE also frees the line's space.
     */
    @Override
    public void onFlagChanged(boolean flag) {
        lineVisible = flag;

        if (lineVisible) {
            this.phoneLine.setVisibility(View.VISIBLE);
        } else {
            this.phoneLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEnabledState(boolean isEnabled) {
        // Enables or disables the whole row through its root view rather than its single children.
        rootView.setEnabled(isEnabled);
    }

    /**
     * Shows the text in the status view for right-to-left layouts, otherwise in the summary view.
     */
    public final void setStatusText(String status) {
        if (BaseUtil.isRTLModel()) {
            statusView.setVisibility(View.VISIBLE);
            summaryView.setVisibility(View.GONE);
            statusView.setText(status);
        } else {
            summaryView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            summaryView.setText(status);
        }
    }
}
