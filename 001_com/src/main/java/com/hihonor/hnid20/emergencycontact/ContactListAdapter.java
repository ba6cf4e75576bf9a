/*
 * Backs a sectioned, checkable contact list: it holds the rows, section letters and emergency map
 * taken from a ContactSortData, and draws each row through a recycled ContactViewHolder. In sorted
 * mode the first emergencyCount rows are the existing emergency contacts, shown checked and
 * disabled under one header, and every section index past them is shifted by emergencyCount. Other
 * rows get a letter header when they open a section, and they take their enabled state from the
 * emergency map, the newSelected list and each contact's enable flag. The same-name walks set that
 * flag on adjacent rows whose display name matches a chosen one. Row clicks go to the listener,
 * which must be set before any click.
 */
package com.hihonor.hnid20.emergencycontact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;

import com.ixdario.fido.asmapi.ContactHelper;
import com.ixdario.fido.asmapi.ContactSortData;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.util.tts.TTSUtils;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class ContactListAdapter extends BaseAdapter implements SectionIndexer {

    /**
     * 联系人列表
     */
    public List<ContactInfo> contacts = new ArrayList<>(0);

    /**
     * 紧急联系人数据
     */
    public Map<String, ContactInfo> emergencyMap = new HashMap<>(0);

    /**
     * 选中的联系人列表
     */
    public List<ContactInfo> newSelected = new ArrayList<>(0);

    /**
     * sectionLetters is indexed by section and positionLetters by row (counting after the
     * emergency rows in sorted mode); the index methods below map between the two with indexOf and
     * lastIndexOf.
     */
    public List<String> sectionLetters = new ArrayList<>(0);
    public List<String> positionLetters = new ArrayList<>(0);
    public Context context;
    public LayoutInflater inflater;
    /**
     * Set by getView for the row being bound and read by bindNormalItem and updateItemState, so
     * those two are only correct while called from getView for that same position.
     */
    public ContactInfo currentContact = null;
    /**
     * Size of the emergency list; in sorted mode it is also the number of rows at the top of
     * contacts that hold those contacts, and the offset applied to every section index.
     */
    public int emergencyCount = 0;
    /**
     * Scratch result for toggleSameName, reset there and set to true by either walk whenever it
     * changes a row.
     */
    public boolean changed = false;
    /**
     * True uses the list with emergency rows first and offsets all section maths; false uses the
     * plain list with no offset.
     */
    public boolean sorted = true;

    public OnItemViewClickListener listener;

    /**
     * Keeps the lists returned by contactSortData rather than copying them. The overseas pass runs
     * while newSelected is still the empty initial list, so only emergency phone numbers count on
     * that first pass.
     */
    public ContactListAdapter(Context context, ContactSortData contactSortData, boolean sorted) {
        this.context = context;
        if (sorted) {
            this.contacts = contactSortData.getContactsWithEmergency();
        } else {
            this.contacts = contactSortData.getContacts();
        }
        this.sectionLetters = contactSortData.getSectionLetters();
        this.positionLetters = contactSortData.getPositionLetters();
        this.emergencyMap = contactSortData.getEmergencyMap();
        this.emergencyCount = contactSortData.getEmergencyContacts().size();
        this.sorted = sorted;

        if (Features.isOverSeaVersion()) {
            initEmergencyState();
        }
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Wraps the listener call in the instrumentation enter and exit hooks; listener must already
     * be set or the call throws NullPointerException.
     */
    private void onCheckedItemClick(View parent, int position, View view) {
        NBSActionInstrumentation.onClickEventEnter(parent);
        listener.onItemClick(parent, position);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onUnsortedItemClick(View parent, int position, View view) {
        NBSActionInstrumentation.onClickEventEnter(parent);
        listener.onItemClick(parent, position);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Emergency rows are disabled in getView, yet their card still forwards clicks to the listener
     * with the row's position.
     */
    public final void bindEmergencyClick(ContactViewHolder viewHolder, int position, View parent) {
        viewHolder.card.setOnClickListener(view -> onCheckedItemClick(parent, position, view));
    }

    /**
     * Walks forward and then backward from position over adjacent rows with the same display name,
     * setting each one's enable flag to 0 when changeFlag is true or 1 when false, and returns
     * whether any neighbour changed. The row at position itself is never changed. For example,
     * unsorted names A, B, B, B at rows 0 to 3 with position 2 update rows 3 and 1 and return
     * true.
     */
    public boolean toggleSameName(int position, boolean changeFlag) {
        if (position < 0) {
            return false;
        }
        // Must be reset before the walks, because they only ever set it to true.
        changed = false;
        updateNextSameName(position, changeFlag);
        updatePrevSameName(position, changeFlag);
        return changed;
    }

    /**
     * Overseas builds match on the phone number key alone; others delegate to
     * ContactHelper.containsContact. A null map counts as not selected.
     */
    public boolean isSelected(ContactInfo contactInfo) {
        if (emergencyMap == null) {
            return false;
        }
        if (Features.isOverSeaVersion()) {
            return emergencyMap.containsKey(contactInfo.getPhoneNum());
        } else {
            return ContactHelper.containsContact(emergencyMap, contactInfo);
        }
    }

    /**
     * Recurses once per matching row and stops at the end of the list, at a null name on either
     * row, or at the first different name.
     */
    public final void updateNextSameName(int position, boolean changeFlag) {
        if (position < 0) {
            return;
        }
        int nextPosition = position + 1;
        if (contacts.size() > nextPosition && contacts.get(position).getDisplayName() != null) {
            if (contacts.get(nextPosition).getDisplayName() != null) {
                if (contacts.get(position).getDisplayName().equals(contacts.get(nextPosition).getDisplayName())) {
                    LogX.i("ContactAdapter", "update  position=" + nextPosition + "," + changeFlag, true);
                    if (changeFlag) {
                        contacts.get(nextPosition).setEnableView(0);
                    } else {
                        contacts.get(nextPosition).setEnableView(1);
                    }
                    changed = true;
                    updateNextSameName(nextPosition, changeFlag);
                }
            }
        }
    }

    /**
     * Mirrors updateNextSameName toward the top of the list; a null name on either row also ends
     * the walk.
     */
    public final void updatePrevSameName(int position, boolean changeFlag) {
        int prePosition = position - 1;
        // In sorted mode never walks back into the emergency rows at the top. With emergencyCount 0
        // or unsorted this stops at index 0, since prePosition is then -1.
        if (prePosition < (sorted ? emergencyCount : 0)) {
            return;
        } else if (prePosition >= 0) {
            if (contacts.get(position).getDisplayName() != null && contacts.get(prePosition).getDisplayName() != null) {
                if (contacts.get(position).getDisplayName().equals(contacts.get(prePosition).getDisplayName())) {
                    LogX.i("ContactAdapter", "checkPreForName, position=" + prePosition, true);
                    LogX.i("ContactAdapter", ", changeFlag=" + changeFlag, true);
                    if (changeFlag) {
                        contacts.get(prePosition).setEnableView(0);
                    } else {
                        contacts.get(prePosition).setEnableView(1);
                    }
                    changed = true;
                    updatePrevSameName(prePosition, changeFlag);
                }
            }
        }
    }

    @Override
    public int getCount() {
        if (contacts == null) {
            return 0;
        }
        return contacts.size();
    }

    /**
     * Positions at or past the end return null instead of throwing.
     */
    @Override
    public Object getItem(int position) {
        if (contacts == null || contacts.isEmpty() || position >= contacts.size()) {
            LogX.i("ContactAdapter", "getItem mContactList is null or is empty", true);
            return null;
        }
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the first row of a section. In sorted mode the section index counts the emergency
     * block, so it is reduced by emergencyCount for the lookup and the row is shifted back. With
     * emergencyCount 2, sectionLetters [A, B] and positionLetters [A, A, B], section 3 looks up B,
     * finds index 2 and returns row 4.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        int firstIndex;
        if (sorted) {
            firstIndex = positionLetters.indexOf(sectionLetters.get(sectionIndex - emergencyCount));
            return firstIndex + emergencyCount;
        } else {
            firstIndex = positionLetters.indexOf(sectionLetters.get(sectionIndex));
            return firstIndex;
        }
    }

    /**
     * Positions past the lettered rows are clamped to the last one, so trailing rows share the
     * last section. In the same example row 3 reads positionLetters[1] = A, whose section index 0
     * plus 2 gives 2.
     */
    @Override
    public int getSectionForPosition(int position) {
        int realIndex;
        if (sorted) {
            int tempIndex = position;
            if (position - emergencyCount >= positionLetters.size()) {
                tempIndex = positionLetters.size() - 1 + emergencyCount;
            }
            realIndex = sectionLetters.indexOf(positionLetters.get(tempIndex - emergencyCount));
            return realIndex + emergencyCount;
        }

        int tmpIndex = position >= positionLetters.size() ? positionLetters.size() - 1 : position;
        realIndex = sectionLetters.indexOf(positionLetters.get(tmpIndex));
        return realIndex;
    }

    /**
     * No section label objects are supplied; the two mapping methods work only on indexes.
     */
    @Override
    public Object[] getSections() {
        return new Object[0];
    }

    /**
     * Recycles the row view through its tag holder, resets it with bindContact, then either draws
     * an emergency row and returns early or hands the row to bindNormalItem.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ContactViewHolder viewHolder;
        // Set first because the helpers read currentContact instead of taking the contact as an
        // argument.
        currentContact = contacts.get(position);
        if (convertView == null) {
            LogX.i("ContactAdapter", "Init convertView Start. Position = " + position, false);
            convertView = inflater.inflate(R.layout.hnid_layout_contact_item, null);
            viewHolder = new ContactViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContactViewHolder) convertView.getTag();
        }

        // Resetting first matters because a recycled view keeps the header, hidden name, margins
        // and check state of the row it last showed.
        viewHolder.bindContact(newSelected, currentContact);

        // Emergency rows exist only in sorted mode, at indexes 0 to emergencyCount - 1.
        if (position < emergencyCount && sorted) {
            // Only the first emergency row carries a header, and it shows a fixed string instead
            // of a sort letter.
            if (position == 0) {
                viewHolder.cellLine.setVisibility(View.VISIBLE);
                viewHolder.sortLetter.setVisibility(View.VISIBLE);
                viewHolder.sortLetter.setText(context.getResources().getString(R.string.hnid_emergency_contacts_none_addressed));
            }

            ContactHelper.setContactPhoto(context, viewHolder.photo, currentContact.getPhotoThumbUri(), position);
            viewHolder.nameText.setText(currentContact.getDisplayName());
            viewHolder.phoneText.setText(currentContact.getPhoneNum());
            TTSUtils.readWordByWord(viewHolder.nameText, viewHolder.phoneText);
            viewHolder.setCheckedSafely(viewHolder.checkBox, true);

            convertView.setEnabled(false);
            convertView.setClickable(false);
            viewHolder.checkBox.setEnabled(false);
            // The last emergency row hides its divider, closing that group the way the last row of
            // a letter section does.
            if (position == emergencyCount - 1) {
                viewHolder.itemLine.setVisibility(View.GONE);
            } else {
                viewHolder.itemLine.setVisibility(View.VISIBLE);
            }
            bindEmergencyClick(viewHolder, position, convertView);
            return convertView;
        }

        bindNormalItem(viewHolder, position, convertView);

        return convertView;
    }

    /**
     * For each contact in newSelected, sets the enable flag of its same-name neighbours back to 1;
     * the results of toggleSameName are ignored.
     */
    public void refreshSelected() {
        if (CollectionUtil.isEmpty(contacts)) {
            return;
        }
        int contactCount = contacts.size();
        for (int i = 0; i < contactCount; ++i) {
            ContactInfo contactInfo = contacts.get(i);
            if (newSelected.contains(contactInfo)) {
                toggleSameName(i, false);
            }
        }
    }

    /**
     * The opposite pass: each contact whose phone number is an emergency key, or that is in
     * newSelected, gets its same-name neighbours flagged 0, which updateItemState then draws
     * disabled.
     */
    public final void initEmergencyState() {
        if (CollectionUtil.isEmpty(contacts) || null == emergencyMap) {
            return;
        }
        int contactCount = contacts.size();
        for (int i = 0; i < contactCount; ++i) {
            ContactInfo contactInfo = contacts.get(i);
            if (emergencyMap.containsKey(contactInfo.getPhoneNum()) || newSelected.contains(contactInfo)) {
                toggleSameName(i, true);
            }
        }
    }

    /**
     * Same offsets as getPositionForSection but with lastIndexOf, giving the last row of the
     * section; in the earlier example section 2 returns 1 + 2 = 3.
     */
    public final int lastPositionOfSection(int sectionIndex) {
        int lastIndex;
        if (sorted) {
            lastIndex = positionLetters.lastIndexOf(sectionLetters.get(sectionIndex - emergencyCount));
            return lastIndex + emergencyCount;
        } else {
            lastIndex = positionLetters.lastIndexOf(sectionLetters.get(sectionIndex));
            return lastIndex;
        }
    }

    /**
     * Reads the sort letter straight from the row, with no emergency offset; returns null when the
     * position is past the end or the row is null.
     */
    public String getSectionLabel(int position) {
        if (null != contacts && position < contacts.size() && null != contacts.get(position)) {
            return contacts.get(position).getSortLetter();
        } else {
            return null;
        }
    }

    /**
     * Applies the first match of four states: an emergency contact is checked and locked, a newly
     * selected one is checked and enabled, a row flagged 0 is disabled, and anything else is
     * enabled. Every branch makes the row view itself non-clickable. The last two branches keep
     * the check state set earlier by bindContact.
     */
    public final void updateItemState(ContactViewHolder viewHolder, int position, View parent) {
        if (emergencyMap != null
                && (Features.isOverSeaVersion()
                ? emergencyMap.containsKey(currentContact.getPhoneNum())
                : ContactHelper.containsContact(emergencyMap, currentContact))) {
            LogX.i("ContactAdapter", "In emergency list. position=" + position, false);
            viewHolder.setCheckedSafely(viewHolder.checkBox, true);
            parent.setEnabled(false);
            parent.setClickable(false);
            viewHolder.checkBox.setEnabled(false);
        } else if (newSelected.contains(currentContact)) {
            LogX.i("ContactAdapter", "In new selected list. position=" + position, false);
            parent.setEnabled(true);
            parent.setClickable(false);
            viewHolder.checkBox.setEnabled(true);
            viewHolder.setCheckedSafely(viewHolder.checkBox, true);
        } else if (currentContact.getEnableView() == 0) {
            LogX.i("ContactAdapter", "Set enable false for same contact name.", false);
            parent.setEnabled(false);
            parent.setClickable(false);
            viewHolder.checkBox.setEnabled(false);
        } else {
            LogX.i("ContactAdapter", "Set enable true for same contact name.", false);
            parent.setEnabled(true);
            parent.setClickable(false);
            viewHolder.checkBox.setEnabled(true);
            viewHolder.checkBox.setClickable(false);
        }
    }

    /**
     * Finds the row's section bounds first so the letter header shows only on the first row of a
     * section and the divider is hidden only on the last.
     */
    public final void bindNormalItem(ContactViewHolder viewHolder, int position, View parent) {
        int section = getSectionForPosition(position);
        int firstPosition = getPositionForSection(section);
        int lastPosition = lastPositionOfSection(section);
        if (position == firstPosition) {
            viewHolder.cellLine.setVisibility(View.VISIBLE);
            viewHolder.sortLetter.setVisibility(View.VISIBLE);
            viewHolder.sortLetter.setText(currentContact.getSortLetter());
            viewHolder.sortLetter.setFocusable(true);
        }

        ContactHelper.setContactPhoto(context, viewHolder.photo, currentContact.getPhotoThumbUri(), position);
        // A comment of "Y" hides the name and photo only in sorted mode; unsorted mode always
        // shows the name.
        if ("Y".equals(currentContact.getComment()) && sorted) {
            viewHolder.hideNameAndPhoto();
        } else {
            viewHolder.nameText.setText(currentContact.getDisplayName());
        }

        // 处理联系人电话逆序显示
        String tempPhoneNumber =
                BaseUtil.handleReverseOrderValue(
                        ApplicationContext.getInstance().getContext(), currentContact.getPhoneNum());
        viewHolder.phoneText.setText(tempPhoneNumber);
        TTSUtils.readWordByWord(viewHolder.nameText, viewHolder.phoneText);

        // Runs after the texts are set because it may override the check state that bindContact
        // left.
        updateItemState(viewHolder, position, parent);

        // 分组最后一项隐藏分割线
        if (position == lastPosition) {
            viewHolder.itemLine.setVisibility(View.GONE);
        } else {
            viewHolder.itemLine.setVisibility(View.VISIBLE);
        }

        // The lambda captures this position and parent, and each bind replaces the listener, so a
        // recycled view reports the row it currently shows.
        viewHolder.card.setOnClickListener(view -> onUnsortedItemClick(parent, position, view));
    }

    public void setListener(OnItemViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * 刷新界面联系人数据
     *
     * @param contactSortData 联系人数据
     */
    public void refreshData(ContactSortData contactSortData, boolean sorted) {
        // A null argument keeps all current data.
        if (null == contactSortData) {
            return;
        }
        // Replaces the list references only; no observer notification happens here.
        if (sorted) {
            this.contacts = contactSortData.getContactsWithEmergency();
        } else {
            this.contacts = contactSortData.getContacts();
        }
        this.emergencyMap = contactSortData.getEmergencyMap();
        this.emergencyCount = contactSortData.getEmergencyContacts().size();
        this.sectionLetters = contactSortData.getSectionLetters();
        this.positionLetters = contactSortData.getPositionLetters();
        this.sorted = sorted;

        // Unlike the pass in the constructor, newSelected may already hold contacts here, so their
        // neighbours are flagged as well.
        if (Features.isOverSeaVersion()) {
            initEmergencyState();
        }
    }

    /**
     * 刷新新加入的联系人数据
     *
     * @param selected 已选的联系人数据
     */
    public void setNewSelected(List<ContactInfo> selected) {
        // Stores the caller's list itself, not a copy, so later changes to it affect the next bind
        // and refreshSelected.
        this.newSelected = selected;
    }

    /**
     * Caches one row's child views, found once per inflated view, plus a copy of the phone text's
     * layout params that bindContact and hideNameAndPhoto rewrite.
     */
    public static class ContactViewHolder {

        public View cellLine;

        public HwTextView sortLetter;

        public HwImageView photo;

        public HwTextView nameText;

        public HwTextView phoneText;

        public HwCheckBox checkBox;

        public View itemLine;

        public RelativeLayout card;

        public LinearLayout.LayoutParams layoutParams;

        public ContactViewHolder(View view) {
            cellLine = view.findViewById(R.id.contact_cell_line);
            sortLetter = view.findViewById(R.id.contact_sort_letter);
            photo = view.findViewById(R.id.contact_photo);
            nameText = view.findViewById(R.id.contact_name);
            phoneText = view.findViewById(R.id.contact_phone_num);
            checkBox = view.findViewById(R.id.contact_select);
            itemLine = view.findViewById(R.id.contact_item_line);
            card = view.findViewById(R.id.contact_card);
            // A separate params object lets each bind set margins without changing the params the
            // view was inflated with.
            layoutParams = new LinearLayout.LayoutParams(phoneText.getLayoutParams());
        }

        /**
         * 绑定联系人信息
         *
         * @param selectContacts 已选中的联系人数据
         * @param contact        当前view绑定的联系人数据
         */
        public void bindContact(List<ContactInfo> selectContacts, ContactInfo contact) {
            cellLine.setVisibility(View.GONE);
            sortLetter.setVisibility(View.GONE);
            photo.setVisibility(View.VISIBLE);
            nameText.setVisibility(View.VISIBLE);
            itemLine.setVisibility(View.VISIBLE);
            // The check state comes only from selectContacts here; getView and updateItemState may
            // override it later.
            setCheckedSafely(checkBox, selectContacts.contains(contact));
            phoneText.setVisibility(View.VISIBLE);
            // Restores the normal margins in case this view last showed a row through
            // hideNameAndPhoto, which adds a bottom margin; setMargins takes pixels.
            layoutParams.setMargins(0, 16, 0, 0);
            phoneText.setLayoutParams(layoutParams);
        }

        /**
         * 设置checkbox选中状态
         *
         * @param checkbox  需要显示的checkbox
         * @param isChecked 是否选中
         */
        public void setCheckedSafely(HwCheckBox checkbox, boolean isChecked) {
            // Hides the box around the change and uses the two-argument setChecked with false; a
            // null box is skipped.
            if (checkbox != null) {
                checkbox.setVisibility(View.INVISIBLE);
                checkbox.setChecked(isChecked, false);
                checkbox.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 隐藏头像和名称显示
         */
        public void hideNameAndPhoto() {
            // INVISIBLE keeps the photo's space while GONE removes the name, and the extra bottom
            // margin pads a row that now shows only the phone number.
            photo.setVisibility(View.INVISIBLE);
            nameText.setVisibility(View.GONE);
            layoutParams.setMargins(0, 16, 0, 15);
            phoneText.setLayoutParams(layoutParams);
        }
    }

    public interface OnItemViewClickListener {
        void onItemClick(View parent, int position);
    }
}
