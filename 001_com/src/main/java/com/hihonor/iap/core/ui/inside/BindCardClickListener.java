/*
 * Forwards a click on a card row to the adapter's item listener. It passes the view, the holder,
 * the holder's data cast to BindCardInfo, and the holder's position, all read at click time. When
 * no listener is set, the click is dropped.
 */
package com.hihonor.iap.core.ui.inside;

import android.view.View;

import com.hihonor.iap.core.api.OnFastClickListener;
import com.hihonor.iap.core.bean.BindCardInfo;

public final class BindCardClickListener extends OnFastClickListener
{
    public final CardListAdapter.CardViewHolder holder;
    public final BaseRecyclerAdapter2.OnItemClickListener listener;

    public BindCardClickListener(CardListAdapter.CardViewHolder holder, BaseRecyclerAdapter2.OnItemClickListener listener)
    {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClicked(View v)
    {
        BaseRecyclerAdapter2.OnItemClickListener onItemClickListener = this.listener;
        if (onItemClickListener != null)
        {
            onItemClickListener.onItemClick(v, this.holder, (BindCardInfo) this.holder.data, this.holder.position);
        }
    }
}
