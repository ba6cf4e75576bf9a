/*
 * Defers a Picasso load until the target ImageView has a measured size. The constructor registers
 * for attach and detach, and attaching adds a pre-draw listener. On the first pre-draw where width
 * and height are both positive, the listeners are removed, the weak reference is cleared, and the
 * request runs resized to those dimensions into the view with the callback. cancelLoad calls a()
 * on the request and unhooks from the view if it is still referenced.
 */
package com.ixdario.fido.asmapi;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;

public class ImageViewTargetLoader implements ViewTreeObserver.OnPreDrawListener,
        View.OnAttachStateChangeListener {
    public final com.squareup.picasso.RequestCreator requestBuilder;

    /**
     * Held weakly so that this loader does not keep the view from being collected.
     */
    @VisibleForTesting public final WeakReference<ImageView> imageViewRef;

    private final ex callback;

    public ImageViewTargetLoader(
            com.squareup.picasso.RequestCreator requestBuilder, ImageView view, ex callback) {
        this.requestBuilder = requestBuilder;
        this.callback = callback;
        imageViewRef = new WeakReference<>(view);
        view.addOnAttachStateChangeListener(this);
        // A view that is already attached will not get onViewAttachedToWindow, so the pre-draw
        // listener is added here directly.
        if (view.getWindowToken() != null) {
            onViewAttachedToWindow(view);
        }
    }

    public void cancelLoad() {
        requestBuilder.a();
        ImageView imageView = this.imageViewRef.get();
        // The reference is already cleared after the load has started or the view has been
        // collected, so there is nothing left to unhook.
        if (imageView == null) return;
        // 清理所有引用和监听器
        this.imageViewRef.clear();
        imageView.removeOnAttachStateChangeListener(this);
        ViewTreeObserver observer = imageView.getViewTreeObserver();
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(this);
        }
    }

    @Override
    public boolean onPreDraw() {
        final ImageView imageView = imageViewRef.get();

        if (imageView != null) {
            final ViewTreeObserver observer = imageView.getViewTreeObserver();
            // A dead observer cannot have listeners removed; returning true lets the frame draw.
            if (!observer.isAlive()) {
                return true;
            }
            final int width = imageView.getWidth();
            final int height = imageView.getHeight();
            // Before layout, the size is 0 by 0, so the listener stays and waits for a later
            // pre-draw.
            if (width > 0 && height > 0) {
                // 在执行前移除所有观察者
                imageView.removeOnAttachStateChangeListener(this);
                observer.removeOnPreDrawListener(this);
                // 清理ImageView引用
                imageViewRef.clear();
                requestBuilder.j().resize(width, height).into(imageView, callback);
            }
        }
        // Always returns true, so this listener never cancels a draw pass.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        v.getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Only the pre-draw listener is removed; the attach listener stays, so reattaching adds it
        // again.
        v.getViewTreeObserver().removeOnPreDrawListener(this);
    }
}
