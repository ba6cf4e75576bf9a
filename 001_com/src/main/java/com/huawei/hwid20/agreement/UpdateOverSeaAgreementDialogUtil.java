/*
 * Builds the overseas variant of the agreement-update dialog, with the same shape as the mainland
 * one but fewer inputs. There is no SafeBundle, no guardian link and no title switching, and the
 * approval sentence always names the user agreement and the notice statement. A phone-registration
 * flag can keep the privacy-checkbox row hidden. Links open the policy screen without version
 * extras. cleanupDialog resets a dialog's showing flag by reflection, as in the mainland class.
 */
package com.huawei.hwid20.agreement;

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

public class UpdateOverSeaAgreementDialogUtil {
    private static final String TAG = "UpdateOverSeaAgreementDialogUtil";

    /**
     * Context must be an Activity, because link taps cast it to start the policy screen. The title
     * is always the default update title.
     */
    public static Dialog buildUpdateOverSeaAgreementDialog(final Context context, final int siteId, final String layout, DialogInterface.OnClickListener cancle, DialogInterface.OnClickListener confirm, View.OnClickListener onCheckBoxListener, boolean isUpdatePrivacyLayout, boolean isUpdatePrivacyModelChecked, boolean isFromPhoneRegister, final boolean isFromChooseAccount, final String userName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, UIUtil.getDialogThemeId(context));
        View view = LayoutInflater.from(context).inflate(R.layout.hwid_layout_update_oversea_agreement_dialog, null);
        builder.setView(view);
        initDialogView(context, siteId, layout, view, onCheckBoxListener, isUpdatePrivacyLayout, isUpdatePrivacyModelChecked, isFromPhoneRegister, isFromChooseAccount, userName);
        builder.setTitle(R.string.hwid_agreement_china_update_dailog_title);
        builder.setNegativeButton(android.R.string.cancel, cancle);
        builder.setPositiveButton(R.string.CS_agree_new_policy, confirm);
        return builder.create();
    }

    private static void initDialogView(Context context, int siteId, String layout, View view, View.OnClickListener onCheckBoxListener, boolean isUpdatePrivacyLayout, boolean isUpdatePrivacyModelChecked, boolean isFromPhoneRegister, final boolean isFromChooseAccount, final String userName) {
        LogX.i(TAG, "Init view for layout: " + layout, true);
        TextView approveChildTextView = view.findViewById(R.id.update_china_agreement_approve_child_tip);
        LinearLayout agreementLayout = view.findViewById(R.id.agreement_update_layout);
        CheckBox checkBox = view.findViewById(R.id.agreement_center2_update_content);
        checkBox.setChecked(isUpdatePrivacyModelChecked);
        // Hides the row early for phone registration. The combined flag passed below also stays
        // false in that case, so the row remains hidden.
        if (isFromPhoneRegister) {
            agreementLayout.setVisibility(View.GONE);
        }
        String tipString = setAgreementAdverContent(context, isUpdatePrivacyLayout && !isFromPhoneRegister, agreementLayout);
        // 0 is View.VISIBLE, so the checkbox listener is attached only when the privacy row ends
        // up shown.
        if (agreementLayout.getVisibility() == 0) {
            checkBox.setOnClickListener(onCheckBoxListener);
        }
        approveChildTextView.setText(tipString);
        LogX.i(TAG, "Set Paras for Center2 or China.", true);
        // Links ids "0" and "16". The "16" link matches hwid_notice_stagement_zj, the same
        // resource that setAgreementAdverContent places into the sentence.
        setSpanClick(context, approveChildTextView, AgreementTextUtil.userAgreementText(context), "0", siteId, false, isFromChooseAccount, userName);
        setSpanClick(context, approveChildTextView, context.getString(R.string.hwid_notice_stagement_zj), "16", siteId, false, isFromChooseAccount, userName);
    }

    /**
     * Besides setting row visibility, always returns the two-argument approval sentence, whatever
     * the layout.
     */
    private static String setAgreementAdverContent(Context context, boolean isUpdatePrivacyLayout, LinearLayout agreementLayout) {
        String noticeAgreement = context.getString(R.string.hwid_notice_stagement_zj);
        String tipString;
        if (isUpdatePrivacyLayout) {
            agreementLayout.setVisibility(View.VISIBLE);
        } else {
            agreementLayout.setVisibility(View.GONE);
        }
        tipString = context.getString(R.string.hwid_agreement_china_update_approve_tip,
                new Object[]{AgreementTextUtil.userAgreementText(context), noticeAgreement});
        return tipString;
    }

    /**
     * Unlike the mainland version, the tap handler does no agreement lookup, so the Intent carries
     * only the site, country code, choose-account flag and user name.
     */
    private static void setSpanClick(Context context, TextView agreementTextView, String agreetype, String agreeId, int siteId, boolean isUpdateDoc, final boolean isFromChooseAccount, final String userName) {
        ClickSpan agreement = new ClickSpan(context) {
            @Override
            public void onClick(View widget) {
                Intent intent = GetAgreeIntent.getPrivacyPolicyActivity(agreeId, siteId, AgreementMemCache.getInstance(context.getApplicationContext()).getCountryCode());
                intent.putExtra("isFromChooseAccount", isFromChooseAccount);
                intent.putExtra("siteDomain", userName);
                ((Activity) context).startActivityForResult(intent, -1);
            }
        };
        UIUtil.initClickPrivacyText(agreementTextView, agreetype, agreement, isUpdateDoc);
    }

    /**
     * Same reflection reset as the mainland class. A null dialog returns at once. The flag is
     * written to "mShowing" on the direct superclass, dismiss is called only when showOrHide is
     * true, and any exception is logged by class name and swallowed.
     */
    public static void cleanupDialog(final boolean showOrHide, final Dialog mDialog) {
        if (null == mDialog) {
            return;
        }
        try {
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    try {
                        LogX.i(TAG, "cleanupDialog start.", true);
                        Class<?> superclass = mDialog.getClass().getSuperclass();
                        Field fieldMShowing = superclass.getDeclaredField("mShowing");
                        fieldMShowing.setAccessible(true);
                        fieldMShowing.set(mDialog, showOrHide);
                        if (showOrHide) {
                            LogX.i(TAG, "cleanupDialog dismiss.", true);
                            mDialog.dismiss();
                        }
                    } catch (RuntimeException e) {
                        LogX.e(TAG, "RuntimeException: " + e.getClass().getSimpleName(), true);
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
