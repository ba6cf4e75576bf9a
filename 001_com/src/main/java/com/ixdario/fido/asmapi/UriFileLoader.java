/*
 * Glide model loader that turns a media store Uri into a File on disk. handles accepts only Uris
 * that MediaStoreUtil recognises. buildLoadData keys the load by the Uri and passes the fetching
 * to LocalUriFetcher, which queries the content resolver for the data column. The fetcher then
 * reports the path as a File or reports a FileNotFoundException. Factory gives the registry a
 * loader bound to a context.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;

import java.io.File;
import java.io.FileNotFoundException;

/** Loads a file from a local {@link android.net.Uri}. */
public final class UriFileLoader implements ModelLoader<Uri /*Model */, File /*Data*/> {
  public final Context context;

  public UriFileLoader(Context context) {
    this.context = context;
  }

  @Override
  public LoadData<File> buildLoadData(@NonNull Uri uri, int width, int height,
      @NonNull Options options) {
    // Width, height and options play no part, so every size requested for one Uri shares the same
    // cache key.
    return new LoadData<>(new ObjectKey(uri), new LocalUriFetcher(context, uri));
  }

  @Override
  public boolean handles(@NonNull Uri uri) {
    return MediaStoreUtil.isMediaStoreUri(uri);
  }

  public static class LocalUriFetcher implements DataFetcher<File> {
    /**
     * Only the file-path column is requested, so the cursor holds a single column.
     */
    public static final String[] PROJECTION = new String[] {MediaStore.Files.FileColumns.DATA};
    public final Uri uri;
    public final Context context;

    public LocalUriFetcher(Context context, Uri uri) {
      this.context = context;
      this.uri = uri;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super File> callback) {
      Cursor cursor = null;
      try {
        cursor = context.getContentResolver().query(uri, PROJECTION, null /*selection*/,
            null /*selectionArgs*/, null /*sortOrder*/);
        String filePath = null;
        // A null cursor or an empty result leaves filePath null, which leads to onLoadFailed
        // below. Only the first row is read.
        if (cursor != null && cursor.moveToFirst()) {
          int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
          filePath = cursor.getString(columnIndex);
        }
        // TextUtils.isEmpty treats both a null path and an empty path string as missing.
        if (!TextUtils.isEmpty(filePath)) {
          callback.onDataReady(new File(filePath));
        } else {
          callback.onLoadFailed(
              new FileNotFoundException("Failed to find file path for: " + uri));
        }
      } finally {
        // The cursor is closed whether the callback ran or the query or column lookup threw.
        // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent.
        if (cursor != null) {
          cursor.close();
        }
      }
    }

    /**
     * The query runs synchronously inside loadData and closes its cursor there, so nothing is left
     * to release or cancel.
     */
    @Override
    public void cleanup() {
      // Do nothing.
    }

    @Override
    public void cancel() {
      // Do nothing.
    }

    @NonNull
    @Override
    public Class<File> getDataClass() {
      return File.class;
    }

    @NonNull
    @Override
    public com.bumptech.glide.load.DataSource getDataSource() {
      // LOCAL tells Glide that the data came from the device.
      return com.bumptech.glide.load.DataSource.LOCAL;
    }
  }

  public static final class Factory implements ModelLoaderFactory<Uri, File> {
    public final Context context;

    public Factory(Context context) {
      this.context = context;
    }

    @NonNull
    @Override
    public ModelLoader<Uri, File> build(ModelLoaderRegistry multiFactory) {
      // Each call returns a new loader that shares this factory's context.
      return new UriFileLoader(context);
    }
  }
}
