/*
 * Shows a single-choice list of SiteInfo entries in a RecyclerView, where every row is one of
 * three kinds chosen at construction: phone country code, registration country or account. The
 * fixed item type drives both holder creation and binding. Row 0 is bound as checked, and its
 * holder is remembered in mFirstViewHolder so that a click on any other row can clear it. Row
 * clicks in both holder classes go through dealItemClickListener, which updates the radio buttons
 * and passes the layout position to the registered listener.
 */
package com.hihonor.hnid.ui.common;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.hnid.R;

import com.hihonor.hnid.cloudsettings.photo.cache.ImageLoader2;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwradiobutton.widget.HwRadioButton;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

/**
 * adapter of the multi country site account list
 *
 */
@NBSInstrumented
public class MultiCountrySiteAccountAdapter extends RecyclerView.Adapter {
    private static final String TAG = "MultiCountrySiteAccountAdapter";

    /**
     * phone country code Type
     */
    public static final int TYPE_PHONE_COUNTRY_CODE = 0;
    /**
     * registered country code Type
     */
    public static final int TYPE_REG_COUNTRY_CODE = 1;
    /**
     * loginId Type
     */
    public static final int TYPE_LOGIN_ID = 2;
    /**
     * Held by reference, not copied; a null list reports zero items.
     */
    private List<SiteInfo> mItemsList;
    private MultiCountryAccountItemClickListener mItemClickListener;
    /**
     * One of TYPE_PHONE_COUNTRY_CODE, TYPE_REG_COUNTRY_CODE or TYPE_LOGIN_ID; any other value
     * makes onCreateViewHolder return null and makes binding draw nothing.
     */
    private int mItemType;
    /**
     * Holder last bound at position 0; resetFirstRadioButtonStatus casts it to the holder class
     * that matches mItemType.
     */
    private RecyclerView.ViewHolder mFirstViewHolder;

    /**
     * constructor of MultiCountrySiteAccountAdapter
     *
     * @param itemsList item data
     * @param itemType item type
     */
    public MultiCountrySiteAccountAdapter(List<SiteInfo> itemsList,
            int itemType) {
        this.mItemsList = itemsList;
        this.mItemType = itemType;
    }

