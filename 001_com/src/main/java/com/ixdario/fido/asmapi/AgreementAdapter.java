package com.ixdario.fido.asmapi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * List adapter for agreement rows. Every count, item and text is read from the AgreementMemCache
 * singleton on each call. Subclasses supply link binding and the detail-click action.
 */
public abstract class AgreementAdapter extends BaseAdapter {
    public Context context;

    @NBSInstrumented
    public class AgreementClickListener implements View.OnClickListener {
        public int position;

        public AgreementClickListener(int i) {
            this.position = i;
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            AgreementAdapter.this.onItemDetailClick(this.position);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Consumes every touch event by returning true, so the checkbox cannot toggle itself. Its
     * checked state is only set from isAgreedState when the row is rebound.
     */
    public class AgreementTouchListener implements View.OnTouchListener {
        public int position;

        public AgreementTouchListener(int i) {
            this.position = i;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Action 1 is ACTION_UP; a cancelled gesture (action 3) does not open the
            // detail.
            if (motionEvent.getAction() == 1) {
                AgreementAdapter.this.onItemDetailClick(this.position);
                return true;
            }
            return true;
        }
    }

    /**
     * Clickable span used only for its styling; its onClick does nothing beyond the
     * instrumentation calls.
     */
    @NBSInstrumented
    public class BoldSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            super.updateDrawState(textPaint);
            // Style 0 is NORMAL and 1 is BOLD: above Magic 5.0 it uses the medium face, otherwise
            // it uses the bold regular face.
            Typeface create = MagicUtil.isAboveMagic50() ? Typeface.create("HwChinese-medium", 0) : Typeface.create("HwChinese-regular", 1);
            textPaint.setColor(AgreementAdapter.this.context.getResources().getColor(R.color.CS_black_100_percent));
            textPaint.setTypeface(create);
            // ClickableSpan underlines by default; this keeps the phrase as plain bold text.
            textPaint.setUnderlineText(false);
        }
    }

    public static class ViewHolder {
        public HwCheckBox advertCheckBox;
        public LinearLayout advertLayout;
        public HwTextView approveInfo;
        public RelativeLayout browserInfoLayout;
        public LinearLayout baseChinaLayout;
        public HwTextView noticeDes;
        public HwTextView stagementDetail;
        public LinearLayout baseContent;
        public HwTextView browserInfo;
        public HwTextView deviceInfo;
        public HwTextView firstAgreement;
        public HwTextView informationCollection;
        public HwTextView personalInfo;
        public HwTextView publicInfo;
        public HwTextView signingTime;
        public HwTextView transferInfo;

        public ViewHolder() {
        }
    }

    public AgreementAdapter(Context context) {
        this.context = context;
    }

    /**
     * Row variant for agreement id "10". In agreement mode "1" the advert layout stays hidden, as
     * bindItemView left it. When there is exactly one detail, row 0 shows no checkbox.
     */
    public final void bindCheckboxRow(int i, ViewHolder viewHolder) {
        hide(viewHolder.baseChinaLayout);
        hide(viewHolder.firstAgreement);
        hide(viewHolder.baseContent);
        hide(viewHolder.approveInfo);
        if (AgreementMemCache.getInstance(this.context).getAgreementMode().equals("1")) {
            return;
        }
        show(viewHolder.advertLayout);
        if (1 == AgreementMemCache.getInstance(this.context).getDetailCount() && i == 0) {
            hide(viewHolder.advertCheckBox);
        } else {
            show(viewHolder.advertCheckBox);
            viewHolder.advertCheckBox.setChecked(AgreementMemCache.getInstance(this.context).isAgreedState());
            // Listeners are set again on every bind so that a recycled view reports the position
            // it currently shows.
            viewHolder.advertCheckBox.setOnTouchListener(new AgreementTouchListener(i));
            viewHolder.advertLayout.setOnClickListener(new AgreementClickListener(i));
        }
    }

