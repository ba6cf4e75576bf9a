/*
 * Shows a RecyclerView of banner cards, each built by its own BannerViewFactory, which creates the
 * holder and then fills it through createView. setData replaces the factory list and the context
 * and redraws everything. Because the view type equals the position, creation and binding both
 * look up the same list entry.
 */
package com.hihonor.iap.core.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.BannerViewFactory;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class HalfBannerCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stays null until setData; no holder is created before then, because the initial list is
     * empty.
     */
    public Context mContext;

    public List<BannerViewFactory> mBannerCardList = new ArrayList<BannerViewFactory>();

    public LifecycleOwner lifecycleOwner;

    public HalfBannerCardAdapter(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    /**
     * One view type per position, so onCreateViewHolder can use viewType as a list index and no
     * holder is recycled into another card.
     */
    @Override
    public int getItemViewType (final int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mBannerCardList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindBannerCard((BannerCardViewHolder)holder, position);
    }

    @NonNull
    @Override
    public BannerCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null factory gives a blank View placeholder; any other factory must return a
        // BannerCardViewHolder, or the cast fails with ClassCastException.
        BannerViewFactory bannerCard = mBannerCardList.get(viewType);
        if (bannerCard == null) {
            return new BannerCardViewHolder(new View(mContext));
        } else {
            return (BannerCardViewHolder) bannerCard.createViewHolder(mContext, parent, lifecycleOwner);
        }
    }

    /**
     * createView fills the already created item view on every bind; null entries are skipped.
     */
    public void bindBannerCard(@NonNull BannerCardViewHolder holder, int position) {
        BannerViewFactory bannerCard = mBannerCardList.get(position);
        if (bannerCard != null) {
            bannerCard.createView(holder.itemView, mContext);
        }
    }

    /**
     * A null list would make getItemCount throw NullPointerException, so callers must pass a list.
     */
    public void setData(List<BannerViewFactory> cardViewFactories, Context context) {
        this.mContext = context;
        this.mBannerCardList = cardViewFactories;
        IapLogUtils.printlnDebug("HalfBannerCardAdapter", "setData -- mBannerCardList--" + mBannerCardList);
        notifyDataSetChanged();
    }

    public static class BannerCardViewHolder extends RecyclerView.ViewHolder {

        public BannerCardViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
