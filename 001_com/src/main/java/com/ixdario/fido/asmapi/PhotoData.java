package com.ixdario.fido.asmapi;

/**
 * One picture of the media store that PhotoImageLoader loads: its media id and whether the
 * thumbnail or the larger picture is wanted. The key names both, so the two sizes are cached apart;
 * two requests for the same picture and size are equal (a running load for it is kept).
 */
public class PhotoData {
    private final int mediaId;
    private final boolean thumbnail;

    public PhotoData(int mediaId, boolean thumbnail) {
        this.mediaId = mediaId;
        this.thumbnail = thumbnail;
    }

    public int getMediaId() {
        return mediaId;
    }

    public boolean isThumbnail() {
        return thumbnail;
    }

    public String getKey() {
        return mediaId + (thumbnail ? "_thumb" : "_full");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhotoData)) {
            return false;
        }
        PhotoData data = (PhotoData) other;
        return mediaId == data.mediaId && thumbnail == data.thumbnail;
    }

    @Override
    public int hashCode() {
        return mediaId * 31 + (thumbnail ? 1 : 0);
    }
}
