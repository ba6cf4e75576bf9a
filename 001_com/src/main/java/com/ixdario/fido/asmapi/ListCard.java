package com.ixdario.fido.asmapi;

import android.content.Context;
import android.widget.LinearLayout;

import com.hihonor.hnid20.view.infer.ArrowTextItemView;

/**
 * A card whose rows stand one under the other, in the order they were added (the bind-phone dialog's list).
 */
public class ListCard extends CardContainer {
    public ListCard(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Builds the card's view from its rows (CardManager calls it when the card is added).
     */
    @Override
    public void onComplete() {
        removeAllViews();
        for (ArrowTextItemView item : items) {
            addView(item.buildView());
        }
    }
}
