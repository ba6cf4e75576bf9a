package com.ixdario.fido.asmapi;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/**
 * 资源转换
 */
public interface DrawableTransition<R> {
    /**
     * transition
     *
     * @param data data
     * @param view view
     * @return boolean
     */
    public boolean transition(R data, DrawableView view);

    /**
     * 可读写 {@link android.graphics.drawable.Drawable} 的视图
     */
    interface DrawableView {
        /**
         * setDrawable
         *
         * @param drawable drawable
         */
        void setDrawable(Drawable drawable);

        /**
         * getCurrentDrawable
         *
         * @return current drawable
         */
        @Nullable
        Drawable getCurrentDrawable();
    }
}
