/*
 * Generic RecyclerView adapter that keeps a list of items and binds each row by copying the item
 * and its position into the holder, then calling the holder's own bind method. setItems replaces
 * the list reference outright and never leaves it null, and getItemCount reads its size. Both
 * onBindViewHolder overloads cast the holder to K, so the holders a subclass creates must be of
 * type K. The adapter shares the list it is given, so later changes by the caller show up in what
 * it binds.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.iap.core.ui.inside.widget.rv.view.CoreRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 基类RecyclerView Adapter，统一处理数据及item绑定
 *
 * @param <T> 实体对象
 * @param <K> ItemViewHolder的子类
 */
@NBSInstrumented
public abstract class BaseRecyclerAdapter2<T, K extends ItemViewHolder> extends
    RecyclerView.Adapter {

    /**
     * item数据集
     */
    public List<T> items;

    public CoreRecyclerView recyclerView;

    public BaseRecyclerAdapter2() {
        this.items = new ArrayList<>();
    }

    /**
     * 初始化数据
     *
     * @param items 数据集，为null时使用空列表
     */
    public final void setItems(List<T> items) {
        // A null list becomes a fresh empty list, so getItemCount and the bind methods never see
        // null. No change notification is sent here.
        if (items == null) {
            this.items = new ArrayList<>();
        }
        else {
            this.items = items;
        }
    }

    /**
     * 获取单个对象的方法
     *
     * @param position 对象在数组中的位置
     * @return 对象
     */
    public final T getItem(int position) {
        // Returns null rather than throwing for a position outside the list. For example, with 3
        // items, positions -1 and 3 both give null.
        if (null != items && !items.isEmpty() && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * item click回调接口
     */
    public interface OnItemClickListener<T> {

        void onItemClick(View view, ItemViewHolder<T> itemViewHolder, T t, int position);
    }

    /**
     * 绑定holder和数据
     *
     * @param holder   ItemViewHolder
     * @param position 位置
     */
    public void bindItemView(@NonNull K holder, int position) {
        // Unlike getItem, this indexes the list directly, so a position outside the list throws
        // IndexOutOfBoundsException.
        holder.data = items.get(position);
        int size = items.size();
        holder.position = position;

        holder.bind(holder, items.get(position), position);
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // Unchecked cast: a holder that is not a K fails here with ClassCastException.
        bindItemView((K)holder, position);
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, @NonNull final List payloads) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        K itemViewHolder = (K)holder;
        itemViewHolder.data = items.get(position);
        int size = items.size();
        itemViewHolder.position = position;
        // Payloads do not narrow the work. Either way, the full item is bound again with its
        // position.
        if (payloads.isEmpty()) {
            itemViewHolder.bind(itemViewHolder, items.get(position), position);
        }
        else {
            itemViewHolder.bind(itemViewHolder, items.get(position), position);
        }
    }
}
