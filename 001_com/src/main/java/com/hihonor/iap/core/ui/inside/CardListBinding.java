/*
 * Exposes the list screen's recycler view and empty-state text as fixed references, held by a
 * binding with no observed fields.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public abstract class CardListBinding extends ViewDataBinding {

    @NonNull
    public final HwTextView emptyText;

    @NonNull
    public final HwRecyclerView recyclerView;

    /**
     * Takes the recycler view before the empty text; the zero passed to super declares no local
     * observable fields.
     */
    public CardListBinding(Object bindingComponent, View root, HwRecyclerView recyclerView, HwTextView emptyText) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }
}
