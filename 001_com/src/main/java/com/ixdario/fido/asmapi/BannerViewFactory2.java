/*
 * Abstract base for factories that build a banner's view and its RecyclerView view holder, sharing
 * the IapBannerInfo that subclasses read through getBannerInfo; that field stays null until
 * setBannerInfo is called.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.iap.core.bean.banner.IapBannerInfo;

public abstract class BannerViewFactory2 {
    public IapBannerInfo bannerInfo;

    public abstract View createBannerView(View containerView, Context context);

    public abstract RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent,
        LifecycleOwner lifecycleOwner);

    public IapBannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(IapBannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }
}
