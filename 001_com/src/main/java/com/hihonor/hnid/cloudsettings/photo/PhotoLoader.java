/*
 * Holds one process-wide photo loader, built at class load as a MediaStorePhotoFetcher on the
 * application context with the default picture and the shared image cache. It forwards URI lookups
 * and photo loads to that loader by numeric id.
 */
package com.hihonor.hnid.cloudsettings.photo;

import android.net.Uri;

import com.ixdario.fido.asmapi.ImageCacheManager;
import com.ixdario.fido.asmapi.MediaStorePhotoFetcher;
import com.ixdario.fido.asmapi.PhotoData;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

public class PhotoLoader {
    public static final PhotoImageLoader imageLoader;

    static {
        imageLoader = new MediaStorePhotoFetcher(ApplicationContext.getInstance().getContext());
        imageLoader.setDefaultBitmap(R.drawable.cloudsetting_default_pic);
        imageLoader.setMemoryCache(ImageCacheManager.getInstance().getCache());
    }

    public static Uri getPhotoUri(int id) {
        return imageLoader.getUri(id);
    }

    public static void loadPhoto(HwImageView imageView, int id, PhotoImageLoader.LoadListener loadListener) {
        // A null view is ignored, and the listener is not called.
        if (imageView != null) {
            PhotoData photoData = new PhotoData(id, true);
            imageLoader.loadImage(imageView, photoData, loadListener);
        }
    }
}
