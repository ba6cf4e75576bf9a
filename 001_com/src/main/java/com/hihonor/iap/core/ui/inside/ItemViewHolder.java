/*
 * Generic base ViewHolder whose subclasses fill a row through bind. findView caches view lookups
 * by id in a SparseArray. setText3 and setImageUrl both rely on findView and return the holder, so
 * calls can be chained. setImageUrl loads images with Glide, using the center-crop and
 * rounded-corner options from buildGlideOptions.
 */
package com.hihonor.iap.core.ui.inside;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * 通用ViewHolder
 *
 */
public abstract class ItemViewHolder<T> extends RecyclerView.ViewHolder {

    /**
     * view 缓存
     */
    public final SparseArray<View> views;
    /**
     * This class never assigns position or data; they remain 0 and null unless other code sets
     * them.
     */
    public int position;
    public T data;

    public ItemViewHolder(@NonNull View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    public ItemViewHolder(Context context, ViewGroup parent, int layoutId) {
        this(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    /**
     * 加载view
     *
     * @param id id
     * @param <V> 泛型实例
     * @return 泛型实例
     */
    public final <V extends View> V findView(@IdRes int id) {
        // A cached view skips findViewById, so repeated calls for one id cost a single lookup.
        View view = views.get(id);
        // If findViewById finds nothing, null is stored, and the next call for that id searches
        // again.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast; asking for the wrong view type fails with ClassCastException at the
        // caller.
        return (V) view;
    }

    /**
     * 构建Glide
     *
     * @return 构建Glide
     */
    public final RequestOptions buildGlideOptions() {
        // The corner radius comes from a dp dimension converted to pixels for the current screen
        // density.
        int radius = itemView.getContext().getResources().getDimensionPixelSize(com.hihonor.iap.core.res.R.dimen.cs_6_dp);
        RoundedCorners roundedCorners = new RoundedCorners(radius);
        // CenterCrop runs first and RoundedCorners second, so the corners are rounded on the
        // already cropped image.
        return new RequestOptions()
                .transform(new CenterCrop(),roundedCorners);
    }

    /**
     * 设置TextView
     *
     * @param id id
     * @param text text
     * @return ItemViewHolder
     */
    public final ItemViewHolder setText3(@IdRes int id, CharSequence text) {
        ((HwTextView) findView(id)).setText(text);
        // Returning the holder lets callers chain several setters.
        return this;
    }

    /**
     * 设置图片
     *
     * @param id id
     * @param url url
     * @return ItemViewHolder
     */
    public final ItemViewHolder setImageUrl(@IdRes int id, String url) {
        HwImageView imageView = findView(id);
        // The same default app icon is shown while loading and on failure; AUTOMATIC lets Glide
        // choose what to cache on disk.
        Glide.with(this.itemView.getContext()).load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).apply(buildGlideOptions())
                .placeholder(com.hihonor.iap.core.res.R.drawable.icon_app_default)
                .error(com.hihonor.iap.core.res.R.drawable.icon_app_default).into(imageView);
        return this;
    }

    /**
     * setSelected
     *
     * @param isSelected 是否选中
     */
    public void setSelected(boolean isSelected) {
    }

    /**
     * bind
     *
     * @param holder holder
     * @param datum datum
     * @param position position
     */
    public abstract void bind(ItemViewHolder<T> holder, T datum, int position);

    /**
     * Reads resources through the row view's context.
     */
    public final Resources getResources2() {
        return itemView.getContext().getResources();
    }
}
