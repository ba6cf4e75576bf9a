/*
 * Loads photo thumbnails into HwImageView widgets on background threads, with an optional memory
 * cache and per-view task tracking. loadImage first tries memoryCache. On a miss it puts a
 * LoadingDrawable, holding the default bitmap and a weak link to a new LoadTask, into the view,
 * then runs the task on a shared four-thread pool. The view's current drawable records which task
 * owns the view: a request for another photo cancels the old task, and a finishing task only
 * touches the view if it is still recorded there. Subclasses supply decodeBitmap and getUri.
 */
package com.hihonor.hnid.cloudsettings.photo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.ixdario.fido.asmapi.DrawableMemCache;
import com.ixdario.fido.asmapi.PhotoData;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.BitmapDecodeUtil;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class PhotoImageLoader {
    /**
     * Names workers with a count starting at 1 and sends uncaught exceptions to BaseUtil's
     * handler.
     */
    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
            public final AtomicInteger threadCount = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "PhotoWorker AsyncTask #" + this.threadCount.getAndIncrement());
                thread.setUncaughtExceptionHandler(BaseUtil.getUncaughtExceptionHandler());
                return thread;
            }
        };

    /**
     * Static, so at most four LoadTasks run at once across all loader instances.
     */
    public static final Executor EXECUTOR = Executors.newFixedThreadPool(4, THREAD_FACTORY);

    /**
     * Placeholder shown while a task runs; null until setDefaultBitmap is called.
     */
    public Bitmap defaultBitmap;

    /**
     * Optional; when null, both the lookup in loadImage and the store in doInBackground are
     * skipped.
     */
    public DrawableMemCache memoryCache;

    public Context context;

    public PhotoImageLoader(Context context) {
        this.context = context;
    }

    // Cancels a running task for another photo on this view; returns false if the same photo is already loading.
    public final boolean cancelPotentialWork(PhotoData photoData, HwImageView imageView) {
        LoadTask loadTask = getLoadTask(imageView);
        if (loadTask == null)
            return true;
        PhotoData taskData = loadTask.data;
        // Sameness is judged by PhotoData.equals. A task whose data is still null because
        // doInBackground has not started counts as different and is cancelled.
        if (taskData != null && taskData.equals(photoData))
            return false;
        // cancel(true) may interrupt the worker thread; the task also checks isCancelled itself
        // before decoding.
        loadTask.cancel(true);
        return true;
    }

    public final LoadTask getLoadTask(HwImageView imageView) {
        if (imageView == null)
            return null;
        // Only a LoadingDrawable carries a task; once a result or the broken image is set, the
        // view has no pending task.
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof LoadingDrawable)
            return ((LoadingDrawable)drawable).getTask();
        return null;
    }

    public final void setImageDrawable(HwImageView imageView, Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public abstract Bitmap decodeBitmap(PhotoData photoData);

    public abstract Uri getUri(int id);

    public void loadImage(HwImageView imageView, PhotoData photoData, LoadListener loadListener) {
        if (photoData == null)
            return;
        Drawable drawable = null;
        // The cache is keyed by photoData.getKey, the same key doInBackground stores under.
        if (this.memoryCache != null)
            drawable = this.memoryCache.getDrawable(photoData.getKey());
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (loadListener != null)
                loadListener.onLoaded();
        } else if (cancelPotentialWork(photoData, imageView)) {
            LoadTask loadTask = new LoadTask(imageView, loadListener);
            // The placeholder goes in before the task starts because the task finds its view
            // through this drawable; without it the task would decode nothing.
            imageView.setImageDrawable(new LoadingDrawable(this.context.getResources(), this.defaultBitmap, loadTask));
            loadTask.executeOnExecutor(EXECUTOR, new PhotoData[] { photoData });
        }
    }

    public void setDefaultBitmap(int resId) {
        this.defaultBitmap = BitmapDecodeUtil.decodeResource(this.context.getResources(), resId);
    }

    public void setMemoryCache(DrawableMemCache memoryCache) {
        this.memoryCache = memoryCache;
    }

    @NBSInstrumented
    public class LoadTask extends AsyncTask<PhotoData, Void, Drawable> {
        private PhotoData data;

        private PhotoImageLoader.LoadListener mLoadListener;

        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

        /**
         * Weak, so a pending task does not keep a discarded view alive.
         */
        private final WeakReference<HwImageView> imageViewReference;

        public LoadTask(HwImageView imageView, PhotoImageLoader.LoadListener loadListener) {
            this.imageViewReference = new WeakReference<HwImageView>(imageView);
            this.mLoadListener = loadListener;
        }

        /**
         * Returns the view only while its drawable still points at this task. If the view was
         * reused for another photo or was collected, it returns null and the result is dropped.
         */
        private HwImageView getAttachedImageView() {
            HwImageView hwImageView = this.imageViewReference.get();
            if (this == PhotoImageLoader.this.getLoadTask(hwImageView))
                return hwImageView;
            return null;
        }

        @Override
        public Drawable doInBackground(PhotoData... photoDatas) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // data is first set here, on the worker thread, and only then can cancelPotentialWork
            // match it.
            this.data = photoDatas[0];
            String key = this.data.getKey();
            Bitmap bitmap = null;
            // Decoding is skipped when the task is cancelled or its view is detached; the null
            // bitmap then yields a null result.
            if (!isCancelled() && getAttachedImageView() != null)
                bitmap = PhotoImageLoader.this.decodeBitmap(this.data);
            if (bitmap == null) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return null;
            }
            BitmapDrawable bitmapDrawable = new BitmapDrawable(PhotoImageLoader.this.context.getResources(), bitmap);
            // Cached before returning, so a later loadImage for the same key skips the task even
            // if this result is never shown.
            if (PhotoImageLoader.this.memoryCache != null)
                PhotoImageLoader.this.memoryCache.putDrawable(key, bitmapDrawable);
            NBSRunnableInstrumentation.sufRunMethod(this);
            return bitmapDrawable;
        }

        @Override
        public void onCancelled(Drawable drawable) {
            super.onCancelled(drawable);
        }

        @Override
        public void onPostExecute(Drawable drawable) {
            // A cancel that races with completion is treated as no result.
            if (isCancelled())
                drawable = null;
            HwImageView hwImageView = getAttachedImageView();
            if (hwImageView == null)
                return;
            // A failed decode shows the broken-picture icon, centered on the album background
            // color, and the listener is not called.
            if (drawable == null) {
                hwImageView.setImageResource(R.drawable.cloudsetting_broken_pic);
                hwImageView.setBackgroundColor(PhotoImageLoader.this.context.getResources().getColor(R.color.album_list_bg));
                hwImageView.setScaleType(ImageView.ScaleType.CENTER);
            } else {
                PhotoImageLoader.this.setImageDrawable(hwImageView, drawable);
                hwImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (this.mLoadListener != null)
                    this.mLoadListener.onLoaded();
            }
        }
    }

    public static class LoadingDrawable extends BitmapDrawable {
        public final WeakReference<PhotoImageLoader.LoadTask> taskReference;

        public LoadingDrawable(Resources resources, Bitmap bitmap, PhotoImageLoader.LoadTask loadTask) {
            super(resources, bitmap);
            this.taskReference = new WeakReference<PhotoImageLoader.LoadTask>(loadTask);
        }

        public PhotoImageLoader.LoadTask getTask() {
            return this.taskReference.get();
        }
    }

    public static interface LoadListener {
        void onLoaded();
    }
}
