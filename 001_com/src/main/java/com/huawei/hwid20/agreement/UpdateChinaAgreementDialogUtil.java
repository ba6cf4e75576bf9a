/*
 * Builds the agreement-update alert dialog for mainland layouts and can later reset a dialog's
 * showing state. buildUpdateChinaAgreementDialog inflates the dialog view and passes it to
 * initDialogView. initDialogView calls setAgreementAdverContent to show or hide the
 * privacy-checkbox row and compose the approval sentence, then uses setSpanClick to turn agreement
 * names inside that sentence into links. When a link is tapped, mathchAgreementFromId looks up
 * version data for that agreement id in the caller's SafeBundle, which also decides the dialog
 * title. cleanupDialog stands apart: it writes a dialog's private showing flag by reflection.
 */
package com.huawei.hwid20.agreement;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.R;
import com.huawei.hwid.common.datatype.Agreement;
import com.huawei.hwid.common.datatype.AgreementVersion;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.utils.UIUtil;
import com.huawei.hwid.europe.AgreementMemCache;
import com.huawei.hwid.ui.common.ClickSpan;
import com.huawei.hwid20.GetAgreeIntent;
import com.huawei.secure.android.common.intent.SafeBundle;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;

public class UpdateChinaAgreementDialogUtil {
    private static final String TAG = "UpdateChinaAgreementDialogUtil";

