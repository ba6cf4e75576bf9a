/*
 * Plugs a Glide model loader for video content URIs into the image pipeline. handles filters
 * requests by URI type. buildLoadData accepts only thumbnail-sized requests whose target-frame
 * option is -1, and pairs a URI-based cache key with a video thumbnail fetcher. The nested factory
 * builds a new loader on each call.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

public class VideoUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context appContext;

    public VideoUriLoader(Context context) {
        // Keeps the application context so the loader does not hold on to an Activity.
        appContext = context.getApplicationContext();
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        if (!MediaStoreHelper.isThumbnailSize(width, height) || !isDurationUnset(options)) {
            // Returning null declines the request so Glide can try another loader.
            return null;
        }
        return new LoadData<>(new ObjectKey(uri), ThumbFetcherFactory.createVideoFetcher(appContext, uri));
    }

    @Override
    public boolean handles(@NonNull Uri model) {
        return MediaStoreHelper.isVideoUri(model);
    }

    public final boolean isDurationUnset(Options options) {
        Long duration = options.get(VideoDecoder.TARGET_FRAME);
        // A missing option gives false; only a target frame of exactly -1 passes.
        return duration != null && duration == -1;
    }

    public static class VideoUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context appContext;

        public VideoUriLoaderFactory(Context context) {
            appContext = context;
        }

        @NonNull
        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new VideoUriLoader(appContext);
        }
    }
}
