/*
 * Loads head pictures into ImageViews through one shared instance, keeping decoded bitmaps in a
 * memory cache keyed by URL. Each request records in a weak map the URL the view currently wants.
 * A cache hit is rounded and shown at once; a miss queues a task on a thread pool, which runs a
 * download use case, reads the saved file, decodes it, caches it and posts it to the view. Each
 * stage checks the view's latest URL so a view bound to a newer URL is not overwritten with an
 * older image. clearCache bumps a generation counter under a lock so downloads begun earlier drop
 * their results.
 */
package com.huawei.hwid.cloudsettings.photo.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.huawei.hwid.R;
import com.huawei.hwid.cloudsettings.tools.AccountCenterUtil;
import com.huawei.hwid.cloudsettings.tools.Util;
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
import com.huawei.hwid20.util.ThemeUtils;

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

/**
 * <p>
 * Class for Image Loader
 * </p>
 *
 */
public class ImageLoader {

    private static final String TAG = "ImageLoader";

    /**
     * Passed with HEAD_WIDTH_HEIGHT to the round-corner helper each time a bitmap is displayed.
     */
    private static final int RATIO = 2;

    private static final int HEAD_WIDTH_HEIGHT = 56;

    /**
     * Combined with the URL to derive the local file name that is read back after a successful
     * download.
     */
    private static final String SECRELEASE_HEADPIC_FILENAME = "headpic_secrel_";

    /**
     * Created eagerly; the constructor is private, so getInstance is the only way to reach it.
     */
    private static ImageLoader mInstance = new ImageLoader();

    /**
     * Set by clearCache and reset at the start of each download; results are kept only while it is
     * false.
     */
    private AtomicBoolean mCanceled = new AtomicBoolean(false);

    /**
     * A download captures this value at start and drops its bitmap if it has changed. For example,
     * it captures 3, a clear makes it 4, and the result is dropped even though a later download
     * resets mCanceled.
     */
    private int mClearGeneration = 0;

    /**
     * Guards mCanceled, mClearGeneration and the cache write, so a clear cannot slip between the
     * cancellation check and the put.
     */
    private Object mlock = new Object();
    private MemoryCache memoryCache = new MemoryCache();
    /**
     * Holds the last URL requested for each view; weak keys let views be collected, and the
     * synchronized wrapper is needed because pool threads, callback threads and the caller all
     * touch it.
     */
    private Map<ImageView, String> imageViews = Collections
        .synchronizedMap(new WeakHashMap<ImageView, String>());
    private ExecutorService executorService;

    private ImageLoader() {
        executorService = CoreThreadPool.getInstance();
    }

    /**
     * get ImageLoader instance
     *
     * @return ImageLoader
     */
    public static ImageLoader getInstance() {
        return mInstance;
    }

    /**
     * Returns null for null input so callers can skip display instead of failing.
     */
    private static Bitmap getRoundBitmap(Context context, Bitmap bitmap) {
        Bitmap round;
        if (bitmap == null) {
            return null;
        }
        round = AccountCenterUtil.toRoundCornerByWidth(bitmap, HEAD_WIDTH_HEIGHT, RATIO,
            context);
        return round;
    }

