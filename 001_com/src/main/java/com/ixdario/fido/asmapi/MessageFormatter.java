/*
 * Adapter that fills the album chooser's list, one row per Album. Each row shows the album's name,
 * count and first photo, loaded through PhotoLoader. A marker view is shown only on the row whose
 * position equals selectedPosition. The album list may be null and counts as empty. Swapping the
 * list and moving the selection differ in who refreshes the view.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hihonor.hnid.R;
import com.hihonor.hnid.cloudsettings.photo.PhotoLoader;
import com.hihonor.hnid.cloudsettings.ui.Album;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

import java.util.ArrayList;

/**
 * The album list of ChoosePicAlbumActivity: each album's newest picture, its name and its number of pictures;
 * the selected album's row is marked.
 */
public class MessageFormatter extends BaseAdapter {
    private final Context context;

    private ArrayList<Album> albums;

    /**
     * The position of the row that shows the marker; a value outside the list marks no row.
     */
    private int selectedPosition;

    public MessageFormatter(ArrayList<Album> albums, Context context, int selectedPosition) {
        this.albums = albums;
        this.context = context;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Only swaps the list; the caller refreshes the view (notifyDataSetChanged).
     */
    public void setAlbums(ArrayList<Album> albums) {
        this.albums = albums;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Refreshes at once, unlike setAlbums, so the marker moves to the new row.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }

    @Override
    public Album getItem(int position) {
        // Guards against a null list and positions out of range, returning null instead of
        // throwing.
        if (albums == null || position < 0 || position >= albums.size()) {
            return null;
        }
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // IDs are simply positions, so they change when the list is swapped.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused, and a new one is inflated only when there is none to reuse.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cloudsetting_album_list_item, parent, false);
        }
        Album album = getItem(position);
        if (album == null) {
            // With no album the row is returned unfilled, so a recycled row keeps its earlier
            // content.
            return view;
        }
        HwTextView nameView = view.findViewById(R.id.title);
        HwTextView countView = view.findViewById(R.id.summary);
        HwImageView coverView = view.findViewById(R.id.photo_image_view);
        nameView.setText(album.getName());
        countView.setText(album.getCount());
        PhotoLoader.loadPhoto(coverView, album.getFirstPhotoId(), null);
        // Set on every bind, so a recycled row that once held the selection loses the marker
        // again.
        view.findViewById(R.id.white_album).setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
        return view;
    }
}
