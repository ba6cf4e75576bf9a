/*
 * Feeds a ListView with a list of agreement rows, drawing each agreement as a card under a country
 * header. The constructor and updateList sort the agreements into a fixed order by their id and
 * insert an empty entry at index 0 for the header. getView picks a row type from that order,
 * reuses or inflates the matching layout with a tag holder, and then updateView fills in texts and
 * consent times. Clickable phrases in the text are passed to the presenter with a fixed agreement
 * id. The last row's divider is hidden. A toggle helper flips an entry's consent between "agree"
 * and "ignore" and reports the result to the presenter.
 */
package com.huawei.hwid20.agreement;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid.core.utils.UIUtil;
import com.hihonor.hnid.ui.common.ClickSpan;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShowAgreementAdapter extends BaseAdapter {
    private static final String TAG = "ShowAgreementAdapter";

    private static final int TYPE_ADVERT = 5;

    private static final int TYPE_BASE_NOTIC = 1;

    private static final int TYPE_CHILD_AGREEMENT = 3;

    private static final int TYPE_CONFIRM_AGE = 4;

    private static final int TYPE_COUNT = 6;

    private static final int TYPE_HEAD = 0;

    private static final int TYPE_USER_AGREEMENT = 2;

    private Context mContext;

    private String mCountryName;

    private boolean mIsChildAccount;

    private List<Agreement> mUserArgs;

    private ShowAgreementPresenter mPresenter;

    private int mSiteId;

    /**
     * Orders agreements by their row type from getTypeIDByAgreeID, so sorted ids "11", "12", "17"
     * become "12", "17", "11" (types 1, 2, 4). Unknown ids map to -1 and sort first. The
     * subtraction cannot overflow because types stay between -1 and 4.
     */
    private Comparator<Agreement> manageComparator = new Comparator<Agreement>() {
        public int compare(Agreement a1, Agreement a2) {
            return ShowAgreementAdapter.this.getTypeIDByAgreeID(a1.getId()) - ShowAgreementAdapter.this.getTypeIDByAgreeID(a2.getId());
        }
    };

    /**
     * A non-null list is sorted and receives the header entry in place, so the caller's own list
     * object is changed. The null check here is repeated in updateList, which does the real setup.
     */
    public ShowAgreementAdapter(Context context, ShowAgreementPresenter presenter, String countryName, boolean isChildAccount, List<Agreement> userArgs, int siteId) {
        this.mContext = context;
        this.mCountryName = countryName;
        this.mIsChildAccount = isChildAccount;
        this.mUserArgs = userArgs;
        this.mPresenter = presenter;
        if (this.mUserArgs == null) {
            this.mUserArgs = new ArrayList();
        }
        this.mSiteId = siteId;
        // Each call to updateList inserts one more header entry at index 0, so the list passed in
        // must not already hold one.
        updateList(this.mUserArgs);
    }

    /**
     * Replaces the rows and reorders them. For input ids "11", "12", "17", the rows end up as 0
     * header, 1 "12", 2 "17", 3 "11". Any later position lookup assumes this layout, with the
     * header at index 0.
     */
    public void updateList(List<Agreement> userArgs) {
        this.mUserArgs = userArgs;
        if (this.mUserArgs == null) {
            this.mUserArgs = new ArrayList();
        }
        // Sorting must come before the header is inserted, or the empty Agreement would be ordered
        // by its id like the others.
        Collections.sort(this.mUserArgs, this.manageComparator);
        // placeholder entry at position 0 for the header row
        this.mUserArgs.add(0, new Agreement());
    }

    public int getCount() {
        List<Agreement> list = this.mUserArgs;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * Matches TYPE_COUNT. It must stay above every type getItemViewType returns for recycled rows,
     * here 0 to 4.
     */
    public int getViewTypeCount() {
        return 6;
    }

    /**
     * Builds or reuses the row for a position. A reused convertView already carries the holder for
     * its own type, and updateView relies on that when it casts the tag.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        LogX.i(TAG, "position = " + position, true);
        int type = getItemViewType(position);
        if (convertView == null) {
            // Each branch inflates the layout for one row type and stores its child views in a
            // holder tag, so later reuse skips findViewById.
            if (type == 0) {
                ViewHolderHEAD viewHolderHeader = new ViewHolderHEAD();
                view = LayoutInflater.from(this.mContext).inflate(R.layout.cloudsetting_agreement_head, parent, false);
                viewHolderHeader.countryName = (TextView) view.findViewById(R.id.country_name);
                viewHolderHeader.countryContent = (TextView) view.findViewById(R.id.country_content);
                view.setTag(viewHolderHeader);
            } else if (type == 1) {
                ViewHolderBaseNotice baseNoticViewHolder = new ViewHolderBaseNotice();
                view = LayoutInflater.from(this.mContext).inflate(R.layout.cloudsetting_base_notice, parent, false);
                baseNoticViewHolder.agreement_page1_2 = (TextView) view.findViewById(R.id.agreement_page1_2);
                baseNoticViewHolder.agree_notice = (TextView) view.findViewById(R.id.agree_notice);
                baseNoticViewHolder.agreement_page1_1 = (TextView) view.findViewById(R.id.agreement_page1_1);
                baseNoticViewHolder.mDividerLine = view.findViewById(R.id.notice_divider_line);
                view.setTag(baseNoticViewHolder);
            } else if (type == 2) {
                ViewHolderUserAgree userAgreeViewHolder = new ViewHolderUserAgree();
                view = LayoutInflater.from(this.mContext).inflate(R.layout.cloudsetting_useragreement, parent, false);
                userAgreeViewHolder.agreement_page2_3 = (TextView) view.findViewById(R.id.agreement_page2_3);
                userAgreeViewHolder.mDividerLine = view.findViewById(R.id.useragreement_divider_line);
                view.setTag(userAgreeViewHolder);
            } else if (type == 3) {
                ViewHolderChild childViewHolder = new ViewHolderChild();
                view = LayoutInflater.from(this.mContext).inflate(R.layout.cloudsetting_child_agreement, parent, false);
                childViewHolder.agreement_child = (TextView) view.findViewById(R.id.agreement_child);
                childViewHolder.agreement_date = (TextView) view.findViewById(R.id.agreement_date);
                childViewHolder.mDividerLine = view.findViewById(R.id.child_agreement_divider_line);
                view.setTag(childViewHolder);
            } else if (type == 4) {
                ViewHolderAge ageViewHolder = new ViewHolderAge();
                view = LayoutInflater.from(this.mContext).inflate(R.layout.cloudsetting_confirm_age_agreement, parent, false);
                ageViewHolder.agreement_age = (TextView) view.findViewById(R.id.agreement_age);
                ageViewHolder.mDividerLine = view.findViewById(R.id.confirm_divider_line);
                view.setTag(ageViewHolder);
            } else {
                // Type -1 (an unknown id) gets a bare View with no tag. updateView has no branch
                // for -1, so the row stays empty.
                view = new View(this.mContext);
            }
        } else {
            view = convertView;
        }
        updateView(type, view, position);
        return view;
    }

    /**
     * Dispatches on type: 0 header, 1 base notice, 2 user agreement, 3 child agreement, 4 age
     * confirmation. The consent times come from the entry at this position, so position must index
     * the list.
     */
    private void updateView(int type, View agreementView, int position) {
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type == 4) {
                            ((ViewHolderAge) agreementView.getTag()).agreement_age.setText(this.mContext.getString(R.string.hwid_europe_agreement_page2_2));
                            hideListViewLastDivider(agreementView, position);
                        }
                    } else {
                        ViewHolderChild childViewHolder = (ViewHolderChild) agreementView.getTag();
                        // The parent-agreement phrase is placed into the sentence and then made
                        // clickable with the same string, so both texts must match for the span to
                        // be found.
                        childViewHolder.agreement_child.setText(this.mContext.getString(R.string.hwid_europe_agreement_child_page2_2_zj, this.mContext.getString(R.string.CS_hwid_parent_agree)));
                        setSpanClick(childViewHolder.agreement_child, this.mContext.getString(R.string.CS_hwid_parent_agree), "7", false);
                        // Child accounts get the parent-consent wording, and others get the plain
                        // consent wording. Both are filled with the formatted time, which may be
                        // null.
                        if (this.mIsChildAccount) {
                            childViewHolder.agreement_date.setText(this.mContext.getString(R.string.hwid_europe_agreement_parent_agree_3, transformUpdateTime(this.mUserArgs.get(position).getDt())));
                        } else {
                            childViewHolder.agreement_date.setText(this.mContext.getString(R.string.hwid_europe_agreement_agree_3, transformUpdateTime(this.mUserArgs.get(position).getDt())));
                        }
                        hideListViewLastDivider(agreementView, position);
                    }
                } else {
                    ViewHolderUserAgree userAgreeViewHolder = (ViewHolderUserAgree) agreementView.getTag();
                    // Site 8 takes the resource-id overload with the Russia flag set. Every other
                    // site takes the String overload with text from AgreementTextUtil and the flag
                    // cleared.
                    if (8 == this.mSiteId) {
                        dealWithUserAgr2(true, position, userAgreeViewHolder, R.string.hwid_europe_agreement_parent_agree_2, R.string.hwid_europe_agreement_agree_2, R.string.hwid_russia_user_agreement);
                    } else {
                        dealWithUserAgr2(false, position, userAgreeViewHolder, R.string.hwid_europe_agreement_parent_agree_2, R.string.hwid_europe_agreement_agree_2, AgreementTextUtil.userAgreementText(agreementView.getContext()));
                    }
                    hideListViewLastDivider(agreementView, position);
                }
            } else {
                ViewHolderBaseNotice baseNoticViewHolder = (ViewHolderBaseNotice) agreementView.getTag();
                if (this.mIsChildAccount) {
                    baseNoticViewHolder.agreement_page1_1.setText(this.mContext.getString(R.string.hwid_europe_agreement_page1_1));
                    baseNoticViewHolder.agree_notice.setText(this.mContext.getString(R.string.hwid_europe_agreemnet_parent_agree_1, transformUpdateTime(this.mUserArgs.get(position).getDt())));
                } else {
                    baseNoticViewHolder.agreement_page1_1.setText(this.mContext.getString(R.string.hwid_europe_agreement_minior_page1_1));
                    baseNoticViewHolder.agree_notice.setText(this.mContext.getString(R.string.hwid_europe_agreemnet_agree_1, transformUpdateTime(this.mUserArgs.get(position).getDt())));
                }
                // As with the child row, the "here" phrase is put into the sentence and then
                // linked with id "16".
                baseNoticViewHolder.agreement_page1_2.setText(this.mContext.getString(R.string.hwid_europe_agreement_page1_2, this.mContext.getString(R.string.hwid_europe_agreement_page1_2_here)));
                setSpanClick(baseNoticViewHolder.agreement_page1_2, this.mContext.getString(R.string.hwid_europe_agreement_page1_2_here), "16", false);
                hideListViewLastDivider(agreementView, position);
            }
        } else {
            ViewHolderHEAD viewHolderHEAD = (ViewHolderHEAD) agreementView.getTag();
            viewHolderHEAD.countryName.setText(this.mCountryName);
            // The header shows the country name in two forms: plainly, and inside a longer
            // sentence.
            viewHolderHEAD.countryContent.setText(this.mContext.getString(R.string.hwid_agreement_country_detail_zj, this.mCountryName));
        }
    }

    /**
     * Resolves agreementString as a resource id for both the formatted sentence and the span. The
     * sentence takes the agreement name first and the time second. Clicks report id "0".
     */
    private void dealWithUserAgr2(boolean isRussia, int position, ViewHolderUserAgree userAgreeViewHolder, int parentString, int adultString, int agreementString) {
        if (this.mIsChildAccount) {
            userAgreeViewHolder.agreement_page2_3.setText(this.mContext.getString(parentString, this.mContext.getString(agreementString), transformUpdateTime(this.mUserArgs.get(position).getDt())));
        } else {
            userAgreeViewHolder.agreement_page2_3.setText(this.mContext.getString(adultString, this.mContext.getString(agreementString), transformUpdateTime(this.mUserArgs.get(position).getDt())));
        }
        setSpanClick(userAgreeViewHolder.agreement_page2_3, this.mContext.getString(agreementString), "0", isRussia);
    }

    /**
     * Same as the overload above, except the agreement name arrives as ready text rather than a
     * resource id.
     */
    private void dealWithUserAgr2(boolean isRussia, int position, ViewHolderUserAgree userAgreeViewHolder, int parentString, int adultString, String agreementString) {
        if (this.mIsChildAccount) {
            userAgreeViewHolder.agreement_page2_3.setText(this.mContext.getString(parentString, agreementString, transformUpdateTime(this.mUserArgs.get(position).getDt())));
        } else {
            userAgreeViewHolder.agreement_page2_3.setText(this.mContext.getString(adultString, agreementString, transformUpdateTime(this.mUserArgs.get(position).getDt())));
        }
        setSpanClick(userAgreeViewHolder.agreement_page2_3, agreementString, "0", isRussia);
    }

    /**
     * Hides the divider only on the row at the last list index and shows it on the others, as
     * rows are recycled. setVisibility(8) is View.GONE, 0 is View.VISIBLE.
     * Header holders are not matched, so a header-only list is left unchanged.
     */
    private void hideListViewLastDivider(View adverUpdateView, int position) {
        if (!this.mUserArgs.isEmpty()) {
            int visibility = (position == this.mUserArgs.size() - 1) ? 8 : 0;
            if (adverUpdateView.getTag() instanceof ViewHolderBaseNotice) {
                ((ViewHolderBaseNotice) adverUpdateView.getTag()).mDividerLine.setVisibility(visibility);
            } else if (adverUpdateView.getTag() instanceof ViewHolderUserAgree) {
                ((ViewHolderUserAgree) adverUpdateView.getTag()).mDividerLine.setVisibility(visibility);
            } else if (adverUpdateView.getTag() instanceof ViewHolderChild) {
                ((ViewHolderChild) adverUpdateView.getTag()).mDividerLine.setVisibility(visibility);
            } else if (adverUpdateView.getTag() instanceof ViewHolderAge) {
                ((ViewHolderAge) adverUpdateView.getTag()).mDividerLine.setVisibility(visibility);
            }
        }
    }

    /**
     * Links privacyText inside infoContent. A click forwards the tapped view and the fixed agreeId
     * to the presenter. The Russia flag is passed on to UIUtil unchanged.
     */
    private void setSpanClick(TextView infoContent, String privacyText, final String agreeId, boolean mIsRussia) {
        UIUtil.initClickPrivacyText(infoContent, privacyText, new ClickSpan(this.mContext) {
            public void onClick(View view) {
                ShowAgreementAdapter.this.mPresenter.onClickSpanClick(view, agreeId);
            }
        }, mIsRussia);
    }

    /**
     * Turns a timestamp in the form yyyy-MM-dd'T'HH:mm:ss, read in the device locale and time
     * zone, into a localized date. It returns null for null or empty input and for text that fails
     * to parse.
     */
    public String transformUpdateTime(String updateTime) {
        if (updateTime == null || updateTime.isEmpty()) {
            return null;
        }
        SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            // Flag 20 is DateUtils.FORMAT_SHOW_DATE (16) plus FORMAT_SHOW_YEAR (4), so only the
            // date with its year is shown, not the time.
            return DateUtils.formatDateTime(this.mContext, new Date(sfd.parse(updateTime).getTime()).getTime(), 20);
        } catch (ParseException e) {
            return null;
        }
    }

    public int getItemViewType(int position) {
        // Position 0 and below always mean the header, so the placeholder entry's id is never
        // looked up.
        if (position <= 0) {
            return 0;
        }
        return getTypeIDByAgreeID(this.mUserArgs.get(position).getId());
    }

    /**
     * Maps agreement ids to row types: "12" gives 1, "17" gives 2, "13" gives 3, "11" gives 4, and
     * anything else, null included, gives -1. The lock is on the adapter instance.
     */
    private synchronized int getTypeIDByAgreeID(String id) {
        LogX.i(TAG, "", true);
        if ("12".equals(id)) {
            return 1;
        }
        if ("17".equals(id)) {
            return 2;
        }
        if ("13".equals(id)) {
            return 3;
        }
        if ("11".equals(id)) {
            return 4;
        }
        return -1;
    }

    /**
     * Any status other than "ignore" becomes "ignore", and "ignore" becomes "agree". The presenter
     * gets true only when the new status is "agree". The status must not be null here.
     */
    private void dealCheckClicked(int position) {
        if (this.mUserArgs.get(position).getAgreeStatus().equals("ignore")) {
            this.mUserArgs.get(position).setAgreeStatus("agree");
        } else {
            this.mUserArgs.get(position).setAgreeStatus("ignore");
        }
        boolean isCheckedUpdate = this.mUserArgs.get(position).getAgreeStatus().equals("agree");
        this.mPresenter.setCheckAdver(isCheckedUpdate);
    }

    /**
     * Keeps the position it was created with, so the toggle applies to that index even if the list
     * changes later.
     */
    private class CheckBoxClickListener implements View.OnClickListener {
        private int position;

        public CheckBoxClickListener(int pos) {
            this.position = pos;
        }

        public void onClick(View paramView) {
            ShowAgreementAdapter.this.dealCheckClicked(this.position);
        }
    }

    private class CheckBoxTouchListener implements View.OnTouchListener {
        private int position;

        public CheckBoxTouchListener(int pos) {
            this.position = pos;
        }

        /**
         * Action 1 is ACTION_UP; a cancelled gesture (action 3) does not toggle.
         * Returning true consumes every event, so no separate click is delivered to the view.
         */
        public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
            if (paramMotionEvent.getAction() == 1) {
                ShowAgreementAdapter.this.dealCheckClicked(this.position);
            }
            return true;
        }
    }

    /**
     * Holders for the five row types, filled once in getView when a row is inflated and read again
     * on reuse. Only the four holders with mDividerLine take part in hiding the divider.
     */
    static class ViewHolderHEAD {
        TextView countryName = null;

        TextView countryContent = null;

        ViewHolderHEAD() {
        }
    }

    static class ViewHolderBaseNotice {
        TextView agreement_page1_1 = null;

        TextView agreement_page1_2 = null;

        TextView agree_notice = null;

        View mDividerLine = null;

        ViewHolderBaseNotice() {
        }
    }

    static class ViewHolderUserAgree {
        TextView agreement_page2_3 = null;

        View mDividerLine = null;

        ViewHolderUserAgree() {
        }
    }

    static class ViewHolderChild {
        TextView agreement_child = null;

        TextView agreement_date = null;

        View mDividerLine = null;

        ViewHolderChild() {
        }
    }

    static class ViewHolderAge {
        TextView agreement_age = null;

        View mDividerLine = null;

        ViewHolderAge() {
        }
    }
}
