/*
 * Base for factories that build a banner either as a plain View or as a RecyclerView ViewHolder
 * tied to a LifecycleOwner; subclasses supply both, and the IapBannerInfo they show sits in
 * bannerInfo.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.iap.core.bean.banner.IapBannerInfo;

public abstract class BannerViewFactory {
    /**
     * Stays null until set, and can be written directly as well as through the setter.
     */
    public IapBannerInfo bannerInfo;

    public abstract View createView(View parent, Context context);

    public abstract RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, LifecycleOwner lifecycleOwner);

    public IapBannerInfo getBannerInfo() {
        return bannerInfo;
    }

    public void setBannerInfo(IapBannerInfo bannerInfo) {
        this.bannerInfo = bannerInfo;
    }
}
