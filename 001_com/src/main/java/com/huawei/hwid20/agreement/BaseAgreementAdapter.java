/*
 * Renders one list row per agreement held in the AgreementMemCache singleton, which supplies both
 * the row count and every row's texts by position. getView inflates a layout only when no view is
 * recycled, and picks an older variant for OOBE on pre-EMUI5 systems. initViewHolder then rebinds
 * every view on each bind and picks a block by agreement ID: base agreement, parent, age
 * confirmation or advert. Subclasses supply the link spans through setSpanClick and the advert
 * checkbox toggle through setChecked, which both checkbox listeners call with the row position.
 */
package com.huawei.hwid20.agreement;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.EmuiUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.europe.AgreementMemCache;

public abstract class BaseAgreementAdapter extends BaseAdapter {

    private static final String TAG = "AgreementAdapter";
    /**
     * Used both for string resources and as the key for fetching the cache instance.
     */
    protected Context mContext;

    public BaseAgreementAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The count is read from the shared cache on every call, so after the cache changes the
        // list must be told through notifyDataSetChanged to follow it.
        return AgreementMemCache.getInstance(mContext).getAgreeListSize();
    }

    @Override
    public Object getItem(int position) {
        return AgreementMemCache.getInstance(mContext).getAgreementAtPos(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs are not stable when the cache's list changes.
        return position;
    }

    /**
     * Called with the row position when the advert checkbox or its row is tapped. The subclass
     * owns the state; on rebind the checkbox is re-read from isAdvertChecked.
     */
    protected abstract void setChecked(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row reaches this branch. A recycled row reuses its tagged holder, so the
        // two texts set below keep the values from first inflation.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The EMUI4 layout is used only when the flow comes from OOBE and the system is not
            // EMUI5.
            if (DataAnalyseUtil.isFromOOBE() && !BaseUtil.isEmui5()) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.europe_manage_agreement_item_emui4, null);
            } else {
                convertView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.europe_manage_agreement_item, null);
            }
            TextView marketingInfo = (TextView) convertView
                    .findViewById(R.id.tv_agreement_marketing_info_europe);
            // Null-checked so a layout without this view is skipped instead of throwing.
            if (null != marketingInfo) {
                marketingInfo.setText(BaseUtil.getBrandString(mContext, R.string.hwid_agreement_marketing_info_europe_zj));
            }

            TextView notificationView = (TextView) convertView.findViewById(R.id.notice_des_first);
            if (null != notificationView) {
                LogX.i(TAG, "notificationView is not null", true);
                String brandString = BaseUtil.getBrandString(mContext);
                // The brand name fills both placeholders of the format string.
                notificationView.setText(mContext.getString(R.string.hwid_china_agreement_des_12_zj, brandString, brandString));
            }
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Runs for new and recycled rows alike. It re-finds every child view and resets
        // visibility, since a recycled row may carry another agreement's state.
        initViewHolder(position, convertView, viewHolder);
        return convertView;
    }

    /**
     * Caches a row's child views. initViewHolder refills it on every bind and stores it as the
     * row's tag.
     */
    private static class ViewHolder {
        private TextView agreementCollectionInfo;
        private TextView agreementFirst;
        private TextView agreementPersonalInfo;
        private TextView agreementDeveiceInfo;
        private TextView agreementTransferInfo;
        private TextView agreementPublicInfo;
        private TextView agreementApproveInfo;
        private TextView agreementBrowserInfo;
        private TextView agreementSigningTime;
        private LinearLayout agreementAdvertLayout;
        private CheckBox agreementAdvertCb;
        private LinearLayout agreementBaseContent;
        private RelativeLayout agreementBrowserInfoLayout;
        private TextView agreemengStagementInfo;
        private TextView agreementNoticsDesText;
        private LinearLayout agreementChinaBaseContent;
    }

    private void setViewVisiable(View layout) {
        layout.setVisibility(View.VISIBLE);
    }

    private void setViewGone(View layout) {
        layout.setVisibility(View.GONE);
    }

    /**
     * Maps an agreement ID to the link text of that row: "16" gives the notice statement, "2" the
     * branded privacy text, "0" the user agreement and "7" the parent agreement. Any other ID,
     * including null, yields an empty string.
     */
    protected String getSpanStrByAgreeID(String agreeID) {
        String agreeText = "";
        if ("16".equals(agreeID)) {
            agreeText = mContext.getString(R.string.hwid_notice_stagement_zj);
        } else if ("2".equals(agreeID)) {
            agreeText = BaseUtil.getBrandString(mContext, R.string.CS_agreement_huawei_id_privacy2_zj);
        } else if ("0".equals(agreeID)) {
            agreeText = mContext.getString(R.string.hwid_user_agreement_zj);
        } else if ("7".equals(agreeID)) {
            agreeText = mContext.getString(R.string.CS_hwid_parent_agree);
        }
        return agreeText;
    }

    /**
     * Subclasses make the text for the given ID clickable inside the TextView; getSpanStrByAgreeID
     * gives the text each ID maps to.
     */
    protected abstract void setSpanClick(TextView approveInfo, String gradeID);

    @SuppressLint("StringFormatMatches")
    private void initViewHolder(int position, View convertView, ViewHolder viewHolder) {
        viewHolder.agreementCollectionInfo = (TextView) convertView
                .findViewById(R.id.agreement_information_collection);
        viewHolder.agreementFirst = (TextView) convertView
                .findViewById(R.id.agreement_first);
        viewHolder.agreementBaseContent = (LinearLayout) convertView.findViewById(R.id.agreement_base_content);
        viewHolder.agreementPersonalInfo = (TextView) convertView
                .findViewById(R.id.agreement_personal_info);
        viewHolder.agreementDeveiceInfo = (TextView) convertView
                .findViewById(R.id.agreement_device_info);
        viewHolder.agreementTransferInfo = (TextView) convertView
                .findViewById(R.id.agreement_transfer_info);
        viewHolder.agreementBrowserInfo = (TextView) convertView
                .findViewById(R.id.agreement_browser_info);
        viewHolder.agreementBrowserInfoLayout = (RelativeLayout) convertView
                .findViewById(R.id.agreement_browser_info_layout);
        viewHolder.agreementPublicInfo = (TextView) convertView
                .findViewById(R.id.agreement_public_info);
        viewHolder.agreementApproveInfo = (TextView) convertView.findViewById(R.id.agreement_approve_info);
        viewHolder.agreementAdvertLayout = (LinearLayout) convertView.findViewById(R.id.agreement_advert_layout);
        viewHolder.agreementAdvertCb = (CheckBox) convertView.findViewById(R.id.agreement_advert_cb);
        viewHolder.agreementSigningTime = (TextView) convertView.findViewById(R.id.agreement_signing_time);
        viewHolder.agreemengStagementInfo = (TextView) convertView.findViewById(R.id.stagement_detail_ses);
        viewHolder.agreementChinaBaseContent = (LinearLayout) convertView.findViewById(R.id.base_china_layout);
        viewHolder.agreementNoticsDesText = (TextView) convertView.findViewById(R.id.notice_des);

        // These four texts are set for every row, whatever its ID.
        viewHolder.agreementCollectionInfo.setText(AgreementMemCache
                .getInstance(mContext).getAgreementCollectionInfoAtPos(
                        position));

        viewHolder.agreementFirst.setText(AgreementMemCache.getInstance(
                mContext).getAgreementFirstAtPos(position));

        viewHolder.agreementPersonalInfo
                .setText(AgreementMemCache.getInstance(mContext)
                        .getAgreementPersonalInfoAtPos(position));

        viewHolder.agreementDeveiceInfo
                .setText(AgreementMemCache.getInstance(mContext)
                        .getAgreementDeviceInfoAtPos(position));

        // The tag is set on every bind, so a recycled row finds this holder in getView.
        convertView.setTag(viewHolder);
        // Defaults for each bind show the first text, the base content and the approve info, and
        // hide the advert block. The ID branches below then hide what their row does not need.
        setViewVisiable(viewHolder.agreementFirst);
        setViewVisiable(viewHolder.agreementBaseContent);
        setViewVisiable(viewHolder.agreementApproveInfo);
        setViewGone(viewHolder.agreementAdvertLayout);
        String gradeID = AgreementMemCache.getInstance(mContext).getAgreementIdAtPos(position);
        String countryCode = AgreementMemCache.getInstance(mContext).getCountryCode();
        // The layout choice for the base agreement depends on the cache's country code and the
        // site ID mapped from it.
        boolean isLayoutID1 = SiteCountryDataManager.isLayoutID1(countryCode, SiteCountryDataManager.getInstance()
                .getSiteIDByCountryISOCode(countryCode));
        // The last row hides its divider and shows a trailing space; every other row does the
        // reverse. With 3 agreements, for example, only position 2 loses its line.
        if ((AgreementMemCache.getInstance(mContext).getAgreeListSize() - 1) == position) {
            View view = convertView.findViewById(R.id.line1);
            view.setVisibility(View.GONE);
            View space_view = convertView.findViewById(R.id.space_text);
            space_view.setVisibility(View.VISIBLE);
        } else {
            View view = convertView.findViewById(R.id.line1);
            view.setVisibility(View.VISIBLE);
            View space_view = convertView.findViewById(R.id.space_text);
            space_view.setVisibility(View.GONE);
        }
        // IDs other than 12, 13, 11 and 10 keep the defaults set above.
        if ("12".equals(gradeID)) {
            initBaseAgreementNoticeId(position, viewHolder, isLayoutID1);
        } else if ("13".equals(gradeID)) {
            initParentAgreementNoticeId(viewHolder);
        } else if ("11".equals(gradeID)) {
            initConfirmAgeNoticeId(viewHolder);
        } else if ("10".equals(gradeID)) {
            initAdvertAgreementNoticeId(position, viewHolder);
        }
        // Runs for every ID, so the signing-time view is reset on each bind.
        setAgreementSignInfo(viewHolder, gradeID, position);
    }

    /**
     * All base blocks are hidden. The advert block appears only when the display type is not "1",
     * and getTypeShowAgree must not return null or equals throws.
     */
    private void initAdvertAgreementNoticeId(int position, ViewHolder viewHolder) {
        setViewGone(viewHolder.agreementChinaBaseContent);
        setViewGone(viewHolder.agreementFirst);
        setViewGone(viewHolder.agreementBaseContent);
        setViewGone(viewHolder.agreementApproveInfo);
        if (!AgreementMemCache.getInstance(mContext).getTypeShowAgree().equals("1")) {
            setViewVisiable(viewHolder.agreementAdvertLayout);
            // A lone advert row (list size 1, position 0) shows no checkbox. Otherwise the
            // checkbox mirrors isAdvertChecked, and both the checkbox and its layout route taps to
            // setChecked.
            if (AgreementMemCache.getInstance(mContext).getAgreeListSize() == 1 && position == 0) {
                setViewGone(viewHolder.agreementAdvertCb);
            } else {
                setViewVisiable(viewHolder.agreementAdvertCb);
                viewHolder.agreementAdvertCb.setChecked(
                        AgreementMemCache.getInstance(mContext).isAdvertChecked());
                // New listeners are built on each bind so that they carry the row's current
                // position.
                viewHolder.agreementAdvertCb.setOnTouchListener(new CheckBoxTouchListener(position));
                viewHolder.agreementAdvertLayout.setOnClickListener(new CheckBoxClickListener(position));
            }
        }
    }

    /**
     * Only the first text, left visible by the defaults, remains for an age-confirmation row.
     */
    private void initConfirmAgeNoticeId(ViewHolder viewHolder) {
        setViewGone(viewHolder.agreementChinaBaseContent);
        setViewGone(viewHolder.agreementBaseContent);
        setViewGone(viewHolder.agreementApproveInfo);
    }

    /**
     * Same as age confirmation, except that the first text also gets the link for ID "7".
     */
    private void initParentAgreementNoticeId(ViewHolder viewHolder) {
        setViewGone(viewHolder.agreementChinaBaseContent);
        setViewGone(viewHolder.agreementBaseContent);
        setViewGone(viewHolder.agreementApproveInfo);
        setSpanClick(viewHolder.agreementFirst, "7");
    }

    private void initBaseAgreementNoticeId(int position, ViewHolder viewHolder, boolean isLayoutID1) {

        // In layout 1 the China block replaces the base content. The description has its pinkText
        // substring styled through setBoldText, and the statement summary gets the "16" link.
        if (isLayoutID1) {
            setViewVisiable(viewHolder.agreementChinaBaseContent);
            setViewGone(viewHolder.agreementBaseContent);
            setViewGone(viewHolder.agreementFirst);
            setViewVisiable(viewHolder.agreementApproveInfo);
            String pinkText = mContext.getResources().getString(R.string.hwid_china_agreement_des_pink);
            String def = mContext.getResources().getString(R.string.hwid_china_agreement_des2_zj,
                    BaseUtil.getBrandString(mContext), BaseUtil.getBrandString(mContext), pinkText);
            setBoldText(viewHolder.agreementNoticsDesText, def, pinkText);
            String notificationStr = mContext.getResources().getString(R.string.hwid_notice_stagement_zj);
            String tmpString = mContext.getResources().getString(R.string.hwid_china_agreement_summary_12_zj,
                    BaseUtil.getBrandString(mContext), notificationStr);
            viewHolder.agreemengStagementInfo.setText(tmpString);
            setSpanClick(viewHolder.agreemengStagementInfo, "16");
        } else {
            setViewVisiable(viewHolder.agreementFirst);
            setViewVisiable(viewHolder.agreementBaseContent);
            setViewVisiable(viewHolder.agreementApproveInfo);
            setViewGone(viewHolder.agreementChinaBaseContent);
            // If this family name is not installed, Typeface.create falls back to the default
            // face.
            Typeface typeface = Typeface.create("HwChinese-medium", Typeface.NORMAL);
            viewHolder.agreementFirst.setTypeface(typeface);

            viewHolder.agreementTransferInfo.setText(
                    AgreementMemCache.getInstance(mContext).getAgreementTransferInfoAtPos(position));

            // Public and browser infos are hidden when their cached text is empty, so a recycled
            // row never shows stale text in them.
            if (TextUtils.isEmpty(
                    AgreementMemCache.getInstance(mContext).getAgreementPublicInfoAtPos(position))) {
                setViewGone(viewHolder.agreementPublicInfo);
            } else {
                setViewVisiable(viewHolder.agreementPublicInfo);
                viewHolder.agreementPublicInfo.setText(AgreementMemCache.getInstance(mContext)
                        .getAgreementPublicInfoAtPos(position));
            }

            if (TextUtils.isEmpty(
                    AgreementMemCache.getInstance(mContext).getAgreementBrowserInfoAtPos(position))) {
                setViewGone(viewHolder.agreementBrowserInfoLayout);
            } else {
                setViewVisiable(viewHolder.agreementBrowserInfoLayout);
                viewHolder.agreementBrowserInfo.setText(AgreementMemCache.getInstance(mContext)
                        .getAgreementBrowserInfoAtPos(position));
            }
        }
        // The approve info is shared by both layouts and is hidden when empty.
        String approveInfo = AgreementMemCache.getInstance(mContext).getAgreementApproveInfoAtPos(position);
        if (!TextUtils.isEmpty(approveInfo)) {
            viewHolder.agreementApproveInfo.setText(approveInfo);
        } else {
            setViewGone(viewHolder.agreementApproveInfo);
        }
        // The "2" link is added only outside layout 1; the "0" link is added in both.
        if (!isLayoutID1) {
            setSpanClick(viewHolder.agreementApproveInfo, "2");
        }
        setSpanClick(viewHolder.agreementApproveInfo, "0");
    }

    private void setAgreementSignInfo(ViewHolder viewHolder, String gradeID, int position) {
        // The signing time is hidden first so a recycled row loses an earlier value. It reappears
        // only in display type "3", with a non-empty time and an ID other than "12".
        setViewGone(viewHolder.agreementSigningTime);
        if ("3".equals
                (AgreementMemCache.getInstance(mContext).getTypeShowAgree())) {
            String signingTime = AgreementMemCache.getInstance(mContext).getAgreementSignInfoAtPos(position);
            if (!TextUtils.isEmpty(signingTime) && !"12".equals(gradeID)) {
                viewHolder.agreementSigningTime.setText(signingTime);
                setViewVisiable(viewHolder.agreementSigningTime);
            }
        }
    }

    /**
     * Keeps the row position captured at bind time for setChecked.
     */
    private class CheckBoxTouchListener implements View.OnTouchListener {

        private int position;

        public CheckBoxTouchListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The toggle fires on ACTION_UP only; an aborted touch (ACTION_CANCEL) leaves the state.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setChecked(position);
            }
            //返回值设为true 则checkBox的onTouch事件被消耗，不会响应checkBox的点击事件
            return true;
        }
    }

    private class CheckBoxClickListener implements View.OnClickListener {

        private int position;

        public CheckBoxClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            //点击checkbox之外的地方的时候，也设置checkbox的选中状态
            setChecked(position);
        }
    }

    /**
     * Draws its span as non-underlined black text, in the medium face on EMUI 5 and above and in
     * bold regular below that. onClick is empty, so the span only changes the look of the text.
     */
    public class MyStyleSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);

            Typeface font_medium;

            if (EmuiUtil.isAboveEMUI50()) {
                font_medium = Typeface.create("HwChinese-medium", Typeface.NORMAL);
            } else {
                font_medium = Typeface.create("HwChinese-regular", Typeface.BOLD);
            }
            ds.setColor(mContext.getResources().getColor(R.color.CS_black_100_percent));
            ds.setTypeface(font_medium);
            ds.setUnderlineText(false);

        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Styles the first occurrence of value in text with MyStyleSpan, or shows the plain text if
     * value is absent. For text "Read A and B" and value "A", start is 5 and end is 6. A null
     * argument throws, which is logged and leaves the TextView unchanged.
     */
    private void setBoldText(TextView textView, String text, String value) {
        try {
            SpannableString spannable = new SpannableString(text);
            int start = text.indexOf(value);
            int end;

            if (start < 0) {
                textView.setText(text);
                return;
            } else {
                end = start + value.length();
            }
            // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after the span takes its style,
            // but text inserted before it does not.
            spannable.setSpan(new MyStyleSpan(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            textView.setText(spannable);
        } catch (RuntimeException e) {
            LogX.e(TAG, "setBoldText RuntimeException ", true);
        } catch (Exception e) {
            LogX.e(TAG, "setBoldText Exception ", true);
        }
    }

}
