/*
 * Shows a notice page of agreement text in which embedded phrases open individual agreement
 * documents. onCreate reads siteId, countryIsoCode and isChildrenAccount from the intent extras,
 * then bindAgreementText fills the header, the statement paragraph and the paragraphs after it.
 * The statement paragraph takes one of three templates, depending on the child flag and on whether
 * the "useragrs" list holds an agreement with id "13". The date inside it is the later of the
 * dates of agreements "13" and "12". Each clickable phrase passes a fixed type string through
 * openAgreement and openUrlInView to the privacy-policy intent, together with the stored site and
 * country. HighlightSpan only restyles a phrase and opens nothing.
 */
package com.hihonor.hnid20.agreement;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.IntentFactory;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.util.MagicUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@NBSInstrumented
public class ShowInternalAgreementActivity extends Base20Activity {
    private static final String TAG = "ShowInternalAgreementActivity";

    /**
     * These three fields are set in onCreate before bindAgreementText runs, and are later read by
     * it and by openUrlInView. siteId stays 0 if the extra is missing.
     */
    private String countryIsoCode = "";

    private int siteId = 0;

    private boolean isChildrenAccount;

    /**
     * A ClickableSpan used only for its styling. Its onClick does nothing beyond the
     * instrumentation hooks, so the highlighted phrase in the second paragraph is emphasized but
     * opens nothing.
     */
    @NBSInstrumented
    class HighlightSpan extends ClickableSpan {

        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint tp) {
            LogX.i(TAG, "updateDrawState", true);
            super.updateDrawState(tp);
            Typeface tf = null;
            // Typeface.create takes a family name and a style. Here style 0 is NORMAL and 1 is
            // BOLD, so older systems get a bold regular family and newer ones a medium family.
            // Both are drawn in solid black with no underline.
            if (MagicUtil.isAboveMagic50()) {
                tf = Typeface.create("HwChinese-medium", 0);
            } else {
                tf = Typeface.create("HwChinese-regular", 1);
            }
            tp.setColor(getResources().getColor(R.color.CS_black_100_percent));
            tp.setTypeface(tf);
            tp.setUnderlineText(false);
        }

