/*
 * Backs a RecyclerView of up to four picked image or video URIs, followed by one add button. The
 * list mDatas normally ends with a null entry that stands for that footer: the constructor and
 * OPTION_REPLACE put it there, OPTION_ADD inserts new URIs before it, and getItemViewType treats
 * the last position as the footer. Tapping the footer checks media read permission, then starts a
 * multi-select pick on the owning Activity with request code 1. Tapping an item's delete mark
 * removes that item. Both taps are ignored once setEditable switches editing off.
 */
package com.hihonor.android.support.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.hihonor.android.support.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加附件适配器
 */
@NBSInstrumented
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.FileAdapterHolder> {
    /**
     * 图片添加
     */
    public static final int OPTION_ADD = 1;

    /**
     * 图片替换
     */
    public static final int OPTION_REPLACE = 2;

    /**
     * 可编辑模式
     */
    public static final int ITEM_EDIT_ENABLE = 1;

    /**
     * 不可编辑模式
     */
    public static final int ITEM_EDIT_DISABLE = 0;

    /**
     * 最大能添加的图片数量
     */
    public static final int MAX_PIC_COUNT = 4;

    private static final String TAG = "FileListAdapter";

    private static final int VIEW_TYPE_ITEM = 0;

    private static final int VIEW_TYPE_FOOTER = 1;

    private Activity context;

    /**
     * Capacity is five: four pictures plus the trailing null footer entry.
     */
    private List<Uri> mDatas = new ArrayList<>(MAX_PIC_COUNT + 1);

    /**
     * Compared against ITEM_EDIT_ENABLE in both click handlers, so any other value disables them.
     */
    private int editable = ITEM_EDIT_ENABLE;

    /**
     * 构造方法
     *
     * @param activity activity
     */
    public FileListAdapter(Activity activity) {
        this.context = activity;
        // The null entry fills the footer slot, so a new adapter shows only the add button.
        mDatas.add(null);
    }

    /**
     * position is the bound position that was captured when the listener was set.
     */
    private void onDeleteClick(int position, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (editable == ITEM_EDIT_ENABLE) {
            remove(position);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onAddClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (editable == ITEM_EDIT_ENABLE) {
            // When permission is missing, it is requested and this tap does nothing more; the user
            // has to tap again after granting it.
            if (!checkExternalStoragePermission()) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // Request code 1 is what the host Activity receives with the picker's result, and
            // EXTRA_ALLOW_MULTIPLE lets the picker return several items.
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*;video/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            context.startActivityForResult(intent, 1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private boolean checkExternalStoragePermission() {
        List<String> permissions = new ArrayList<>(2);
        // From API 33, reading media needs separate image and video permissions; older versions
        // use the single READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= 33) {
            permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
            permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
        } else {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        List<String> requestPermission = new ArrayList<>(2);
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                requestPermission.add(permission);
            }
        }
        // Only the permissions not yet granted are requested, with request code 0. Returning false
        // makes the caller stop.
        if (!requestPermission.isEmpty()) {
            ActivityCompat
                    .requestPermissions(context, requestPermission.toArray(new String[requestPermission.size()]), 0);
            return false;
        }
        return true;
    }

    public List<Uri> getDatas() {
        // Returns a copy, so callers cannot change the adapter's list. The copy includes the
        // trailing null footer entry when one is present.
        return new ArrayList<>(mDatas);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer whatever it holds. For example, two pictures plus the
        // null entry give size 3, and position 2 is the footer.
        if (position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_ITEM;
    }

    /**
     * 按照位置移除数据
     *
     * @param position position
     */
    public void remove(int position) {
        // Positions above MAX_PIC_COUNT - 1, that is 4 and up, are ignored.
        if (position > MAX_PIC_COUNT - 1) {
            return;
        }
        mDatas.remove(position);
        // A full refresh, because every later item shifts down by one.
        notifyDataSetChanged();
    }

    public void setEditable(int editable) {
        this.editable = editable;
    }

    /**
     * 刷新数据
     *
     * @param newDatas newDatas
     * @param option   option
     */
    public void updateDataSet(List<Uri> newDatas, int option) {
        switch (option) {
            case OPTION_ADD:
                // Restores the footer entry if the list has been emptied.
                if (mDatas.isEmpty()) {
                    mDatas.add(null);
                }
                // Counts the pictures, normally as size minus the footer entry. Only when the list
                // holds four or more entries and its last entry is a real URI is the whole size
                // counted. For example, [a, b, null] gives 2, which leaves room for two more.
                int pictureCount =
                        mDatas.size() >= MAX_PIC_COUNT && mDatas.get(mDatas.size() - 1) != null ? mDatas.size() : mDatas
                                .size() - 1;
                if (pictureCount < MAX_PIC_COUNT) {
                    // Takes whichever is smaller: the free slots or the number of URIs offered.
                    int remainCount = Math.min(MAX_PIC_COUNT - pictureCount, newDatas.size());
                    List<Uri> pictures = new ArrayList<>(remainCount);
                    // Walks newDatas in order, skipping URIs already in the list, until
                    // remainCount are collected, so duplicates do not use up a slot. For example,
                    // with [a, null] and new [a, b, c, d], a is skipped and b, c and d are taken.
                    for (int i = 0; i < newDatas.size() && pictures.size() < remainCount; i++) {
                        Uri newUri = newDatas.get(i);
                        if (!mDatas.contains(newUri)) {
                            pictures.add(newUri);
                        }
                    }
                    // Returns without notifying when nothing new was found.
                    if (pictures.isEmpty()) {
                        return;
                    }
                    // Inserted before the last entry, so the footer stays at the end.
                    mDatas.addAll(mDatas.size() - 1, pictures);
                }
                break;
            case OPTION_REPLACE:
                // Replace rebuilds the list as the first four entries of newDatas followed by a
                // fresh footer entry. Any further entries are dropped.
                mDatas.clear();
                mDatas.add(null);
                mDatas.addAll(0, newDatas.subList(0, Math.min(MAX_PIC_COUNT, newDatas.size())));
                break;
            default:
                break;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull FileListAdapter.FileAdapterHolder holder, int position) {
        int type = getItemViewType(position);
        // Position 4 and above is hidden, which hides the footer once four pictures are shown. The
        // VISIBLE branch is needed because recycled holders may have been hidden by an earlier
        // bind.
        if (position >= MAX_PIC_COUNT) {
            holder.img.setVisibility(View.GONE);
            if (holder.delete_markView != null) {
                holder.delete_markView.setVisibility(View.GONE);
            }
        } else {
            holder.img.setVisibility(View.VISIBLE);
            if (holder.delete_markView != null) {
                holder.delete_markView.setVisibility(View.VISIBLE);
            }
        }
        switch (type) {
            case VIEW_TYPE_ITEM:
                Uri uri = mDatas.get(position);
                // A null entry that is not in the last position gets no image and no delete
                // listener.
                if (uri == null) {
                    return;
                }
                int radius = 8;
                Glide.with(context).load(uri).apply(RequestOptions.bitmapTransform(new RoundedCorners(radius)))
                        .into(holder.img);
                // The listener captures this bind's position, and each bind replaces the previous
                // listener.
                holder.delete_markView.setOnClickListener(view -> onDeleteClick(position, view));
                break;
            case VIEW_TYPE_FOOTER:
                // The footer gets only the add listener. Its holder has no delete mark, which is
                // why that view is null-checked above.
                holder.img.setOnClickListener(view -> onAddClick(view));
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public FileAdapterHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any view type other than VIEW_TYPE_ITEM inflates the footer layout.
        if (viewType == VIEW_TYPE_ITEM) {
            View item = LayoutInflater.from(context).inflate(R.layout.file_item, viewGroup, false);
            return new FileAdapterHolder(item, VIEW_TYPE_ITEM);
        }
        View footer = LayoutInflater.from(context).inflate(R.layout.add_file_item, viewGroup, false);
        return new FileAdapterHolder(footer, VIEW_TYPE_FOOTER);
    }

    /**
     * ViewHolder
     */
    public static class FileAdapterHolder extends RecyclerView.ViewHolder {
        /**
         * 图片
         */
        public ImageView img;

        /**
         * imageview
         */
        public ImageView delete_markView;

        /**
         * 构造方法
         *
         * @param itemView itemView
         * @param type     type
         */
        public FileAdapterHolder(@NonNull View itemView, int type) {
            super(itemView);
            // Footer holders bind only img, to the add icon, so delete_markView stays null for
            // them.
            if (type == VIEW_TYPE_ITEM) {
                img = itemView.findViewById(R.id.img);
                delete_markView = itemView.findViewById(R.id.delete_markView);
            } else if (VIEW_TYPE_FOOTER == type) {
                img = itemView.findViewById(R.id.iv_pic_add);
            }
        }
    }
}
