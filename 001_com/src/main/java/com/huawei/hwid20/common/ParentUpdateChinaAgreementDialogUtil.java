/*
 * Builds an unshown agreement-update confirmation dialog and provides a reflective helper that
 * changes a dialog's showing flag. buildUpdateChinaAgreementDialog inflates the layout and passes
 * it to initDialogView. initDialogView calls setAgreementAdverContent to choose the texts and the
 * checkbox row's visibility, then calls setSpanClick to turn agreement names inside the approval
 * tip into links. Each link opens the privacy-policy screen for its agreement ID, carrying the
 * site ID, the cached country code, the site domain and the source flag.
 */
package com.huawei.hwid20.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid.core.utils.UIUtil;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.huawei.hwid20.GetAgreeIntent;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Holds only static methods and no state, so each dialog is configured entirely from its
 * arguments.
 */
public class ParentUpdateChinaAgreementDialogUtil {
    private static final String TAG = "UpdateChinaAgreementDialogUtil";

    /**
     * buildUpdateChinaAgreementDialog
     *
     * @param context context
     * @return Dialog
     */
    public static Dialog buildUpdateChinaAgreementDialog(Context context, boolean isChild, int siteId, String layoutId,
            DialogInterface.OnClickListener CancelClickLister, DialogInterface.OnClickListener confirmClickLister,
            View.OnClickListener checkBoxListener, boolean isChina, boolean isHuaweiAccount, boolean isFromChooseAccount,
            String siteDomain) {
        // The cancel and confirm listeners go straight to the buttons. checkBoxListener is
        // attached only if the checkbox row ends up visible, which happens only when isChina is
        // true.
        LogX.i(TAG, "Enter buildUpdateChinaAgreementDialog", true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, UIUtil.getDialogThemeId(context));
        // Every view ID that initDialogView looks up must exist in this layout, or findViewById
        // returns null and the setters that follow throw.
        View updateChinaAgreementDialogView = LayoutInflater.from(context).inflate(R.layout.hwid_layout_update_china_agreement_dialog, null);
        builder.setView(updateChinaAgreementDialogView);
        // The views are filled before create(), so the returned dialog already carries its final
        // texts and links.
        initDialogView(context, isChild, siteId, layoutId, updateChinaAgreementDialogView,
                checkBoxListener, isChina, isHuaweiAccount, isFromChooseAccount, siteDomain);
        builder.setTitle(R.string.hwid_agreement_china_update_dailog_title);
        builder.setNegativeButton(android.R.string.cancel, CancelClickLister);
        builder.setPositiveButton(R.string.CS_agree_new_policy, confirmClickLister);
        return builder.create();
    }

    /**
     * The approval tip is set with setText before any setSpanClick call, since each link call gets
     * that same TextView and a substring of the tip to mark.
     */
    private static void initDialogView(Context context, boolean isChild, int siteId, String layoutId,
            View updateChinaAgreementDialogView, View.OnClickListener checkBoxListener, boolean isChina,
            boolean isHuaweiAccount, boolean isFromChooseAccount, String siteDomain) {
        LogX.i(TAG, "Init view for layout: " + layoutId, true);
        TextView textUpdateContent = (TextView) updateChinaAgreementDialogView.findViewById(R.id.update_china_agreement_content);
        TextView historyApproveTip = (TextView) updateChinaAgreementDialogView.findViewById(R.id.update_china_agreement_approve_child_tip);
        LinearLayout tipsLayout = (LinearLayout) updateChinaAgreementDialogView.findViewById(R.id.agreement_update_layout);
        CheckBox checkBox = (CheckBox) updateChinaAgreementDialogView.findViewById(R.id.agreement_center2_update_content);
        TextView textAdvertContent = (TextView) updateChinaAgreementDialogView.findViewById(R.id.hwid_agreement_advert_content);
        // The checkbox starts ticked only when the account flag is true, whether or not its
        // listener is later attached.
        checkBox.setChecked(isHuaweiAccount);
        // Fetched once and used both as a format argument and as a link target, so the link text
        // matches the words placed in the tip.
        String nmPrivacyContent = context.getString(R.string.hwid_notice_stagement_zj);
        String approvetips = setAgreementAdverContent(context, isChild, isChina, tipsLayout, layoutId,
                textAdvertContent, textUpdateContent, nmPrivacyContent);
        // This check must come after setAgreementAdverContent, which sets the visibility; with
        // isChina false the row is GONE and gets no listener.
        if (tipsLayout.getVisibility() == View.VISIBLE) {
            checkBox.setOnClickListener(checkBoxListener);
        }
        historyApproveTip.setText(approvetips);

        // Both branches link the user agreement (ID "0") and the notice statement (ID "16"), and
        // add the parent agreement (ID "7") for a child. Each link text is one of the arguments
        // formatted into approvetips.
        if (SiteCountryDataManager.isLayoutID4(layoutId)) {
            LogX.i(TAG, "Set Paras for Center2 or China.", true);
            setSpanClick(context, historyApproveTip, context.getString(R.string.hwid_user_agreement_zj), "0", siteId, false,
                    isFromChooseAccount, siteDomain);
            setSpanClick(context, historyApproveTip, nmPrivacyContent, "16", siteId, false,
                    isFromChooseAccount, siteDomain);
            if (isChild) {
                setSpanClick(context, historyApproveTip, context.getString(R.string.CS_hwid_parent_agree), "7", siteId, false,
                        isFromChooseAccount, siteDomain);
            }
        } else {
            setSpanClick(context, historyApproveTip, context.getString(R.string.hwid_user_agreement_zj), "0", siteId, false,
                    isFromChooseAccount, siteDomain);
            setSpanClick(context, historyApproveTip, context.getString(R.string.hwid_notice_stagement_zj), "16", siteId, false,
                    isFromChooseAccount, siteDomain);
            if (isChild) {
                setSpanClick(context, historyApproveTip, context.getString(R.string.CS_hwid_parent_agree), "7", siteId, false,
                        isFromChooseAccount, siteDomain);
            }
        }
    }