    /**
     * Returns an unshown dialog whose buttons call the caller's listeners. Context must be an
     * Activity, because link taps cast it to start the policy screen. Bundle must be non-null,
     * because its "useragrs" list is read directly to choose the title.
     */
    public static Dialog buildUpdateChinaAgreementDialog(final Context context, final boolean isNeedGuardian, final int siteId,
        final String layout, DialogInterface.OnClickListener cancle, DialogInterface.OnClickListener confirm, View.OnClickListener onCheckBoxListener,
        boolean isUpdatePrivacyLayout, boolean isUpdatePrivacyModelChecked, final boolean isFromChooseAccount, final String userName, final SafeBundle bundle) {
        LogX.i(TAG, "Enter buildUpdateChinaAgreementDialog", true);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, UIUtil.getDialogThemeId(context));
        View view = LayoutInflater.from(context).inflate(R.layout.hwid_layout_update_china_agreement_dialog, null);
        builder.setView(view);
        // Fills the inflated view, including checkbox state, advert text and clickable agreement
        // links, before the view is wrapped into the dialog.
        initDialogView(context, isNeedGuardian, siteId, layout, view, onCheckBoxListener, isUpdatePrivacyLayout, isUpdatePrivacyModelChecked, isFromChooseAccount, userName, bundle);
        builder.setTitle(R.string.hwid_agreement_china_update_dailog_title);
        ArrayList<Agreement> agreements = bundle.getParcelableArrayList("useragrs");
        // Replaces the default title when the user has no stored agreements or none of them is a
        // core one. For example, "useragrs" holding only id "7" gives the alternate title, while a
        // list containing "0" keeps the default.
        if (CollectionUtil.isEmpty(agreements) || !containCoreAgreement(agreements)) {
            LogX.i(TAG, "agrs first time.", true);
            LogX.i(TAG, "brand is target", true);
            builder.setTitle(R.string.hwid_agreement_china_update_dailog_title_honor_zj);
        }
        builder.setNegativeButton(android.R.string.cancel, cancle);
        builder.setPositiveButton(R.string.CS_agree_new_policy, confirm);
        return builder.create();
    }

    /**
     * Walks the list and returns true at the first non-null entry whose id is "0" or "16". A null
     * list, an empty list or a list of only nulls gives false.
     */
    private static boolean containCoreAgreement(List<Agreement> agrs) {
        LogX.i(TAG, "judge containCoreAgreement", true);
        if (agrs != null) {
            for (Agreement s : agrs) {
                if ((s == null ? 0 : 1) != 0 && ("0".equals(s.getId()) || "16".equals(s.getId()))) {
                    LogX.i(TAG, "containCoreAgreement true", true);
                    return true;
                }
            }
        }
        LogX.i(TAG, "containCoreAgreement false", true);
        return false;
    }

    /**
     * Checks "new_agrs" before "useragrs", so when id "16" appears in both lists the new version's
     * data wins. A null bundle, or an id found in neither list, yields a blank Agreement rather
     * than null. agrId must be non-null because equals is called on it.
     */
    private static Agreement mathchAgreementFromId(String agrId, SafeBundle data) {
        if (data == null) {
            return new Agreement();
        }
        List<AgreementVersion> nagrVersionlist = data.getParcelableArrayList("new_agrs");
        if (nagrVersionlist != null) {
            for (AgreementVersion agr : nagrVersionlist) {
                if (agr != null && agrId.equals(agr.getId())) {
                    // Copies id, version and branch id into a fresh Agreement, so the caller reads
                    // both list types the same way.
                    Agreement agreement = new Agreement();
                    agreement.setId(agr.getId());
                    agreement.setVer(agr.getVer());
                    agreement.setBranchId(agr.getBranchId());
                    return agreement;
                }
            }
        }
        List<Agreement> oagrVersionlist = data.getParcelableArrayList("useragrs");
        if (oagrVersionlist != null) {
            for (Agreement agr2 : oagrVersionlist) {
                if (agr2 != null && agrId.equals(agr2.getId())) {
                    // Returns the stored list entry itself, not a copy.
                    return agr2;
                }
            }
        }
        // A blank Agreement has empty branch id and version, so the click handler adds no version
        // extras for it.
        return new Agreement();
    }

    private static void initDialogView(Context context, boolean isNeedGuardian, int siteId, String layout, View view, View.OnClickListener onCheckBoxListener, boolean isUpdatePrivacyLayout, boolean isUpdatePrivacyModelChecked, boolean isFromChooseAccount, String userName, SafeBundle bundle) {
        LogX.i(TAG, "Init view for layout: " + layout, true);
        TextView updateTextView = (TextView) view.findViewById(R.id.update_china_agreement_content);
        TextView approveChildTextView = (TextView) view.findViewById(R.id.update_china_agreement_approve_child_tip);
        LinearLayout agreementLayout = (LinearLayout) view.findViewById(R.id.agreement_update_layout);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.agreement_center2_update_content);
        TextView oceanTextView = view.findViewById(R.id.hwid_agreement_advert_content);
        // The checkbox starts in the state the caller passes, whether or not its row ends up
        // visible.
        checkBox.setChecked(isUpdatePrivacyModelChecked);
        String noticeAgreement = context.getString(R.string.hwid_notice_stagement_zj);
        // Must run before the visibility test below, because this call is what sets the row's
        // visibility.
        String tipString = setAgreementAdverContent(context, isNeedGuardian, isUpdatePrivacyLayout, agreementLayout, layout, oceanTextView, updateTextView, noticeAgreement);
        // 0 is View.VISIBLE, so the checkbox listener is attached only when the privacy row is
        // shown.
        if (agreementLayout.getVisibility() == 0) {
            checkBox.setOnClickListener(onCheckBoxListener);
        }
        approveChildTextView.setText(tipString);
        // Both branches link ids "0" and "16", plus "7" when guardian consent is needed. They
        // differ only in the text matched for the "16" link: the fixed notice string here, or
        // AgreementTextUtil's notice text otherwise.
        if (SiteCountryDataManager.isLayoutID4(layout)) {
            LogX.i(TAG, "Set Paras for Center2 or China.", true);
            setSpanClick(context, approveChildTextView, AgreementTextUtil.userAgreementText(context), "0", siteId, false, isFromChooseAccount, userName, bundle);
            setSpanClick(context, approveChildTextView, noticeAgreement, "16", siteId, false, isFromChooseAccount, userName, bundle);
            if (isNeedGuardian) {
                setSpanClick(context, approveChildTextView, context.getString(R.string.CS_hwid_parent_agree), "7", siteId, false, isFromChooseAccount, userName, bundle);
            }
        } else {
            setSpanClick(context, approveChildTextView, AgreementTextUtil.userAgreementText(context), "0", siteId, false, isFromChooseAccount, userName, bundle);
            setSpanClick(context, approveChildTextView, AgreementTextUtil.noticeAgreementText(context), "16", siteId, false, isFromChooseAccount, userName, bundle);
            if (isNeedGuardian) {
                setSpanClick(context, approveChildTextView, context.getString(R.string.CS_hwid_parent_agree), "7", siteId, false, isFromChooseAccount, userName, bundle);
            }
        }
    }

    /**
     * Returns the approval sentence. It has three arguments (user agreement, notice, guardian
     * consent) when a guardian is needed, or two otherwise. Layouts other than 4 also get the
     * advert text. In the layout-4 branch the notice argument comes from the caller, which passes
     * the same resource read here as noticeAgreementZj.
     */
    private static String setAgreementAdverContent(Context context, boolean isNeedGuardian, boolean isUpdatePrivacyLayout, LinearLayout agreementLayout, String layout, TextView oceanAdvertView, TextView updateTextView, String noticeAgreement) {
        String noticeAgreementZj = context.getString(R.string.hwid_notice_stagement_zj);
        String tipString;
        if (isUpdatePrivacyLayout) {
            agreementLayout.setVisibility(View.VISIBLE);
        } else {
            agreementLayout.setVisibility(View.GONE);
        }
        if (SiteCountryDataManager.isLayoutID4(layout)) {
            if (isNeedGuardian) {
                updateTextView.setText(R.string.hwid_agreement_china_update_content_new);
                String guardianText = context.getString(R.string.CS_hwid_parent_agree);
                tipString = context.getString(R.string.hwid_agreement_china_update_approve_child_tip
                    , new Object[]{AgreementTextUtil.userAgreementText(context), noticeAgreement, guardianText});
            } else {
                tipString = context.getString(R.string.hwid_agreement_china_update_approve_tip,
                    new Object[]{AgreementTextUtil.userAgreementText(context), noticeAgreement});
            }
        } else {
            oceanAdvertView.setText(context.getString(R.string.hwid_agreement_china_advert_content_new1));
            if (isNeedGuardian) {
                updateTextView.setText(R.string.hwid_agreement_china_update_content_new);
                String guardianText = context.getString(R.string.CS_hwid_parent_agree);
                tipString = context.getString(R.string.hwid_agreement_china_update_approve_child_tip
                    , new Object[]{AgreementTextUtil.userAgreementText(context), noticeAgreementZj, guardianText});
            } else {
                tipString = context.getString(R.string.hwid_agreement_china_update_approve_tip,
                    new Object[]{AgreementTextUtil.userAgreementText(context), noticeAgreementZj});
            }
        }
        return tipString;
    }

    /**
     * Values are captured into the span, but the Intent is built only at tap time, so the country
     * code is read from AgreementMemCache then, not when the dialog is built.
     */
    private static void setSpanClick(Context context, TextView agreementTextView, String agreetype, String agreeId, int siteId, boolean isUpdateDoc, boolean isFromChooseAccount, String userName, SafeBundle bundle) {
        ClickSpan agreement = new ClickSpan(context) {
            @Override
            public void onClick(View widget) {
                Intent intent = GetAgreeIntent.getPrivacyPolicyActivity(agreeId, siteId, AgreementMemCache.getInstance(context.getApplicationContext()).getCountryCode());
                intent.putExtra("isFromChooseAccount", isFromChooseAccount);
                intent.putExtra("siteDomain", userName);
                Agreement agree = mathchAgreementFromId(agreeId, bundle);
                // Version extras are added only when the lookup gives both a non-empty branch id
                // and a non-empty version. The blank Agreement returned for an unknown id adds
                // neither.
                if (!(agree == null || TextUtils.isEmpty(agree.getBranchId()) || TextUtils.isEmpty(agree.getVer()))) {
                    intent.putExtra("agreementBranchId", agree.getBranchId());
                    intent.putExtra("agreementVer", agree.getVer());
                }
                ((Activity) context).startActivityForResult(intent, -1);
            }
        };
        UIUtil.initClickPrivacyText(agreementTextView, agreetype, agreement, isUpdateDoc);
    }

    /**
     * Does nothing for a null dialog. Otherwise it stores showOrHide into a field named "mShowing"
     * and, only when showOrHide is true, then calls dismiss. Every exception is logged by class
     * name only and swallowed, so a failed lookup leaves the dialog untouched.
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
                        Field fieldMShowing;
                        // getDeclaredField searches only the dialog class's direct superclass,
                        // which is Dialog for the AlertDialog that the builder creates. If the
                        // field is not declared there, NoSuchFieldException is raised and caught
                        // by the general handler.
                        fieldMShowing = mDialog.getClass().getSuperclass().getDeclaredField("mShowing");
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
