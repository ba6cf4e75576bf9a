/*
 * Backs a list of agreements for one country: a header row shows the country name, and each
 * agreement after it gets its own layout by type. setAgreements sorts the agreements by a type
 * code taken from each id and puts a blank entry at index 0 for the header, so position 0 is the
 * header and getCount includes it. getView inflates a layout per type and keeps a holder in the
 * view's tag. bindView then fills in text, the formatted date, the divider and a clickable link
 * that reports a type string to the presenter.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AgreementListAdapter extends BaseAdapter {
    /**
     * View type codes: 0 is the header row, and 1 to 4 come from the agreement ids below through
     * agreementTypeCode; the same codes also set the sort order.
     */
    private static final int TYPE_COUNTRY_HEAD = 0;
    private static final int TYPE_NOTICE = 1;
    private static final int TYPE_USERAGREEMENT = 2;
    private static final int TYPE_CHILDAGREEMENT = 3;
    private static final int TYPE_AGEAGREEMENT = 4;
    private static final String TAG = "ShowAgreementAdapter";
    /**
     * NOTICE
     */
    private static final String AGREEMENT_NOTICE = "12";

    /**
     * USER_AGREEMENT
     */
    private static final String AGREEMENT_USERAGREEMENT = "17";

    /**
     * CHILD_AGREEMENT
     */
    private static final String AGREEMENT_CHILDAGREEMENT = "13";

    /**
     * AGE_AGREEMENT
     */
    private static final String AGREEMENT_AGEAGREEMENT = "11";

    /**
     * Fields are public and read at bind time, so changing them affects a row only when that row
     * is next bound.
     */
    public Context context;

    public String countryName;

    /**
     * Chooses between the two string sets used by the notice, child and user agreement rows.
     */
    public boolean minorMode;

    public List<Agreement> agreements;

    /**
     * Receives every link click with the row's type string, so it must be non-null before any link
     * is clicked.
     */
    public ShowAgreementPresenter listener;

    /**
     * Only the value 8 changes behaviour, and only in the user agreement row.
     */
    public int countryCode;

    /**
     * Orders by type code ascending using subtraction, which cannot overflow because codes range
     * from -1 to 4. For ids 17, 12 and 11 the codes are 2, 1 and 4, giving the order 12, 17, 11.
     * Ids other than the four known ones get -1 and sort first.
     */
    public Comparator<Agreement> agreementComparator = new Comparator<Agreement>() {
        @Override
        public int compare(Agreement thisAgreement, Agreement thatAgreement) {
            int result = agreementTypeCode(thisAgreement.getId()) - agreementTypeCode(thatAgreement.getId());
            return result;
        }
    };

    /**
     * The list is not copied: setAgreements sorts the given list in place and inserts the header
     * entry into it. The caller's list therefore changes and must be mutable.
     */
    public AgreementListAdapter(Context context, ShowAgreementPresenter listener, String countryName, boolean minorMode, List<Agreement> agreements, int code) {
        this.context = context;
        this.countryName = countryName;
        this.minorMode = minorMode;
        this.agreements = agreements;
        this.listener = listener;
        if (agreements == null) {
            this.agreements = new ArrayList<>();
        }
        this.countryCode = code;
        setAgreements(this.agreements);
    }

    @Override
    public int getCount() {
        if (this.agreements == null) {
            return 0;
        }
        return this.agreements.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        if (position <= 0) {
            return TYPE_COUNTRY_HEAD;
        }
        String id = this.agreements.get(position).getId();
        return agreementTypeCode(id);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogX.i(TAG, "position = " + position, true);
        int type = getItemViewType(position);
        if (convertView == null) {
            switch (type) {
                case TYPE_COUNTRY_HEAD:
                    CountryHeadHolder countryHeadHolder = new CountryHeadHolder();
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.cloudsetting_agreement_head, parent, false);
                    countryHeadHolder.countryNameText = (HwTextView) convertView.findViewById(R.id.country_name);
                    countryHeadHolder.countryContentText = (HwTextView) convertView.findViewById(R.id.country_content);
                    convertView.setTag(countryHeadHolder);
                    break;
                case TYPE_NOTICE:
                    NoticeHolder noticeHolder = new NoticeHolder();
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.cloudsetting_base_notice, parent, false);
                    noticeHolder.page2Text = (HwTextView) convertView.findViewById(R.id.agreement_page1_2);
                    noticeHolder.noticeText = (HwTextView) convertView.findViewById(R.id.agree_notice);
                    noticeHolder.page1Text = (HwTextView) convertView.findViewById(R.id.agreement_page1_1);
                    noticeHolder.dividerLine = convertView.findViewById(R.id.notice_divider_line);
                    convertView.setTag(noticeHolder);
                    break;
                case TYPE_USERAGREEMENT:
                    UserAgreementHolder holder = new UserAgreementHolder();
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.cloudsetting_useragreement, parent, false);
                    holder.userText = (HwTextView) convertView.findViewById(R.id.agreement_page2_3);
                    holder.dividerLine = convertView.findViewById(R.id.useragreement_divider_line);
                    convertView.setTag(holder);
                    break;
                case TYPE_CHILDAGREEMENT:
                    ChildAgreementHolder childAgreementHolder = new ChildAgreementHolder();
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.cloudsetting_child_agreement, parent, false);
                    childAgreementHolder.childText = (HwTextView) convertView.findViewById(R.id.agreement_child);
                    childAgreementHolder.dateText = (HwTextView) convertView.findViewById(R.id.agreement_date);
                    childAgreementHolder.dividerLine = convertView.findViewById(R.id.child_agreement_divider_line);
                    convertView.setTag(childAgreementHolder);
                    break;
                case TYPE_AGEAGREEMENT:
                    AgeAgreementHolder ageAgreementHolder = new AgeAgreementHolder();
                    convertView = LayoutInflater.from(this.context).inflate(R.layout.cloudsetting_confirm_age_agreement, parent, false);
                    ageAgreementHolder.ageText = (HwTextView) convertView.findViewById(R.id.agreement_age);
                    ageAgreementHolder.dividerLine = convertView.findViewById(R.id.confirm_divider_line);
                    convertView.setTag(ageAgreementHolder);
                    break;
            }
        }
        bindView(type, convertView, position);
        return convertView;
    }

    /**
     * Maps an agreement id to a row type, giving -1 for any other id. equals is called on the
     * constants, so a null id also yields -1 without error.
     */
    public final synchronized int agreementTypeCode(String agreementId) {
        LogX.i(TAG, "", true);
        if (AGREEMENT_NOTICE.equals(agreementId)) {
            return TYPE_NOTICE;
        }
        if (AGREEMENT_USERAGREEMENT.equals(agreementId)) {
            return TYPE_USERAGREEMENT;
        }
        if (AGREEMENT_CHILDAGREEMENT.equals(agreementId)) {
            return TYPE_CHILDAGREEMENT;
        }
        if (AGREEMENT_AGEAGREEMENT.equals(agreementId)) {
            return TYPE_AGEAGREEMENT;
        }
        return -1;
    }

    /**
     * Returns null for a null or empty string, or for one whose start does not match the pattern.
     * DateFormat.parse uses the leading match and ignores trailing text. Parsing uses the default
     * locale and time zone, and the output shows the date with its year, formatted for the
     * context.
     */
    public String formatDate(String orgDateTime) {
        if ((orgDateTime == null) || (orgDateTime.isEmpty())) {
            return null;
        }
        DateFormat orgFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                Locale.getDefault());
        Date orgDate = null;
        try {
            orgDate = orgFormat.parse(orgDateTime);
        } catch (ParseException e) {
            return null;
        }
        return DateUtils.formatDateTime(this.context,
                orgDate.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
    }

    /**
     * Expects a list that has no header entry yet, because it sorts by type code and then adds a
     * new blank Agreement at index 0. Passing the adapter's current list would add a second
     * header. This method does not call notifyDataSetChanged.
     */
    public void setAgreements(List<Agreement> agreements) {
        this.agreements = agreements;
        if (agreements == null) {
            this.agreements = new ArrayList<>();
        }
        Collections.sort(this.agreements, this.agreementComparator);
        this.agreements.add(0, new Agreement());
    }

    /**
     * Reads the holder from the view's tag, so type must match the type the view was built with or
     * the cast fails. Each agreement row takes its date from agreements.get(position).getDt().
     */
    public final void bindView(int type, View convertView, final int position) {
        switch (type) {
            // Uses only the country name; the blank header entry itself is not read.
            case TYPE_COUNTRY_HEAD:
                CountryHeadHolder countryHeadHolder = (CountryHeadHolder) convertView.getTag();
                countryHeadHolder.countryNameText.setText(this.countryName);
                countryHeadHolder.countryContentText.setText(this.context.getString(R.string.hnid_agreement_country_detail_zj, this.countryName));
                break;
            case TYPE_NOTICE:
                NoticeHolder noticeHolder = (NoticeHolder) convertView.getTag();
                // minorMode picks the parent-agreement notice string; both branches insert the
                // row's formatted date.
                if (this.minorMode) {
                    noticeHolder.page1Text.setText(this.context.getString(R.string.hnid_europe_agreement_page1_1));
                    noticeHolder.noticeText.setText(this.context.getString(R.string.hnid_europe_agreemnet_parent_agree_1, formatDate(this.agreements.get(position).getDt())));
                } else {
                    noticeHolder.page1Text.setText(this.context.getString(R.string.hnid_europe_agreement_minior_page1_1));
                    noticeHolder.noticeText.setText(this.context.getString(R.string.hnid_europe_agreemnet_agree_1, formatDate(this.agreements.get(position).getDt())));
                }
                // The "here" text is placed in the sentence and then made the clickable part,
                // reporting type 16.
                String hnidpage2Text = this.context.getString(R.string.hnid_europe_agreement_page1_2_here);
                noticeHolder.page2Text.setText(this.context.getString(R.string.hnid_europe_agreement_page1_2, hnidpage2Text));
                bindClickableLink(noticeHolder.page2Text, hnidpage2Text, "16", false);
                hideLastDivider(convertView, position);
                break;
            case TYPE_CHILDAGREEMENT:
                ChildAgreementHolder childAgreementHolder = (ChildAgreementHolder)convertView.getTag();
                childAgreementHolder.childText.setText(
                        this.context.getString(R.string.hnid_europe_agreement_child_page2_2_zj,
                                this.context.getString(R.string.CS_hnid_parent_agree)));
                // Makes the parent-agree phrase inside the child text clickable, reporting type 7.
                bindClickableLink(childAgreementHolder.childText, context.getString(R.string.CS_hnid_parent_agree), "7", false);
                if (this.minorMode) {
                    childAgreementHolder.dateText.setText(this.context.getString(R.string.hnid_europe_agreement_parent_agree_3, formatDate(this.agreements.get(position).getDt())));
                } else {
                    childAgreementHolder.dateText.setText(this.context.getString(R.string.hnid_europe_agreement_agree_3, formatDate(this.agreements.get(position).getDt())));
                }
                hideLastDivider(convertView, position);
                break;
            case TYPE_AGEAGREEMENT:
                AgeAgreementHolder ageAgreementHolder = (AgeAgreementHolder) convertView.getTag();
                ageAgreementHolder.ageText.setText(this.context.getString(R.string.hnid_europe_agreement_page2_2));
                hideLastDivider(convertView, position);
                break;
            // Both branches make the agreement title clickable and report type 0. The first branch
            // passes true as the parent flag and the second passes false.
            case TYPE_USERAGREEMENT:
                UserAgreementHolder holder = (UserAgreementHolder) convertView.getTag();
                // country code 8 uses the Russian user agreement text
                if (8 == this.countryCode) {
                    bindDatedText(true, position, holder, R.string.hnid_europe_agreement_parent_agree_2, R.string.hnid_europe_agreement_agree_2, R.string.hnid_russia_user_agreement);
                } else {
                    bindPlainText(false, position, holder, R.string.hnid_europe_agreement_parent_agree_2, R.string.hnid_europe_agreement_agree_2, AgreementTextUtil.getUserAgreementText(convertView.getContext()));
                }
                hideLastDivider(convertView, position);
                break;
            // Type -1, used for unknown ids, binds nothing.
            default:
                break;
        }
    }


    /**
     * Formats the chosen string with the already-resolved title text and the row's date.
     * parentText is used when minorMode is on. The title is then made the clickable part.
     */
    public final void bindPlainText(boolean parent, int position, UserAgreementHolder holder, int parentText, int text, String hnidURText) {
        if (this.minorMode) {
            holder.userText.setText(this.context.getString(parentText, hnidURText, formatDate(this.agreements.get(position).getDt())));
        } else {
            holder.userText.setText(this.context.getString(text, hnidURText, formatDate(this.agreements.get(position).getDt())));
        }
        bindClickableLink(holder.userText, hnidURText, "0", parent);
    }

    /**
     * Works like bindPlainText, but takes the title as a string resource id and resolves it twice:
     * once for the sentence and once for the link.
     */
    public final void bindDatedText(boolean parent, int position, UserAgreementHolder holder, int minorText, int text, int hnidText) {
        if (this.minorMode) {
            holder.userText.setText(this.context.getString(minorText, this.context.getString(hnidText), formatDate(this.agreements.get(position).getDt())));
        } else {
            holder.userText.setText(this.context.getString(text, this.context.getString(hnidText), formatDate(this.agreements.get(position).getDt())));
        }
        bindClickableLink(holder.userText, context.getString(hnidText), "0", parent);
    }

    /**
     * Hides the divider below the last row and shows it on every other row. The visible case must
     * be set too, because a recycled view may still be GONE from an earlier last position. With
     * three agreements plus the header the size is 4, so only position 3 hides its divider. Header
     * holders have no divider and match no branch.
     */
    public final void hideLastDivider(View convertView, int position) {
        if (this.agreements.isEmpty()) {
            return;
        }
        int visibility = (position == agreements.size() - 1) ? View.GONE : View.VISIBLE;
        if (convertView.getTag() instanceof NoticeHolder) {
            ((NoticeHolder) convertView.getTag()).dividerLine.setVisibility(visibility);
        } else if (convertView.getTag() instanceof UserAgreementHolder) {
            ((UserAgreementHolder) convertView.getTag()).dividerLine.setVisibility(visibility);
        } else if (convertView.getTag() instanceof ChildAgreementHolder) {
            ((ChildAgreementHolder) convertView.getTag()).dividerLine.setVisibility(visibility);
        } else if (convertView.getTag() instanceof AgeAgreementHolder) {
            ((AgeAgreementHolder) convertView.getTag()).dividerLine.setVisibility(visibility);
        }
    }


    /**
     * Makes clickPart inside textView clickable through DialogHelper2, and passes the parent flag
     * through unchanged. A click sends the view and the fixed type string to
     * listener.onAgreementClick, between the instrumentation enter and exit calls.
     */
    public final void bindClickableLink(HwTextView textView, String clickPart, final String type, boolean parent) {
        DialogHelper2.setClickableSpan(textView, clickPart, new ClickSpan(this.context) {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                listener.onAgreementClick(widget, type);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, parent);
    }

    /**
     * View holders cache each row's looked-up views in its tag, so rebinding skips findViewById;
     * each holder matches one layout in getView.
     */
    public static class CountryHeadHolder {
        public HwTextView countryNameText = null;

        public HwTextView countryContentText = null;

    }

    /**
     * hideLastDivider toggles dividerLine here and in the other agreement holders.
     */
    public static class UserAgreementHolder {
        public HwTextView userText = null;

        public View dividerLine = null;

    }

    public static class NoticeHolder {
        public HwTextView page1Text = null;

        public HwTextView page2Text = null;

        public HwTextView noticeText = null;

        public View dividerLine = null;

    }

    public static class ChildAgreementHolder {
        public HwTextView childText = null;

        public HwTextView dateText = null;

        public View dividerLine = null;

    }

    public static class AgeAgreementHolder {
        public HwTextView ageText = null;

        public View dividerLine = null;

    }
}
