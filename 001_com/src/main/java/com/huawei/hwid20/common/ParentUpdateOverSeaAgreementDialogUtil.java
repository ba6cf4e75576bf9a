/*
 * Builds the overseas form of the agreement-update dialog and provides the same reflective
 * showing-flag helper. buildUpdateOverSeaAgreementDialog inflates its layout and passes it to
 * initDialogView. That method presets the checkbox and lets setAgreementAdverContent choose the
 * row visibility and the approval tip. It then links the user agreement and notice statement names
 * through setSpanClick. There is no child text or layout-ID branch here.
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
import com.hihonor.hnid.common.util.log.LogX;
import com.huawei.hwid.core.utils.UIUtil;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.huawei.hwid20.GetAgreeIntent;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

public class ParentUpdateOverSeaAgreementDialogUtil {
    private static final String TAG = "UpdateOverSeaAgreementDialogUtil";

    /**
     * Returns the dialog unshown. The cancel and confirm listeners go straight to the buttons, and
     * the title and button labels use the same resources as the builder in
     * ParentUpdateChinaAgreementDialogUtil.
     */
    public static Dialog buildUpdateOverSeaAgreementDialog(Context context, int siteId, String layoutId,
            DialogInterface.OnClickListener cancelClickLister, DialogInterface.OnClickListener confirmClickLister,
            View.OnClickListener checkBoxListener, boolean isChina, boolean isHuaweiAccount, boolean clearCheckbox,
            boolean isFromChooseAccount, String siteDomain) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, UIUtil.getDialogThemeId(context));
        View updatedAgreementDialogView =
                LayoutInflater.from(context).inflate(R.layout.hwid_layout_update_oversea_agreement_dialog, null);
        builder.setView(updatedAgreementDialogView);
        initDialogView(context, siteId, layoutId, updatedAgreementDialogView, checkBoxListener, isChina,
                isHuaweiAccount, clearCheckbox, isFromChooseAccount, siteDomain);
        builder.setTitle(R.string.hwid_agreement_china_update_dailog_title);
        builder.setNegativeButton(android.R.string.cancel, cancelClickLister);
        builder.setPositiveButton(R.string.CS_agree_new_policy, confirmClickLister);
        return builder.create();
    }

    private static void initDialogView(Context context, int siteId, String layoutId, View updatedAgreementDialogView,
            View.OnClickListener checkBoxListener, boolean isChina, boolean isHuaweiAccount, boolean clearCheckbox,
            boolean isFromChooseAccount, String siteDomain) {
        LogX.i(TAG, "Init view for layout: " + layoutId, true);
        // These lookups depend on the overseas layout containing each ID, or the setters below
        // throw NullPointerException.
        TextView historyApproveTip =
                (TextView) updatedAgreementDialogView.findViewById(R.id.update_china_agreement_approve_child_tip);
        LinearLayout tipsLayout = (LinearLayout) updatedAgreementDialogView.findViewById(R.id.agreement_update_layout);
        CheckBox checkBox = (CheckBox) updatedAgreementDialogView.findViewById(R.id.agreement_center2_update_content);
        checkBox.setChecked(isHuaweiAccount);
        if (clearCheckbox) {
            tipsLayout.setVisibility(View.GONE);
        }
        // Fetched once so the same string serves as the tip's format argument and as the link text
        // found inside it.
        String nmPrivacyContent = context.getString(R.string.hwid_notice_stagement_zj);
        String approvetips = setAgreementAdverContent(context, isChina, tipsLayout, nmPrivacyContent);
        // Checked after setAgreementAdverContent has set the visibility; only a visible row gets
        // checkBoxListener.
        if (tipsLayout.getVisibility() == View.VISIBLE) {
            checkBox.setOnClickListener(checkBoxListener);
        }
        historyApproveTip.setText(approvetips);
        LogX.i(TAG, "Set Paras for Center2 or China.", true);
        // Exactly two links are made, for IDs "0" and "16". Their texts are the two arguments
        // formatted into the tip, so each one occurs in the text set just above.
        setSpanClick(context, historyApproveTip, context.getString(R.string.hwid_user_agreement_zj),
                "0", siteId, false, isFromChooseAccount, siteDomain);
        setSpanClick(context, historyApproveTip, nmPrivacyContent, "16", siteId, false,
                isFromChooseAccount, siteDomain);
    }

    /**
     * Visibility follows isChina alone, VISIBLE or GONE, and the returned tip always uses the
     * two-argument adult format.
     */
    private static String setAgreementAdverContent(Context context, boolean isChina, LinearLayout tipsLayout,
            String nmPrivacyContent) {
        String approvetips;
        if (isChina) {
            tipsLayout.setVisibility(View.VISIBLE);
        } else {
            tipsLayout.setVisibility(View.GONE);
        }
        approvetips = context.getString(R.string.hwid_agreement_china_update_approve_tip,
                context.getString(R.string.hwid_user_agreement_zj), nmPrivacyContent);
        return approvetips;
    }

    private static void setSpanClick(final Context context, TextView textview, String spanTextStr, final String agreeID,
            final int siteID, boolean hasUnderLine, final boolean isFromChooseAccount,
            final String siteDomain) {
        // The span captures only its arguments, so the country code is read from AgreementMemCache
        // at tap time. context must be an Activity, or the cast at launch throws
        // ClassCastException.
        UIUtil.initClickPrivacyText(textview, spanTextStr, new ClickSpan(context) {
            @Override
            public void onClick(View widget) {
                Intent intent = GetAgreeIntent.getPrivacyPolicyActivity(agreeID, siteID,
                        AgreementMemCache.getInstance(context.getApplicationContext()).getCountryCode());
                intent.putExtra("isFromChooseAccount", isFromChooseAccount);
                intent.putExtra("siteDomain", siteDomain);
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
        // A null dialog returns at once, without logging.
        if (dialog == null) {
            return;
        }
        try {
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    try {
                        LogX.i(TAG, "cleanupDialog start.", true);
                        // mShowing is found only if the runtime class's direct superclass declares
                        // it, as Dialog does for AlertDialog. A plain Dialog yields Object here,
                        // and the resulting NoSuchFieldException is logged, leaving the dialog
                        // unchanged.
                        Class superclass = dialog.getClass().getSuperclass();
                        Field field = superclass.getDeclaredField("mShowing");
                        field.setAccessible(true);
                        field.set(dialog, bool);
                        // Dismisses only when the flag is written as true; false only rewrites the
                        // flag and leaves the dialog up.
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
            // Catches only what escapes doPrivileged itself; failures inside run() are already
            // logged there.
            LogX.e(TAG, "Exception: " + e.getClass().getSimpleName(), true);
        }
    }
}
