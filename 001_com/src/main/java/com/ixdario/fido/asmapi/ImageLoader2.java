/*
 * Loads a URL's image into an ImageView through a bitmap cache, and on a miss downloads it into a
 * cache file first. display moves the work off the main thread. loadImage sizes the request from
 * the view, checks the cache, and otherwise calls downloadToCache before reading the cache again.
 * showBitmap brings the result back to the main thread through mainHandler. The loader and the
 * OkHttpClient are each lazily created singletons, guarded by double-checked locking on the class.
 * The view's tag holds the URL last requested for it, so a late download is shown only if the view
 * still wants that URL.
 */
package com.ixdario.fido.asmapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.dorbebex.updater.upsdk.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation;

import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@NBSInstrumented
public class ImageLoader2 {

    /**
     * Single shared loader, volatile so the unlocked first check in getInstance sees a fully built
     * instance.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ImageLoader2 httpClient;

    public static volatile OkHttpClient okHttpClient;

    public final Context context;

    public final BitmapCache cache;

    public ImageLoader2(Context context) {
        this.context = context;
        this.cache = new LayeredBitmapCache(context);
    }

    public static ImageLoader2 getInstance(Context context) {
        // Rejects a null context or one with no application context. The first successful call
        // fixes the context, and later callers' contexts are ignored.
        if (context == null || context.getApplicationContext() == null) {
            throw new RuntimeException("context cannot be null");
        }
        if (null != httpClient) {
            return httpClient;
        }
        synchronized (ImageLoader2.class) {
            if (null == httpClient) {
                // 内部使用application context
                httpClient = new ImageLoader2(context.getApplicationContext());
            }
            return httpClient;
        }
    }

    public static OkHttpClient getHttpClient() {
        if (null != okHttpClient) {
            return okHttpClient;
        }
        synchronized (ImageLoader2.class) {
            if (null == okHttpClient) {
                okHttpClient = NBSOkHttp3Instrumentation.init();
            }
            return okHttpClient;
        }
    }

    public void display(final String url, final ImageView imageView) {
        // 后台线程异步执行
        final Runnable task = (() -> loadImage(imageView, url));
        // On the main thread the load is queued to BackgroundExecutor. On any other thread it runs
        // on the caller, which blocks until any download ends.
        if (isMainThread()) {
            BackgroundExecutor.execute(task);
        } else {
            task.run();
        }
    }

    private void loadImage(ImageView iv, String url) {
        try {
            // 预期最低的高宽
            int width = iv.getWidth() > 0
                    ? iv.getWidth() : context.getResources().getDisplayMetrics().widthPixels / 2;
            int height = iv.getHeight() > 0
                    ? iv.getHeight() : context.getResources().getDisplayMetrics().heightPixels / 2;

            // 先读取缓存，缓存有图片则直接显示 bitmap
            Bitmap bitmap = cache.loadBitmap(url, width, height);

            if (null != bitmap) {
                iv.setTag(R.id.update_sdk_image_tag, url);
                showBitmap(iv, bitmap);
                return;
            }
            // 云端加载图片并显示到控件中
            int tagId = R.id.update_sdk_image_tag;
            // 打标记，图片加载失败后，不展示，图片url不变时才展示
            iv.setTag(tagId, url);
            boolean downloaded = downloadToCache(url, width, height);
            if (downloaded) {
                // The newly written file is decoded through the cache at the same size, then
                // handed to storeBitmap after it is shown.
                bitmap = cache.loadBitmap(url, width, height);
                if ((null != bitmap) && url.equals(iv.getTag(tagId))) {
                    showBitmap(iv, bitmap);
                    cache.storeBitmap(url, width, height, bitmap);
                }
            }
        } catch (Throwable e) {
            // Any failure, including view or resource access, is only logged, and the view keeps
            // its current image.
            AmLog.error("ImageLoader", "displayImageView catch error, " + e);
        }
    }

    /**
     * Fetches uri synchronously with the shared client and streams the body in 4096-byte chunks
     * into the file CacheUtils names for that uri. Returns true only after the whole copy is
     * flushed. A missing body or any error gives false.
     */
    public final boolean downloadToCache(String uri, int width, int height) {
        try {
            AmLog.info("ImageLoader", "loadFromCloudy " + width + " " + height);
            Request request = new Request.Builder()
                    .url(uri)
                    .build();

            // 图片保存到到本地的缓存文件
            Response response = getHttpClient().newCall(request).execute();

            InputStream in = null;
            FileOutputStream out = null;
            try {
                if (response.body() != null && response.body() != null) {
                    in = response.body().byteStream();
                    out = new FileOutputStream(CacheUtils.getCacheFilePath(context, uri));
                    byte[] data = new byte[4096];
                    int read;
                    while ((read = in.read(data)) != -1) {
                        out.write(data, 0, read);
                    }
                    out.flush();
                    return true;
                }
                AmLog.warn("ImageLoader", "body is null");
            } catch (Throwable e) {
                AmLog.error("ImageLoader", "save image error, " + e);
            } finally {
                // Both streams are closed whether or not the copy succeeded. A stream that was
                // never opened is passed as null.
                CommonUtils2.closeQuietly(in);
                CommonUtils2.closeQuietly(out);
            }
        } catch (Throwable e) {
            AmLog.error("ImageLoader", "execute error " + e);
        }

        return false;
    }

    public final void showBitmap(ImageView iv, Bitmap bitmap) {
        // Views are changed on the main thread, so calls from other threads are posted to
        // mainHandler, whose runnable also catches errors.
        if (isMainThread()) {
            try {
                iv.setImageBitmap(bitmap);
            } catch (Throwable e) {
                AmLog.warn("ImageLoader", "setImageBitmap error " + e);
            }
        } else {
            mainHandler.post(() -> setBitmapSafely(iv, bitmap));
        }
    }

    public static void setBitmapSafely(ImageView view, Bitmap bitmap) {
        try {
            view.setImageBitmap(bitmap);
        } catch (Throwable e) {
            AmLog.warn("ImageLoader", "setImageBitmap error " + e);
        }
    }

    public final boolean isMainThread() {
        Looper mainLooper = Looper.getMainLooper();
        // myLooper is null on a thread without a looper, which makes the comparison false.
        return mainLooper.equals(Looper.myLooper());
    }

    public boolean hasCache2(String url, ImageView imageView) {
        try {
            // Uses the same size rule as loadImage, so it checks the cache entry that display
            // would look up for this view.
            int width = imageView.getWidth() > 0 ? imageView.getWidth() : context.getResources().getDisplayMetrics().widthPixels / 2;
            int height = imageView.getHeight() > 0 ? imageView.getHeight() : context.getResources().getDisplayMetrics().heightPixels / 2;
            return null != cache.loadBitmap(url, width, height);
        } catch (Throwable e) {
            AmLog.error("ImageLoader", "hasCache() catch error, " + e);
            return false;
        }
    }

    /**
     * Handler bound to the main looper and created with each instance; showBitmap posts through
     * it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());


}
