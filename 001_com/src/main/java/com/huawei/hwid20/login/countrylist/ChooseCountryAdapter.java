/*
 * Drives the country picker list from a private list of CountryInfoWithPinyin rows, where each
 * row's getType() picks a letter header layout (type 0) or a country name layout (type 1). getView
 * inflates a layout and stores its holder in the view's tag on first use, and on recycled views it
 * reads that holder back. initViewHolder then fills in the row's text. updateList swaps in new
 * rows and notifies observers so the list redraws.
 */
package com.huawei.hwid20.login.countrylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.List;

public class ChooseCountryAdapter extends BaseAdapter {
    /**
     * These two values match the row types that getView switches on: 1 builds a country row and 0
     * builds a letter header.
     */
    public static final int CHOOSE_COUNTRY_CONTENT_TYPE = 1;
    public static final int CHOOSE_COUNTRY_LETTER_TYPE = 0;
    private static final String TAG = "ChooseCountryAdapter";
    private static final int TYPE_COUNTRY = 3;
    /**
     * The constructor and updateList copy elements into this list, so adding to or removing from
     * the caller's list later has no effect here.
     */
    private List<CountryInfoWithPinyin> mCountryInfoWithPinyinList = new ArrayList();
    private Context mContext;

    static class TitleViewHolder {
        View cellLine = null;
        TextView letterTxt = null;

        TitleViewHolder() {
        }
    }

    static class ViewHolder {
        TextView countryTxt = null;

        ViewHolder() {
        }
    }

    /**
     * Reports 3 types although getView builds only 0 and 1; the framework needs every
     * getItemViewType result to be below this count.
     */
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * countryList must not be null, because addAll is called on it directly and would throw a
     * NullPointerException.
     */
    public ChooseCountryAdapter(Context context, List<CountryInfoWithPinyin> countryList, boolean isClient) {
        this.mContext = context;
        this.mCountryInfoWithPinyinList.addAll(countryList);
    }

    /**
     * A null list leaves the adapter empty instead of failing; notifyDataSetChanged must follow
     * the change so the view asks again for getCount and getView.
     */
    public void updateList(List<CountryInfoWithPinyin> countryList) {
        this.mCountryInfoWithPinyinList.clear();
        if (countryList != null) {
            this.mCountryInfoWithPinyinList.addAll(countryList);
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.mCountryInfoWithPinyinList.size();
    }

    /**
     * An out-of-range position returns null instead of throwing an IndexOutOfBoundsException.
     */
    public CountryInfoWithPinyin getItem(int position) {
        if (position < 0 || position >= this.mCountryInfoWithPinyinList.size()) {
            return null;
        }
        return (CountryInfoWithPinyin) this.mCountryInfoWithPinyinList.get(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * An out-of-range position falls back to 0, the header type.
     */
    public int getItemViewType(int position) {
        if (position < 0 || position >= this.mCountryInfoWithPinyinList.size()) {
            return 0;
        }
        return ((CountryInfoWithPinyin) this.mCountryInfoWithPinyinList.get(position)).getType();
    }

    /**
     * A position outside the list returns convertView unchanged.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position >= 0) {
            if (position < this.mCountryInfoWithPinyinList.size()) {
                View viewHold = convertView;
                int type = ((CountryInfoWithPinyin) this.mCountryInfoWithPinyinList.get(position)).getType();
                TitleViewHolder titleViewHolder = null;
                ViewHolder viewHolder = null;
                if (convertView != null) {
                    // Reuse the holder stored on the recycled view
                    switch (type) {
                        case 0:
                            // The cast relies on the framework recycling only views of the same
                            // type that getItemViewType reported, so a header view never reaches a
                            // country row.
                            titleViewHolder = (TitleViewHolder) viewHold.getTag();
                            break;
                        case 1:
                            viewHolder = (ViewHolder) viewHold.getTag();
                            break;
                        // For any other type both holders stay null, so initViewHolder does
                        // nothing and the view is returned without its text being set.
                        default:
                            LogX.i(TAG, "no such type", true);
                            break;
                    }
                } else {
                    switch (type) {
                        case 0:
                            titleViewHolder = new TitleViewHolder();
                            // The view is inflated with a null parent, so it is not attached here;
                            // the list attaches the returned view itself.
                            viewHold = LayoutInflater.from(this.mContext).inflate(R.layout.cloudsetting_choose_country_head_item, null);
                            titleViewHolder.cellLine = viewHold.findViewById(R.id.cell_line);
                            titleViewHolder.letterTxt = (TextView) viewHold.findViewById(R.id.letterTxt);
                            viewHold.setTag(titleViewHolder);
                            break;
                        case 1:
                            viewHolder = new ViewHolder();
                            viewHold = LayoutInflater.from(this.mContext).inflate(R.layout.cloudsetting_choose_country_item, null);
                            viewHolder.countryTxt = (TextView) viewHold.findViewById(R.id.country_name);
                            viewHold.setTag(viewHolder);
                            break;
                        default:
                            LogX.i(TAG, "no such type", true);
                            break;
                    }
                }
                // At most one holder is non-null, and that one tells initViewHolder which kind of
                // row to fill.
                initViewHolder(viewHolder, titleViewHolder, position);
                return viewHold;
            }
        }
        return convertView;
    }

    /**
     * The header divider is hidden (8, View.GONE) at position 0 or on a header flagged as the
     * first one, and shown (0, View.VISIBLE) otherwise. For example, header "A" at row 0 has no
     * line, and header "B" at row 5 shows one.
     */
    private void initViewHolder(ViewHolder viewholder, TitleViewHolder viewTitlelHolder, int position) {
        if (viewholder != null) {
            viewholder.countryTxt.setText(((CountryInfoWithPinyin) this.mCountryInfoWithPinyinList.get(position)).getShowTxt());
        } else if (viewTitlelHolder != null) {
            viewTitlelHolder.letterTxt.setText(((CountryInfoWithPinyin) this.mCountryInfoWithPinyinList.get(position)).getShowTxt());
            if (position == 0 || ((CountryInfoWithPinyin) this.mCountryInfoWithPinyinList.get(position)).isFirstPosition()) {
                viewTitlelHolder.cellLine.setVisibility(8);
            } else {
                viewTitlelHolder.cellLine.setVisibility(0);
            }
        }
    }
}