    /**
     * z is the country's layout-id-1 result. True shows the China summary, with a bold notice
     * phrase and the statement link "16". False shows the base content with this row's transfer,
     * public and browser info.
     */
    public final void bindChinaRow(int i, ViewHolder viewHolder, boolean z) {
        if (z) {
            show(viewHolder.baseChinaLayout);
            hide(viewHolder.baseContent);
            hide(viewHolder.firstAgreement);
            show(viewHolder.approveInfo);
            String string3 = this.context.getResources().getString(R.string.hnid_china_agreement_des_pink);
            // The brand string fills two placeholders, and the bolded phrase is the third format
            // argument.
            String string4 = this.context.getResources().getString(R.string.hnid_china_agreement_des2_zj, BaseUtil.getBrandString(this.context), BaseUtil.getBrandString(this.context), string3);
            setBoldText(viewHolder.noticeDes, string4, string3);
            String string = this.context.getResources().getString(R.string.hnid_notice_stagement_zj);
            String string2 = this.context.getResources().getString(R.string.hnid_china_agreement_summary_12_zj, BaseUtil.getBrandString(this.context), string);
            viewHolder.stagementDetail.setText(string2);
            bindLink(viewHolder.stagementDetail, "16");
        } else {
            show(viewHolder.firstAgreement);
            show(viewHolder.baseContent);
            show(viewHolder.approveInfo);
            hide(viewHolder.baseChinaLayout);
            Typeface create = Typeface.create("HwChinese-medium", 0);
            viewHolder.firstAgreement.setTypeface(create);
            viewHolder.transferInfo.setText(AgreementMemCache.getInstance(this.context).getTransferInfo(i));
            if (TextUtils.isEmpty(AgreementMemCache.getInstance(this.context).getPublicInfo(i))) {
                hide(viewHolder.publicInfo);
            } else {
                show(viewHolder.publicInfo);
                viewHolder.publicInfo.setText(AgreementMemCache.getInstance(this.context).getPublicInfo(i));
            }
            if (TextUtils.isEmpty(AgreementMemCache.getInstance(this.context).getBrowserInfo(i))) {
                hide(viewHolder.browserInfoLayout);
            } else {
                show(viewHolder.browserInfoLayout);
                viewHolder.browserInfo.setText(AgreementMemCache.getInstance(this.context).getBrowserInfo(i));
            }
        }
        // Runs for both variants. Approve info is shown above but hidden here again when this row
        // has none.
        String approveInfo = AgreementMemCache.getInstance(this.context).getApproveInfo(i);
        if (!TextUtils.isEmpty(approveInfo)) {
            viewHolder.approveInfo.setText(approveInfo);
        } else {
            hide(viewHolder.approveInfo);
        }
        // Link "2" is bound only for the non-China variant; link "0" is bound for both.
        if (!z) {
            bindLink(viewHolder.approveInfo, "2");
        }
        bindLink(viewHolder.approveInfo, "0");
    }

