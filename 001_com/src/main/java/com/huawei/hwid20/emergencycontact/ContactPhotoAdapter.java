/*
 * Shows emergency contacts in a RecyclerView, one row per contact with a photo and a name. The
 * list given to the constructor is kept by reference when it is non-empty. Each bind looks up the
 * contact by position, passes its thumbnail URI to ContactHelper for the photo view, sets the name
 * and hides the delete icon. A null or empty list leaves an empty list in place, so the adapter
 * shows no rows.
 */
package com.huawei.hwid20.emergencycontact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;

public class ContactPhotoAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<ContactInfo> mEmergencyList = new ArrayList<>(5);
    private static final String TAG = "ContactPhotoAdapter";

    /**
     * Callback that receives the clicked row's holder and its adapter position.
     */
    public interface OnItemClickListener {
        void onClick(RecyclerView.ViewHolder viewHolder, int position);
    }

    /**
     * Caches the photo, delete icon and name views of one inflated row, so binding does not search
     * the layout again.
     */
    static class ContactPhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView delView;
        ImageView photoView;
        TextView nameView;

        public ContactPhotoViewHolder(View parent) {
            super(parent);
            this.photoView = (ImageView) parent.findViewById(R.id.contact_photo_in_list);
            this.delView = (ImageView) parent.findViewById(R.id.contact_del_img);
            this.nameView = (TextView) parent.findViewById(R.id.contact_photo_list_contact_name);
        }
    }

    /**
     * A null or empty argument keeps the empty default list, so getItemCount returns 0 and
     * get(position) is never reached.
     */
    public ContactPhotoAdapter(Context context, List<ContactInfo> data) {
        if (CollectionUtil.isNotEmpty(data)) {
            this.mEmergencyList = data;
        }
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false is required here, because RecyclerView attaches the
        // row itself.
        return new ContactPhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hwid_layout_contact_photo_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactInfo contact = this.mEmergencyList.get(position);
        ContactPhotoViewHolder contactPhotoViewHolder = (ContactPhotoViewHolder) holder;
        ContactHelper.setupPhoto(this.mContext, contactPhotoViewHolder.photoView, contact.getPhotoThumbUri(), position);
        contactPhotoViewHolder.nameView.setText(contact.getContactName());
        LogX.i(TAG, contact.toString(), false);
        // Rows in this adapter never show the delete icon, whatever the layout's default is.
        contactPhotoViewHolder.delView.setVisibility(View.GONE);
    }

    /**
     * Every position reports the default view type, so all rows share the one holder class that
     * onBindViewHolder casts to.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return this.mEmergencyList.size();
    }
}
