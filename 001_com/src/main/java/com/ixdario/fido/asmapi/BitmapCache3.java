/*
 * Keeps one shared LRU cache of bitmaps, measured in kilobytes and capped at an eighth of the
 * maximum heap, with fixed keys for the user avatar and a default avatar.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache3 {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static BitmapCache3 instance;
    public final LruCache<String, Bitmap> cache;

    public BitmapCache3() {
        // 获取最大可用内存（单位KB）
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        // 分配给缓存的内存大小（最大内存的 1/8）
        int cacheSize = maxMemory / 8;

        // Capacity and sizeOf are both in KB. With a 256 MB heap limit the cap is 262144 / 8 =
        // 32768 KB, and a 1000x1000 ARGB_8888 bitmap counts as 4000000 / 1024 = 3906 KB; bitmaps
        // under 1024 bytes count as 0.
        cache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                // 返回 bitmap 占用的 KB 数
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    public static BitmapCache3 getInstance() {
        if (instance == null) {
            instance = new BitmapCache3();
        }
        return instance;
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    public Bitmap getAvatar(){
        return get("KEY_AVATAR");
    }

    public Bitmap getDefaultAvatar() {
        return get("KEY_AVATAR_DEFAULT");
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void clear() {
        cache.evictAll();
    }

    public void remove(String key) {
        // android.util.LruCache throws on a null key, so null is ignored here.
        if (key == null) {
            return;
        }
        cache.remove(key);
    }

    public void putAvatar(Bitmap bitmap) {
        // A null bitmap leaves the cached avatar unchanged.
        if (bitmap == null) {
            return;
        }
        put("KEY_AVATAR", bitmap);
    }

    public void putDefaultAvatar(Bitmap bitmap) {
        put("KEY_AVATAR_DEFAULT", bitmap);
    }
}
