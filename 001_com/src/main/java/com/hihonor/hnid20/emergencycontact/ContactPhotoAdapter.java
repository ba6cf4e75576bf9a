/*
 * RecyclerView adapter that shows each contact as a photo with its name, one item per ContactInfo
 * in the list. onCreateViewHolder inflates the item layout, and PhotoViewHolder looks up its three
 * views once. onBindViewHolder fills in the photo and name and hides the delete icon on every row,
 * so the list is display-only.
 */
package com.hihonor.hnid20.emergencycontact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.ContactHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ContactPhotoAdapter extends RecyclerView.Adapter {
    /**
     * Replaced by the caller's list only when that list is non-empty. Otherwise this empty list
     * stays, so a null or empty argument yields zero items.
     */
    public List<ContactInfo> contactList = new ArrayList<>(5);

    public Context context;

    public ContactPhotoAdapter(Context context, List<ContactInfo> list) {
        if (CollectionUtil.isNotEmpty(list)) {
            contactList = list;
        }
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Every position gets the base type, so one holder kind serves all rows and the cast in
        // onBindViewHolder holds.
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Tags the row for instrumentation; it does not change what is bound.
        NBSActionInstrumentation.setRowTagForList(holder,pos);
        ContactInfo contactInfo = contactList.get(pos);
        PhotoViewHolder typedHolder = (PhotoViewHolder) holder;
        // The position is passed to the photo helper along with the view and the thumbnail uri.
        ContactHelper.setContactPhoto(context, typedHolder.photoImage, contactInfo.getPhotoThumbUri(), pos);
        typedHolder.nameText.setText(contactInfo.getDisplayName());
        LogX.i("ContactPhotoAdapter", contactInfo.toString(),false);
        // Hidden on every bind, so recycled rows never show the delete icon.
        typedHolder.deleteImage.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, so RecyclerView adds the item view itself.
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.hnid_layout_contact_photo_item, parent, false);
        return new PhotoViewHolder(v);
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public HwImageView photoImage;
        public HwImageView deleteImage;
        public HwTextView nameText;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.contact_photo_in_list);
            deleteImage = itemView.findViewById(R.id.contact_del_img);
            nameText = itemView.findViewById(R.id.contact_photo_list_contact_name);

        }

    }

}
