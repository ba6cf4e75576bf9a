/*
 * Loads avatar bitmaps into HwImageView widgets by url, either from an in-memory cache or by a
 * background download, and rounds them before showing them on the main thread. loadImage records
 * the url each view wants in imageViewUrls. It then shows a cached bitmap or queues a
 * DownloadTask2, whose downloadHeadPic callback reads the saved file, decodes it, caches it and
 * posts a BitmapApplyTask. isStale checks at each hop keep a rebound view from being overwritten.
 * A clearCount snapshot taken under lock discards downloads that overlapped clearCache.
 */
package com.hihonor.hnid.cloudsettings.photo.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ixdario.fido.asmapi.AccountAvatarUtil;
import com.ixdario.fido.asmapi.HeadPicUtil;
import com.ixdario.fido.asmapi.ImageTextItem;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.ixdario.fido.asmapi.ThemeUtils2;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.network.StreamUtil;
import com.hihonor.hnid.common.threadpool.core.CoreThreadPool;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PicUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.DownloadSecReleaseNumPhotoCase;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

@NBSInstrumented
public class ImageLoader2 {
    /**
     * Eager singleton, so the cache, the view bindings and the lock are shared by every caller.
     */
    public static ImageLoader2 instance = new ImageLoader2();

    /**
     * Set by clearCache and reset when each download starts; the download callback caches a result
     * only while this is false.
     */
    public AtomicBoolean cacheCleared = new AtomicBoolean(false);

    /**
     * Makes the download callback's check-then-cache step atomic with respect to clearCache, so a
     * clear cannot slip in between the check and the cache write.
     */
    public Object lock = new Object();

    // Counts clears; guarded by lock.
    private int clearCount = 0;

    /**
     * Holds unrounded bitmaps; loadImage looks them up by url, and the download callback stores
     * them under the item's title.
     */
    public MemoryCache cache = new MemoryCache();

    /**
     * Binds each view to the url it last asked for. Weak keys let a discarded view be collected,
     * after which isStale sees null and drops its pending work; the synchronized wrapper allows
     * access from worker and main threads.
     */
    public Map<HwImageView, String> imageViewUrls = Collections.synchronizedMap(new WeakHashMap());

    public ExecutorService executor = CoreThreadPool.getInstance();

    public static ImageLoader2 getInstance() {
        return instance;
    }

