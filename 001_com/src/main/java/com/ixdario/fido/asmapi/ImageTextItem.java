/*
 * Pairs a title with an HwImageView. The fields stay public and mutable, and the getters only read
 * them.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.uikit.hwimageview.widget.HwImageView;

public class ImageTextItem {
    public HwImageView imageView;
    public String title;

    public ImageTextItem(String title, HwImageView imageView) {
        this.title = title;
        this.imageView = imageView;
    }

    public HwImageView getImageView() {
        return imageView;
    }

    public String getTitle() {
        return title;
    }
}
