package com.ixdario.fido.asmapi;

import android.view.View;

import com.hihonor.mh.arch.core.adapter.RecyclerAdapter;

/**
 * 委托点击
 *
 */
public final class RecyclerItemClickListener  implements OnItemClickListener {
    /**
     * 具体的适配器
     */
    public final RecyclerAdapter adapter;

    /**
     * 位置
     */
    public final int position;

    /**
     * 条目数据
     */
    public final Object item;

    /**
     *构造函数
     *
     * @param adapter 适配器
     * @param position 位置
     * @param item 条目数据
     */
    public RecyclerItemClickListener(RecyclerAdapter adapter, int position, Object item) {
        // Position and item are fixed when the listener is created, and clicks always report these
        // captured values.
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    /**
     * 获取 ID
     *
     * @return ID
     */
    @Override
    public long getItemId() {
        // Both the ID lookup and the click are delegated to ItemClickHelper with this listener.
        return ItemClickHelper.getItemId(this);
    }

    /**
     * 点击事件
     *
     * @param view view
     */
    @Override
    public void onClick(View view) {
        ItemClickHelper.onClick(this, view);
    }

    /**
     * 单次点击
     *
     * @param view view
     */
    @Override
    public final void onSingleClick(View view) {
        // Forwards the captured adapter, position and item together with the clicked view.
        RecyclerAdapter.handleItemClick(this.adapter, this.position, this.item, view);
    }

}