    @Override
    public int getItemCount() {
        if (mItemsList != null) {
            return mItemsList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        // Binds with a null holder or an out-of-range position are logged and skipped, so the view
        // keeps whatever it showed before.
        if (holder == null || position < 0 || position >= mItemsList.size()) {
            LogX.i(TAG, "onBindViewHolder return", true);
            return;
        }
        String countryName;
        // Remembering row 0's holder lets a later click on another row uncheck the default
        // selection.
        if (0 == position) {
            mFirstViewHolder = holder;
        }
        switch (mItemType) {
            case TYPE_PHONE_COUNTRY_CODE:
                CountryDetailViewHolder phoneCodeHolder = (CountryDetailViewHolder) holder;
                String isoCode = mItemsList.get(position).getISOCode();
                String phoneCountryText = PropertyUtils.getDisplayCountryByCountryISOCode(isoCode);
                // Wraps "+" and the getCy() value in Unicode left-to-right override (U+202D) and
                // pop directional formatting (U+202C), so the sign stays in front in right-to-left
                // locales; for getCy() "33" the text gets the suffix " +33" inside those marks.
                phoneCountryText = phoneCountryText + " \u202d+" + mItemsList.get(position).getCy() + "\u202c";
                phoneCodeHolder.countyText.setText(phoneCountryText);
                boolean isPhoneCodeChecked = false;
                // Only the first entry starts checked, and the same holds in every row kind.
                if (0 == position) {
                    isPhoneCodeChecked = true;
                }
                phoneCodeHolder.radioButton.setChecked(isPhoneCodeChecked);
                break;
            case TYPE_REG_COUNTRY_CODE:
                CountryDetailViewHolder regCountryHolder = (CountryDetailViewHolder) holder;
                String regCountryCode = mItemsList.get(position).getRegCy();
                // Registration rows show only the country name derived from getRegCy(), with no
                // code suffix.
                String regCountryText = PropertyUtils.getNormalDisplayCountryByCountryISOCode(regCountryCode);
                regCountryHolder.countyText.setText(regCountryText);
                boolean isRegCountryChecked = false;
                if (0 == position) {
                    isRegCountryChecked = true;
                }
                regCountryHolder.radioButton.setChecked(isRegCountryChecked);
                break;
            case TYPE_LOGIN_ID:
                AccountDetailViewHolder accountHolder = (AccountDetailViewHolder) holder;
                String nickName = mItemsList.get(position).getNickName();
                String loginID = mItemsList.get(position).getLoginID();
                String createTime = mItemsList.get(position).getCreateTime();
                // With a nickname, the nickname is the title and the login ID the subtitle;
                // without one, the login ID becomes the title and the subtitle is the
                // hnid_build_time string formatted with getCreateTime().
                if (!TextUtils.isEmpty(nickName)) {
                    accountHolder.nameText.setText(nickName);
                    accountHolder.accountText.setText(loginID);
                } else {
                    accountHolder.nameText.setText(loginID);
                    countryName = ApplicationContext.getInstance().getContext()
                            .getString(R.string.hnid_build_time, createTime);
                    accountHolder.accountText.setText(countryName);
                }
                boolean isAccountChecked = false;
                if (0 == position) {
                    isAccountChecked = true;
                }
                accountHolder.radioButton.setChecked(isAccountChecked);
                String avatarUrl = mItemsList.get(position).getAvatarUrl();
                // An empty avatar URL falls back to the default head drawable, which also replaces
                // any image left from a recycled row.
                if (!TextUtils.isEmpty(avatarUrl)) {
                    ImageLoader2.getInstance().loadImage(avatarUrl, accountHolder.headerImg);
                } else {
                    accountHolder.headerImg.setImageResource(
                            R.drawable.hnid_cloudsetting_account_center_head);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so one list never mixes country rows and account
        // rows.
        return this.mItemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
            int i) {
        RecyclerView.ViewHolder batchViewHolder;
        View itemView;
        // Both country kinds share one layout and one holder class; only the binding differs.
        switch (i) {
            case TYPE_PHONE_COUNTRY_CODE:
            case TYPE_REG_COUNTRY_CODE:
                itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.hnid_layout_multi_country_item, viewGroup, false);
                batchViewHolder = new CountryDetailViewHolder(itemView);
                return batchViewHolder;
            case TYPE_LOGIN_ID:
                itemView = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.hnid_layout_multi_account_item, viewGroup, false);
                batchViewHolder = new AccountDetailViewHolder(itemView);
                return batchViewHolder;
            default:
                return null;
        }
    }

    /**
     * ViewHolder of country view
     *
     */
    @NBSInstrumented
    public class CountryDetailViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        private HwTextView countyText;
        private HwRadioButton radioButton;

        /**
         * constructor of CountryDetailViewHolder
         *
         * @param itemView view
         */
        public CountryDetailViewHolder(View itemView) {
            super(itemView);
            countyText = itemView.findViewById(R.id.multi_country_item_country);
            radioButton = itemView.findViewById(R.id.multi_country_item_radio_bt);
            // The whole row, not only the radio button, is the click target.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            // getLayoutPosition gives the row's current position in the laid-out list, which is
            // the value reported to the listener.
            dealItemClickListener(radioButton, getLayoutPosition());
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * ViewHolder of account view
     *
     */
    @NBSInstrumented
    public class AccountDetailViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        private HwTextView nameText;
        private HwTextView accountText;
        private HwImageView headerImg;
        private HwRadioButton radioButton;

        /**
         * constructor of AccountDetailViewHolder
         *
         * @param itemView view
         */
        public AccountDetailViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.multi_account_item_nickname);
            accountText = itemView.findViewById(R.id.multi_account_item_account);
            headerImg = itemView.findViewById(R.id.multi_account_item_img);
            radioButton = itemView.findViewById(R.id.multi_account_item_radio_bt);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            dealItemClickListener(radioButton, getLayoutPosition());
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * When a row other than 0 is clicked, row 0's radio is cleared first; the clicked row's radio
     * is then checked and its position passed on. Clicking row 0 itself skips the reset. A missing
     * listener is only logged, and the radio state still changes.
     */
    private void dealItemClickListener(HwRadioButton radioButton, int position) {
        if (0 != position && null != mFirstViewHolder) {
            resetFirstRadioButtonStatus();
        }
        if (null != radioButton && !radioButton.isChecked()) {
            radioButton.setChecked(true);
        }
        if (null != mItemClickListener) {
            mItemClickListener.onMultiCountryAccountItemClick(position);
        } else {
            LogX.e(TAG, "mItemClickListener == null", true);
        }
    }

    private void resetFirstRadioButtonStatus() {
        switch (mItemType) {
            case TYPE_PHONE_COUNTRY_CODE:
            case TYPE_REG_COUNTRY_CODE:
                // The cast relies on mFirstViewHolder having been created for the same mItemType
                // as the current one.
                CountryDetailViewHolder countryHolder = (CountryDetailViewHolder) (mFirstViewHolder);
                countryHolder.radioButton.setChecked(false);
                break;
            case TYPE_LOGIN_ID:
                AccountDetailViewHolder accountHolder = (AccountDetailViewHolder) (mFirstViewHolder);
                accountHolder.radioButton.setChecked(false);
                break;
            default:
                break;
        }
    }

    /**
     * set click listener
     *
     * @param listener listener
     */
    public void setMultiCountryAccountItemClickListener(MultiCountryAccountItemClickListener listener) {
        // Passing null stops click reporting; later clicks are then logged as errors.
        this.mItemClickListener = listener;
    }

    /**
     * Click listener interface
     *
     */
    public interface MultiCountryAccountItemClickListener {
        /**
         * item listener
         *
         * @param position position
         */
        void onMultiCountryAccountItemClick(int position);
    }
}
