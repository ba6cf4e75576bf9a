/*
 * Fills a ListView with emergency contacts grouped by their contact source, with a header label
 * above each group. getView reuses recycled rows through a holder kept in the view tag. It
 * compares each contact's source with the previous row's source to choose between a header and a
 * divider line. Two flags shape every row: the delete-mode flag from the constructor shows the
 * checkboxes, and the click-background flag set later turns the theme's touch feedback on or off.
 * Rows stay grouped only if the caller sorts the list by source, because only adjacent rows are
 * compared.
 */
package com.huawei.hwid20.emergencycontact;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.util.CollectionUtil;

import java.util.ArrayList;
import java.util.List;

public class EmergencyAdapter extends BaseAdapter {
    private Context mContext;
    private List<ContactInfo> mEmergencyList = new ArrayList<>(5);
    private LayoutInflater mInflater;
    /**
     * Fixed at construction from the onlyLine argument. When true, each row shows its selection
     * checkbox.
     */
    private boolean mIsDelMode = false;
    /**
     * Starts false, so rows have no background until setClickBackground(true) is called.
     */
    private boolean isShowClickBg = false;


    static class EmergencyViewHolder {
        protected RelativeLayout emergencyItem;
        protected CheckBox emergencySelectView;
        protected ImageView photoView;
        protected TextView nameView;
        protected TextView numberView;
        protected View lineView;
        protected TextView sourceView;

        EmergencyViewHolder(View view) {
            this.sourceView = (TextView) view.findViewById(R.id.emergency_source);
            this.photoView = (ImageView) view.findViewById(R.id.contact_photo);
            this.nameView = (TextView) view.findViewById(R.id.emergency_contact_name);
            this.numberView = (TextView) view.findViewById(R.id.emergency_phone_number);
            this.lineView = view.findViewById(R.id.emergency_item_line);
            this.emergencySelectView = (CheckBox) view.findViewById(R.id.emergency_select);
            this.emergencyItem = (RelativeLayout) view.findViewById(R.id.emergency_item_relative);
        }
    }

    public EmergencyAdapter(Context context, List<ContactInfo> EmergencyList, boolean onlyLine) {
        this.mContext = context;
        if (CollectionUtil.isNotEmpty(EmergencyList)) {
            this.mEmergencyList = EmergencyList;
        }
        this.mIsDelMode = onlyLine;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmergencyViewHolder viewHolder;
        ContactInfo contact;
        // The first use inflates the row and stores a new holder in its tag. Later uses read the
        // holder back, so a recycled row keeps whatever visibility and text it last had.
        if (convertView == null) {
            convertView = this.mInflater.inflate(R.layout.hwid_layout_emergency_item, null);
            viewHolder = new EmergencyViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EmergencyViewHolder) convertView.getTag();
        }
        contact = this.mEmergencyList.get(position);
        // Both branches set the header and the line explicitly, since recycled rows carry old
        // state. For sources [0, 0, 5], row 0 shows the address-book header, row 1 shows only a
        // divider, and row 2 shows the other header because 5 differs from 0.
        if (position == 0) {
            viewHolder.lineView.setVisibility(View.GONE);
            viewHolder.sourceView.setText(getSourceName(contact.getContactSource()));
            viewHolder.sourceView.setVisibility(View.VISIBLE);
        } else if (position > 0) {
            if (contact.getContactSource() == this.mEmergencyList.get(position - 1).getContactSource()) {
                viewHolder.sourceView.setVisibility(View.GONE);
                viewHolder.lineView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lineView.setVisibility(View.GONE);
                viewHolder.sourceView.setText(getSourceName(contact.getContactSource()));
                viewHolder.sourceView.setVisibility(View.VISIBLE);
            }
        }
        ContactHelper.setupPhoto(this.mContext, viewHolder.photoView, contact.getPhotoThumbUri(), position);
        viewHolder.nameView.setText(contact.getNickContactName());
        viewHolder.numberView.setText(contact.getNickPhoneNumber());
        if (this.mIsDelMode) {
            viewHolder.emergencySelectView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the checkbox's space, so row layout does not shift
            // between modes.
            viewHolder.emergencySelectView.setVisibility(View.INVISIBLE);
        }
        // Resolves the theme's selectable background drawable. Resource id 0 makes
        // setBackgroundResource remove the background when click feedback is off.
        TypedValue typedValue = new TypedValue();
        this.mContext.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
        int attribute = typedValue.resourceId;
        RelativeLayout relativeLayout = viewHolder.emergencyItem;
        if (!isShowClickBg) {
            attribute = 0;
        }
        relativeLayout.setBackgroundResource(attribute);
        // The row and its checkbox are non-clickable, so touches reach the ListView rather than
        // these views. The checkbox cannot be toggled by touch, so its checked state has to be set
        // in code.
        convertView.setClickable(false);
        viewHolder.emergencySelectView.setEnabled(true);
        viewHolder.emergencySelectView.setClickable(false);
        return convertView;
    }

    @Override
    public int getCount() {
        return this.mEmergencyList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.mEmergencyList.get(i);
    }

    /**
     * Uses the position as the id, so ids are not stable when the list changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Source 0 maps to the address-book label. Every other value, negative ones included, maps to
     * the second label.
     */
    private String getSourceName(int source) {
        if (source == 0) {
            return this.mContext.getString(R.string.hwid_emergency_contacts_address_book);
        }
        return this.mContext.getString(R.string.hwid_emergency_contacts_none_addressed);
    }

    /**
     * Rebinds all visible rows so the new background setting applies right away.
     */
    public void setClickBackground(boolean value) {
        this.isShowClickBg = value;
        notifyDataSetChanged();
    }
}
