/*
 * Stand-in for com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter of the outside UI kit (no registry
 * serves it): a recycler adapter whose items are grouped into cards. The kit draws each group as a card with
 * dividers inset by getDividerPaddingStart; the plain stand-in draws no cards, so those answers go unread.
 */
package com.hihonor.uikit.hwrecyclerview.card.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HnAbsCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The card that the item at {@code position} belongs to. */
    public int getGroupId(int position) {
        return 0;
    }

    public int getDividerPaddingStart(int position) {
        return 0;
    }

    public boolean isCardEffectEnable() {
        return true;
    }

    /** Whether the kit tints the cards with the interface colour; the plain stand-in draws no cards. */
    public boolean isNeedSetInterfaceColor() {
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }
}