    /**
     * download DisplayImage Asynchronously
     * 
     * @param url
     *        String
     * @param imageView
     *        ImageView
     */
    public synchronized void asyncDownLoadDisplayImage(String url, ImageView imageView) {
        // On an invalid request the view's entry is removed, so any download still running for it
        // sees the view as reused and does not draw.
        if (url == null || url.length() < 1 || imageView == null) {
            LogX.e(TAG, "url == null || url.length() < 1 || imageView == null", true);
            if (imageView != null) {
                imageViews.remove(imageView);
            }
            // The dark default image is set only when both the theme and brand checks pass;
            // otherwise the view keeps what it shows.
            if (imageView != null && ThemeUtils.isHonorNight(imageView.getContext())
                && !BaseUtil.isHonorBrand()) {
                imageView.setImageResource(R.drawable.cloudsetting_default_head_img_dark);
            }
            return;
        }
        // Recorded before the cache lookup so the latest call for a view wins even if an earlier
        // download finishes later.
        imageViews.put(imageView, url);
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            // The cache holds unrounded bitmaps, so rounding is repeated on every display.
            Bitmap roundBitmap = getRoundBitmap(ApplicationContext.getInstance().getContext(),
                bitmap);
            if (roundBitmap != null) {
                RefreshImage.refresh(roundBitmap, imageView);
            } else {
                LogX.i(TAG, "roundBitmap is null", true);
            }

        } else {
            LogX.i(TAG, "submitDownloadTask", true);
            submitDownloadTask(url, imageView);
        }
    }

    /**
     * A failed submission is only logged; the view keeps its current image and nothing retries.
     */
    private void submitDownloadTask(String url, ImageView imageView) {
        HwIDImageInfo imageViewToLoad = new HwIDImageInfo(url, imageView);
        try {
            executorService.submit(new DownloadImageTask(imageViewToLoad));
        } catch (RejectedExecutionException exception) {
            LogX.e(TAG, "RejectedExecutionException:" + exception.getClass().getSimpleName(), true);
        } catch (NullPointerException exception) {
            LogX.e(TAG, "excep:" + exception.getClass().getSimpleName(), true);
        }
    }

    /**
     * <p>
     * Byte to Bitmap
     * </p>
     * 
     * @param datas
     *        byte[]
     * @return Bitmap
     */
    public Bitmap byteToBitmap(byte[] datas) {
        if (datas == null || datas.length == 0) {
            LogX.i(TAG, "datas is can not empty", true);
            return null;
        }

        Bitmap mBitmap = null;
        // Decodes twice: the first pass with inJustDecodeBounds fills only the size fields,
        // overwriting the preset 160s, and the second decodes pixels at inSampleSize 1, full
        // resolution.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.outHeight = 160;
        options.outWidth = 160;
        try {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(datas, 0, datas.length, options);
            options.inJustDecodeBounds = false;
            mBitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length, options);
        } catch (OutOfMemoryError e) {
            LogX.e(TAG, "OutOfMemoryError", true);
        }
        return mBitmap;
    }

    /**
     * Checks for reuse before starting the download, so a view already bound to another URL skips
     * the network work.
     */
    class DownloadImageTask implements Runnable {
        HwIDImageInfo mImageInfo;

        DownloadImageTask(HwIDImageInfo img) {
            this.mImageInfo = img;
        }

        @Override
        public void run() {
            if (imageViewReused(mImageInfo)) {
                return;
            }
            downLoadHeadPictureAsBitmap(mImageInfo);
        }
    }

    private void downLoadHeadPictureAsBitmap(final HwIDImageInfo imageInfo) {

        if (imageInfo == null) {
            return;
        }
        // Each new download clears the flag; downloads started before a clearCache are still
        // discarded through the clear generation.
        final int generation;
        // The generation is read under the same lock clearCache increments it under, so the pair
        // stays consistent.
        synchronized (mlock) {
            LogX.i(TAG, "clearCache", true);
            mCanceled.set(false);
            generation = mClearGeneration;
        }

        // onSuccess only reports completion; the bitmap is then read from the file path derived
        // from the URL and prefix.
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
            .execute(new DownloadSecReleaseNumPhotoCase(imageInfo.getUrl()), null,
                new UseCase.UseCaseCallback() {

                @Override
                public void onSuccess(Bundle bundle) {
                    LogX.i(TAG, "download headPic success", true);
                    String filePath = Util.getHeadDownPicFilePath(ApplicationContext.getInstance().getContext(),
                            Util.getHeadPicNameByUrl(imageInfo.getUrl(), SECRELEASE_HEADPIC_FILENAME));
                    byte[] bytes = getBytes(filePath);
                    Bitmap mBitmap = byteToBitmap(bytes);
                    // A missing or undecodable file ends here without caching anything.
                    if (mBitmap == null) {
                        LogX.w(TAG, "resEntity is null", true);
                        return;
                    }
                    synchronized (mlock) {
                        // Dropped if a clear happened after this download began.
                        if (mCanceled.get() || generation != mClearGeneration) {
                            LogX.e(TAG, "task was canceled ignore the result", true);
                            return;
                        }
                        // Cached even if the view has moved on, so a later request for the same
                        // URL is a cache hit.
                        memoryCache.put(imageInfo.getUrl(), mBitmap);
                        if (imageViewReused(imageInfo)) {
                            return;
                        }
                        UpdateImageTask runnable = new UpdateImageTask(mBitmap, imageInfo);
                        // Posted to the main looper because views must be changed on the UI
                        // thread.
                        new Handler(Looper.getMainLooper()).post(runnable);
                    }

                }

                @Override
                public void onError(Bundle args) {
                    LogX.i(TAG, "download headPic failed", true);
                }
            });
    }

    /**
     * <p>
     * get File Bytes for the given path
     * </p>
     * 
     * @param path
     *        file path
     * @return byte[]
     */
    public byte[] getBytes(String path) {
        // The buffer is sized from available() and filled by one read; if the file cannot be
        // opened, null is returned.
        byte[] buffer = null;
        FileInputStream fis = null;
        try {
            File seFile = new File(path);
            fis = new FileInputStream(seFile);
            buffer = new byte[fis.available()];
            int byteCount = fis.read(buffer);
            LogX.i(TAG, "size " + byteCount, true);
        } catch (FileNotFoundException exception) {
            LogX.i(TAG, "FileNotFoundException " + exception.getClass().getSimpleName(), true);
        } catch (IOException exception) {
            LogX.i(TAG, "IOException " + exception.getClass().getSimpleName(), true);
        } catch (Exception exception) {
            LogX.i(TAG, "Exception " + exception.getClass().getSimpleName(), true);
        } finally {
            // Runs on every path, including after an exception.
            StreamUtil.closeStream(fis);
        }
        return buffer;
    }

    /**
     * Executes on the main thread and re-checks reuse, since the view may be bound to a new URL
     * between the post and this run.
     */
    class UpdateImageTask implements Runnable {
        Bitmap mBitmap;
        HwIDImageInfo mImageInfo;

        public UpdateImageTask(Bitmap bitmap, HwIDImageInfo imageToLoad) {
            mBitmap = bitmap;
            mImageInfo = imageToLoad;
        }

        @Override
        public void run() {
            if (imageViewReused(mImageInfo))
                return;
            Bitmap bd = getRoundBitmap(ApplicationContext.getInstance().getContext(), mBitmap);
            if (mImageInfo.getImageView() != null && bd != null) {
                mImageInfo.getImageView().setImageBitmap(bd);
            }
        }
    }

    /**
     * <p>
     * Check for the ImageView reused
     * </p>
     * 
     * @param info
     *        HwIDImageInfo
     * @return boolean
     */
    boolean imageViewReused(HwIDImageInfo info) {
        // A missing entry also counts as reused. For example, a view mapped to "b" while info
        // holds "a" returns true, and so does a view removed after an invalid request.
        String tag = imageViews.get(info.getImageView());
        if (tag == null || !tag.equals(info.getUrl()))
            return true;
        return false;
    }

    /**
     * clear Image Loader cache
     */
    public void clearCache() {
        // Everything is done under the lock so no callback can cache a bitmap between the
        // generation bump and the clear; the cached files on disk are deleted too.
        synchronized (mlock) {
            LogX.i(TAG, "clearCache", true);
            mCanceled.set(true);
            mClearGeneration++;
            memoryCache.clear();
            PicUtil.deleteSecReleaseCachedFiles(ApplicationContext.getInstance().getContext());
        }
    }

    static class RefreshImage {
        public RefreshImage() {
        }

        /**
         * Posts to the main looper so callers on any thread can use it; null bitmap or view is
         * ignored.
         */
        public static void refresh(final Bitmap bitmap, final ImageView imageView) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    LogX.i(TAG, "TreadName: " + Thread.currentThread().getName(), true);
                    if (bitmap != null && imageView != null) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }
}
