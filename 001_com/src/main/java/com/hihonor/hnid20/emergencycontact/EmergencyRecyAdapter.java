/*
 * Shows emergency contacts as card rows in a RecyclerView: each row gets a photo, a nickname, a
 * phone number and a checkbox. The checkbox's visibility follows showCheckBox and its state
 * follows ContactInfo.isSelected. onBindViewHolder forwards to bindContactItem, which fills the
 * row and then calls the card base class's bind. All valid positions share group 0, and divider
 * insets are the same for every row.
 */
package com.hihonor.hnid20.emergencycontact;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdario.fido.asmapi.ContactHelper;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class EmergencyRecyAdapter extends HnAbsCardAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * When true, rows get the theme's selectable background; it is read on each bind, so a change
     * affects only rows bound afterwards.
     */
    public boolean showRipple = false;

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public EmergencyRecyAdapter(Context context, List<ContactInfo> contactInfos, Boolean showCheckBox) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.contacts = contactInfos;
        this.showCheckBox = showCheckBox;
    }

    /**
     * Field initializers run before the constructor body, so this empty list is replaced at once;
     * a null argument leaves contacts null, which getItemCount treats as empty.
     */
    public List<ContactInfo> contacts = new ArrayList<>(5);

    /**
     * The constructor's Boolean argument is unboxed into this field, so that argument must not be
     * null.
     */
    public boolean showCheckBox = false;

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the parent's layout params apply while
        // RecyclerView adds the view itself.
        View contactView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.hnid_layout_emergency_item, parent, false);
        return new ViewHolder(contactView);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void bindContactItem(@NonNull ViewHolder holder, final int position) {
        ContactInfo itemInfo = contacts.get(position);
        holder.sourceText.setVisibility(View.GONE);
        ContactHelper.setContactPhoto(context, holder.photo, itemInfo.getPhotoThumbUri(), position);
        holder.nameText.setText(itemInfo.getNickContactName());
        // On domestic builds startsWith is called on this value, so the nickname number must be
        // non-null there.
        String nickPhoneNumber = itemInfo.getNickPhoneNumber();
        // Domestic builds drop the country prefix for display. For example "0086123" becomes "123"
        // (the prefix is at index 0, so this is substring(4)), and "+86123" becomes "123".
        if (!Features.isOverSeaVersion()) {
            if (nickPhoneNumber.startsWith("0086")) { // 0086打头
                nickPhoneNumber = nickPhoneNumber.substring(nickPhoneNumber
                        .indexOf("0086") + 4); // 去除0086
                holder.phoneText.setText(nickPhoneNumber);
            } else if (nickPhoneNumber.startsWith("+86")) { // +86打头
                nickPhoneNumber = nickPhoneNumber.substring(3);
                holder.phoneText.setText(nickPhoneNumber);
            } else {
                holder.phoneText.setText(nickPhoneNumber);
            }

        } else {
            holder.phoneText.setText(nickPhoneNumber);
        }
        // INVISIBLE rather than GONE keeps the row layout the same whether or not boxes are shown.
        if (showCheckBox) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.INVISIBLE);
        }
        // Resolves the theme's selectableItemBackground to a drawable id; resource id 0 clears the
        // background when showRipple is false.
        TypedValue textValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, textValue, true);
        int mPressedBg = textValue.resourceId;
        holder.itemLayout.setBackgroundResource(showRipple ? mPressedBg : 0);
        holder.checkBox.setEnabled(true);
        // The box is not clickable itself; its checked state is set only from isSelected on each
        // bind.
        holder.checkBox.setClickable(false);
        holder.checkBox.setChecked(itemInfo.isSelected());
        super.onBindViewHolder(holder, position);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Tags the holder with its position for instrumentation before the row is filled.
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindContactItem((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public int getGroupId(int position) {
        // Positions past the end get -1; every valid position shares group id 0.
        if (position >= contacts.size()) {
            return -1;
        }
        return 0;
    }

    @Override
    public int getDividerPaddingStart(int position) {
        // Sum of three dimension resources, identical for every position.
        return context.getResources().getDimensionPixelSize(R.dimen.cs_40_dp)
                + context.getResources().getDimensionPixelSize(R.dimen.magic_dimens_max_start)
                + context.getResources().getDimensionPixelSize(R.dimen.magic_dimens_text_margin_tertiary);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter; it looks up the
     * row's six views once per inflated view.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public HwTextView sourceText;
        public HwImageView photo;
        public HwTextView nameText;
        public HwTextView phoneText;
        public HwCheckBox checkBox;
        public RelativeLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            sourceText = itemView.findViewById(R.id.emergency_source);
            photo = itemView.findViewById(R.id.contact_photo);
            nameText = itemView.findViewById(R.id.emergency_contact_name);
            phoneText = itemView.findViewById(R.id.emergency_phone_number);
            checkBox = itemView.findViewById(R.id.emergency_select);
            itemLayout = itemView.findViewById(R.id.emergency_item_relative);
        }
    }

}
