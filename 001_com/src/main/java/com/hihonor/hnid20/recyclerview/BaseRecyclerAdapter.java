/*
 * A generic RecyclerView adapter over a list of items of type T. Subclasses supply a layout id for
 * each view type and fill each row in convertItem. onCreateViewHolder inflates the layout chosen
 * by getLayoutId and wraps it in a BaseRecyclerViewHolder. onBindViewHolder tags the row for
 * instrumentation, then bindItem passes the holder and the item at that position to convertItem.
 * The view type comes from getViewType, which returns 0 unless overridden, so one layout serves
 * every row by default.
 */
package com.hihonor.hnid20.recyclerview;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * Rows are read straight from this list. The constructor replaces a null list with an empty
     * one, so getItemCount returns 0 rather than failing.
     */
    public List<T> dataList;

    public Context context;

    public LayoutInflater inflater;

    public BaseRecyclerAdapter(Context con, List<T> dataList) {
        this.context = con;
        this.dataList = dataList != null ? dataList : new ArrayList<>();
        inflater = LayoutInflater.from(con);
    }

    /**
     * Layout Id
     *
     * @param viewType ItemView ViewType
     * @return Layout Id
     */
    public abstract int getLayoutId(int viewType);

    /**
     * Convert Item
     *
     * @param holder   BaseRecyclerViewHolder
     * @param position Position
     * @param item     Item
     */
    public abstract void convertItem(BaseRecyclerViewHolder holder, int position, T item);

    /**
     * getViewType
     *
     * @param position Position
     * @return ViewType
     */
    public int getViewType(int position) {
        return 0;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindItem((BaseRecyclerViewHolder) holder, position);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindItem(BaseRecyclerViewHolder holder, int position) {
        // Throws IndexOutOfBoundsException if position lies past the end of dataList, so the list
        // must not shrink without RecyclerView being told.
        convertItem(holder, position, dataList.get(position));
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is passed
        // only so the layout's params resolve against it.
        View itemView = inflater.inflate(getLayoutId(viewType), parent, false);
        return new BaseRecyclerViewHolder(context, itemView);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(position);
    }
}