    @SuppressLint({"StringFormatMatches"})
    public final void bindItemView(int i, View view, ViewHolder viewHolder) {
        viewHolder.informationCollection = (HwTextView) view.findViewById(R.id.agreement_information_collection);
        viewHolder.firstAgreement = (HwTextView) view.findViewById(R.id.agreement_first);
        viewHolder.baseContent = (LinearLayout) view.findViewById(R.id.agreement_base_content);
        viewHolder.personalInfo = (HwTextView) view.findViewById(R.id.agreement_personal_info);
        viewHolder.deviceInfo = (HwTextView) view.findViewById(R.id.agreement_device_info);
        viewHolder.transferInfo = (HwTextView) view.findViewById(R.id.agreement_transfer_info);
        viewHolder.browserInfo = (HwTextView) view.findViewById(R.id.agreement_browser_info);
        viewHolder.browserInfoLayout = (RelativeLayout) view.findViewById(R.id.agreement_browser_info_layout);
        viewHolder.publicInfo = (HwTextView) view.findViewById(R.id.agreement_public_info);
        viewHolder.approveInfo = (HwTextView) view.findViewById(R.id.agreement_approve_info);
        viewHolder.advertLayout = (LinearLayout) view.findViewById(R.id.agreement_advert_layout);
        viewHolder.advertCheckBox = (HwCheckBox) view.findViewById(R.id.agreement_advert_cb);
        viewHolder.signingTime = (HwTextView) view.findViewById(R.id.agreement_signing_time);
        viewHolder.stagementDetail = (HwTextView) view.findViewById(R.id.stagement_detail_ses);
        viewHolder.baseChinaLayout = (LinearLayout) view.findViewById(R.id.base_china_layout);
        viewHolder.noticeDes = (HwTextView) view.findViewById(R.id.notice_des);
        viewHolder.informationCollection.setText(AgreementMemCache.getInstance(this.context).getCollectionInfo(i));
        viewHolder.firstAgreement.setText(AgreementMemCache.getInstance(this.context).getFirstInfo(i));
        viewHolder.personalInfo.setText(AgreementMemCache.getInstance(this.context).getPersonalInfo(i));
        viewHolder.deviceInfo.setText(AgreementMemCache.getInstance(this.context).getDeviceInfo(i));
        // The holder is stored as the tag so that getView can reuse it when the view is recycled.
        view.setTag(viewHolder);
        // Reset needed because a recycled view keeps whatever visibility a previous row's variant
        // left.
        show(viewHolder.firstAgreement);
        show(viewHolder.baseContent);
        show(viewHolder.approveInfo);
        hide(viewHolder.advertLayout);
        String agreementId = AgreementMemCache.getInstance(this.context).getAgreementId(i);
        String countryCode = AgreementMemCache.getInstance(this.context).getCountryCode();
        boolean isLayoutID1 = SiteCountryDataManager.isLayoutID1(countryCode, SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryCode));
        // Only the last row hides divider line1 and shows space_text. 8 is GONE and 0 is VISIBLE.
        if (AgreementMemCache.getInstance(this.context).getDetailCount() - 1 == i) {
            view.findViewById(R.id.line1).setVisibility(8);
            view.findViewById(R.id.space_text).setVisibility(0);
        } else {
            view.findViewById(R.id.line1).setVisibility(0);
            view.findViewById(R.id.space_text).setVisibility(8);
        }
        // The agreement id decides which row variant is shown
        if ("12".equals(agreementId)) {
            bindChinaRow(i, viewHolder, isLayoutID1);
        } else if ("13".equals(agreementId)) {
            bindTermsRow(viewHolder);
        } else if ("11".equals(agreementId)) {
            bindPrivacyRow(viewHolder);
        } else if ("10".equals(agreementId)) {
            bindCheckboxRow(i, viewHolder);
        }
        bindSupplementText(viewHolder, agreementId, i);
    }

    public final void bindPrivacyRow(ViewHolder viewHolder) {
        hide(viewHolder.baseChinaLayout);
        hide(viewHolder.baseContent);
        hide(viewHolder.approveInfo);
    }

    /**
     * Signing time appears only in agreement mode "3", when this row has sign info and its id is
     * not "12".
     */
    public final void bindSupplementText(ViewHolder viewHolder, String str, int i) {
        // Hidden first so a recycled view never keeps an earlier row's signing time.
        hide(viewHolder.signingTime);
        if ("3".equals(AgreementMemCache.getInstance(this.context).getAgreementMode())) {
            String signInfo = AgreementMemCache.getInstance(this.context).getSignInfo(i);
            if (TextUtils.isEmpty(signInfo) || "12".equals(str)) {
                return;
            }
            viewHolder.signingTime.setText(signInfo);
            show(viewHolder.signingTime);
        }
    }

    public final void bindTermsRow(ViewHolder viewHolder) {
        hide(viewHolder.baseChinaLayout);
        hide(viewHolder.baseContent);
        hide(viewHolder.approveInfo);
        bindLink(viewHolder.firstAgreement, "7");
    }

    public final void hide(View view) {
        view.setVisibility(8);
    }

    /**
     * Bolds the first occurrence of str2 inside str and leaves the text plain if str2 is absent.
     * For "ab pink cd" and "pink" the span covers 3 to 7. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
     * Exceptions are only logged, and the view text is then left unset.
     */
    public final void setBoldText(HwTextView hwTextView, String str, String str2) {
        try {
            SpannableString spannableString = new SpannableString(str);
            int indexOf = str.indexOf(str2);
            if (indexOf < 0) {
                hwTextView.setText(str);
            } else {
                spannableString.setSpan(new BoldSpan(), indexOf, str2.length() + indexOf, 33);
                hwTextView.setText(spannableString);
            }
        } catch (RuntimeException unused) {
            LogX.e("AgreementAdapter", "setBoldText RuntimeException ", true);
        } catch (Exception unused2) {
            LogX.e("AgreementAdapter", "setBoldText Exception ", true);
        }
    }

    public final void show(View view) {
        view.setVisibility(0);
    }

    /**
     * Subclasses attach the link for the given code; the codes used here are "0", "2", "7" and
     * "16".
     */
    public abstract void bindLink(HwTextView hwTextView, String str);

    // Maps an agreement type code to its display title
    public String getAgreementTitle(String str) {
        // Codes other than "16", "2", "0" and "7" yield an empty title.
        return "16".equals(str) ? this.context.getString(R.string.hnid_notice_stagement_zj) : "2".equals(str) ? BaseUtil.getBrandString(this.context, R.string.CS_agreement_honor_id_privacy2_zj) : "0".equals(str) ? this.context.getString(R.string.hnid_user_agreement_zj) : "7".equals(str) ? this.context.getString(R.string.CS_hnid_parent_agree) : "";
    }

    @Override
    public int getCount() {
        return AgreementMemCache.getInstance(this.context).getDetailCount();
    }

    @Override
    public Object getItem(int i) {
        return AgreementMemCache.getInstance(this.context).getDetail(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not follow an item if the cache contents
        // change.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // The magic4 layout is used during OOBE on non-Magic5 devices. With a null parent, the
            // root's layout params from the XML are not applied.
            view = (DataAnalyseUtil.isFromOOBE() && !BaseUtil.isMagic5()) ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.europe_manage_agreement_item_magic4, (ViewGroup) null) : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.europe_manage_agreement_item, (ViewGroup) null);
            TextView textView = (HwTextView) view.findViewById(R.id.tv_agreement_marketing_info_europe);
            // Null-checked because the inflated layout may not contain this view.
            if (textView != null) {
                textView.setText(BaseUtil.getBrandString(this.context, R.string.hnid_agreement_marketing_info_europe_zj));
            }
            TextView textView2 = (HwTextView) view.findViewById(R.id.notice_des_first);
            if (textView2 != null) {
                LogX.i("AgreementAdapter", "notificationView is not null", true);
                String brandString = BaseUtil.getBrandString(this.context);
                textView2.setText(this.context.getString(R.string.hnid_china_agreement_des_12_zj, brandString, brandString));
            }
        } else {
            // A recycled view carries the holder that bindItemView stored as its tag.
            viewHolder = (ViewHolder) view.getTag();
        }
        bindItemView(i, view, viewHolder);
        return view;
    }

    public abstract void onItemDetailClick(int i);
}
