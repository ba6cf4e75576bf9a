package com.hihonor.hnid20.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * Holder that caches child views by id and offers chainable setters. Each setter does nothing when
 * the id isn't found or the view isn't of the expected type.
 */
public class HnViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views;
    public View rootView;

    /**
     * 构造方法
     *
     * @param itemView rootView
     */
    public HnViewHolder(final @NonNull View itemView) {
        super(itemView);
        // Starts with capacity 0; the array grows as getView adds entries.
        views = new SparseArray<>(0);
        rootView = itemView;
        // Tagging the item view with its holder lets code that only has the view get the holder
        // back through getTag(). Any earlier tag on the view is replaced.
        rootView.setTag(this);
    }

    /**
     * getRootView
     *
     * @return View
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * 设置drawable与文本的间距
     *
     * @param viewId 组件ID
     * @param padding drawable与文本的间距
     * @return HnViewHolder
     */
    public HnViewHolder setTextDrawablePadding(int viewId, int padding) {
        View view = getView(viewId);
        // Only HwTextView is handled, so a plain TextView with this id is left unchanged.
        if (view instanceof HwTextView) {
            ((HwTextView) view).setCompoundDrawablePadding(padding);
        }
        return this;
    }

    /**
     * setTextDrawables
     *
     * @param viewId 组件ID
     * @param start start
     * @param top top
     * @param end end
     * @param bottom bottom
     * @return HnViewHolder
     */
    public HnViewHolder setTextDrawables(
            int viewId,
            Drawable start,
            Drawable top,
            Drawable end,
            Drawable bottom
    ) {
        View view = getView(viewId);
        if (view instanceof HwTextView) {
            ((HwTextView) view).setCompoundDrawablesRelative(start, top, end, bottom);
        }
        return this;
    }

    /**
     * 设置ImageView显示的Drawable
     *
     * @param viewId 组件ID
     * @param drawable Drawable
     * @return HnViewHolder
     */
    public HnViewHolder setImageDrawable2(int viewId, Drawable drawable) {
        View view = getView(viewId);
        if (view instanceof HwImageView) {
            ((HwImageView) view).setImageDrawable(drawable);
        }
        return this;
    }

    /**
     * 设置ImageView显示的图片资源
     *
     * @param viewId 组件ID
     * @param resId Drawable ID
     * @return HnViewHolder
     */
    public HnViewHolder setImageResource2(int viewId, @DrawableRes int resId) {
        View view = getView(viewId);
        if (view instanceof HwImageView) {
            ((HwImageView) view).setImageResource(resId);
        }
        return this;
    }

    /**
     * 设置View大小
     *
     * @param viewId 组件ID
     * @param width 宽度
     * @param height 高度
     * @return HnViewHolder
     */
    public HnViewHolder setViewSize(int viewId, int width, int height) {
        View view = getView(viewId);
        if (view != null) {
            // The existing params object is changed in place and no relayout is requested here, so
            // the new size shows on the next layout pass.
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.height = height;
            params.width = width;
        }
        return this;
    }

    /**
     * 获取组件
     *
     * @param viewId 组件ID
     * @param <T> view
     * @return T
     */
    public <T extends View> T getView(int viewId) {
        try {
            // A miss from findViewById stores null. The next get returns null again, so the lookup
            // is repeated instead of being cached.
            View view = views.get(viewId);
            if (view == null) {
                view = rootView.findViewById(viewId);
                views.put(viewId, view);
            }
            // The cast is unchecked because T is erased. A type mismatch throws ClassCastException
            // at the caller's assignment, outside this try.
            return (T) view;
        } catch (Exception ex) {
            // Any exception during lookup is logged and turned into a null result.
            LogX.e("HwViewHolder-getView", ex.toString(), true);
            return null;
        }
    }

    /**
     * 设置点击监听事件
     *
     * @param viewId 组件ID
     * @param listener OnClickListener
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 设置文本值
     *
     * @param viewId 组件ID
     * @param text 文本
     * @return HnViewHolder
     */
    public HnViewHolder setText2(int viewId, CharSequence text) {
        View view = getView(viewId);
        if (view instanceof HwTextView) {
            ((HwTextView) view).setText(text);
        }
        return this;
    }

    /**
     * 设置文本颜色
     *
     * @param context 上下文
     * @param viewId 组件ID
     * @param colorRes 颜色资源ID
     * @return HnViewHolder
     */
    public HnViewHolder setTextColor2(Context context, int viewId, @ColorRes int colorRes) {
        View view = getView(viewId);
        if (view instanceof HwTextView) {
            ((HwTextView) view).setTextColor(ContextCompat.getColor(context.getApplicationContext(), colorRes));
        }
        return this;
    }

    /**
     * 根据组件ID，设置可见性
     *
     * @param viewId 组件ID
     * @param visibility 可见性
     * @return HnViewHolder
     */
    public HnViewHolder setVisibility(int viewId, int visibility) {
        View view = getView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
        return this;
    }
}
