/*
 * Feeds a list of agreement rows from the AgreementMemCache singleton. getCount and getItem read
 * the cache, and getView inflates a row layout once, then calls bindItemView each time the row is
 * shown. bindItemView fills the holder, resets visibilities to a default, picks one of four row
 * binders by agreement id, and then calls bindSupplementText for the signing time. Subclasses
 * supply bindLink, which the binders call with codes that getAgreementTitle turns into titles.
 * They also supply onItemDetailClick, which the click and touch listeners call with the row
 * position they were built for.
 */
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

public abstract class AgreementAdapter extends BaseAdapter {
    /**
     * Used for resources and as the key to AgreementMemCache.getInstance; the inner listeners and
     * BoldSpan reach it through the enclosing adapter.
     */
    public Context context;

    /**
     * Captures the row position when the row is bound, and a new instance is attached on each
     * bind, so a recycled row view reports the row it currently shows.
     */
    @NBSInstrumented
    public class AgreementClickListener implements View.OnClickListener {
        public int position;

        public AgreementClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            AgreementAdapter.this.onItemDetailClick(this.position);
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Attached to the advert checkbox. onTouch returns true for every event, so the checkbox's own
     * touch handling never runs and it never toggles itself; its checked state comes only from
     * isAgreedState on each bind.
     */
    public class AgreementTouchListener implements View.OnTouchListener {
        public int position;

