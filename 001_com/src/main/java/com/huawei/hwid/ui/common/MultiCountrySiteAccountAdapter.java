/*
 * Shows a list of SiteInfo entries in a RecyclerView as single-choice rows, in one of three modes
 * fixed at construction: phone country code, registration country, or login account.
 * onCreateViewHolder inflates the country row or the account row layout for that mode, and
 * onBindViewHolder fills the row from the SiteInfo at that position. Row 0 is bound checked and
 * its holder is remembered. A row tap runs dealItemClickListener, which unchecks row 0 and the
 * button tapped before, checks the tapped one and reports the position to the registered listener.
 */
package com.huawei.hwid.ui.common;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.datatype.SiteInfo;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;

import d.c.j.b.c.a.ImageLoader;

import java.util.List;

public class MultiCountrySiteAccountAdapter extends RecyclerView.Adapter {
    public static final String TAG = "MultiCountrySiteAccountAdapter";

    /**
     * 区号adapter
     */
    public static final int TYPE_PHONE_COUNTRY_CODE = 0;

    /**
     * 归属地区code adapter
     */
    public static final int TYPE_REG_COUNTRY_CODE = 1;

    /**
     * 登录ID adapter
     */
    public static final int TYPE_LOGIN_ID = 2;

    /**
     * Holder last bound at position 0. It is kept so that a tap on another row can uncheck the
     * default selection.
     */
    public RecyclerView.ViewHolder mFirstViewHolder;

    /**
     * Radio button of the last tapped row, so the next tap on a different row can uncheck it.
     */
    private RadioButton mLastCheckedButton;

    public List<SiteInfo> mItemsList;
    /**
     * One of the TYPE_ constants. It decides the layout and how each SiteInfo is rendered, for
     * every row alike.
     */
    public int mItemType;

    public MultiCountryAccountItemClickListener mItemClickListener;

