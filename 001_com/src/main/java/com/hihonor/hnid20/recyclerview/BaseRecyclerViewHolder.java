/*
 * A row holder that caches findViewById results by id in a SparseArray, so convertItem can look up
 * child views on every bind without searching the item view again.
 */
package com.hihonor.hnid20.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public Context context;

    // Caches views already looked up by id
    public SparseArray<View> views;

    public BaseRecyclerViewHolder(Context con, View itemView) {
        super(itemView);

        this.context = con;
        this.views = new SparseArray<>();
    }


    public <T extends View> T findViewById(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: if T does not match the actual view, ClassCastException is thrown
        // where the caller assigns the result.
        return (T) view;
    }
}
