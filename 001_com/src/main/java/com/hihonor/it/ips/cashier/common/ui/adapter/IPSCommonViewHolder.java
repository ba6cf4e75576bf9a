package com.hihonor.it.ips.cashier.common.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * IPSCommonViewHolder
 */
public class IPSCommonViewHolder extends RecyclerView.ViewHolder {
    /**
     * 视图数组
     */
    public SparseArray<View> views;

    /**
     * 构造
     *
     * @param context context
     * @param itemView  holder view
     */
    public IPSCommonViewHolder(Context context, View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    /**
     * getView
     *
     * @param viewId  view的id
     * @param <T> T
     * @return T
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Caches findViewById results per id, so repeated binds of a recycled row skip the tree
        // search. An id missing from the layout stores null and is searched again on the next
        // call.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned.
        return (T) view;
    }

    /**
     * setText
     *
     * @param viewId  view的id
     * @param text  内容
     * @return IPSCommonViewHolder
     */
    public IPSCommonViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        // Throws NullPointerException if viewId is not in the item layout.
        view.setText(text);
        return this;
    }

    /**
     * setImageResource
     *
     * @param viewId  view的id
     * @param resId res id
     * @return IPSCommonViewHolder
     */
    public IPSCommonViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }
}
