/*
 * Builds the consent texts shown before a purchase: a networking notice, plus a sentence whose
 * user-agreement and privacy-statement words are clickable links. The wording is one of three
 * variants chosen from the service country: China, Europe, or any other. Most builders read the
 * country from IAP_ENV, format a string resource, find each link word with indexOf and place a
 * click span over it. Some builders fill HwTextViews directly; others return CharSequences, lists
 * or a CashierAmsInfo, whose raw strings getAmsTips(Context, CashierAmsInfo) and
 * getAmsContent(Context, CashierAmsInfo) later turn into spans. A tapped link opens
 * BaseWebActivity with a request built by AssembleRequestInfoUtils.
 */
package com.hihonor.iap.core.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StringBuilderUtil2;
import com.ixdario.fido.asmapi.ExceptionLogger;
import com.hihonor.iap.core.Constants;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.AgreeResReq;
import com.hihonor.iap.core.bean.iapwithcashier.CashierAmsInfo;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class AgreementPrivacyViewUtils {
    /**
     * Link type codes passed to the click spans and forwarded to
     * AssembleRequestInfoUtils.getPrivacyPolicyRequest. That method tests only against its own
     * constant 1, so these values must stay equal to the ones there.
     */
    public static final int PRIVACY_TYPE_AGREEMENT = 1;
    public static final int PRIVACY_TYPE_PRIVACY_POLICY = 2;
    private static final String TAG = "AgreementPrivacyViewUtils";
    /**
     * Resolved once, when the class is first used, so IAPEnv must already be registered with the
     * service locator by then. Every country branch below reads the country from it at call time.
     */
    private static final IAPEnv IAP_ENV = ServiceLocator.getDefault().get(IAPEnv.class);

    /**
     * Inflates the dialog layout and fills its tips and content views for the current service
     * country. In China, the notice is followed by a clickable personal-services sentence and the
     * content view gets both links. In Europe, a third view is shown and realSetLinkTextByEurope
     * lays out the links, possibly hiding that view again. For other countries, the plain notice
     * is shown and both links go into one view.
     */
    public static View createAmsDialogContentView(Context context) {
        View contentView = View.inflate(context, R.layout.ams_dialog, null);
        HwTextView tvTips = (HwTextView) contentView.findViewById(R.id.tv_tips);
        HwTextView tvContent = (HwTextView) contentView.findViewById(R.id.tv_content);
        String networking = context.getString(R.string.networking);
        // Wrapping the word in a b tag makes Html.fromHtml render it bold inside the formatted
        // tips sentence.
        String networkingFormat = String.format(Locale.ROOT, "<b>%s</b>", networking);
        Spanned spanned = Html.fromHtml(context.getString(R.string.ams_tips_fix, networkingFormat));
        String countryCode = IAP_ENV.getSerCountry();
        if (IAP_ENV.isChina(countryCode)) {
            String personalServices = context.getString(R.string.ams_personal_services);
            int linkColor = ContextCompat.getColor(context, com.hihonor.uikit.hwresources.R.color.magic_functional_blue);
            String fontFamily = context.getString(com.hihonor.uikit.hwresources.R.string.magic_text_font_family_medium);
            SpannableStringBuilder clickableSpan = StringUtils.buildClickableSpan(context.getString(
                    R.string.ams_personal_fix, personalServices), personalServices,
                    "", new PersonalClickableSpan(context, linkColor, fontFamily), null);
            // The clickable sentence is appended directly after the notice, so both share one view
            // and one movement method.
            SpannableStringBuilder append = new SpannableStringBuilder(spanned).append(clickableSpan);
            tvTips.setText(append);
            // Without a LinkMovementMethod the view does not route taps to the ClickableSpan, so
            // the personal-services link would not react.
            tvTips.setMovementMethod(LinkMovementMethod.getInstance());

            // isSupportEurope is true here, but this branch runs only for China, so
            // getPrivacyStatementString still returns the ordinary privacy statement.
            realSetLinkText(tvContent, R.string.ams_china_prefix_new, true,
                    Constants.PrivacyPolicyFromScene.FROM_SCENE_DIALOG);
        } else if (IAP_ENV.isEurope(countryCode)) {
            tvTips.setText(spanned);
            HwTextView viewThreeContent = (HwTextView) contentView.findViewById(R.id.view_three_content);
            // Made visible first so the second line has a view to go into; realSetLinkTextByEurope
            // sets it GONE when the text has no line break.
            viewThreeContent.setVisibility(View.VISIBLE);
            realSetLinkTextByEurope(tvContent, viewThreeContent, R.string.ams_europe_prefix,
                    Constants.PrivacyPolicyFromScene.FROM_SCENE_DIALOG);
        } else {
            tvTips.setText(spanned);
            realSetLinkText(tvContent, R.string.ams_prefix, true, Constants.PrivacyPolicyFromScene.FROM_SCENE_DIALOG);
        }

        return contentView;
    }

    /**
     * Returns the China consent sentence with both link words spanned, using the medium font
     * family and scene FROM_SCENE_ACTIVITY. For any other country it returns null, so callers must
     * check the result.
     */
    public static CharSequence getAmsContent(Context context) {
        String countryCode = IAP_ENV.getSerCountry();
        if (IAP_ENV.isChina(countryCode)) {
            String userAgreement = context.getString(R.string.iap_user_agreement);
            String privacyStatementString = getPrivacyStatementString(context, false);
            String prefixFormat = context.getString(R.string.ams_china_prefix_new,
                    userAgreement, privacyStatementString);

            // indexOf finds the first occurrence of each word. The formatted text must contain
            // both words; otherwise the index is -1 and setSpan rejects the range.
            int userAgreementIndex = prefixFormat.indexOf(userAgreement);
            int privacyStatementIndex = prefixFormat.indexOf(privacyStatementString);
            int linkColor = ContextCompat.getColor(context, com.hihonor.uikit.hwresources.R.color.magic_functional_blue);
            String fontFamily = context.getString(com.hihonor.uikit.hwresources.R.string.magic_text_font_family_medium);
            SpannableStringBuilder contentBuilder = new SpannableStringBuilder(prefixFormat);
            contentBuilder.setSpan(new AgreementClickableSpan(
                            linkColor,
                            fontFamily,
                            PRIVACY_TYPE_AGREEMENT,
                            Constants.PrivacyPolicyFromScene.FROM_SCENE_ACTIVITY),
                    userAgreementIndex,
                    userAgreementIndex + userAgreement.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentBuilder.setSpan(new AgreementClickableSpan(
                            linkColor,
                            fontFamily,
                            PRIVACY_TYPE_PRIVACY_POLICY,
                            Constants.PrivacyPolicyFromScene.FROM_SCENE_ACTIVITY),
                    privacyStatementIndex,
                    privacyStatementIndex + privacyStatementString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return contentBuilder;
        }
        return null;
    }

    @SuppressLint("StringFormatMatches")
    public static ArrayList<CharSequence> getAmsContentList(Context context,boolean isSpaceSetLeading){
        String countryCode = IAP_ENV.getSerCountry();
        String prefixFormat;
        Resources resources = context.getResources();
        String userAgreement = resources.getString(R.string.iap_user_agreement);
        String privacyStatement = context.getString(R.string.iap_privacy_statement);
        if (IAP_ENV.isChina(countryCode)){
            IapLogUtils.printlnDebug(TAG, "getAmsContentList china " +isSpaceSetLeading);
            // Read without format arguments, so any placeholders in the resource remain in the
            // text for the caller to fill.
            prefixFormat = resources.getString(R.string.ams_china_prefix_new);
        } else if (IAP_ENV.isEurope(countryCode)) {
            IapLogUtils.printlnDebug(TAG, "getAmsContentList Europe " +isSpaceSetLeading);
            prefixFormat = resources.getString(R.string.ams_europe_prefix);
        }else {
            IapLogUtils.printlnDebug(TAG, "getAmsContentList AsiaPacific " +isSpaceSetLeading);
            String agreeAndPay = resources.getString(R.string.agree_and_pay);
            String amsPrefix = resources.getString(R.string.ams_prefix_version_two);
            // Re-formats the template with the literal strings %1$s and %2$s as the first two
            // arguments, so those placeholders come out unchanged and only a later placeholder is
            // filled. For example, a template Read %1$s and %2$s, then tap %3$s becomes Read %1$s
            // and %2$s, then tap X, where X is the agree_and_pay text.
            prefixFormat = String.format(Locale.ROOT, amsPrefix, "%1$s", "%2$s", agreeAndPay);
        }

        return new ArrayList<>(Arrays.asList(prefixFormat, userAgreement, privacyStatement));
    }

    /**
     * Builds the networking notice and gives the word the primary text color and medium font
     * through a TextAppearanceSpan, where size -1 keeps the view's text size and the null link
     * color leaves link colors alone. In China, the clickable personal-services sentence is
     * appended after it.
     */
    public static CharSequence getAmsTips(Context context) {
        String networking = context.getString(R.string.networking);
        String tipsFormat = context.getString(R.string.ams_tips_fix, networking);

        int networkingIndex = tipsFormat.indexOf(networking);
        int textColor = ContextCompat.getColor(context, com.hihonor.uikit.hwresources.R.color.magic_color_text_primary);
        String fontFamily = context.getString(com.hihonor.uikit.hwresources.R.string.magic_text_font_family_medium);
        TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(fontFamily, 0, -1,
                ColorStateList.valueOf(textColor),
                null);
        SpannableStringBuilder builder = new SpannableStringBuilder(tipsFormat);
        builder.setSpan(textAppearanceSpan,
                networkingIndex,
                networkingIndex + networking.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String countryCode = IAP_ENV.getSerCountry();
        if (IAP_ENV.isChina(countryCode)) {
            String personalServices = context.getString(R.string.ams_personal_services);
            int linkColor = ContextCompat.getColor(context, com.hihonor.uikit.hwresources.R.color.magic_functional_blue);
            String fontFamilyTmp = context.getString(com.hihonor.uikit.hwresources.R.string.magic_text_font_family_medium);

            SpannableStringBuilder clickableSpan = StringUtils.buildClickableSpan(context.getString(
                            R.string.ams_personal_fix, personalServices),
                    personalServices, "", new PersonalClickableSpan(context, linkColor, fontFamilyTmp), null);

            builder.append(clickableSpan);
        }

        return builder;
    }

    /**
     * Collects raw strings for the cashier instead of spans. The content text differs by branch:
     * China is fully formatted with both link words, Europe keeps the resource as read, and other
     * countries get the agree_and_pay template described in getAmsContentList. The
     * personal-services fields are set only in the China branch.
     */
    public static CashierAmsInfo getAmsTipsAndContentData(Context context){
        Resources resources = context.getResources();
        String networking = resources.getString(R.string.networking);
        String amsTipsFix = resources.getString(R.string.ams_tips_fix,networking);
        String countryCode = IAP_ENV.getSerCountry();
        String userAgreement = resources.getString(R.string.iap_user_agreement);
        String privacyStatement = context.getString(R.string.iap_privacy_statement);
        IapLogUtils.printlnDebug(TAG,"getAmsTipsAndContentBean serCountry: " + countryCode);
        String amsContentFix;
        CashierAmsInfo amsInfo = new CashierAmsInfo();
        if (IAP_ENV.isChina(countryCode)) {
            amsContentFix = resources.getString(R.string.ams_china_prefix_new,
                    userAgreement, privacyStatement);
            String amsPersonalFormat = resources.getString(R.string.ams_personal_services);
            String ams_personal_fix = resources.getString(R.string.ams_personal_fix,amsPersonalFormat);
            amsInfo.setAmsPersonalFix(ams_personal_fix);
            amsInfo.setAmsPersonalFormat(amsPersonalFormat);
        } else if (IAP_ENV.isEurope(countryCode)) {
            amsContentFix = resources.getString(R.string.ams_europe_prefix);
        }else {
            String agreeAndPay = resources.getString(R.string.agree_and_pay);
            String amsPrefix = resources.getString(R.string.ams_prefix_version_two);
            // Same template step as in getAmsContentList: %1$s and %2$s pass through unchanged for
            // later formatting.
            amsContentFix = String.format(Locale.ROOT, amsPrefix, "%1$s", "%2$s", agreeAndPay);
        }
        // These five setters run for every country; only the value of amsContentFix depends on the
        // branch.
        amsInfo.setAmsTipsFix(amsTipsFix);
        amsInfo.setAmsTipsFormat(networking);
        amsInfo.setAmsContent(amsContentFix);
        amsInfo.setAmsContentFormatOne(userAgreement);
        amsInfo.setAmsContentFormatTwo(privacyStatement);

        return amsInfo;
    }

    /**
     * Returns the tips resource read without a format argument, followed by the networking word.
     * The boolean parameter is not read.
     */
    public static ArrayList<CharSequence> getAmsTipsList(Context context,boolean isSpaceSetLeading){
        Resources resources = context.getResources();
        String amsTipsFix = resources.getString(R.string.ams_tips_fix);
        String networking = resources.getString(R.string.networking);
        return new ArrayList<>(Arrays.asList(amsTipsFix, networking));
    }


    /**
     * Picks one of three title strings by service country, falling back to the generic agreement
     * title for anything outside China and Europe.
     */
    public static String getAmsTitle(Context context) {
        String countryCode = IAP_ENV.getSerCountry();
        if (IAP_ENV.isChina(countryCode)) {
            return context.getString(R.string.iap_user_china_agreement_title);
        } else if (IAP_ENV.isEurope(countryCode)) {
            return context.getString(R.string.iap_user_agreement_title);
        }
        return context.getString(R.string.iap_agreement_title);
    }

    /**
     * Returns the Europe privacy statement only when isSupportEurope is true and the country is in
     * Europe. Every other combination gives the ordinary statement, which getAmsContent relies on
     * by passing false.
     */
    private static String getPrivacyStatementString(Context context, boolean isSupportEurope) {
        String privacyStatement;
        if (isSupportEurope) {
            String countryCode = IAP_ENV.getSerCountry();
            if (IAP_ENV.isEurope(countryCode)) {
                privacyStatement = context.getString(R.string.iap_europe_privacy_statement);
            } else {
                privacyStatement = context.getString(R.string.iap_privacy_statement);
            }
        } else {
            privacyStatement = context.getString(R.string.iap_privacy_statement);
        }
        return privacyStatement;
    }

    /**
     * Formats the prefix resource with the two link words and spans the first occurrence of each
     * with an AgreementClickableSpan of the matching type. The result is then set on tvContent.
     * After formatting, the resource must contain both words, or setSpan receives a start of -1.
     */
    public static void realSetLinkText(HwTextView tvContent, int amsPrefixId, boolean isSupportEurope, String fromScene) {
        IapLogUtils.printlnInfo(TAG, "realSetLinkText ");
        Context context = tvContent.getContext();
        String userAgreement = context.getString(R.string.iap_user_agreement);
        String privacyStatementString = getPrivacyStatementString(context, isSupportEurope);
        String prefixFormat = context.getString(amsPrefixId,
                userAgreement, privacyStatementString);

        int linkColor = ContextCompat.getColor(context, com.hihonor.uikit.hwresources.R.color.magic_functional_blue);
        int userAgreementIndex = prefixFormat.indexOf(userAgreement);
        int privacyStatementIndex = prefixFormat.indexOf(privacyStatementString);
        SpannableStringBuilder builder = new SpannableStringBuilder(prefixFormat);
        builder.setSpan(new AgreementClickableSpan(linkColor,
                        PRIVACY_TYPE_AGREEMENT, fromScene),
                userAgreementIndex,
                userAgreementIndex + userAgreement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setSpan(new AgreementClickableSpan(linkColor,
                        PRIVACY_TYPE_PRIVACY_POLICY, fromScene),
                privacyStatementIndex,
                privacyStatementIndex + privacyStatementString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The movement method lets taps reach the spans, and the transparent highlight stops the
        // view from painting a colored block behind a link while it is pressed.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(builder);
        tvContent.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    /**
     * Europe layout. When the formatted text contains a line break, the first line goes to
     * tvContent with the user-agreement link and the second line to tvThreeContent with the
     * privacy link, so each word must sit in its own line. Lines after the second are not shown.
     * Without a break, the second view is hidden and both links go into tvContent through the
     * other overload.
     */
    private static void realSetLinkTextByEurope(HwTextView tvContent, HwTextView tvThreeContent,
                                                int amsPrefixId, String fromScene) {
        IapLogUtils.printlnInfo(TAG, "realSetLinkText ");
        Context context = tvContent.getContext();
        Resources resources = context.getResources();
        String userAgreement = tvContent.getContext().getString(R.string.iap_user_agreement);
        String privacyStatementString = getPrivacyStatementString(tvContent.getContext(), true);
        int linkColor = ContextCompat.getColor(tvContent.getContext(), com.hihonor.uikit.hwresources.R.color.magic_functional_blue);
        String europeStr = resources.getString(amsPrefixId,
                userAgreement, privacyStatementString);
        if (europeStr.contains("\n")) {
            // split drops trailing empty strings, so text that ends right after its break yields
            // one element and split[1] does not exist. The resource therefore needs text after the
            // break.
            String[] split = europeStr.split("\n");
            realSetLinkText(context, tvContent, split[0], userAgreement,
                    new AgreementClickableSpan(linkColor, PRIVACY_TYPE_AGREEMENT, fromScene));
            realSetLinkText(context, tvThreeContent, split[1], privacyStatementString,
                    new AgreementClickableSpan(linkColor, PRIVACY_TYPE_PRIVACY_POLICY, fromScene));
        } else {
            tvThreeContent.setVisibility(View.GONE);
            realSetLinkText(tvContent, amsPrefixId, true, fromScene);
        }
    }

    /**
     * Single-link variant: spans the first occurrence of the given word in s with the span passed
     * in, then sets the same movement method and transparent highlight as the other overload.
     */
    private static void realSetLinkText(Context context, HwTextView tvContent, String s,
                                        String userAgreement, ClickableSpan agreementSpan) {
        int userAgreementIndex = s.indexOf(userAgreement);
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        builder.setSpan(agreementSpan,
                userAgreementIndex,
                userAgreementIndex + userAgreement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(builder);
        tvContent.setHighlightColor(ContextCompat.getColor(context, android.R.color.transparent));
    }

    @NBSInstrumented
    public static class AgreementClickableSpan extends ClickableSpan {
        private final int mLinkColor;
        private final int mPrivacyType;
        private final String mFromScene;
        /**
         * Null for spans made with the three-argument constructor, in which case updateDrawState
         * keeps the paint's current typeface.
         */
        private String mFamilyName;

        public AgreementClickableSpan(int linkColor, int privacyType, String fromScene) {
            super();
            mLinkColor = linkColor;
            mPrivacyType = privacyType;
            mFromScene = fromScene;
        }

        public AgreementClickableSpan(int linkColor, String familyName, int privacyType, String fromScene) {
            this(linkColor, privacyType, fromScene);
            mFamilyName = familyName;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // The instrumentation enter and exit hooks bracket the click. The exit call sits after
            // the try block, so it runs whether or not the launch throws.
            NBSActionInstrumentation.onClickEventEnter(widget);
            try {
                AgreeResReq request = AssembleRequestInfoUtils.getPrivacyPolicyRequest(mPrivacyType);
                Bundle agreeIntentBundleData = AssembleRequestInfoUtils.getAgreeIntentBundleData(request, mFromScene);
                Context context = widget.getContext();
                Intent intent = new Intent();
                // The explicit class name plus this app's own package ties the intent to this
                // app's activity. The request bundle travels under message_body_data.
                intent.setClassName(
                        context,
                        "com.hihonor.iap.core.ui.activity.BaseWebActivity");
                intent.setPackage(context.getPackageName());
                intent.putExtra("message_body_data", agreeIntentBundleData);
                intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
            } catch (Exception e) {
                ExceptionLogger.log(e, StringBuilderUtil2.newStringBuilder("Exception: "), TAG);
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(mLinkColor);
            ds.setUnderlineText(false);
            ds.setFakeBoldText(true);
            if (mFamilyName != null) {
                Typeface typeface = ds.getTypeface();
                // Keeps the style already on the paint, or NORMAL when the paint has no typeface,
                // and swaps only the family, so bold or italic set elsewhere is preserved.
                Typeface derivedTypeface = Typeface.create(mFamilyName,
                        typeface == null ? Typeface.NORMAL : typeface.getStyle());

                // 设置新的 Typeface
                ds.setTypeface(derivedTypeface);
            }
        }
    }

    @NBSInstrumented
    public static class ClickAgreement extends ClickableSpan {
        private final Context mContext;
        private final int mPrivacyType;

        public ClickAgreement(@NonNull Context context, int privacyType) {
            this.mContext = context;
            this.mPrivacyType = privacyType;
        }

        @Override
        public void onClick(@NonNull View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            AgreeResReq request = AssembleRequestInfoUtils.getPrivacyPolicyRequest(mPrivacyType);
            Bundle agreeIntentBundleData = AssembleRequestInfoUtils.getAgreeIntentBundleData(request,
                    Constants.PrivacyPolicyFromScene.FROM_SCENE_DIALOG);
            Intent intent = new Intent();
            intent.setClassName(mContext, "com.hihonor.iap.core.ui.activity.BaseWebActivity");
            intent.putExtra("message_body_data", agreeIntentBundleData);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            mContext.startActivity(intent);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            // The color is resolved from resources on every draw; this span applies no bold and no
            // font change.
            ds.setColor(mContext.getResources().getColor(com.hihonor.uikit.hwresources.R.color.magic_functional_blue));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Rebuilds the tips from a CashierAmsInfo of the kind getAmsTipsAndContentData fills: the
     * networking word is made bold and the personal-services sentence gets a
     * ShowPersonalDialogUtil click span. Each part is appended only when StringUtils returns a
     * non-null builder, so the result can be empty.
     */
    public static SpannableStringBuilder getAmsTips(@NonNull Context context, CashierAmsInfo amsInfo){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableStringBuilder networkingBuild = StringUtils.buildBoldSpan(context,
                amsInfo.getAmsTipsFix(), amsInfo.getAmsTipsFormat());
        if (networkingBuild != null){
            spannableStringBuilder.append(networkingBuild);
        }
        ShowPersonalDialogUtil clickableSpan = new ShowPersonalDialogUtil(context);
        SpannableStringBuilder personalBuild = StringUtils.buildClickableSpan(context,
                amsInfo.getAmsPersonalFix(), amsInfo.getAmsPersonalFormat(), "", clickableSpan,
                null);
        if (personalBuild != null){
            spannableStringBuilder.append(personalBuild);
        }
        return spannableStringBuilder;
    }

    public static SpannableStringBuilder getAmsContent(@NonNull Context context,CashierAmsInfo amsInfo){
        // 1 and 2 are the values of PRIVACY_TYPE_AGREEMENT and PRIVACY_TYPE_PRIVACY_POLICY. They
        // pair with the first and second link words passed below.
        ClickAgreement agreement = new ClickAgreement(context, 1);
        ClickAgreement privacy = new ClickAgreement(context, 2);
        return StringUtils.buildClickableSpan(context,amsInfo.getAmsContent(),amsInfo.getAmsContentFormatOne(),amsInfo.getAmsContentFormatTwo(),agreement,privacy);
    }
}
