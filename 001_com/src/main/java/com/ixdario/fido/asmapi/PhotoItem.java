/*
 * Data record for a photo entry. The id, position, name, title and label are fixed at
 * construction, while the thumbnail is a nullable bitmap that can be set or replaced later. Of
 * these, label is the one that has no getter and is read only through its public field.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class PhotoItem {

    public final int id;
    public final int position;
    public final String name;
    public final String title;
    public final String label;
    /**
     * Stays null until setThumbnail is called, so callers must handle null.
     */
    @Nullable
    public Bitmap thumbnail;

    /**
     * The annotation restricts this constructor to the library's own code, so outside code is not
     * meant to create instances.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public PhotoItem(int id, int position, String name, String title, String label) {
        this.id = id;
        this.position = position;
        this.name = name;
        this.title = title;
        this.label = label;
    }

    /**
     * Thumbnail bitmap if available
     *
     * @return the thumbnail bitmap
     */
    @Nullable
    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /**
     * Set the thumbnail bitmap
     *
     * @param thumbnail the bitmap of the thumbnail
     */
    public void setThumbnail(@Nullable Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
