/*
 * Stand-in for com.hihonor.uikit.hwrecyclerview.widget.HwDefaultItemAnimator of the outside UI kit (no registry
 * serves it): the recycler view's item animator. It plays the default add, remove and move animations; when one is
 * queued, the define hooks get the item's animator to set their interpolator (the default animator then times it
 * with getAddDuration, getRemoveDuration and getMoveDuration).
 */
package com.hihonor.uikit.hwrecyclerview.widget;

import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public class HwDefaultItemAnimator extends DefaultItemAnimator {
    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        boolean queued = super.animateAdd(holder);
        defineAnimateAddData(holder.itemView.animate());
        return queued;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        boolean queued = super.animateRemove(holder);
        defineAnimateRemoveData(holder.itemView.animate());
        return queued;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        boolean queued = super.animateMove(holder, fromX, fromY, toX, toY);
        defineAnimateMoveData(toY - fromY, holder.itemView.animate());
        return queued;
    }

    public void defineAnimateAddData(ViewPropertyAnimator animate) {
    }

    public void defineAnimateMoveData(int translateDeltaY, ViewPropertyAnimator animate) {
    }

    public void defineAnimateRemoveData(ViewPropertyAnimator animate) {
    }
}
