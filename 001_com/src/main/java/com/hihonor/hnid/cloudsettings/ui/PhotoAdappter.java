/*
 * An adapter that fills a grid with album photos. The count and items come from the album's photo
 * ID list, and a missing album or list means an empty grid. getView reuses PhotoGridViewItem
 * views. It shows each item's white overlay only for positions below visibleCount and hands the
 * image view and photo ID to PhotoLoader. setAlbum swaps in a new source.
 */
package com.hihonor.hnid.cloudsettings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.photo.PhotoLoader;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

public class PhotoAdappter extends BaseAdapter {

    /**
     * May be null, in which case getCount returns 0 and getItem returns null.
     */
    public Album album;

    /**
     * Positions below this value show whiteView. For example, with visibleCount 3, positions 0 to
     * 2 show it and position 3 onward hides it.
     */
    public int visibleCount;
    public Context context;

    public PhotoAdappter(Context context, Album album, int visibleCount) {
        this.context = context;
        this.album = album;
        this.visibleCount = visibleCount;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    @Override 
    public int getCount() {
        if (album != null && album.getPhotoIdList() != null) {
            return album.getPhotoIdList().size();
        }
        return 0;
    }

    @Override 
    public Object getItem(int position) {
        // The size check means an index past the end returns null instead of throwing.
        if (album != null && album.getPhotoIdList() != null && position < album.getPhotoIdList().size()) {
            return album.getPhotoIdList().get(position);
        } else {
            return null;
        }
    }

    @Override 
    public long getItemId(int position) {
        // The position itself is the ID, so IDs do not follow a photo when the album changes.
        return position;
    }

    @Override 
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoGridViewItem item;
        // A recycled view is cast directly, which assumes every convertView came from this
        // adapter.
        if (convertView == null) {
            item = new PhotoGridViewItem(context);
            item.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            item = (PhotoGridViewItem) convertView;
        }
        if (album != null && album.getPhotoIdList() != null && position < album.getPhotoIdList().size()) {
            if (item.whiteView != null) {
                if (position < visibleCount) {
                    item.whiteView.setVisibility(View.VISIBLE);
                } else {
                    item.whiteView.setVisibility(View.GONE);
                }
            }
            // List elements are cast to Integer and then unboxed for PhotoLoader.
            Integer photoId = (Integer) album.getPhotoIdList().get(position);
            PhotoLoader.loadPhoto(item.photoImageView, (int) photoId, null);
        }
        return item;
    }

    public static class PhotoGridViewItem extends RelativeLayout {
        public HwImageView photoImageView;

        public View whiteView;

        public PhotoGridViewItem(Context context) {
            this(context, null);
        }

        public PhotoGridViewItem(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public PhotoGridViewItem(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // The layout is inflated into the item itself, so the lookups below find its children.
            layoutInflater.inflate(R.layout.cloudsetting_photo_grid_item, this);
            photoImageView = findViewById(R.id.photo_image_view);
            whiteView = findViewById(R.id.white_view);
        }
    }
}
