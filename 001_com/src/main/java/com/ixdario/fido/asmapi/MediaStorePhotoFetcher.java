/*
 * Decodes photos from the device media store for a photo loader. Each media id becomes a content
 * URI under external images, that URI is turned into a file path, and the file is decoded with a
 * size bound on both sides. Thumbnails are bounded by THUMB_SIZE, full images by 960 pixels. Paths
 * come either straight from the URI text, when it already holds a storage path, or from a content
 * resolver query.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.hihonor.hnid.cloudsettings.photo.PhotoImageLoader;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 从媒体库中拉取照片的数据加载器
 */
public class MediaStorePhotoFetcher extends PhotoImageLoader {
    public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String DATA_PATH = Environment.getDataDirectory().getAbsolutePath();
    /**
     * Computed once when the class loads, from 120 dp and the application context.
     */
    public static final int THUMB_SIZE = BaseUtil.dip2px(ApplicationContext.getInstance().getContext(), 120.0F);

    public MediaStorePhotoFetcher(Context context) {
        super(context);
    }

    @Override
    public Bitmap decodeBitmap(PhotoData key) {
        if (key == null) {
            return null;
        }

        String mediaPath = getMediaPathById(key.getMediaId());
        // 非缩略图按960像素解码
        int maxLength = key.isThumbnail() ? THUMB_SIZE : 960;

        // The same limit is passed for width and height, so the longer side sets the bound.
        Bitmap loadBitmap = ImageDecodeUtils.loadBitmap(mediaPath, maxLength, maxLength);
        return loadBitmap;

    }

    @Override
    public Uri getUri(int id) {
        return Uri.parse("content://media/external/images/media/" + id);
    }

    public final String getMediaPathById(int id) {
        return getPathFromUri(Uri.parse("content://media/external/images/media/" + id));
    }

    public final String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = "";

        if (("" + uri).contains(SD_PATH)) {
            path = uri.toString().substring(uri.toString().indexOf(SD_PATH));
            return path;
        }
        if (("" + uri).contains(DATA_PATH)) {
            path = uri.toString().substring(uri.toString().indexOf(DATA_PATH));
            return path;
        }

        Cursor cursor = null;
        try {
            // Queries all columns and reads column 1 of the first row; the return inside try still
            // runs the finally block, so the cursor is closed.
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                // On an empty cursor moveToFirst fails and getString throws
                // CursorIndexOutOfBoundsException, which is logged, leaving the path as the empty
                // string.
                cursor.moveToFirst();
                path = cursor.getString(1);
            }
            return path;
        } catch (SQLException e) {
            LogX.e("PhotoFetcher", "SQLException " + e.getClass().getSimpleName(), true);
        } catch (CursorIndexOutOfBoundsException e) {
            LogX.e("PhotoFetcher", "CursorIndexOutOfBoundsException " + e.getClass().getSimpleName(), true);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Reached after a caught exception, so a failed lookup gives the empty string; null comes
        // back only for a null URI.
        return path;
    }

}
