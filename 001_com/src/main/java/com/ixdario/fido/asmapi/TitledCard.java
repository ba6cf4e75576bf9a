package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid20.view.infer.ArrowTextItemView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * A card of the device detail screen: its title over its rows, in the order they were added.
 */
public class TitledCard extends ListCard {
    private final Context context;

    private final String title;

    public TitledCard(Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;
    }

    @Override
    public void onComplete() {
        removeAllViews();
        if (!TextUtils.isEmpty(title)) {
            HwTextView titleView = new HwTextView(context);
            titleView.setText(title);
            addView(titleView);
        }
        for (ArrowTextItemView item : items) {
            addView(item.buildView());
        }
    }
}
