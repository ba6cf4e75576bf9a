package com.ixdario.fido.asmapi;

import android.content.Context;
import android.view.View;

import com.hihonor.hnid20.view.infer.ArrowTextItemView;

/**
 * A card of a settings list that holds a view of its own (contentView, built once by the subclass in initView)
 * above its rows. CardManager completes it when it is added: its view and rows are laid into the card.
 */
public abstract class BaseSettingView extends CardContainer {
    public View contentView;

    public boolean viewCreated;

    public BaseSettingView(Context context) {
        super(context);
    }

    /**
     * Reads whether the card's own view stands in the card already (it is gone after the card was cleared).
     */
    public void prepare() {
        viewCreated = contentView != null && contentView.getParent() == container;
    }

    public void attachView(View view) {
        addView(view);
    }

    /**
     * Lays the rows that are not shown yet under the card's own view.
     */
    public void initView() {
        for (ArrowTextItemView item : items) {
            View row = item.buildView();
            if (row.getParent() == null) {
                addView(row);
            }
        }
    }

    @Override
    public void onComplete() {
        initView();
    }
}
