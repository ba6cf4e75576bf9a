/*
 * Single-line dialog card row. The parent ArrowTextItemView inflates
 * cloudsetting_singal_text_for_dialog with the title and click listener, and this class then binds
 * text1 as the title and phone_line as a view whose visibility follows onFlagChanged. Summary text
 * and arrow codes are ignored and only logged.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.view.View;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.view.infer.ArrowTextItemView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public class CardItemWithSingalText extends ArrowTextItemView {
    public View phoneLine = null;
    public boolean phoneLineVisible = false;

    public CardItemWithSingalText(Context context, String title, View.OnClickListener onClickListener) {
        super(context, title, onClickListener, R.layout.cloudsetting_singal_text_for_dialog);
        // This relies on rootView having been set by the super constructor; if the layout lacks
        // text1 or phone_line, findViewById returns null for that field.
        this.titleText = (HwTextView) this.rootView.findViewById(R.id.text1);
        this.phoneLine = this.rootView.findViewById(R.id.phone_line);
    }

    @Override
    public void onFlagChanged(boolean isVisible) {
        // phoneLineVisible mirrors the last flag; GONE, unlike INVISIBLE, also removes the line's
        // space from the layout.
        this.phoneLineVisible = isVisible;
        if (isVisible) {
            this.phoneLine.setVisibility(View.VISIBLE);
        } else {
            this.phoneLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onText(String text) {
        LogX.i("CardItemWithSingalText", "do not need set setSummary", true);
    }

    @Override
    public void onCode(int code) {
        LogX.i("CardItemWithSingalText", "do not need set arrow", true);
    }
}
