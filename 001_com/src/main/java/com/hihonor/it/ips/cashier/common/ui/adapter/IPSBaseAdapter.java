package com.hihonor.it.ips.cashier.common.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * IPSBaseAdapter
 *
 * @param <T> T
 */
@NBSInstrumented
public abstract class IPSBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * INVALID_POSITION
     */
    public static final int INVALID_POSITION = -1;

    /**
     * context
     */
    public Context context;

    /**
     * items
     */
    public List<T> items;

    /**
     * position
     */
    public int currentPosition = INVALID_POSITION;

    /**
     * 初始化适配器
     *
     * @param context context
     */
    public IPSBaseAdapter(Context context) {
        this.context = context;
    }

    /**
     * getItemCount
     *
     * @return int
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached to a RecyclerView before
        // setData is called.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * getCurrentPosition
     *
     * @return int
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * setCurrentPosition
     *
     * @param currentPosition currentPosition
     */
    public void setCurrentPosition(int currentPosition) {
        // INVALID_POSITION (-1) means no row is selected. The value is not checked against the
        // item count, and setData leaves it unchanged.
        this.currentPosition = currentPosition;
    }

    /**
     * getItem
     *
     * @param position position
     * @return T
     */
    public T getItem(int position) {
        if (items == null) {
            return null;
        }
        // Only a null list yields null; a position outside the list throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    /**
     * setData
     *
     * @param items items
     */
    public void setData(List<T> items) {
        // The caller's list is kept by reference, not copied, so later changes to it reach the
        // adapter but are drawn only after a notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 子类视图的布局
     *
     * @return int
     */
    public abstract int getLayoutId();

    /**
     * 绑定数据
     *
     * @param holder holder
     * @param item item
     * @param position position
     */
    public abstract void bindData(IPSCommonViewHolder holder, T item, int position);

    /**
     * onCreateViewHolder
     *
     * @param parent parent
     * @param viewType viewType
     * @return IPSCommonViewHolder
     */
    @NonNull
    @Override
    public IPSCommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout params from the XML while
        // leaving attachment to RecyclerView.
        return new IPSCommonViewHolder(context,
            LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    /**
     * onBindViewHolder
     *
     * @param holder holder
     * @param position position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // The cast holds because onCreateViewHolder only creates IPSCommonViewHolder; a subclass
        // that creates another holder type must also override this.
        onBindViewHolder((IPSCommonViewHolder) holder, position);
    }

    /**
     * onBindViewHolder
     *
     * @param holder holder
     * @param position position
     */
    public void onBindViewHolder(@NonNull IPSCommonViewHolder holder, int position) {
        // This reads items directly; RecyclerView only binds positions below getItemCount, which
        // is 0 while items is null.
        bindData(holder, items.get(position), position);
    }

    /**
     * getItemId
     *
     * @param position position
     * @return long
     */
    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not follow an item that moves.
        return position;
    }

    /**
     * getItemViewType
     *
     * @param position position
     * @return int
     */
    @Override
    public int getItemViewType(int position) {
        // Every row uses the single layout from getLayoutId.
        return 0;
    }

    /**
     * 获取当前集合
     *
     * @return List<T>
     */
    public List<T> getListData() {
        return items;
    }
}