        HighlightSpan() {
        }
    }

    /**
     * Turns linkText inside the view's text into a link, and agrType is passed unchanged to
     * openUrlInView. Call it after setText, since the span targets text already set.
     */
    private void setClickSpan2(HwTextView stateHtv, String linkText, final String agrType) {
        DialogHelper2.setClickableSpan(stateHtv, linkText, new ClickSpan(getApplicationContext()) {

            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                openAgreement(ShowInternalAgreementActivity.this, agrType);
                NBSActionInstrumentation.onClickEventExit();
            }
        }, false);
    }

    /**
     * overwrite dispatchTouchEvent
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);

        return super.dispatchTouchEvent(event);
    }

    /**
     * The order matters: each setText is followed by setClickSpan2 calls, because a span can only
     * be attached to text that is already in the view.
     */
    private void bindAgreementText(SafeBundle bundle) {
        String country = PropertyUtils.getDisplayCountryByCountryISOCode(countryIsoCode);
        HwTextView headerCheckContentTextView = findViewById(R.id.agreement_show_china_header);
        headerCheckContentTextView.setText(getString(R.string.hnid_agreement_header_check_content_view,
                country));
        // The boolean field is autoboxed, and Boolean.valueOf returns the canonical TRUE and FALSE
        // instances, so == compares by value. On a tw ROM with a SIM card, an adult account, or a
        // child account whose country is "tw", hides the header and returns before any other text
        // is bound.
        if (PropertyUtils.isTwRomAndSimcard() && Boolean.FALSE == isChildrenAccount) {
            headerCheckContentTextView.setVisibility(View.GONE);
            return;
        } else if (PropertyUtils.isTwRomAndSimcard() && Boolean.TRUE == isChildrenAccount
                && "tw".equalsIgnoreCase(countryIsoCode)) {
            headerCheckContentTextView.setVisibility(View.GONE);
            return;
        } else if (PropertyUtils.isTwRomAndSimcard() && "tw".equalsIgnoreCase(countryIsoCode)) {
            headerCheckContentTextView.setVisibility(View.GONE);
        }

        // The separate approve view is always hidden, and all statement text goes into
        // statementTextView.
        HwTextView statementTextView = findViewById(R.id.agreement_show_china_approve);
        final HwTextView agrHTV = (HwTextView) findViewById(R.id.agreement_china_approve);
        agrHTV.setVisibility(View.GONE);

        // 隐私权申明
        String statementString = getString(R.string.hnid_notice_stagement_zj);
        // 用户协议
        String agreementString = getString(R.string.hnid_user_agreement_zj);
        // A child account, or any account whose list holds agreement "13", gets a four-argument
        // template that ends with the parent-agree phrase, and that phrase links with type "7".
        // Every other account gets the three-argument template without that phrase.
        if (isChildrenAccount) {
            statementTextView.setText(getString(R.string.hnid_agreement_china_approve_newview,
                    getLatestAgreementDate(bundle),
                    agreementString, statementString, getString(R.string.CS_hnid_parent_agree)));
            setClickSpan2(statementTextView, getString(R.string.CS_hnid_parent_agree), "7");
        } else if (hasChildAgreement(bundle)) {
            statementTextView.setText(getString(R.string.hnid_agreement_china_approve_parent_newview,
                    getLatestAgreementDate(bundle),
                    agreementString, statementString, getString(R.string.CS_hnid_parent_agree)));
            setClickSpan2(statementTextView, getString(R.string.CS_hnid_parent_agree), "7");
        } else {
            statementTextView.setText(getString(R.string.hnid_agreement_china_approve_view,
                    getLatestAgreementDate(bundle),
                    agreementString, statementString));
        }

        // The statement and agreement phrases are linked in all three template cases, with types
        // "16" and "0".
        setClickSpan2(statementTextView, statementString, "16");
        setClickSpan2(statementTextView, agreementString, "0");
        String contentOld = getResources().getString(R.string.hnid_agreement_china_2nd_content_new_270);
        HwTextView secondTextView = findViewById(R.id.agreement_china_2nd);
        String disclaimer = getResources().getString(R.string.hnid_agreement_china_2nd,
                contentOld);

        // The second paragraph embeds contentOld inside the disclaimer template, and setBoldText
        // highlights that embedded part.
        setBoldText(secondTextView, disclaimer, contentOld);

        HwTextView china1stHwTextView = findViewById(R.id.agreement_china_1st);
        china1stHwTextView.setText(R.string.hnid_agreement_china_1st_zj);
        HwTextView china3rd1stHwTextView = findViewById(R.id.agreement_china_3rd_1st);
        china3rd1stHwTextView.setText(R.string.hnid_agreement_china_3rd_1st_zj);
    }

    /**
     * 根据类型判断跳转的指定页面
     *
     * @param type type
     */
    private static void openAgreement(ShowInternalAgreementActivity context, String type) {
        context.openUrlInView(type);
    }

    private void openUrlInView(String linkString) {
        startActivityInView(-1, IntentFactory.getPrivacyPolicyIntent(linkString,
                siteId, countryIsoCode));
    }

    /**
     * Only the first occurrence of subStr is styled. When subStr is not found, the plain text is
     * set. When an exception is thrown, it is only logged and the view keeps its previous text.
     */
    private void setBoldText(HwTextView textView, String strs, String subStr) {
        try {
            SpannableString style = new SpannableString(strs);
            int index = strs.indexOf(subStr);
            if (index < 0) {
                textView.setText(strs);
                return;
            }

            int end = index + subStr.length();
            style.setSpan(new HighlightSpan(), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(style);
        } catch (RuntimeException re) {
            LogX.e(TAG, "setBoldText RuntimeException ", true);
        } catch (Exception e) {
            LogX.e(TAG, "setBoldText Exception ", true);
        }
    }

    /**
     * A null list, null entries and empty ids are skipped. The scan stops at the first agreement
     * whose id equals "13".
     */
    private boolean hasChildAgreement(SafeBundle bundle) {
        List<Agreement> agrs = bundle.getParcelableArrayList("useragrs");
        if (agrs == null) {
            return false;
        }
        //查询是否包含id为13的协议
        for (Agreement agreement : agrs) {
            if (agreement == null) {
                continue;
            }
            String agrId = agreement.getId();
            if (TextUtils.isEmpty(agrId)) {
                continue;
            }
            if ("13".equals(agrId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "" when there is no bundle or list. It also returns "" when neither agreement "13"
     * nor "12" yields a parsable date, because both values then stay 0 and formatDate(0) gives "".
     */
    private String getLatestAgreementDate(SafeBundle bundle) {
        long childDt = 0;
        long userDt = 0;
        if (bundle == null) {
            return "";
        }
        List<Agreement> agrs = bundle.getParcelableArrayList("useragrs");
        if (agrs == null) {
            return "";
        }
        // If an id appears more than once, the last entry wins, even when its date fails to parse
        // and resets the value to 0.
        for (Agreement agreement : agrs) {
            if (agreement == null) {
                continue;
            }
            String agrId = agreement.getId();
            String dateStr = agreement.getDt();
            if ("13".equals(agrId)) {
                childDt = parseDateToMillis(dateStr);
            } else if ("12".equals(agrId)) {
                userDt = parseDateToMillis(dateStr);
            }
        }
        // For example, with childDt 0 (not found) and userDt 5000, userDt is formatted. On a tie
        // the user date is used, and it is the same value.
        return childDt > userDt ? formatDate(childDt) : formatDate(userDt);
    }

    /**
     * Returns 0 for a null, empty or unparsable string. 0 doubles as the "no date" marker that
     * formatDate turns into "".
     */
    public long parseDateToMillis(String dateTime) {
        if (dateTime == null || dateTime.isEmpty()) {
            return 0;
        }
        // The pattern has no time zone, so the time is read in the device's default zone.
        // SimpleDateFormat.parse(String) only needs a matching prefix, so trailing text such as
        // fractional seconds or a zone suffix is ignored.
        String formatString = "yyyy-MM-dd'T'HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(formatString, Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(dateTime);
        } catch (ParseException e) {
            return 0;
        }
        return date == null ? 0 : date.getTime();
    }

    /**
     * Non-zero values are rendered by DateUtils as a localized date that includes the year, with
     * no time of day.
     */
    public String formatDate(long dateTime) {
        if (0 == dateTime) {
            return "";
        } else {
            return DateUtils.formatDateTime(getApplicationContext(), dateTime,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        LogX.i(TAG, "Enter onCreate.", true);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hnid_layout_agreement_show_internal);

        // Same early exit as the other agreement screens: without extras or an account, the
        // activity finishes and closes the instrumentation bracket before returning.
        if (getIntent() == null || getIntent().getExtras() == null ||
                mHnIDContext.getHnAccount() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        this.setTitle(R.string.hnid_title_notice_zj);
        TextView agrChina5th = (TextView) findViewById(R.id.agreement_china_5th);
        if (agrChina5th != null) {
            LogX.i(TAG, "agrChina5th is not null onCreate.", true);
            agrChina5th.setText(this.getString(R.string.hnid_agreement_china_5th2_zj,
                    this.getString(R.string.hnid_honor_brand_name)));
        }

        // getInt falls back to 0 when "siteId" is missing. These fields must be set before
        // bindAgreementText, which reads countryIsoCode and isChildrenAccount directly.
        SafeBundle bundle = new SafeBundle(getIntent().getExtras());
        siteId = bundle.getInt("siteId");
        countryIsoCode = bundle.getString("countryIsoCode");
        isChildrenAccount = bundle.getBoolean("isChildrenAccount");
        bindAgreementText(bundle);

        this.setMagic10StatusBarColor();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item);
        boolean selected = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        return selected;
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