        public AgreementTouchListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // A cancelled gesture (ACTION_CANCEL) does not open the detail.
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                AgreementAdapter.this.onItemDetailClick(this.position);
                return true;
            }
            return true;
        }
    }

    /**
     * A span that only restyles text: onClick does nothing beyond the instrumentation calls, and
     * updateDrawState paints the phrase black, in a heavier face, and without the underline a
     * ClickableSpan draws by default.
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
            // Above Magic 5.0 it uses the medium face, otherwise it uses the bold regular face.
            Typeface typeface = MagicUtil.isAboveMagic50() ? Typeface.create("HwChinese-medium", Typeface.NORMAL) : Typeface.create("HwChinese-regular", Typeface.BOLD);
            textPaint.setColor(AgreementAdapter.this.context.getResources().getColor(R.color.CS_black_100_percent));
            textPaint.setTypeface(typeface);
            textPaint.setUnderlineText(false);
        }
    }

    /**
     * Holds one row's child views; getView keeps it as the row view's tag, and bindItemView
     * refills every field with findViewById on each bind.
     */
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
     * Row for agreement id 10. The four hides run before the mode check, so in mode 1 only
     * firstAgreement stays visible, and advertLayout keeps the hidden default from bindItemView.
     * Otherwise the advert block is shown; when the cache holds exactly one detail, row 0 gets no
     * checkbox and no new listeners.
     */
    public final void bindCheckboxRow(int position, ViewHolder viewHolder) {
        hide(viewHolder.baseChinaLayout);
        hide(viewHolder.firstAgreement);
        hide(viewHolder.baseContent);
        hide(viewHolder.approveInfo);
        if (AgreementMemCache.getInstance(this.context).getAgreementMode().equals("1")) {
            return;
        }
        show(viewHolder.advertLayout);
        if (1 == AgreementMemCache.getInstance(this.context).getDetailCount() && position == 0) {
            hide(viewHolder.advertCheckBox);
        } else {
            show(viewHolder.advertCheckBox);
            viewHolder.advertCheckBox.setChecked(AgreementMemCache.getInstance(this.context).isAgreedState());
            viewHolder.advertCheckBox.setOnTouchListener(new AgreementTouchListener(position));
            viewHolder.advertLayout.setOnClickListener(new AgreementClickListener(position));
        }
    }

    /**
     * isLayoutId1 is the country's layout-id-1 result. True shows the China summary, with a bold notice
     * phrase and the statement link "16". False shows the base content with this row's transfer,
     * public and browser info.
     */
    public final void bindChinaRow(int position, ViewHolder viewHolder, boolean isLayoutId1) {
        if (isLayoutId1) {
            show(viewHolder.baseChinaLayout);
            hide(viewHolder.baseContent);
            hide(viewHolder.firstAgreement);
            show(viewHolder.approveInfo);
            String boldPhrase = this.context.getResources().getString(R.string.hnid_china_agreement_des_pink);
            // The format string takes the brand twice and then the bold phrase, and setBoldText
            // bolds the first place that phrase appears in the result.
            String noticeText = this.context.getResources().getString(R.string.hnid_china_agreement_des2_zj, BaseUtil.getBrandString(this.context), BaseUtil.getBrandString(this.context), boldPhrase);
            setBoldText(viewHolder.noticeDes, noticeText, boldPhrase);
            String statement = this.context.getResources().getString(R.string.hnid_notice_stagement_zj);
            String summary = this.context.getResources().getString(R.string.hnid_china_agreement_summary_12_zj, BaseUtil.getBrandString(this.context), statement);
            viewHolder.stagementDetail.setText(summary);
            bindLink(viewHolder.stagementDetail, "16");
        } else {
            show(viewHolder.firstAgreement);
            show(viewHolder.baseContent);
            show(viewHolder.approveInfo);
            hide(viewHolder.baseChinaLayout);
            Typeface typeface = Typeface.create("HwChinese-medium", Typeface.NORMAL);
            viewHolder.firstAgreement.setTypeface(typeface);
            viewHolder.transferInfo.setText(AgreementMemCache.getInstance(this.context).getTransferInfo(position));
            // TextUtils.isEmpty treats null like an empty string, so a position with no public or
            // browser info hides that block and it takes no space.
            if (TextUtils.isEmpty(AgreementMemCache.getInstance(this.context).getPublicInfo(position))) {
                hide(viewHolder.publicInfo);
            } else {
                show(viewHolder.publicInfo);
                viewHolder.publicInfo.setText(AgreementMemCache.getInstance(this.context).getPublicInfo(position));
            }
            if (TextUtils.isEmpty(AgreementMemCache.getInstance(this.context).getBrowserInfo(position))) {
                hide(viewHolder.browserInfoLayout);
            } else {
                show(viewHolder.browserInfoLayout);
                viewHolder.browserInfo.setText(AgreementMemCache.getInstance(this.context).getBrowserInfo(position));
            }
        }
        // Runs after both branches: each branch showed approveInfo, and an empty approve text
        // hides it again here.
        String approveInfo = AgreementMemCache.getInstance(this.context).getApproveInfo(position);
        if (!TextUtils.isEmpty(approveInfo)) {
            viewHolder.approveInfo.setText(approveInfo);
        } else {
            hide(viewHolder.approveInfo);
        }
        // Link code 2 is bound only for the base-content variant and code 0 for both;
        // getAgreementTitle maps 2 to the brand privacy title and 0 to the user agreement title.
        if (!isLayoutId1) {
            bindLink(viewHolder.approveInfo, "2");
        }
        bindLink(viewHolder.approveInfo, "0");
    }

    /**
     * Called by getView for every row shown. The holder's fields are looked up again each time, so
     * a holder taken from a recycled view's tag is refilled with that same view's children.
     */
    @SuppressLint({"StringFormatMatches"})
    public final void bindItemView(int position, View view, ViewHolder viewHolder) {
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
        // These four texts are common to all variants; the variant binders then decide whether
        // their containers stay visible.
        viewHolder.informationCollection.setText(AgreementMemCache.getInstance(this.context).getCollectionInfo(position));
        viewHolder.firstAgreement.setText(AgreementMemCache.getInstance(this.context).getFirstInfo(position));
        viewHolder.personalInfo.setText(AgreementMemCache.getInstance(this.context).getPersonalInfo(position));
        viewHolder.deviceInfo.setText(AgreementMemCache.getInstance(this.context).getDeviceInfo(position));
        // On first inflation this stores the fresh holder; on a recycled view it stores the same
        // holder again.
        view.setTag(viewHolder);
        // Visibility defaults: a recycled view may still carry another variant's state, and the
        // binders only hide what they don't need, so ids other than 10 to 13 keep exactly these
        // defaults.
        show(viewHolder.firstAgreement);
        show(viewHolder.baseContent);
        show(viewHolder.approveInfo);
        hide(viewHolder.advertLayout);
        String agreementId = AgreementMemCache.getInstance(this.context).getAgreementId(position);
        String countryCode = AgreementMemCache.getInstance(this.context).getCountryCode();
        boolean isLayoutID1 = SiteCountryDataManager.isLayoutID1(countryCode, SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(countryCode));
        // Only the last row hides divider line1 and shows space_text.
        if (AgreementMemCache.getInstance(this.context).getDetailCount() - 1 == position) {
            view.findViewById(R.id.line1).setVisibility(View.GONE);
            view.findViewById(R.id.space_text).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(R.id.line1).setVisibility(View.VISIBLE);
            view.findViewById(R.id.space_text).setVisibility(View.GONE);
        }
        // The agreement id decides which row variant is shown
        if ("12".equals(agreementId)) {
            bindChinaRow(position, viewHolder, isLayoutID1);
        } else if ("13".equals(agreementId)) {
            bindTermsRow(viewHolder);
        } else if ("11".equals(agreementId)) {
            bindPrivacyRow(viewHolder);
        } else if ("10".equals(agreementId)) {
            bindCheckboxRow(position, viewHolder);
        }
        // Runs for every id, known or not, so signingTime is reset on each bind.
        bindSupplementText(viewHolder, agreementId, position);
    }

    /**
     * Row for agreement id 11: firstAgreement is the only default section left visible, and no
     * link is bound.
     */
    public final void bindPrivacyRow(ViewHolder viewHolder) {
        hide(viewHolder.baseChinaLayout);
        hide(viewHolder.baseContent);
        hide(viewHolder.approveInfo);
    }

    /**
     * Hides signingTime first so a recycled row never keeps it. The view is shown only in
     * agreement mode 3, when the sign info for the position is non-empty and the id is not 12. For
     * example, mode 3 with id 10 and sign info present shows it; mode 3 with id 12 does not.
     */
    public final void bindSupplementText(ViewHolder viewHolder, String agreementId, int position) {
        hide(viewHolder.signingTime);
        if ("3".equals(AgreementMemCache.getInstance(this.context).getAgreementMode())) {
            String signInfo = AgreementMemCache.getInstance(this.context).getSignInfo(position);
            if (TextUtils.isEmpty(signInfo) || "12".equals(agreementId)) {
                return;
            }
            viewHolder.signingTime.setText(signInfo);
            show(viewHolder.signingTime);
        }
    }

    /**
     * Row for agreement id 13: the same hides as the privacy row, and firstAgreement also gets
     * link code 7, which getAgreementTitle maps to the parent-agreement string.
     */
    public final void bindTermsRow(ViewHolder viewHolder) {
        hide(viewHolder.baseChinaLayout);
        hide(viewHolder.baseContent);
        hide(viewHolder.approveInfo);
        bindLink(viewHolder.firstAgreement, "7");
    }

    /**
     * GONE removes the view from layout, so a hidden section takes no space; both helpers need a
     * non-null view.
     */
    public final void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Bolds the first occurrence of boldText inside text and leaves the text plain if boldText is absent.
     * For "ab pink cd" and "pink" the span covers 3 to 7. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
     * Exceptions are only logged, and the view text is then left unset.
     */
    public final void setBoldText(HwTextView hwTextView, String text, String boldText) {
        try {
            SpannableString spannableString = new SpannableString(text);
            int start = text.indexOf(boldText);
            if (start < 0) {
                hwTextView.setText(text);
            } else {
                spannableString.setSpan(new BoldSpan(), start, boldText.length() + start, 33);
                hwTextView.setText(spannableString);
            }
        } catch (RuntimeException unused) {
            LogX.e("AgreementAdapter", "setBoldText RuntimeException ", true);
        } catch (Exception unused2) {
            LogX.e("AgreementAdapter", "setBoldText Exception ", true);
        }
    }

    public final void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Every call in this class passes one of the codes 16, 2, 0 or 7, the same codes
     * getAgreementTitle recognises.
     */
    public abstract void bindLink(HwTextView hwTextView, String code);

    // Maps an agreement type code to its display title
    public String getAgreementTitle(String code) {
        // Each equals is called on the literal, so any other code, null included, falls through to
        // an empty string.
        return "16".equals(code) ? this.context.getString(R.string.hnid_notice_stagement_zj) : "2".equals(code) ? BaseUtil.getBrandString(this.context, R.string.CS_agreement_honor_id_privacy2_zj) : "0".equals(code) ? this.context.getString(R.string.hnid_user_agreement_zj) : "7".equals(code) ? this.context.getString(R.string.CS_hnid_parent_agree) : "";
    }

    @Override
    public int getCount() {
        return AgreementMemCache.getInstance(this.context).getDetailCount();
    }

    @Override
    public Object getItem(int position) {
        return AgreementMemCache.getInstance(this.context).getDetail(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // The magic4 layout is used only in the OOBE flow on a device that is not Magic 5;
            // every other case uses the standard item layout.
            view = (DataAnalyseUtil.isFromOOBE() && !BaseUtil.isMagic5()) ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.europe_manage_agreement_item_magic4, (ViewGroup) null) : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.europe_manage_agreement_item, (ViewGroup) null);
            // These texts don't depend on the position, so they are set only when the view is
            // first inflated; the null checks let a layout without these views pass.
            TextView marketingInfoView = (HwTextView) view.findViewById(R.id.tv_agreement_marketing_info_europe);
            if (marketingInfoView != null) {
                marketingInfoView.setText(BaseUtil.getBrandString(this.context, R.string.hnid_agreement_marketing_info_europe_zj));
            }
            TextView noticeView = (HwTextView) view.findViewById(R.id.notice_des_first);
            if (noticeView != null) {
                LogX.i("AgreementAdapter", "notificationView is not null", true);
                String brandString = BaseUtil.getBrandString(this.context);
                noticeView.setText(this.context.getString(R.string.hnid_china_agreement_des_12_zj, brandString, brandString));
            }
        } else {
            // A recycled view was created in the branch above, so its tag holds a ViewHolder.
            viewHolder = (ViewHolder) view.getTag();
        }
        bindItemView(position, view, viewHolder);
        return view;
    }

    /**
     * Receives the position captured by the click or touch listener that fired.
     */
    public abstract void onItemDetailClick(int position);
}
