/*
 * Builds and manages agreement-update dialogs. createAgreementDialog inflates its own content view
 * and fills it through initAgreementView, which sets the checkbox row, the approve tip from
 * getApproveTip and two tappable links through setTipLink. buildUpdateOverSeaAgreementDialog
 * instead fills a caller-supplied view and picks texts, links and buttons by
 * agreementArrayPosition. Every link goes through bindAgreementLink, whose click handler looks up
 * version data with findAgreement in the bundle it was given and opens the agreement page.
 * cleanupDialog writes the dialog's internal showing flag by reflection so a caller can keep a
 * dialog open or close it.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.List;

public class UpdateOverSeaAgreementDialogUtil {
    /**
     * Thin public entry used by the link click handler; it returns whatever findAgreement returns,
     * so the result is never null.
     */
    public static Agreement resolveAgreement(String agreementId, SafeBundle extras) {
        return findAgreement(agreementId, extras);
    }

    /**
     * Builds a dialog around a freshly inflated update layout, with the checkbox, tip text and
     * links coming from initAgreementView. The disagree listener is wired to the platform cancel
     * label, not to the disagree label used by buildUpdateOverSeaAgreementDialog.
     */
    public static Dialog createAgreementDialog(Context context, final int siteID,
        final String layoutID, DialogInterface.OnClickListener onDisAgreeClicked,
        DialogInterface.OnClickListener onAgreeClicked, View.OnClickListener onAgreeBoxClicked,
        boolean hasEdmMdmForRussiaMergeStatus, boolean visible, boolean isEdmMdmForRussiaMergeStatus,
        boolean isFromChooseAccount, String siteDomain) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, DialogHelper2.getDialogThemeId(context));
        View contentView = LayoutInflater.from(context).inflate(R.layout.hnid_layout_update_oversea_agreement_dialog,
            null);
        dialogBuilder.setView(contentView);
        initAgreementView(context, siteID, layoutID, contentView, onAgreeBoxClicked,
            hasEdmMdmForRussiaMergeStatus, visible, isEdmMdmForRussiaMergeStatus, isFromChooseAccount, siteDomain);
        dialogBuilder.setTitle(R.string.hnid_agreement_china_update_dailog_title);
        dialogBuilder.setNegativeButton(android.R.string.cancel, onDisAgreeClicked);
        dialogBuilder.setPositiveButton(R.string.CS_agree_new_policy, onAgreeClicked);
        return dialogBuilder.create();
    }

    /**
     * Fills a caller-supplied content view. Position 3 names both the user agreement and the
     * privacy statement, 1 names only the user agreement, and 2 names only the privacy statement.
     * Any other position gives a dialog with the view but no title or buttons. Returns null when
     * either text view is absent, so callers must check before showing it.
     */
    public static Dialog buildUpdateOverSeaAgreementDialog(Context context, View contentView,
        int agreementArrayPosition, final int siteID, final String layoutID,
        boolean hasEdmMdmForRussiaMergeStatus, boolean isFromChooseAccount, String siteDomain,
        SafeBundle extras, DialogInterface.OnClickListener onDisAgreeClicked,
        DialogInterface.OnClickListener onAgreeClicked) {
        LogX.i("UpdateOverSeaAgreementDialogUtil", "Enter buildUpdateOverSeaAgreementDialog", true);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, DialogHelper2.getDialogThemeId(context));
        HwTextView updateChinaAgreementContent = (HwTextView) contentView
            .findViewById(R.id.update_china_agreement_content);
        HwTextView updateChinaAgreementApproveChildTip = (HwTextView) contentView
            .findViewById(R.id.update_china_agreement_approve_child_tip);
        if ((updateChinaAgreementContent == null) || (updateChinaAgreementApproveChildTip == null)) {
            LogX.i("UpdateOverSeaAgreementDialogUtil", "Enter updateChinaAgreementContent == null || "
                + "updateChinaAgreementApproveChildTip == null", true);
            return null;
        }
        ((LinearLayout) contentView.findViewById(R.id.agreement_update_layout)).setVisibility(View.GONE);
        dialogBuilder.setView(contentView);
        // True only when the layout is not one that isLayoutID3 matches and the merge-status flag
        // is set. It then adds the parent-agreement text and its link with ID 7 in each branch;
        // for example, a matching layout with the flag set still gives false.
        boolean hasForeignServiceTermForUpdate = !SiteCountryDataManager.isLayoutID3(layoutID)
            && hasEdmMdmForRussiaMergeStatus;
        if (agreementArrayPosition == 3) {
            dialogBuilder.setTitle(R.string.hnid_agreement_china_update_dailog_title);
            updateChinaAgreementContent.setText(String.format(
                context.getString(R.string.hnid_agreement_china_update_content3),
                AgreementTextUtil.getRussiaUserAgreementText(context), AgreementTextUtil.getPrivacyStatementTitle(context)));
            if (hasForeignServiceTermForUpdate) {
                updateChinaAgreementApproveChildTip.setText(String.format(
                    context.getString(R.string.hnid_change_notice_remarks2), AgreementTextUtil.getUserAgreementText(context),
                    AgreementTextUtil.getNoticeStatement(context), AgreementTextUtil.getParentAgreeText(context)));
                // Each bindAgreementLink call targets a text just formatted into the tip and
                // passes this method's extras, so a click can attach the matching branch and
                // version.
                bindAgreementLink(context, updateChinaAgreementApproveChildTip,
                        AgreementTextUtil.getParentAgreeText(context),
                        "7", siteID, false,
                        isFromChooseAccount, siteDomain, extras);
            } else {
                updateChinaAgreementApproveChildTip.setText(String.format(
                    context.getString(R.string.hnid_change_notice_remarks), AgreementTextUtil.getUserAgreementText(context),
                    AgreementTextUtil.getNoticeStatement(context)));
            }
            // The user-agreement and notice links are bound whether or not the parent link was
            // added, since both texts appear in either tip format.
            bindAgreementLink(context, updateChinaAgreementApproveChildTip,
                    AgreementTextUtil.getUserAgreementText(context),
                "0", siteID, false, isFromChooseAccount, siteDomain, extras);
            bindAgreementLink(context, updateChinaAgreementApproveChildTip,
                    AgreementTextUtil.getNoticeStatement(context),
                "16", siteID, false, isFromChooseAccount,
                siteDomain, extras);
            dialogBuilder.setNegativeButton(R.string.CS_disagree_policy, onDisAgreeClicked);
            dialogBuilder.setPositiveButton(R.string.CS_agree_new_policy, onAgreeClicked);
        } else if (agreementArrayPosition == 1) {
            dialogBuilder.setTitle(R.string.hnid_agreement_china_update_dailog_title);
            updateChinaAgreementContent.setText(String.format(
                context.getString(R.string.hnid_agreement_china_update_content2),
                AgreementTextUtil.getRussiaUserAgreementText(context)));
            if (hasForeignServiceTermForUpdate) {
                updateChinaAgreementApproveChildTip.setText(String.format(
                    context.getString(R.string.hnid_user_agreement_change_remarks2),
                        AgreementTextUtil.getUserAgreementText(context),
                        AgreementTextUtil.getParentAgreeText(context)));
                bindAgreementLink(context, updateChinaAgreementApproveChildTip,
                        AgreementTextUtil.getParentAgreeText(context),
                        "7", siteID, false,
                        isFromChooseAccount, siteDomain, extras);
            } else {
                updateChinaAgreementApproveChildTip.setText(String.format(
                    context.getString(R.string.hnid_user_agreement_change_remarks),
                        AgreementTextUtil.getUserAgreementText(context)));
            }
            bindAgreementLink(context, updateChinaAgreementApproveChildTip,
                    AgreementTextUtil.getUserAgreementText(context),
                "0", siteID, false,
            isFromChooseAccount, siteDomain, extras);
            dialogBuilder.setNegativeButton(R.string.CS_disagree_policy, onDisAgreeClicked);
            dialogBuilder.setPositiveButton(R.string.CS_agree_new_policy, onAgreeClicked);
        } else if (agreementArrayPosition == 2) {
            dialogBuilder.setTitle(R.string.hnid_agreement_china_update_dailog_title);
            updateChinaAgreementContent.setText(String.format(
                context.getString(R.string.hnid_agreement_china_update_content2),
                AgreementTextUtil.getPrivacyStatementTitle(context)));
            if (hasForeignServiceTermForUpdate) {
                // On sensitive sites the privacy-statement remark strings are used; otherwise the
                // user-agreement remark strings are reused, with the notice text as their first
                // argument.
                if (PropertyUtils.isSensitiveSite(siteID)) {
                    updateChinaAgreementApproveChildTip.setText(String.format(
                        context.getString(R.string.hnid_privacy_statement_change_remarks2),
                            AgreementTextUtil.getParentAgreeText(context),
                            AgreementTextUtil.getNoticeStatement(context)));
                } else {
                    updateChinaAgreementApproveChildTip.setText(String.format(
                        context.getString(R.string.hnid_user_agreement_change_remarks2),
                            AgreementTextUtil.getNoticeStatement(context),
                            AgreementTextUtil.getParentAgreeText(context)));
                }
                bindAgreementLink(context, updateChinaAgreementApproveChildTip,
                        AgreementTextUtil.getParentAgreeText(context),
                        "7", siteID, false,
                        isFromChooseAccount, siteDomain, extras);
            } else {
                if (PropertyUtils.isSensitiveSite(siteID)) {
                    updateChinaAgreementApproveChildTip.setText(String.format(
                        context.getString(R.string.hnid_privacy_statement_change_remarks),
                            AgreementTextUtil.getNoticeStatement(context)));
                } else {
                    updateChinaAgreementApproveChildTip.setText(String.format(
                        context.getString(R.string.hnid_user_agreement_change_remarks),
                            AgreementTextUtil.getNoticeStatement(context)));
                }
            }
            bindAgreementLink(context, updateChinaAgreementApproveChildTip,
                    AgreementTextUtil.getNoticeStatement(context),
                "16", siteID, false, isFromChooseAccount,
                siteDomain, extras);
            // Sensitive sites get only an acknowledge button wired to the agree listener, so there
            // is no way to decline; other sites get both disagree and agree.
            if (!PropertyUtils.isSensitiveSite(siteID)) {
                dialogBuilder.setNegativeButton(R.string.CS_disagree_policy, onDisAgreeClicked);
                dialogBuilder.setPositiveButton(R.string.CS_agree_new_policy, onAgreeClicked);
            } else {
                dialogBuilder.setPositiveButton(R.string.hnid_string_iknow, onAgreeClicked);
            }
        }
        return dialogBuilder.create();
    }

    /**
     * Writes the private mShowing flag declared on the dialog's direct superclass. Dialog's
     * dismiss path skips closing while this flag is false, so passing false keeps the dialog on
     * screen after a button press. Passing true restores the flag and then dismisses. A null
     * dialog is ignored.
     */
    public static void cleanupDialog(final boolean isShowing, final Dialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    try {
                        LogX.i("UpdateOverSeaAgreementDialogUtil", "cleanupDialog start.", true);
                        // getSuperclass expects the runtime class to extend the class that
                        // declares mShowing directly, as an AlertDialog extends Dialog. A deeper
                        // subclass makes getDeclaredField throw, and the catch below only logs it.
                        Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
                        field.setAccessible(true);
                        field.set(dialog, isShowing);
                        if (isShowing) {
                            LogX.i("UpdateOverSeaAgreementDialogUtil", "cleanupDialog dismiss.", true);
                            dialog.dismiss();
                        }
                    } catch (RuntimeException e) {
                        // Failures are logged by exception class name only and swallowed, so the
                        // caller gets no sign that the flag was left unchanged.
                        LogX.e("UpdateOverSeaAgreementDialogUtil",
                            "RuntimeException: " + e.getClass().getSimpleName(), true);
                    } catch (Exception e) {
                        LogX.e("UpdateOverSeaAgreementDialogUtil",
                            "Exception: " + e.getClass().getSimpleName(), true);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            // Catches anything thrown by doPrivileged itself; errors inside the action were
            // already handled there.
            LogX.e("UpdateOverSeaAgreementDialogUtil", "Exception: " + e.getClass().getSimpleName(), true);
        }
    }

    /**
     * Sets up the checkbox row and the approve tip in a view inflated from the update layout. The
     * view must contain all three IDs, because the views found are used without null checks.
     */
    public static void initAgreementView(Context context, final int siteID,
        final String layoutID, View contentView, View.OnClickListener onAgreeBoxClicked,
        boolean hasEdmMdmForRussiaMergeStatus, boolean visible,
        boolean isEdmMdmForRussiaMergeStatus, boolean isFromChooseAccount, String siteDomain) {
        LogX.i("UpdateOverSeaAgreementDialogUtil", "Init view for layout: " + layoutID, true);
        HwTextView agreementApproveTipSecond = (HwTextView)
            contentView.findViewById(R.id.update_china_agreement_approve_child_tip);
        LinearLayout agreementUpdateLayout = (LinearLayout) contentView
            .findViewById(R.id.agreement_update_layout);
        HwCheckBox agreementUpdateCheckBox = (HwCheckBox)
            contentView.findViewById(R.id.agreement_center2_update_content);
        // The checkbox's initial checked state follows the visible argument, whether or not its
        // row ends up shown.
        agreementUpdateCheckBox.setChecked(visible);
        if (isEdmMdmForRussiaMergeStatus) {
            agreementUpdateLayout.setVisibility(View.GONE);
        }
        // The flag passed on is hasEdmMdmForRussiaMergeStatus and not
        // isEdmMdmForRussiaMergeStatus. For example, (true, false) shows the row, while (true,
        // true) or a false first flag hides it.
        String agreementApproveTip = getApproveTip(context,
            hasEdmMdmForRussiaMergeStatus && !isEdmMdmForRussiaMergeStatus, agreementUpdateLayout);
        // Visibility is read after getApproveTip has set it from both merge-status flags.
        // The checkbox listener is therefore attached only when the layout is shown.
        if (agreementUpdateLayout.getVisibility() == View.VISIBLE) {
            agreementUpdateCheckBox.setOnClickListener(onAgreeBoxClicked);
        }
        agreementApproveTipSecond.setText(agreementApproveTip);
        LogX.i("UpdateOverSeaAgreementDialogUtil", "Set Paras for Center2 or China.", true);
        // The second link text is the same string resource that getApproveTip formatted into the
        // tip, so both links cover text that is actually present.
        setTipLink(context, agreementApproveTipSecond, AgreementTextUtil.getUserAgreementText(context),
            "0", siteID, false, isFromChooseAccount, siteDomain);
        setTipLink(context, agreementApproveTipSecond,
            context.getString(R.string.hnid_notice_stagement_zj),
            "16", siteID, false, isFromChooseAccount, siteDomain);
    }

    /**
     * Looks up an agreement by ID, first in the new_agrs list of AgreementVersion items and then
     * in the useragrs list. The first non-null entry whose ID equals agreementId wins. A missing
     * bundle, missing lists or no match give a new empty Agreement. agreementId must be non-null
     * once a list has a non-null entry, because equals is called on it.
     */
    public static Agreement findAgreement(String agreementId, SafeBundle extras) {
        if (extras == null) {
            return new Agreement();
        }
        List<AgreementVersion> newAgreements = extras.getParcelableArrayList("new_agrs");
        if (newAgreements != null) {
            for (AgreementVersion agreementVersion : newAgreements) {
                if ((agreementVersion != null) && agreementId.equals(agreementVersion.getId())) {
                    // A match in new_agrs is copied into a new Agreement with only ID, version and
                    // branch, while a match in useragrs is returned as the stored instance. For
                    // example, ID 0 present in both lists yields the new_agrs copy.
                    Agreement agreement = new Agreement();
                    agreement.setId(agreementVersion.getId());
                    agreement.setVer(agreementVersion.getVer());
                    agreement.setBranchId(agreementVersion.getBranchId());
                    return agreement;
                }
            }
        }
        List<Agreement> queryAgreements = extras.getParcelableArrayList("useragrs");
        if (queryAgreements != null) {
            for (Agreement agreement : queryAgreements) {
                if ((agreement != null) && agreementId.equals(agreement.getId())) {
                    return agreement;
                }
            }
        }
        return new Agreement();
    }

    /**
     * This also sets the row's visibility from the visible flag, a side effect that
     * initAgreementView reads back. The returned tip formats the user-agreement text and the
     * notice statement, the same two texts that initAgreementView then makes tappable.
     */
    public static String getApproveTip(Context context, boolean visible,
        LinearLayout agreementUpdateLayout) {
        if (visible) {
            agreementUpdateLayout.setVisibility(View.VISIBLE);
        } else {
            agreementUpdateLayout.setVisibility(View.GONE);
        }
        String noticeStatement = context.getString(R.string.hnid_notice_stagement_zj);
        return context.getString(R.string.hnid_agreement_china_update_approve_tip,
            AgreementTextUtil.getUserAgreementText(context), noticeStatement);
    }

    /**
     * Binds a link with no bundle, so a click resolves only an empty-constructed Agreement and
     * takes no branch or version from extras.
     */
    public static void setTipLink(Context context, HwTextView tipView, String text,
        String agreementID, int siteID, boolean isChineseAgreement,boolean isFromChooseAccount,
        String siteDomain) {
        bindAgreementLink(context, tipView, text, agreementID, siteID, isChineseAgreement,
            isFromChooseAccount, siteDomain, null);
    }

    /**
     * Attaches a clickable span for text to tipView. The span captures the agreement ID, site,
     * account-choice flag, domain and bundle for use on click. context must be an Activity,
     * because the click handler casts it to start the page.
     */
    public static void bindAgreementLink(final Context context,
        HwTextView tipView, String text, final String agreementID, final int siteID,
        boolean isChineseAgreement, final boolean isFromChooseAccount, final String siteDomain,
        final SafeBundle extras) {
        ClickSpan span = new ClickSpan(context) {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                // The country code is read from the agreement cache at click time, not when the
                // link is bound.
                Intent intent = IntentFactory.getPrivacyPolicyIntent(agreementID, siteID,
                    AgreementMemCache.getInstance(context.getApplicationContext()).getCountryCode());
                intent.putExtra("isFromChooseAccount", isFromChooseAccount);
                intent.putExtra("siteDomain", siteDomain);
                Agreement agreement = UpdateOverSeaAgreementDialogUtil.resolveAgreement(agreementID, extras);
                // Branch and version are forwarded only when both are non-empty, so the page never
                // receives one without the other.
                if ((agreement != null) && !TextUtils.isEmpty(agreement.getBranchId())
                        && !TextUtils.isEmpty(agreement.getVer())) {
                    intent.putExtra("agreementBranchId", agreement.getBranchId());
                    intent.putExtra("agreementVer", agreement.getVer());
                }
                // The split flag is always added here. The negative request code on the next call
                // means no result is delivered back, so the call acts as a plain launch.
                IntentSplitUtil.addSplitSecondFlag(intent);
                ((Activity) context).startActivityForResult(intent, -1);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        DialogHelper2.setClickableSpan(tipView, text, span, isChineseAgreement);
    }
}
