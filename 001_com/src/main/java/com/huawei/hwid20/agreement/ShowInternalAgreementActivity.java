/*
 * Shows an agreement notice screen built from the launching intent's extras. onCreate finishes at
 * once when there is no intent, no extras or no current account; otherwise it stores the site id,
 * country code and child flag, then hands the bundle to setupAgreementViews. That method fills the
 * header, the approve text and the notice paragraphs. It picks one of three approve templates by
 * the child flag and by whether the agreement list holds id "13", and dates the text with the
 * later of the dates of agreements "13" and "12". Link phrases get AgreementClickSpan spans built
 * with this activity and a type, and onSpanClick starts the agreement screen for the stored site
 * and country.
 */
package com.huawei.hwid20.agreement;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.datatype.Agreement;
import com.huawei.hwid.common.util.EmuiUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.Base20Activity;

import support.core.common.ui.util.DialogHelper;
import support.core.account.agreement.AgreementClickSpan;
import support.core.account.AgreementIntentFactory;
import support.core.account.ConfigurationChangeCallback;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ShowInternalAgreementActivity extends Base20Activity {
    /**
     * Empty until onCreate reads the "countryIsoCode" extra; used for the header's country name,
     * the header hiding rules and the intents started by onSpanClick.
     */
    public String countryCode = "";

    /**
     * Read from the "isChildrenAccount" extra; it chooses the approve template and, on a device
     * where PropertyUtils.isTwRomAndSimcard holds, whether setup stops after hiding the header.
     */
    public boolean isChildrenAccount;

    /**
     * Read from the "siteId" extra and passed with countryCode to AgreementIntentFactory when a
     * link is clicked.
     */
    public int siteId = 0;

    /**
     * Span used by setBoldText to restyle one phrase in black, with a heavier typeface and no
     * underline; clicking it does nothing.
     */
    public class BoldClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View widget) {
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            LogX.i("ShowInternalAgreementActivity", "updateDrawState", true);
            super.updateDrawState(ds);
            // Above EMUI 5.0 the medium family in normal style (0) gives the weight; older systems
            // use the regular family with the bold style flag (1).
            Typeface tf = EmuiUtil.isAboveEMUI50() ? Typeface.create("HwChinese-medium", 0) : Typeface.create("HwChinese-regular", 1);
            // Color and underline are set after super.updateDrawState, so they replace the link
            // color and underline that ClickableSpan applies there.
            ds.setColor(ShowInternalAgreementActivity.this.getResources().getColor(R.color.CS_black_100_percent));
            ds.setTypeface(tf);
            ds.setUnderlineText(false);
        }
    }

    // Entry point used by the agreement link spans to open an agreement.
    public static void handleSpanClick(ShowInternalAgreementActivity activity, String type) {
        // Only forwards to onSpanClick on the given activity; a null activity throws
        // NullPointerException.
        activity.onSpanClick(type);
    }

    /**
     * Returns epoch milliseconds for text in the pattern yyyy-MM-dd'T'HH:mm:ss, read in the
     * device's default time zone; null, empty or unparsable text gives 0, which
     * getLatestAgreementDate treats as no date. SimpleDateFormat.parse ignores any text after the
     * seconds.
     */
    public long parseDateToMillis(String stringDate) {
        long nowMillis = 0;
        if (stringDate == null || stringDate.isEmpty()) {
            return 0;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        try {
            Date date = dateFormat.parse(stringDate);
            if (date == null) {
                return 0;
            }
            nowMillis = date.getTime();
            return nowMillis;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * True when any non-null entry of the "useragrs" list has id "13"; a missing list gives false,
     * and a null bundle throws NullPointerException.
     */
    public final boolean hasParentAgreement(SafeBundle broundle) {
        List<Agreement> agreeList = broundle.getList("useragrs");
        if (agreeList == null) {
            return false;
        }
        for (Agreement item : agreeList) {
            if (item != null && !TextUtils.isEmpty(item.getId()) && "13".equals(item.getId())) {
                return true;
            }
        }
        return false;
    }

    public final void setupAgreementViews(SafeBundle broundle) {
        // The header template is filled with the display name that PropertyUtils gives for
        // countryCode.
        String countryName = PropertyUtils.getDisplayCountryByCountryISOCode(this.countryCode);
        TextView headerView = (TextView) findViewById(R.id.agreement_show_china_header);
        headerView.setText(getString(R.string.hwid_agreement_header_check_content_view, new String[]{countryName}));
        // When isTwRomAndSimcard holds, the header is hidden (8 is View.GONE), and the remaining
        // views keep their layout text for any adult account and for a child account whose country
        // is "tw"; a child account elsewhere keeps the header and goes on to the approve text.
        if (PropertyUtils.isTwRomAndSimcard() && !this.isChildrenAccount) {
            headerView.setVisibility(8);
            return;
        } else if (PropertyUtils.isTwRomAndSimcard() && this.isChildrenAccount && "tw".equalsIgnoreCase(this.countryCode)) {
            headerView.setVisibility(8);
            return;
        } else if (PropertyUtils.isTwRomAndSimcard() && "tw".equalsIgnoreCase(this.countryCode)) {
            headerView.setVisibility(8);
        }
        // From here the second approve view is always hidden.
        TextView textApprove = (TextView) findViewById(R.id.agreement_show_china_approve);
        ((TextView) findViewById(R.id.agreement_china_approve)).setVisibility(8);
        String hwNoticeStatement = getString(R.string.hwid_notice_stagement_zj);
        String hwUserAgreement = getString(R.string.hwid_user_agreement_zj);
        // Child accounts, and accounts whose list holds agreement "13", both get a template with a
        // parent-consent phrase linked to type "7"; other accounts get only the date, user
        // agreement and notice. The date comes from getLatestAgreementDate and may be empty.
        if (this.isChildrenAccount) {
            textApprove.setText(getString(R.string.hwid_agreement_china_approve_newview, new String[]{getLatestAgreementDate(broundle), hwUserAgreement, hwNoticeStatement, getString(R.string.CS_hwid_parent_agree)}));
            setLinkText(textApprove, getString(R.string.CS_hwid_parent_agree), "7");
        } else if (hasParentAgreement(broundle)) {
            textApprove.setText(getString(R.string.hwid_agreement_china_approve_parent_newview, new String[]{getLatestAgreementDate(broundle), hwUserAgreement, hwNoticeStatement, getString(R.string.CS_hwid_parent_agree)}));
            setLinkText(textApprove, getString(R.string.CS_hwid_parent_agree), "7");
        } else {
            textApprove.setText(getString(R.string.hwid_agreement_china_approve_view, new String[]{getLatestAgreementDate(broundle), hwUserAgreement, hwNoticeStatement}));
        }
        // The notice and user agreement phrases are linked in all three templates, to types "16"
        // and "0".
        setLinkText(textApprove, hwNoticeStatement, "16");
        setLinkText(textApprove, hwUserAgreement, "0");
        TextView agrChina2nd = (TextView) findViewById(R.id.agreement_china_2nd);
        String hwAgreementTxt = getResources().getString(R.string.hwid_agreement_china_2nd_content_new_270);
        // The second paragraph is a template that wraps a phrase; setBoldText then styles the
        // first place that phrase occurs.
        setBoldText(agrChina2nd, getResources().getString(R.string.hwid_agreement_china_2nd, new String[]{hwAgreementTxt}), hwAgreementTxt);
        ((TextView) findViewById(R.id.agreement_china_1st)).setText(R.string.hwid_agreement_china_1st_zj);
        ((TextView) findViewById(R.id.agreement_china_3rd_1st)).setText(R.string.hwid_agreement_china_3rd_1st_zj);
    }

    @Override
    public int getActionBarHeight() {
        return super.getActionBarHeight();
    }

    @Override
    public void hideSystemUI() {
        super.hideSystemUI();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogX.i("ShowInternalAgreementActivity", "Enter onCreate.", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hwid_layout_agreement_show_internal);
        if (getIntent() == null) {
            finish();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        // Without extras or a current account from mHwIDContext the screen closes before any field
        // is read.
        if (bundle == null || this.mHwIDContext.getHwAccount() == null) {
            finish();
            return;
        }
        setTitle(R.string.hwid_title_notice_zj);
        TextView agrChina5th = (TextView) findViewById(R.id.agreement_china_5th);
        // The layout may not contain this view, so its text is set only when it exists.
        if (agrChina5th != null) {
            LogX.i("ShowInternalAgreementActivity", "agrChina5th is not null onCreate.", true);
            agrChina5th.setText(getString(R.string.hwid_agreement_china_5th2_zj, new Object[]{getString(R.string.hwid_honor_brand_name)}));
        }
        SafeBundle safeBundle = new SafeBundle(bundle);
        // These fields must be set before setupAgreementViews, which reads countryCode and
        // isChildrenAccount; siteId is read later by onSpanClick.
        this.siteId = safeBundle.getInt("siteId");
        this.countryCode = safeBundle.getString("countryIsoCode");
        this.isChildrenAccount = safeBundle.getBoolean("isChildrenAccount");
        setupAgreementViews(safeBundle);
        setEMUI10StatusBarColor();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    public final void onSpanClick(String type) {
        // Opens the agreement page for the clicked type with the site id and country code read in
        // onCreate.
        startActivityInView(-1, AgreementIntentFactory.createIntent(type, this.siteId, this.countryCode));
    }

    @Override
    public void registerLocalBrd(BroadcastReceiver brd, String action) {
        super.registerLocalBrd(brd, action);
    }

    @Override
    public void registerNewVersionBrd() {
        super.registerNewVersionBrd();
    }

    @Override
    public void sendLocalBrd(Intent intent) {
        super.sendLocalBrd(intent);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setEmuiFourContentView(int layoutId) {
        super.setEmuiFourContentView(layoutId);
    }

    @Override
    public void setOnConfigurationChangeCallback(ConfigurationChangeCallback c) {
        super.setOnConfigurationChangeCallback(c);
    }

    @Override
    public void setRequestProgressDialogCancelable(boolean cancelable) {
        super.setRequestProgressDialogCancelable(cancelable);
    }

    @Override
    public void showRequestFailedDialog(Bundle bundle) {
        super.showRequestFailedDialog(bundle);
    }

    @Override
    public void startActivityInView(int requestCode, Intent intent) {
        super.startActivityInView(requestCode, intent);
    }

    @Override
    public void unregisterLocalBrd(BroadcastReceiver brd) {
        super.unregisterLocalBrd(brd);
    }

    @Override
    public void unregisterNewVersionBrd() {
        super.unregisterNewVersionBrd();
    }

    // Formats the later of the dates of agreements "13" and "12".
    public final String getLatestAgreementDate(SafeBundle broundle) {
        if (broundle == null) {
            return "";
        }
        List<Agreement> agreeList = broundle.getList("useragrs");
        if (agreeList == null) {
            return "";
        }
        // Both start at 0, meaning no date, and when an id appears more than once the last entry
        // wins. Example: "13" parses to 1000 and "12" to 2000, so 2000 is formatted. Equal values,
        // or no "13" entry, fall through to time12, and when both are 0 the result is empty.
        long time13 = 0;
        long time12 = 0;
        for (Agreement item : agreeList) {
            if (item != null) {
                String id = item.getId();
                String dt = item.getDt();
                if ("13".equals(id)) {
                    time13 = parseDateToMillis(dt);
                } else if ("12".equals(id)) {
                    time12 = parseDateToMillis(dt);
                }
            }
        }
        if (time13 > time12) {
            return formatAgreementDate(time13);
        }
        return formatAgreementDate(time12);
    }

    public final void setLinkText(TextView view, String agreement, String type) {
        // Attaches an AgreementClickSpan holding this activity, the application context and the
        // type to the agreement phrase in view, using DialogHelper.
        DialogHelper.setClickableText(view, agreement, new AgreementClickSpan(this, getApplicationContext(), type), false);
    }

    public String formatAgreementDate(long time) {
        // 0 stands for no date and gives an empty string; otherwise flags 20 (FORMAT_SHOW_DATE |
        // FORMAT_SHOW_YEAR) print the date with its year in the device locale.
        if (0 == time) {
            return "";
        }
        return DateUtils.formatDateTime(getApplicationContext(), time, 20);
    }

    /**
     * Bolds the first occurrence of boldText in text, and sets the plain text when it does not
     * occur. Example: text "read the terms" with boldText "terms" gives startPos 9 and a span over
     * 9 to 14. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Any exception, such as one from a null
     * argument, is logged and leaves the view unchanged.
     */
    public final void setBoldText(TextView view, String text, String boldText) {
        try {
            SpannableString spanStr = new SpannableString(text);
            int startPos = text.indexOf(boldText);
            if (startPos < 0) {
                view.setText(text);
                return;
            }
            spanStr.setSpan(new BoldClickableSpan(), startPos, boldText.length() + startPos, 33);
            view.setText(spanStr);
        } catch (RuntimeException e) {
            LogX.e("ShowInternalAgreementActivity", "setBoldText RuntimeException ", true);
        } catch (Exception e2) {
            LogX.e("ShowInternalAgreementActivity", "setBoldText Exception ", true);
        }
    }
}