    public MultiCountrySiteAccountAdapter(List<SiteInfo> itemsList, int itemType) {
        mItemsList = itemsList;
        mItemType = itemType;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the adapter-wide mode, not a per-row type, so all rows share one layout and one
        // holder class.
        return mItemType;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mItemsList != null ? mItemsList.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_PHONE_COUNTRY_CODE:
            case TYPE_REG_COUNTRY_CODE:
                View viewCountry = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.hwid_layout_multi_country_item, parent, false);
                return new CountryDetailViewHolder(viewCountry);
            case TYPE_LOGIN_ID:
                View viewAccount = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.hwid_layout_multi_account_item, parent, false);
                return new AccountDetailViewHolder(viewAccount);
            default:
        }
        // An itemType other than the three TYPE_ constants yields no holder.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null || position < 0 || position >= mItemsList.size()) {
            LogX.i(TAG, "onBindViewHolder return", true);
            return;
        }

        if (position == 0) {
            mFirstViewHolder = holder;
        }

        switch (mItemType) {
            case TYPE_PHONE_COUNTRY_CODE:
                CountryDetailViewHolder countryHolder = (CountryDetailViewHolder) holder;
                // The localized country name is followed by "+" and the dialing code, wrapped in
                // the Unicode left-to-right override and pop marks, so a code such as 44 reads
                // "+44" even inside right-to-left text.
                String item = PropertyUtils
                        .getDisplayCountryByCountryISOCode(mItemsList.get(position).getISOCode())
                        + " \u202d+" + mItemsList.get(position).getCy() + "\u202c";
                countryHolder.countyText.setText(item);
                // Only the first row is bound checked. Every other row is reset to unchecked, so a
                // recycled view does not keep the check of the row it showed before.
                countryHolder.radioButton.setChecked(position == 0);
                break;
            case TYPE_REG_COUNTRY_CODE:
                CountryDetailViewHolder countryDetailViewHolder = (CountryDetailViewHolder) holder;
                // Registration mode shows only the country name, looked up from getRegCy instead
                // of the ISO code.
                countryDetailViewHolder.countyText.setText(PropertyUtils.
                        getNormalDisplayCountryByCountryISOCode(mItemsList.get(position).getRegCy()));
                countryDetailViewHolder.radioButton.setChecked(position == 0);
                break;
            case TYPE_LOGIN_ID:
                AccountDetailViewHolder accountHolder = (AccountDetailViewHolder) holder;
                String nickName = mItemsList.get(position).getNickName();
                accountHolder.nameText.setText(nickName);
                // Nickname and login ID each collapse to GONE when empty, so a row that has only
                // one of them shows a single line.
                accountHolder.nameText.setVisibility(TextUtils.isEmpty(nickName) ? View.GONE : View.VISIBLE);
                final String account = mItemsList.get(position).getLoginID();
                accountHolder.accountText.setText(account);
                accountHolder.accountText.setVisibility(TextUtils.isEmpty(account) ? View.GONE : View.VISIBLE);
                accountHolder.radioButton.setChecked(position == 0);
                String headImgUrl = mItemsList.get(position).getAvatarUrl();
                // Without an avatar URL the default head drawable is set, which also replaces an
                // image left on a recycled view.
                if (!TextUtils.isEmpty(headImgUrl)) {
                    ImageLoader.getInstance().loadImage(headImgUrl, accountHolder.headerImg);
                } else {
                    accountHolder.headerImg.setImageResource(
                            R.drawable.hwid_cloudsetting_account_center_head);
                }
                break;
            default:
        }
    }

    /**
     * Holder for both country modes. A tap anywhere on the row selects it, not only a tap on the
     * radio button.
     */
    class CountryDetailViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public TextView countyText;
        public RadioButton radioButton;

        public CountryDetailViewHolder(View view) {
            super(view);

            countyText = view.findViewById(R.id.multi_country_item_country);
            radioButton = view.findViewById(R.id.multi_country_item_radio_bt);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener receives the row's current layout position.
            dealItemClickListener(radioButton, getLayoutPosition());
        }
    }

    class AccountDetailViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public TextView nameText;
        public TextView accountText;
        public ImageView headerImg;
        public RadioButton radioButton;

        public AccountDetailViewHolder(View view) {
            super(view);

            nameText = view.findViewById(R.id.multi_account_item_nickname);
            accountText = view.findViewById(R.id.multi_account_item_account);
            headerImg = view.findViewById(R.id.multi_account_item_img);
            radioButton = view.findViewById(R.id.multi_account_item_radio_bt);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            dealItemClickListener(radioButton, getLayoutPosition());
        }
    }

    public void setMultiCountryAccountItemClickListener(MultiCountryAccountItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * For example, tapping row 3 while row 0 holds the default check unchecks row 0 through
     * mFirstViewHolder. It then unchecks the previously tapped button if it is a different one,
     * records and checks row 3's button, and passes 3 to the listener. Tapping row 0 skips the
     * first step.
     */
    private void dealItemClickListener(RadioButton button, int position) {
        if (position != 0 && mFirstViewHolder != null) {
            resetFirstRadioButtonStatus();
        }

        if (mLastCheckedButton != null && mLastCheckedButton != button) {
            mLastCheckedButton.setChecked(false);
        }
        mLastCheckedButton = button;

        if (button != null && !button.isChecked()) {
            button.setChecked(true);
        }

        if (mItemClickListener != null) {
            mItemClickListener.onMultiCountryAccountItemClick(position);
        } else {
            // Without a listener the on-screen selection still changes, but the tap is only
            // logged.
            LogX.e(TAG, "mItemClickListener == null", true);
        }
    }

    private void resetFirstRadioButtonStatus() {
        // The cast follows mItemType, which matches the holder class that onCreateViewHolder
        // created for that mode.
        switch (mItemType) {
            case TYPE_PHONE_COUNTRY_CODE:
            case TYPE_REG_COUNTRY_CODE:
                CountryDetailViewHolder holder = (CountryDetailViewHolder) mFirstViewHolder;
                holder.radioButton.setChecked(false);
                break;
            case TYPE_LOGIN_ID:
                AccountDetailViewHolder accountHolder = (AccountDetailViewHolder) mFirstViewHolder;
                accountHolder.radioButton.setChecked(false);
                break;
            default:
        }
    }

    public interface MultiCountryAccountItemClickListener {
        void onMultiCountryAccountItemClick(int position);
    }
}