    /**
     * Makes the checkbox row VISIBLE when isChina is true and GONE otherwise. It then formats the
     * approval tip with two names for an adult, or three for a child, adding the parent-agreement
     * name. For a child it also replaces the update content text. textAdvertContent is written
     * only when isLayoutID4 is false.
     */
    private static String setAgreementAdverContent(Context context, boolean isChild, boolean isChina, LinearLayout tipsLayout,
            String layoutId, TextView textAdvertContent, TextView textUpdateContent, String nmPrivacyContent) {
        String approvetips;
        if (isChina) {
            tipsLayout.setVisibility(View.VISIBLE);
        } else {
            tipsLayout.setVisibility(View.GONE);
        }
        boolean isLayoutID4 = SiteCountryDataManager.isLayoutID4(layoutId);
        if (isLayoutID4) {
            if (!isChild) {
                approvetips = context.getString(R.string.hwid_agreement_china_update_approve_tip, context
                        .getString(R.string.hwid_user_agreement_zj), nmPrivacyContent);
            } else {
                textUpdateContent.setText(R.string.hwid_agreement_china_update_content_new);
                approvetips = context.getString(R.string.hwid_agreement_china_update_approve_child_tip,
                        context.getString(R.string.hwid_user_agreement_zj), nmPrivacyContent, context
                                .getString(R.string.CS_hwid_parent_agree));
            }
        } else {
            textAdvertContent.setText(context.getString(R.string.hwid_agreement_china_advert_content_new1));
            if (!isChild) {
                approvetips = context.getString(R.string.hwid_agreement_china_update_approve_tip, context
                        .getString(R.string.hwid_user_agreement_zj), context
                        .getString(R.string.hwid_notice_stagement_zj));
            } else {
                textUpdateContent.setText(R.string.hwid_agreement_china_update_content_new);
                approvetips = context.getString(R.string.hwid_agreement_china_update_approve_child_tip,
                        context.getString(R.string.hwid_user_agreement_zj), context
                                .getString(R.string.hwid_notice_stagement_zj),
                        context.getString(R.string.CS_hwid_parent_agree));
            }
        }
        return approvetips;
    }

    /**
     * Wraps one substring of the tip in a ClickSpan through UIUtil. The span captures only its
     * arguments, so the country code is read from AgreementMemCache when the link is tapped, not
     * when the dialog is built.
     */
    private static void setSpanClick(final Context context, TextView textview, String spanTextStr, final String agreeID,
            final int siteID, boolean hasUnderLine, final boolean isFromChooseAccount,
            final String siteDomain) {
        UIUtil.initClickPrivacyText(textview, spanTextStr, new ClickSpan(context) {
            @Override
            public void onClick(View widget) {
                Intent intent = GetAgreeIntent.getPrivacyPolicyActivity(agreeID, siteID,
                        AgreementMemCache.getInstance(context.getApplicationContext()).getCountryCode());
                intent.putExtra("isFromChooseAccount", isFromChooseAccount);
                // The launch below casts context to Activity, so a non-Activity context still
                // builds the dialog but throws ClassCastException on the first link tap.
                intent.putExtra("siteDomain",siteDomain);
                ((Activity) context).startActivityForResult(intent, -1);
            }
        }, hasUnderLine);
    }

    /**
     * Sets the dialog's showing state by reflection and dismisses it when the state is true.
     *
     * @param bool   boolean
     * @param dialog Dialog
     */
    public static void cleanupDialog(final boolean bool, final Dialog dialog) {
        // A null dialog returns silently, so callers need no null check.
        if (dialog == null) {
            return;
        }

        try {
            // The reflective work runs inside doPrivileged. Any failure from the field lookup or
            // the write is logged by exception class name only and never rethrown.
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    try {
                        LogX.i(TAG, "cleanupDialog start.", true);
                        // The field is looked up on the direct superclass of the runtime class;
                        // for an AlertDialog that is Dialog. A plain Dialog yields Object here, so
                        // getDeclaredField throws NoSuchFieldException, which is logged without
                        // changing the dialog.
                        Class superclass = dialog.getClass().getSuperclass();
                        Field field = superclass.getDeclaredField("mShowing");
                        field.setAccessible(true);
                        field.set(dialog, bool);
                        // dismiss() runs only after the flag is written as true; with false, only
                        // the flag is written and the dialog stays on screen.
                        if (bool) {
                            LogX.i(TAG, "cleanupDialog dismiss.", true);
                            dialog.dismiss();
                        }
                    } catch (RuntimeException runtime) {
                        LogX.e(TAG, "RuntimeException: " + runtime.getClass().getSimpleName(), true);
                    } catch (Exception e) {
                        LogX.e(TAG, "Exception: " + e.getClass().getSimpleName(), true);
                    }
                    return null;
                }
            });
        } catch (Exception e) {
            LogX.e(TAG, "Exception: " + e.getClass().getSimpleName(), true);
        }
    }
}
