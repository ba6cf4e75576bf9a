/*
 * Backs a sectioned, letter-indexed contact picker with a check box on each row. Rows come from a
 * ContactSortInfo. In normal mode the list begins with extSectionSize non-local contacts, drawn
 * checked and disabled under one header, and the rest are grouped by sort letter, with the section
 * helpers shifting positions by that count. A contact counts as already selected when its phone
 * number is a key of mSelectedMap, and as newly selected when it is in mNewSelectedList. When a
 * contact is selected, checkForSameName walks both ways through neighbouring rows with the same
 * name and marks them disabled; doPreCheckForSameName does this for every selected contact
 * whenever data is loaded.
 */
package com.huawei.hwid20.emergencycontact;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactAdapter extends BaseAdapter implements SectionIndexer
{
    private static final String TAG = "ContactAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * These start empty so getCount and the helpers have lists to read before any data is set. The
     * constructor replaces all of them except mNewSelectedList.
     */
    private List<ContactInfo> mContactList = new ArrayList(0);
    private Map<String, ContactInfo> mSelectedMap = new HashMap(0);
    private List<ContactInfo> mNewSelectedList = new ArrayList(0);
    private List<String> mSections = new ArrayList(0);
    private List<String> mAllSortLetters = new ArrayList(0);
    /**
     * Holds the contact of the row being bound. getView sets it first, and initContactItem and
     * initAble then read it, so those two must only run inside getView.
     */
    private ContactInfo tmpContact = null;
    /**
     * Counts the non-local contacts at the head of the list; in normal mode, rows below this index
     * are those contacts.
     */
    private int extSectionSize = 0;
    /**
     * Set by the same-name walks when they change any neighbour's enable state; checkForSameName
     * resets it and returns it.
     */
    private boolean isChangedForSameName = false;
    private boolean isNormalMode = true;

    public ContactAdapter(Context context, ContactSortInfo sortInfo, boolean isNormalMode)
    {
        mContext = context;
        if (isNormalMode)
        {
            mContactList = sortInfo.getAllContactsWithNonLocal();
        }
        else
        {
            mContactList = sortInfo.getContactInfoList();
        }
        mSections = sortInfo.getSections();
        mAllSortLetters = sortInfo.getAllSortLetters();
        mSelectedMap = sortInfo.getSelectedMap();
        extSectionSize = sortInfo.getNonLocalContacts().size();
        this.isNormalMode = isNormalMode;
        doPreCheckForSameName();
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Matches by phone number only, so two entries with the same number both count. A null map
     * means no contact matches.
     */
    protected boolean checkIsEmergency(ContactInfo contactInfo)
    {
        if (mSelectedMap == null)
        {
            return false;
        }
        return mSelectedMap.containsKey(contactInfo.getPhoneNum());
    }

    protected List<ContactInfo> getBindData()
    {
        return mContactList;
    }

    /**
     * Disables the same-name neighbours of each contact that is already in mSelectedMap or in
     * mNewSelectedList. It does nothing for an empty list or a null map.
     */
    private void doPreCheckForSameName()
    {
        if (CollectionUtil.isEmpty(mContactList) || mSelectedMap == null)
        {
            return;
        }
        int size = mContactList.size();
        for (int pos = 0; pos < size; pos++)
        {
            ContactInfo tempContact = mContactList.get(pos);
            if (mSelectedMap.containsKey(tempContact.getPhoneNum()) || mNewSelectedList.contains(tempContact))
            {
                checkForSameName(pos, true);
            }
        }
    }

    /**
     * Replaces the section lists and the new-selection list, but not mContactList, and does not
     * rerun the same-name check.
     */
    public void init(List<ContactInfo> contactInfoList, List<String> sections, List<String> allSortLetters, List<ContactInfo> newSelectedList)
    {
        LogX.i("ContactAdapter", "Start contact Adapter init.", true);
        mSections = sections;
        mAllSortLetters = allSortLetters;
        mNewSelectedList = newSelectedList;
    }

    public void updateNewSelectedList(List<ContactInfo> newSelectedList)
    {
        mNewSelectedList = newSelectedList;
    }

    /**
     * Loads data the same way as the constructor, for new data or a mode switch, and then reruns
     * the same-name check. A null sortInfo leaves everything unchanged.
     */
    public void updateDataListWithMode(ContactSortInfo sortInfo, boolean isNormalMode)
    {
        if (sortInfo == null)
        {
            return;
        }
        if (isNormalMode)
        {
            mContactList = sortInfo.getAllContactsWithNonLocal();
        }
        else
        {
            mContactList = sortInfo.getContactInfoList();
        }
        mSelectedMap = sortInfo.getSelectedMap();
        extSectionSize = sortInfo.getNonLocalContacts().size();
        mSections = sortInfo.getSections();
        mAllSortLetters = sortInfo.getAllSortLetters();
        this.isNormalMode = isNormalMode;
        doPreCheckForSameName();
    }

    /**
     * A negative position returns false without changes. The row at position is never changed
     * itself, only runs of equal names next to it. With names A, B, B, B at rows 0 to 3,
     * checkForSameName(2, true) sets row 3 to 0 going forward and row 1 to 0 going back, then
     * returns true. changeFlag true writes 0 and false writes 1.
     */
    public boolean checkForSameName(int position, boolean changeFlag)
    {
        if (position < 0)
        {
            return false;
        }
        isChangedForSameName = false;
        checkNextForName(position, changeFlag);
        checkPreForName(position, changeFlag);
        return isChangedForSameName;
    }

    /**
     * Recurses once for each equal name, so it stops at the first differing or null name or at the
     * end of the list. The recursion depth equals the length of the run.
     */
    private void checkNextForName(int position, boolean changeFlag)
    {
        if (position < 0)
        {
            return;
        }
        int tempPos = position + 1;
        if (mContactList.size() > tempPos)
        {
            if (!(mContactList.get(position).getContactName() == null || mContactList.get(tempPos).getContactName() == null) && mContactList.get(position).getContactName().equals(mContactList.get(tempPos).getContactName()))
            {
                LogX.i("ContactAdapter", "update  position=" + tempPos + "," + changeFlag, true);
                if (changeFlag)
                {
                    mContactList.get(tempPos).setEnableView(0);
                }
                else
                {
                    mContactList.get(tempPos).setEnableView(1);
                }
                isChangedForSameName = true;
                checkNextForName(tempPos, changeFlag);
            }
        }
    }

    private void checkPreForName(int position, boolean changeFlag)
    {
        int tempPos = position - 1;
        // In normal mode, stops before the first extSectionSize rows, so the backward walk never
        // changes non-local contacts.
        if (tempPos >= extSectionSize || !isNormalMode)
        {
            // In non-normal mode the guard above always passes, so tempPos >= 0 is what stops a
            // read at index -1.
            if (tempPos >= 0 && mContactList.get(position).getContactName() != null && mContactList.get(tempPos).getContactName() != null && mContactList.get(position).getContactName().equals(mContactList.get(tempPos).getContactName()))
            {
                LogX.i("ContactAdapter", "checkPreForName, position=" + tempPos, true);
                LogX.i("ContactAdapter", ", changeFlag=" + changeFlag, true);
                if (changeFlag)
                {
                    mContactList.get(tempPos).setEnableView(0);
                }
                else
                {
                    mContactList.get(tempPos).setEnableView(1);
                }
                isChangedForSameName = true;
                checkPreForName(tempPos, changeFlag);
            }
        }
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        ContactViewHolder viewHolder;
        tmpContact = mContactList.get(position);
        if (convertView == null)
        {
            LogX.i("ContactAdapter", "Init convertView Start. Position = " + position, false);
            convertView = mInflater.inflate(R.layout.hwid_layout_contact_item, null);
            viewHolder = new ContactViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            // A reused row still holds the state of the contact it last showed, so initView first
            // resets the header, photo, name, separator, check box and phone margins. A freshly
            // inflated row starts from the layout's defaults.
            viewHolder = (ContactViewHolder) convertView.getTag();
            viewHolder.initView(mNewSelectedList, tmpContact);
        }
        // Outside normal mode every row is a sorted contact. In normal mode only rows at or after
        // extSectionSize are, because the section helpers subtract that count and would otherwise
        // read a negative index.
        if (position >= extSectionSize || !isNormalMode)
        {
            initContactItem(viewHolder, position, convertView);
        }
        else
        {
            // Only the first non-local row carries the header, and it uses a fixed text instead of
            // a sort letter.
            if (position == 0)
            {
                viewHolder.cellLineView.setVisibility(View.VISIBLE);
                viewHolder.sortLeterView.setVisibility(View.VISIBLE);
                viewHolder.sortLeterView.setText(mContext.getResources().getString(R.string.hwid_emergency_contacts_none_addressed));
            }
            ContactHelper.setupPhoto(mContext, viewHolder.photoView, tmpContact.getPhotoThumbUri(), position);
            viewHolder.nameView.setText(tmpContact.getContactName());
            viewHolder.phoneNumView.setText(tmpContact.getPhoneNum());
            viewHolder.checkView.setChecked(true);
            convertView.setEnabled(false);
            convertView.setClickable(false);
            viewHolder.checkView.setEnabled(false);
            // Hides the separator under the last non-local row.
            if (position == extSectionSize - 1)
            {
                viewHolder.lineView.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Shows the letter header on the first row of its section and hides the separator on the
     * section's last row.
     */
    private void initContactItem(ContactViewHolder viewHolder, int position, View view)
    {
        int section = getSectionForPosition(position);
        int positionForSection = getPositionForSection(section);
        int lastPositionForSection = getLastPositionForSection(section);
        if (position == positionForSection)
        {
            viewHolder.cellLineView.setVisibility(View.VISIBLE);
            viewHolder.sortLeterView.setVisibility(View.VISIBLE);
            viewHolder.sortLeterView.setText(tmpContact.getSortLetter());
        }
        ContactHelper.setupPhoto(mContext, viewHolder.photoView, tmpContact.getPhotoThumbUri(), position);
        // In normal mode, rows whose comment is "Y" show only the number, with the photo hidden
        // and the name removed.
        if ("Y".equals(tmpContact.getComment()) && isNormalMode)
        {
            viewHolder.setNumberOnly();
        }
        else
        {
            viewHolder.nameView.setText(tmpContact.getContactName());
        }
        viewHolder.phoneNumView.setText(tmpContact.getPhoneNum());
        initAble(viewHolder, position, view);
        if (position == lastPositionForSection)
        {
            viewHolder.lineView.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of four row states. A number in mSelectedMap gives checked and disabled. An entry
     * in mNewSelectedList gives checked and enabled. enableView 0 from the same-name walks gives
     * disabled. Anything else gives enabled. The row view itself is set not clickable in every
     * branch.
     */
    private void initAble(ContactViewHolder viewHolder, int position, View view)
    {
        if (mSelectedMap == null || !mSelectedMap.containsKey(tmpContact.getPhoneNum()))
        {
            if (mNewSelectedList.contains(tmpContact))
            {
                LogX.i("ContactAdapter", "In new selected list. position=" + position, false);
                view.setEnabled(true);
                view.setClickable(false);
                viewHolder.checkView.setEnabled(true);
                viewHolder.checkView.setChecked(true);
            }
            else if (tmpContact.getEnableView() == 0)
            {
                LogX.i("ContactAdapter", "Set enable false for same contact name.", false);
                view.setEnabled(false);
                view.setClickable(false);
                viewHolder.checkView.setEnabled(false);
            }
            else
            {
                LogX.i("ContactAdapter", "Set enable true for same contact name.", false);
                view.setEnabled(true);
                view.setClickable(false);
                viewHolder.checkView.setEnabled(true);
                viewHolder.checkView.setClickable(false);
            }
        }
        else
        {
            LogX.i("ContactAdapter", "In emergency list. position=" + position, false);
            viewHolder.checkView.setChecked(true);
            view.setEnabled(false);
            view.setClickable(false);
            viewHolder.checkView.setEnabled(false);
        }
    }

    public long getItemId(int position)
    {
        return (long) position;
    }

    public Object getItem(int position)
    {
        return mContactList.get(position);
    }

    public int getCount()
    {
        if (mContactList == null)
        {
            return 0;
        }
        return mContactList.size();
    }

    /**
     * Returns no section objects, so SectionIndexer callers get no labels. initContactItem calls
     * getPositionForSection and getSectionForPosition directly.
     */
    public Object[] getSections()
    {
        return new Object[0];
    }

    /**
     * Returns null when the list is missing, the position is past the end, or the entry is null.
     */
    public String getPositionLetter(int position)
    {
        if (mContactList == null || position >= mContactList.size() || mContactList.get(position) == null)
        {
            return null;
        }
        return mContactList.get(position).getSortLetter();
    }

    /**
     * In normal mode, section ids start at extSectionSize. Example with extSectionSize 2,
     * mSections [A, B] and mAllSortLetters [A, A, B]: section 3 maps to B, which is first found at
     * letter index 2, giving position 4.
     */
    public int getPositionForSection(int sectionId)
    {
        if (isNormalMode)
        {
            return mAllSortLetters.indexOf(mSections.get(sectionId - extSectionSize)) + extSectionSize;
        }
        return mAllSortLetters.indexOf(mSections.get(sectionId));
    }

    /**
     * Inverse of getPositionForSection. With the same data, position 4 reads letter index 2, which
     * is B, section 1, returned as 3.
     */
    public int getSectionForPosition(int position)
    {
        if (isNormalMode)
        {
            return mSections.indexOf(mAllSortLetters.get(position - extSectionSize)) + extSectionSize;
        }
        return mSections.indexOf(mAllSortLetters.get(position));
    }

    /**
     * Works like getPositionForSection but uses lastIndexOf. With the same data, section 3 ends at
     * position 4, so that row both shows the header and hides the separator.
     */
    private int getLastPositionForSection(int sectionId)
    {
        if (isNormalMode)
        {
            return mAllSortLetters.lastIndexOf(mSections.get(sectionId - extSectionSize)) + extSectionSize;
        }
        return mAllSortLetters.lastIndexOf(mSections.get(sectionId));
    }

    static class ContactViewHolder
    {
        View cellLineView;
        TextView sortLeterView;
        ImageView photoView;
        TextView nameView;
        TextView phoneNumView;
        CheckBox checkView;
        View lineView;
        /**
         * A copy of the phone view's layout params, made once per holder and reused so margin
         * changes do not build new params on each bind. setMargins takes pixel values.
         */
        LinearLayout.LayoutParams lp;

        ContactViewHolder(View rowView)
        {
            cellLineView = rowView.findViewById(R.id.contact_cell_line);
            sortLeterView = (TextView) rowView.findViewById(R.id.contact_sort_letter);
            photoView = (ImageView) rowView.findViewById(R.id.contact_photo);
            nameView = (TextView) rowView.findViewById(R.id.contact_name);
            phoneNumView = (TextView) rowView.findViewById(R.id.contact_phone_num);
            checkView = (CheckBox) rowView.findViewById(R.id.contact_select);
            lineView = rowView.findViewById(R.id.contact_item_line);
            lp = new LinearLayout.LayoutParams(phoneNumView.getLayoutParams());
        }

        void initView(List<ContactInfo> newSelectedList, ContactInfo tmpContact)
        {
            cellLineView.setVisibility(View.GONE);
            sortLeterView.setVisibility(View.GONE);
            photoView.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
            if (newSelectedList.contains(tmpContact))
            {
                checkView.setChecked(true);
            }
            else
            {
                checkView.setChecked(false);
            }
            phoneNumView.setVisibility(View.VISIBLE);
            lp.setMargins(0, 16, 0, 0);
            phoneNumView.setLayoutParams(lp);
        }

        /**
         * Hides the photo but keeps its space (INVISIBLE), removes the name entirely (GONE), and
         * gives the phone number an extra bottom margin.
         */
        void setNumberOnly()
        {
            photoView.setVisibility(View.INVISIBLE);
            nameView.setVisibility(View.GONE);
            lp.setMargins(0, 16, 0, 15);
            phoneNumView.setLayoutParams(lp);
        }
    }
}
