package com.huawei.hwid.cloudsettings.photo.cache;

import android.widget.ImageView;

/**
 * <p>
 * Holds an image URL together with the ImageView it is shown in
 * </p>
 * 
 */
public class HwIDImageInfo {

    /**
     * Each info pairs a URL with its target view; loaders compare it with the view's latest
     * requested URL and drop results that no longer match.
     */
    private String mUrl;

    private ImageView mImageView;

    /**
     * <p>
     * Constructor for the given input URL and ImageView
     * </p>
     * 
     * @param url
     *        String url
     * @param imageView
     *        ImageView
     */
    public HwIDImageInfo(String url, ImageView imageView) {
        this.mUrl = url;
        this.mImageView = imageView;
    }

    /**
     * <p>
     * get URL
     * </p>
     * 
     * @return String Url
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * <p>
     * get Image View
     * </p>
     * 
     * @return ImageView
     */
    public ImageView getImageView() {
        return mImageView;
    }
}
