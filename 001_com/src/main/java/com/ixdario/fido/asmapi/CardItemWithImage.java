/*
 * Builds a card row from its own layout: an icon, a title, a summary and a divider line, with the
 * arrow view coming from the superclass. Three callbacks then update the row: onText sets the
 * summary, onCode sets the arrow's visibility, and onFlagChanged shows or hides the phone line.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.hihonor.hnid.R;
import com.hihonor.hnid20.view.infer.ArrowTextItemView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * Card row with an icon, a title and a summary line (CardManager.addCardWithImage).
 */
public class CardItemWithImage extends ArrowTextItemView {
    public HwTextView summaryView;

    public View phoneLine;

    public CardItemWithImage(Context context, boolean enable, String top, String left, String right, Drawable img,
                             View.OnClickListener listener) {
        super(context, top, listener, R.layout.cloudsetting_card_item_with_image);
        // The views are looked up only after super(...) has run with this row's layout id. The
        // inherited titleText is replaced with this layout's title view.
        this.titleText = (HwTextView) rootView.findViewById(R.id.title);
        this.summaryView = (HwTextView) rootView.findViewById(R.id.summary);
        this.phoneLine = rootView.findViewById(R.id.phone_line);
        ImageView logo = rootView.findViewById(R.id.account_center_app_logo);
        // If the layout has no logo view or no drawable is passed, the icon is left as the layout
        // defines it.
        if (logo != null && img != null) {
            logo.setImageDrawable(img);
        }
        // The summary shows the left text, or the right one where there is no left text.
        setSubTitle(TextUtils.isEmpty(left) ? right : left);
        setEnabledState(enable);
    }

    public void setSubTitle(String subTitle) {
        // If the layout has no summary view, nothing happens.
        if (summaryView == null) {
            return;
        }
        summaryView.setText(subTitle);
        // A null or empty subtitle makes the summary GONE, so it takes up no space in the row.
        summaryView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onText(String text) {
        setSubTitle(text);
    }

    @Override
    public void onCode(int code) {
        if (arrowView != null) {
            // The code is passed straight to setVisibility. It must be View.VISIBLE,
            // View.INVISIBLE or View.GONE.
            arrowView.setVisibility(code);
        }
    }

    @Override
    public void onFlagChanged(boolean flag) {
        if (phoneLine != null) {
            // GONE is used rather than INVISIBLE, so a hidden line leaves no gap.
            phoneLine.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }
}
