/*
 * Stand-in for com.hihonor.uikit.hwrecyclerview.card.HnCardDefaultItemAnimator of the outside UI kit (no registry
 * serves it): the item animator of a card list. The kit's card expand animation is not rebuilt: items animate as
 * with the default animator.
 */
package com.hihonor.uikit.hwrecyclerview.card;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.uikit.hwrecyclerview.widget.HwDefaultItemAnimator;

public class HnCardDefaultItemAnimator extends HwDefaultItemAnimator {
    public HnCardDefaultItemAnimator(RecyclerView recyclerView, Context context) {
    }

    public void setCardAnimExpandType() {
    }
}
