/*
 * Stand-in for the PageMenuLayout library's item holder (a paged grid menu library that the
 * support module carries renamed; its source is not in the first commit): a grid item that finds
 * its views once and binds an entry.
 */
package com.hihonor.android.support.pagemenu.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {
    public AbstractHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    public abstract void initView(View itemView);

    public abstract void bindView(RecyclerView.ViewHolder holder, T data, int position);
}