    /**
     * Runs on the executor; skipping a stale item avoids downloading an image the view no longer
     * wants. Every exit path calls sufRunMethod to match the preRunMethod call.
     */
    @NBSInstrumented
    public class DownloadTask2 implements Runnable {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        ImageTextItem mImageInfo;
        public DownloadTask2(ImageTextItem imageInfo) {
            mImageInfo = imageInfo;
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (isStale(mImageInfo)) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            downloadHeadPic(mImageInfo);
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    /**
     * Runs on the main thread; staleness is checked again because loadImage may rebind the view
     * between the post and the run.
     */
    @NBSInstrumented
    public class BitmapApplyTask implements Runnable {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        Bitmap mBitmap;
        ImageTextItem mImageInfo;

        public BitmapApplyTask(Bitmap bitmap, ImageTextItem imageInfo) {
            mBitmap = bitmap;
            mImageInfo = imageInfo;
        }

        @Override
        public void run() {
            NBSRunnableInstrumentation.preRunMethod(this);
            if (isStale(mImageInfo)) {
                NBSRunnableInstrumentation.sufRunMethod(this);
                return;
            }
            Bitmap roundBitmap = createRoundBitmap(ApplicationContext.getInstance().getContext(), mBitmap);
            if (mImageInfo.getImageView() != null && roundBitmap != null) {
                mImageInfo.getImageView().setImageBitmap(roundBitmap);
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    public static Bitmap createRoundBitmap(Context context, Bitmap originbitmap) {
        if (originbitmap == null) {
            return null;
        }
        return AccountAvatarUtil.toRoundCornerByWidth(originbitmap, 56, 2f, context);
    }

    /**
     * Synchronized on the singleton, so concurrent callers update the binding and read the cache
     * one at a time. Invalid input leaves the view as it is, except in night mode on a non-Honor
     * brand, where the dark default head image is set.
     */
    public synchronized void loadImage(String url, HwImageView imageView) {
        if (url == null || url.length() < 1 || imageView == null) {
            LogX.e("ImageLoader", "url == null || url.length() < 1 || imageView == null", true);
            if (imageView != null && ThemeUtils2.isHonorNightMode(imageView.getContext()) && !BaseUtil.isHonorBrand()) {
                imageView.setImageResource(R.drawable.cloudsetting_default_head_img_dark);
            }
            return;
        }
        // The binding is recorded before any async work so that tasks started for earlier urls on
        // this view become stale. Example: the view is bound to url a, then loadImage(b, view)
        // maps it to b, and a's pending task finds b != a and returns.
        imageViewUrls.put(imageView, url);
        Bitmap bitmapFromMem = cache.getBitmap(url);
        // Even a cache hit goes through ImageViewSetter, so the view is touched only on the main
        // thread.
        if (bitmapFromMem != null) {
            Bitmap bm = createRoundBitmap(ApplicationContext.getInstance().getContext(), bitmapFromMem);
            if (bm != null) {
                ImageViewSetter.showBitmap(bm, imageView);
            } else {
                LogX.i("ImageLoader", "roundBitmap is null", true);
            }
        } else {
            LogX.i("ImageLoader", "submitDownloadTask", true);
            submitDownload(url, imageView);
        }
    }

    public static class ImageViewSetter {
        public static void showBitmap(Bitmap bitmap, HwImageView imageView) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    LogX.i("ImageLoader", "TreadName: " + Thread.currentThread().getName(), true);
                    if (bitmap != null && imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    /**
     * Null or empty input, and an out-of-memory error, give null. The first pass only reads the
     * bounds into options; the second decodes the pixels at inSampleSize 1, which is full size.
     */
    public Bitmap decodeThumbnail(byte[] datas) {
        Bitmap bitmap = null;
        if (datas != null && datas.length != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = (int) 1;
            options.outHeight = 160;
            options.outWidth = 160;
            try {
                options.inJustDecodeBounds = true;
                NBSBitmapFactoryInstrumentation.decodeByteArray(datas, 0, datas.length, options);
                options.inJustDecodeBounds = false;
                bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(datas, 0, datas.length, options);
                return bitmap;
            } catch (OutOfMemoryError e) {
                LogX.e("ImageLoader", "OutOfMemoryError", true);
                return null;
            }
        }
        LogX.i("ImageLoader", "datas is can not empty", true);
        return null;
    }

    /**
     * clearCount is bumped under the same lock as the download callback's check, so any download
     * that started before this call discards its result. The memory cache is emptied and PicUtil
     * deletes the cached files.
     */
    public void clearCache() {
        synchronized (lock) {
            LogX.i("ImageLoader", "clearCache", true);
            cacheCleared.set(true);
            clearCount++;
            cache.clear();
            PicUtil.deleteSecReleaseCachedFiles(ApplicationContext.getInstance().getContext());
        }
    }

    /**
     * Null items are ignored. clearCount is snapshotted under lock, then
     * DownloadSecReleaseNumPhotoCase runs for the item's title; failures only log, so the view
     * keeps what it had.
     */
    public final void downloadHeadPic(final ImageTextItem imageInfo) {
        if (imageInfo != null) {
            final int startCount;
            synchronized (lock) {
                LogX.i("ImageLoader", "clearCache", true);
                cacheCleared.set(false);
                startCount = clearCount;
            }
            new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new DownloadSecReleaseNumPhotoCase(imageInfo.getTitle()), null, new UseCase.UseCaseCallback() {
                @Override
                public void onProcess(Bundle param) {
                    CallbackDefaults.dispatchResult(this, param);
                }

                @Override
                public void onError(Bundle errorBundle) {
                    LogX.i("ImageLoader", "download headPic failed", true);
                }

                @Override
                public void onSuccess(Bundle successBundle) {
                    LogX.i("ImageLoader", "download headPic success", true);
                    // Reads the file at the path HeadPicUtil derives from the title with the
                    // headpic_secrel_ prefix. An unreadable file gives null bytes, then a null
                    // bitmap, and only a warning is logged.
                    String path = HeadPicUtil.headPicFilePath(ApplicationContext.getInstance().getContext(), HeadPicUtil.prefixedJpgName(imageInfo.getTitle(), "headpic_secrel_"));
                    byte[] bytes = readFileBytes(path);

                    Bitmap resBitmap = decodeThumbnail(bytes);
                    if (resBitmap != null) {
                        synchronized (lock) {
                            // Drop the result if a clear happened since the snapshot. Example:
                            // startCount is 3, clearCache runs and makes clearCount 4, and since 4
                            // != 3 nothing is cached or shown.
                            if (!cacheCleared.get() && clearCount == startCount) {
                                // The bitmap is cached before the staleness check, so a later
                                // loadImage for this url hits the cache even if this view has
                                // moved on.
                                cache.putBitmap(imageInfo.getTitle(), resBitmap);
                                if (isStale(imageInfo)) {
                                    return;
                                }
                                BitmapApplyTask bitmapApplyTask = new BitmapApplyTask(resBitmap, imageInfo);
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(bitmapApplyTask);
                            } else {
                                LogX.e("ImageLoader", "task was canceled ignore the result", true);
                            }
                        }
                    } else {
                        LogX.w("ImageLoader", "resEntity is null", true);
                    }
                }
            });
        }
    }

    /**
     * Sizes the buffer from available() and reads once. Returns null when the file cannot be
     * opened or an exception occurs before the buffer is allocated; the stream goes to
     * StreamUtil.closeStream in finally on every path.
     */
    public byte[] readFileBytes(String path) {
        FileInputStream fileInputStream = null;
        byte[] result = null;
        try {
            File file = new File(path);
            fileInputStream = new FileInputStream(file);

            result = new byte[fileInputStream.available()];
            int size = fileInputStream.read(result);
            LogX.i("ImageLoader", "size " + size, true);
        } catch (FileNotFoundException e) {
            LogX.i("ImageLoader", "FileNotFoundException " + e.getClass().getSimpleName(), true);
        } catch (IOException e) {
            LogX.i("ImageLoader", "IOException " + e.getClass().getSimpleName(), true);
        } catch (Exception e) {
            LogX.i("ImageLoader", "Exception " + e.getClass().getSimpleName(), true);
        } finally {
            StreamUtil.closeStream(fileInputStream);
        }
        return result;
    }

    // True when the view is no longer bound to this item's url.
    public boolean isStale(ImageTextItem imageInfo) {
        String url = imageViewUrls.get(imageInfo.getImageView());
        return url == null || !url.equals(imageInfo.getTitle());
    }

    /**
     * Wraps the url and view into an ImageTextItem and queues a DownloadTask2. A rejected
     * submission is only logged, so the view keeps its current image until loadImage is called
     * again.
     */
    public final void submitDownload(String url, HwImageView imageView) {
        String imageKey = url;
        ImageTextItem imageInfo = new ImageTextItem(imageKey, imageView);
        try {
            executor.submit(new DownloadTask2(imageInfo));
        } catch (RejectedExecutionException ree) {
            LogX.e("ImageLoader", "RejectedExecutionException:" + ree.getClass().getSimpleName(), true);
        } catch (NullPointerException e) {
            LogX.e("ImageLoader", "excep:" + e.getClass().getSimpleName(), true);
        }
    }
}
