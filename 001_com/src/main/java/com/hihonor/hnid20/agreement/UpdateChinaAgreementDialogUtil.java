/*
 * Builds the dialogs that ask a user to accept changed agreements, fills their text views with
 * notices and tappable agreement links, and works out which agreements need updating. Agreement
 * data comes from a SafeBundle, where the "new_agrs" list of AgreementVersion entries is read
 * before the "useragrs" list of Agreement entries. getAgreementIdsToUpdate turns a flag string
 * into ids, filterAgreementsByIds picks the matching agreements, and showAgreementPage starts a
 * SimpleUpdateAgreementTask for id "0", id "16" or both. The codes 1, 2 and 3 mean id "0" only, id
 * "16" only and both, in updateSimpleAgreementViews, showAgreementPage and
 * buildUpdateChinaAgreementDialog2 alike. A tapped link opens an agreement page carrying the
 * branch id and version found in the bundle.
 */
package com.hihonor.hnid20.agreement;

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

import com.ixdario.fido.asmapi.IntentFactory;
import com.ixdario.fido.asmapi.AgreementRequestParam;
import com.ixdario.fido.asmapi.AgreementSpan;
import com.ixdario.fido.asmapi.AgreementTextUtil;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.DualCallback;
import com.ixdario.fido.asmapi.IntentSplitUtil;
import com.ixdario.fido.asmapi.SimpleUpdateAgreementTask;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.List;

/**
 * Stateless static helpers with no fields; callers pass in every view, context and bundle. Methods
 * that cast the context, and the click handlers they create, need that context to be an Activity.
 */
public class UpdateChinaAgreementDialogUtil {

    /**
     * A null or empty notice hides the view with GONE, so it takes no layout space. Otherwise the
     * view is made visible and given the notice content. The null check on the view guards only
     * the visibility calls.
     */
    public static void bindAgreementNotice(AgreementSpan simpleUpdateAgreementNotice,
                                           HwTextView hwTextView) {
        if (simpleUpdateAgreementNotice == null || simpleUpdateAgreementNotice.isEmpty()) {
            if (hwTextView != null) {
                hwTextView.setVisibility(View.GONE);
            }
        } else {
            if (hwTextView != null) {
                hwTextView.setVisibility(View.VISIBLE);
            }
            AgreementTextUtil.setAgreementText(hwTextView, simpleUpdateAgreementNotice.getContent());
        }
    }

    /**
     * Context must be an Activity because it is cast. The views are looked up inside the posted
     * runnable, so the work runs on the UI thread even when the caller is on a background thread.
     */
    public static void updateSimpleAgreementViews(final Context context,
                                                  final View view,
                                                  final int simpleUpdateAgreementNetDataType,
                                                  final AgreementSpan termsSimpleUpdateAgreementNotice,
                                                  final AgreementSpan privacySimpleUpdateAgreementNotice) {
        if (context == null) {
            return;
        }
        // An activity that is already finishing gets no view updates, and no runnable is posted.
        if (((Activity) context).isFinishing()) {
            return;
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            // Instrumentation handle used by the preRunMethod and sufRunMethod calls that wrap the
            // body of run.
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                HwTextView privacyTextView = (HwTextView) view.findViewById(R.id.tv_privacy);
                HwTextView termsTextView = (HwTextView) view.findViewById(R.id.tv_terms);

                // Type 3 shows both notices, 2 shows only the privacy one and 1 shows only the
                // terms one. Any other value leaves both views untouched.
                if (simpleUpdateAgreementNetDataType == 3) {
                    applyAgreementNotice(privacySimpleUpdateAgreementNotice, privacyTextView);
                    applyAgreementNotice(termsSimpleUpdateAgreementNotice, termsTextView);
                } else if (simpleUpdateAgreementNetDataType == 2) {
                    applyAgreementNotice(privacySimpleUpdateAgreementNotice, privacyTextView);
                    // Passing null takes the empty branch of bindAgreementNotice, which hides the
                    // terms view.
                    applyAgreementNotice(null, termsTextView);
                } else if (simpleUpdateAgreementNetDataType == 1) {
                    applyAgreementNotice(null, privacyTextView);
                    applyAgreementNotice(termsSimpleUpdateAgreementNotice, termsTextView);
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });

    }

    /**
     * Thin entry point that only forwards to bindAgreementNotice.
     */
    public static void applyAgreementNotice(AgreementSpan simpleUpdateAgreementNotice, HwTextView hwTextView) {
        bindAgreementNotice(simpleUpdateAgreementNotice, hwTextView);
    }

    /**
     * build the Update China Agreement Dialog V2
     *
     * @param context
     * @param view
     * @param type
     * @param requestType
     * @param alpha2CountryCode
     * @param isChild
     * @param isFromChooseAccount
     * @param siteDomain
     * @param backup
     * @param negativeListener
     * @param positiveListerner
     * @return Dialog
     */
    public static Dialog buildUpdateChinaAgreementDialog2(Context context, View view, int type,
                                                          int requestType, String alpha2CountryCode, boolean isChild,
                                                          boolean isFromChooseAccount, String siteDomain,
                                                          SafeBundle backup,
                                                          DialogInterface.OnClickListener negativeListener,
                                                          DialogInterface.OnClickListener positiveListerner) {
        // Fills a caller-supplied view rather than inflating one. It returns null when either the
        // content view or the tip view is missing, so callers must handle a null dialog.
        LogX.i("UpdateChinaAgreementDialogUtil", "Enter buildUpdateChinaAgreementDialog_2", true);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context,
                DialogHelper2.getDialogThemeId(context));
        HwTextView updateChinaAgreementContent = (HwTextView) view.findViewById(R.id.update_china_agreement_content);
        HwTextView updateChinaAgreementApproveChildTip = (HwTextView) view.findViewById(R.id.update_china_agreement_approve_child_tip);
        if (updateChinaAgreementContent == null || updateChinaAgreementApproveChildTip == null) {
            LogX.i("UpdateChinaAgreementDialogUtil", "Enter updateChinaAgreementContent == null || updateChinaAgreementApproveChildTip == null",
                    true);
            return null;
        }
        // The simple notice views and the checkbox layout are hidden, because this dialog shows
        // only the content text and the tip with its links.
        view.findViewById(R.id.tv_privacy).setVisibility(View.GONE);
        view.findViewById(R.id.tv_terms).setVisibility(View.GONE);
        ((LinearLayout) view.findViewById(R.id.agreement_update_layout)).setVisibility(View.GONE);
        // The view is attached before it is filled. This works because the builder holds the same
        // view object that the steps below change.
        dialogBuilder.setView(view);
        // The parent-consent text is added only for a child outside layout-3 countries. For
        // example, isChild true with a layout-3 country gives false, so the shorter remark without
        // a parent link is used.
        boolean needApproveChild = (!SiteCountryDataManager.isLayoutID3(alpha2CountryCode) && isChild);
        // Type 3 covers both agreements. The tip gets links for id "0" and id "16", plus id "7"
        // when parent consent is needed, with cancel and agree buttons.
        if (type == 3) {
            dialogBuilder.setTitle(R.string.hnid_agreement_china_update_dailog_title);
            updateChinaAgreementContent.setText(context.getString(R.string.hnid_change_notice_description));
            if (needApproveChild) {
                updateChinaAgreementApproveChildTip.setText(String.format(context.getString(R.string.hnid_change_notice_remarks2),
                        AgreementTextUtil.getUserAgreementText(context),
                        AgreementTextUtil.getNoticeStatement(context),
                        AgreementTextUtil.getParentAgreeText(context)));
                // Each link call gets the same phrase that was formatted into the tip text. Id "7"
                // is tied to the parent-consent phrase.
                setAgreementClickableLink(context, updateChinaAgreementApproveChildTip, AgreementTextUtil.getParentAgreeText(context), "7", requestType, false,
                        isFromChooseAccount, siteDomain, backup);
            } else {
                updateChinaAgreementApproveChildTip.setText(String.format(context.getString(R.string.hnid_change_notice_remarks),
                        AgreementTextUtil.getUserAgreementText(context),
                        AgreementTextUtil.getNoticeStatement(context)));
            }
            setAgreementClickableLink(context, updateChinaAgreementApproveChildTip, AgreementTextUtil.getUserAgreementText(context), "0", requestType, false, isFromChooseAccount, siteDomain, backup);
            setAgreementClickableLink(context, updateChinaAgreementApproveChildTip, AgreementTextUtil.getNoticeStatement(context), "16", requestType, false, isFromChooseAccount, siteDomain, backup);
            dialogBuilder.setNegativeButton(android.R.string.cancel, negativeListener);
            dialogBuilder.setPositiveButton(R.string.CS_agree_new_policy, positiveListerner);
        } else if (type == 1) {
            dialogBuilder.setTitle(R.string.hnid_user_agreement_change_notice);
            if (needApproveChild) {
                updateChinaAgreementApproveChildTip.setText(String.format(context.getString(R.string.hnid_user_agreement_change_remarks2),
                        AgreementTextUtil.getUserAgreementText(context), AgreementTextUtil.getParentAgreeText(context)));
                setAgreementClickableLink(context, updateChinaAgreementApproveChildTip, AgreementTextUtil.getParentAgreeText(context), "7", requestType, false,
                        isFromChooseAccount, siteDomain, backup);
            } else {
                updateChinaAgreementApproveChildTip.setText(String.format(context.getString(R.string.hnid_user_agreement_change_remarks),
                        AgreementTextUtil.getUserAgreementText(context)));
            }
            updateChinaAgreementContent.setText(context.getString(R.string.hnid_user_agreement_change_description));
            setAgreementClickableLink(context, updateChinaAgreementApproveChildTip, AgreementTextUtil.getUserAgreementText(context), "0", requestType, false, isFromChooseAccount, siteDomain, backup);
            dialogBuilder.setNegativeButton(android.R.string.cancel, negativeListener);
            dialogBuilder.setPositiveButton(R.string.CS_agree_new_policy, positiveListerner);
        } else if (type == 2) {
            dialogBuilder.setTitle(R.string.hnid_privacy_statement_change_notice);
            updateChinaAgreementContent.setText(context.getString(R.string.hnid_privacy_statement_change_description));
            if (needApproveChild) {
                updateChinaAgreementApproveChildTip.setText(String.format(context.getString(R.string.hnid_privacy_statement_change_remarks2),
                        AgreementTextUtil.getParentAgreeText(context), AgreementTextUtil.getNoticeStatement(context)));
                setAgreementClickableLink(context, updateChinaAgreementApproveChildTip, AgreementTextUtil.getParentAgreeText(context), "7", requestType, false,
                        isFromChooseAccount, siteDomain, backup);
            } else {
                updateChinaAgreementApproveChildTip.setText(String.format(context.getString(R.string.hnid_privacy_statement_change_remarks),
                        AgreementTextUtil.getNoticeStatement(context)));
            }
            setAgreementClickableLink(context, updateChinaAgreementApproveChildTip, AgreementTextUtil.getNoticeStatement(context), "16", requestType, false, isFromChooseAccount, siteDomain, backup);
            dialogBuilder.setPositiveButton(R.string.hnid_string_iknow, positiveListerner);
        }
        // For any type other than 1, 2 or 3, the dialog has the view but no title, text or
        // buttons.
        return dialogBuilder.create();
    }

    /**
     * build the Update China Agreement Dialog V1
     *
     * @param context
     * @param isChild
     * @param requestType
     * @param alpha2CountryCode
     * @param negativeListener
     * @param positiveListerner
     * @param checkListener
     * @param showAdvertLayout
     * @param isCheck
     * @param isFromChooseAccount
     * @param siteDomain
     * @param users
     * @return dialog
     */
    public static Dialog buildUpdateChinaAgreementDialog(Context context, boolean isChild,
                                                         int requestType, String alpha2CountryCode,
                                                         DialogInterface.OnClickListener negativeListener,
                                                         DialogInterface.OnClickListener positiveListerner,
                                                         View.OnClickListener checkListener,
                                                         boolean showAdvertLayout,
                                                         boolean isCheck, boolean isFromChooseAccount,
                                                         String siteDomain, SafeBundle users) {

        // Unlike buildUpdateChinaAgreementDialog2, this inflates its own layout, so it never
        // returns null for missing views.
        LogX.i("UpdateChinaAgreementDialogUtil", "Enter buildUpdateChinaAgreementDialog", true);
        //---------------------------------
        // Get View
        //---------------------------------
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context,
                DialogHelper2.getDialogThemeId(context));
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.hnid_layout_update_china_agreement_dialog,
                null);

        // Attached before initUpdateAgreementView fills it. The builder keeps the reference, so
        // later changes to the view still appear in the dialog.
        dialogBuilder.setView(view);
        //---------------------------------
        // Init View
        //---------------------------------
        initUpdateAgreementView(context, isChild, requestType, alpha2CountryCode,
                view, checkListener, showAdvertLayout,
                isCheck, isFromChooseAccount, siteDomain, users);

        //---------------------------------
        // Change title if needed
        //---------------------------------
        dialogBuilder.setTitle(R.string.hnid_agreement_china_update_dailog_title);
        // With a null bundle the list stays null. containCoreAgreement then returns false, so the
        // alternate title is used.
        List<Agreement> userAgrs = null;
        if (users != null) {
            userAgrs = users.getParcelableArrayList("useragrs");
        }
        // The default title is replaced when the user's accepted list has no entry with id "0" or
        // "16". For example, useragrs holding only id "7" gives the alternate title.
        if (CollectionUtil.isEmpty(userAgrs) || !containCoreAgreement(userAgrs)) {
            LogX.i("UpdateChinaAgreementDialogUtil", "agrs first time.", true);
            LogX.i("UpdateChinaAgreementDialogUtil", "brand is target", true);
            dialogBuilder.setTitle(R.string.hnid_agreement_china_update_dailog_title_honor_zj);
        }
        dialogBuilder.setNegativeButton(android.R.string.cancel, negativeListener);
        dialogBuilder.setPositiveButton(R.string.CS_agree_new_policy, positiveListerner);
        return dialogBuilder.create();
    }

    /**
     * Sets the dialog's internal showing flag via reflection and dismisses it when the flag is true.
     *
     * @param wasShowing
     * @param dlg
     */
    public static void cleanupDialog(final boolean wasShowing, final Dialog dlg) {
        if (dlg == null) {
            return;
        }
        try {
            // The outer catch covers failures of the doPrivileged call itself. The inner catches
            // cover failures of the reflection steps.
            AccessController.doPrivileged(new PrivilegedAction<Object>() {
                @Override
                public Object run() {
                    try {
                        LogX.i("UpdateChinaAgreementDialogUtil", "cleanupDialog start.", true);
                        // The field is looked up on the immediate superclass of the runtime class.
                        // An AlertDialog therefore resolves to Dialog. A class one level deeper
                        // would raise NoSuchFieldException, which the Exception branch logs.
                        Field mShowing = dlg.getClass().getSuperclass().getDeclaredField("mShowing");
                        mShowing.setAccessible(true);
                        mShowing.set(dlg, wasShowing);
                        if (wasShowing) {
                            LogX.i("UpdateChinaAgreementDialogUtil", "cleanupDialog dismiss.", true);
                            dlg.dismiss();
                        }
                    } catch (RuntimeException exp) {
                        // Only the exception's simple class name is logged, not its message.
                        LogX.e("UpdateChinaAgreementDialogUtil",
                                "RuntimeException: " + exp.getClass().getSimpleName(), true);
                    } catch (Exception exp) {
                        LogX.e("UpdateChinaAgreementDialogUtil",
                                "Exception: " + exp.getClass().getSimpleName(), true);
                    }
                    return null;
                }
            });
        } catch (Exception exp) {
            LogX.e("UpdateChinaAgreementDialogUtil",
                    "Exception: " + exp.getClass().getSimpleName(), true);
        }
    }

    /**
     * Judge whether the list contains a core agreement (id "0" or "16")
     */
    public static boolean containCoreAgreement(List<Agreement> userAgrs) {
        LogX.i("UpdateChinaAgreementDialogUtil", "judge containCoreAgreement", true);
        boolean isContainCoreAgreement = false;
        if (userAgrs != null) {
            for (Agreement userAgr : userAgrs) {
                if (userAgr != null) {
                    if ("0".equals(userAgr.getId()) || "16".equals(userAgr.getId())) {
                        isContainCoreAgreement = true;
                        LogX.i("UpdateChinaAgreementDialogUtil", "containCoreAgreement true", true);
                        return isContainCoreAgreement;
                    }
                }
            }
        }
        LogX.i("UpdateChinaAgreementDialogUtil", "containCoreAgreement false", true);
        return isContainCoreAgreement;
    }

    /**
     * Judge whether the list holds at most two agreements and all of them are core agreements
     */
    public static boolean containNewAgreement(List<Agreement> userAgrs) {
        LogX.i("UpdateChinaAgreementDialogUtil", "judge containNewAgreement", true);
        boolean flag = false;
        int count = 0;
        if (userAgrs == null || userAgrs.size() == 0) {
            LogX.i("UpdateChinaAgreementDialogUtil", "containNewAgreement false,userAgrs==null||userAgrs.size()==0", true);
            return flag;
        }
        int size = userAgrs.size();
        // Three or more entries return false before any id is checked.
        if (size > 2) {
            LogX.i("UpdateChinaAgreementDialogUtil", "containNewAgreement false,count>2", true);
            return flag;
        }
        for (Agreement userAgr : userAgrs) {
            if (userAgr != null) {
                if ("0".equals(userAgr.getId()) || "16".equals(userAgr.getId())) {
                    count++;
                    LogX.i("UpdateChinaAgreementDialogUtil", "containCoreAgreement true", true);
                    continue;
                }
            }
        }
        LogX.i("UpdateChinaAgreementDialogUtil", "containNewAgreement false", true);
        // The result is decided only by comparing the counts. The log line above prints the same
        // text whichever way the comparison goes.
        flag = size == count;
        return flag;
    }

    /**
     * getAgreementsIds
     *
     * @param agreements
     * @return getAgreementsIdS
     */
    public static List<String> getAgreementIdsToUpdate(String agreements, String userCountry) {
        LogX.i("UpdateChinaAgreementDialogUtil", "enter getAgreementsIdS", true);
        List<String> agreementIds = new ArrayList<String>();
        if (TextUtils.isEmpty(agreements)) {
            return agreementIds;
        }
        if (agreements.indexOf("1") < 0) {
            return agreementIds;
        }

        // The site list comes from the layout-3 id set when the site's layout id is layout 3, and
        // from the general set otherwise. The loop below expects a non-null list.
        int siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(userCountry);
        String layoutId = SiteCountryDataManager.getInstance().getLayoutId(userCountry, siteId);
        List<String> AgreementsList = null;
        if (SiteCountryDataManager.isLayoutID3(layoutId)) {
            AgreementsList = SiteCountryDataManager.getInstance().getLayout3AgreementIds(userCountry, siteId);
        } else {
            AgreementsList = SiteCountryDataManager.getInstance().getAgreementIds(userCountry, siteId);
        }

        // At most the first 12 flags are read, so AGREE_ID_LIST must have entries up to index 11.
        // Flags at indexes 3, 4 and 9 are ignored. For example, "0001100001" passes the early '1'
        // check but still yields an empty list.
        for (int i = 0; i < 12 && i < agreements.length(); i++) {
            if (3 == i || 4 == i || 9 == i) {
                continue;
            }
            String agreementsRep = agreements.substring(i, i + 1);
            List<String> allAgreementIds = HnAccountConstants.AGREE_ID_LIST;
            if ("1".equals(agreementsRep) && AgreementsList.contains(allAgreementIds.get(i))) {
                LogX.i("UpdateChinaAgreementDialogUtil", "isCommonAgreeNeedUpdate return true", true);
                agreementIds.add(allAgreementIds.get(i));
            }
        }
        return agreementIds;
    }

    /**
     * filterAgreements
     *
     * @param agreementsIds
     * @param backup
     * @return filterAgreements
     */
    public static List<Agreement> filterAgreementsByIds(List<String> agreementsIds,
                                                                           SafeBundle backup) {
        List<Agreement> userAgrs = new ArrayList<Agreement>();
        if (backup == null) {
            return userAgrs;
        }
        List<AgreementVersion> agrsVersion = backup.getParcelableArrayList("new_agrs");
        LogX.i("UpdateChinaAgreementDialogUtil", "agrsVersion:"
                + HnIDJsonUtils.toJson(agrsVersion), true);
        if (agrsVersion != null && agrsVersion.size() > 0) {
            for (AgreementVersion agreementVersion : agrsVersion) {
                if (agreementVersion != null) {
                    // Each version entry becomes a new Agreement holding only id, version and
                    // branch id.
                    Agreement agrs = new Agreement();
                    agrs.setId(agreementVersion.getId());
                    agrs.setVer(agreementVersion.getVer());
                    agrs.setBranchId(agreementVersion.getBranchId());
                    userAgrs.add(agrs);
                }
            }
        } else {
            List<Agreement> userAgreements = backup.getParcelableArrayList("useragrs");
            LogX.i("UpdateChinaAgreementDialogUtil", "userAgrs:"
                    + HnIDJsonUtils.toJson(userAgreements), true);
            if (userAgreements != null) {
                for (Agreement userAgr : userAgreements) {
                    if (userAgr == null) {
                        continue;
                    }
                    userAgrs.add(userAgr);
                }
            }
        }
        List<Agreement> filterAgreements = new ArrayList<Agreement>();
        // With no ids to filter on, every candidate is returned unfiltered rather than none.
        if (agreementsIds == null || agreementsIds.size() == 0) {
            LogX.i("UpdateChinaAgreementDialogUtil", "enter agreementsIdS is null", true);
            return userAgrs;
        }
        // Kept entries stay in bundle order, and the order of ids has no effect. For example, ids
        // ["16"] with new_agrs [0 v1, 16 v2] gives [16 v2].
        for (int i = 0; i < userAgrs.size(); i++) {
            if (agreementsIds.contains(userAgrs.get(i).getId())) {
                filterAgreements.add(userAgrs.get(i));
            }
        }
        return filterAgreements;
    }

    /**
     * showAgreementPage
     *
     * @param context
     * @param agreements
     * @param userCountry
     * @param isFromChooseAccount
     * @param siteDomain
     * @param requestType
     * @param dualCallback
     */
    public static synchronized void showAgreementPage(final Context context,
                                              List<Agreement> agreements, String userCountry, final boolean isFromChooseAccount,
                                              final String siteDomain, final int requestType,
                                              final DualCallback dualCallback) {
        Agreement agreement = findAgreementById("0", agreements);
        // Any list with two or more entries requests both pages, whatever the ids are.
        if (agreements.size() > 1) {
            new SimpleUpdateAgreementTask(context,
                    3,
                    new AgreementRequestParam(userCountry, "0", isFromChooseAccount, siteDomain, requestType, "terms"),
                    new AgreementRequestParam(userCountry, "16", isFromChooseAccount, siteDomain, requestType, "privacy-statement"),
                    dualCallback).startRequests();
        } else if (agreement != null) {
            new SimpleUpdateAgreementTask(context,
                    1,
                    new AgreementRequestParam(userCountry, "0", isFromChooseAccount, siteDomain, requestType, "terms"),
                    null,
                    dualCallback).startRequests();
        } else {
            new SimpleUpdateAgreementTask(context,
                    2,
                    null,
                    new AgreementRequestParam(userCountry, "16", isFromChooseAccount, siteDomain, requestType, "privacy-statement"),
                    dualCallback).startRequests();
        }
    }

    /**
     * Delegates to findAgreementInBundle, so it never returns null.
     */
    public static Agreement getAgreementFromBundle(String agrId, SafeBundle backup) {
        return findAgreementInBundle(agrId, backup);
    }

    /**
     * Returns a blank Agreement instead of null when the bundle is null or has no match, so
     * callers can read getters directly. agrId must be non-null because equals is called on it.
     */
    public static Agreement findAgreementInBundle(String agrId, SafeBundle backup) {
        if (backup == null) {
            return new Agreement();
        }
        List<AgreementVersion> agrsVersion = backup.getParcelableArrayList("new_agrs");
        if (agrsVersion != null) {
            for (AgreementVersion agreementVersion : agrsVersion) {
                // A "new_agrs" match wins and is returned as a new Agreement. A "useragrs" match
                // is the list's own instance.
                if (agreementVersion != null && agrId.equals(agreementVersion.getId())) {
                    Agreement agrs = new Agreement();
                    agrs.setId(agreementVersion.getId());
                    agrs.setVer(agreementVersion.getVer());
                    agrs.setBranchId(agreementVersion.getBranchId());
                    return agrs;
                }
            }
        }

        List<Agreement> userAgreements = backup.getParcelableArrayList("useragrs");
        if (userAgreements != null) {
            for (Agreement userAgreement : userAgreements) {
                if (userAgreement != null && agrId.equals(userAgreement.getId())) {
                    return userAgreement;
                }
            }
        }

        return new Agreement();
    }

    /**
     * Returns the first non-null entry with a matching id. Unlike findAgreementInBundle, it
     * returns null when nothing matches.
     */
    public static Agreement findAgreementById(String agrId, List<Agreement> agreements) {
        if (agreements != null) {
            for (Agreement agreement : agreements) {
                if (agreement != null && agrId.equals(agreement.getId())) {
                    return agreement;
                }
            }
        }
        return null;
    }

    /**
     * Fills the inflated update view. The checkbox state comes from isCheck, and
     * getUpdateApproveText sets the layout visibility and returns the tip. Then the tip text and
     * its links are applied.
     */
    public static void initUpdateAgreementView(Context context, boolean isChild, int requestType,
                                               String countryCode, View view, View.OnClickListener listener, boolean showAdvertLayout,
                                               boolean isCheck, boolean isFromChooseAccount, String siteDomain,
                                               SafeBundle users) {

        LogX.i("UpdateChinaAgreementDialogUtil", "Init view for layout: " + countryCode, true);

        HwTextView updateChinaAgreementContent = (HwTextView) view.findViewById(R.id.update_china_agreement_content);
        HwTextView updateChinaAgreementApproveChildTip = (HwTextView) view.findViewById(R.id.update_china_agreement_approve_child_tip);
        LinearLayout agreementUpdateLayout = (LinearLayout) view.findViewById(R.id.agreement_update_layout);
        HwCheckBox updateChinaAgreementCheck = (HwCheckBox) view.findViewById(R.id.agreement_center2_update_content);
        HwTextView agreementAdvertContent = (HwTextView) view.findViewById(R.id.hnid_agreement_advert_content);
        updateChinaAgreementCheck.setChecked(isCheck);
        String notice_statement = context.getString(R.string.hnid_notice_stagement_zj);
        String updateChinaAgreementApproveTip = getUpdateApproveText(context, isChild, showAdvertLayout, agreementUpdateLayout, countryCode, agreementAdvertContent, updateChinaAgreementContent, notice_statement);
        // This check must come after getUpdateApproveText, which sets the visibility from
        // showAdvertLayout. The click listener is attached only when that layout is shown.
        if (agreementUpdateLayout.getVisibility() == View.VISIBLE) {
            updateChinaAgreementCheck.setOnClickListener(listener);
        }

        updateChinaAgreementApproveChildTip.setText(updateChinaAgreementApproveTip);
        // Both branches link id "0" and id "16", and id "7" for children. The layout-4 branch
        // links the notice phrase that was formatted into the tip.
        if (SiteCountryDataManager.isLayoutID4(countryCode)) {
            LogX.i("UpdateChinaAgreementDialogUtil", "Set Paras for Center2 or China.", true);
            setAgreementClickableLink(context, updateChinaAgreementApproveChildTip, AgreementTextUtil.getUserAgreementText(context), "0", requestType, false, isFromChooseAccount, siteDomain, users);
            setAgreementClickableLink(context, updateChinaAgreementApproveChildTip, notice_statement, "16", requestType, false, isFromChooseAccount, siteDomain, users);
            if (isChild) {
                String childAgreement = context.getString(R.string.CS_hnid_parent_agree);
                setAgreementClickableLink(context, updateChinaAgreementApproveChildTip, childAgreement, "7", requestType, false, isFromChooseAccount, siteDomain, users);
            }
        } else {
            setAgreementClickableLink(context, updateChinaAgreementApproveChildTip, AgreementTextUtil.getUserAgreementText(context), "0", requestType, false, isFromChooseAccount, siteDomain, users);
            setAgreementClickableLink(context, updateChinaAgreementApproveChildTip, AgreementTextUtil.getNoticeStatement(context), "16", requestType, false, isFromChooseAccount, siteDomain, users);
            if (isChild) {
                String childAgreement = context.getString(R.string.CS_hnid_parent_agree);
                setAgreementClickableLink(context, updateChinaAgreementApproveChildTip, childAgreement, "7", requestType, false, isFromChooseAccount, siteDomain, users);
            }
        }
    }

    /**
     * Sets the visibility of agreementUpdateLayout and returns the formatted tip. Adults get two
     * phrases and children get three, the third being the parent-consent phrase. For children it
     * also replaces the content text.
     */
    public static String getUpdateApproveText(Context context, boolean isChild, boolean showAdvertLayout, LinearLayout agreementUpdateLayout, String countryCode, HwTextView agreementAdvertContent, HwTextView updateChinaAgreementContent, String notice_statement) {
        if (showAdvertLayout) {
            agreementUpdateLayout.setVisibility(View.VISIBLE);
        } else {
            agreementUpdateLayout.setVisibility(View.GONE);
        }
        String update_approve_tip;
        if (SiteCountryDataManager.isLayoutID4(countryCode)) {
            if (!isChild) {
                update_approve_tip = context.getString(
                        R.string.hnid_agreement_china_update_approve_tip,
                        AgreementTextUtil.getUserAgreementText(context), notice_statement);
            } else {
                updateChinaAgreementContent.setText(R.string.hnid_agreement_china_update_content_new);
                update_approve_tip = context.getString(
                        R.string.hnid_agreement_china_update_approve_child_tip,
                        AgreementTextUtil.getUserAgreementText(context), notice_statement,
                        context.getString(R.string.CS_hnid_parent_agree));
            }
        } else {
            // Only outside layout 4 does the advert text get set. The reassignment of
            // notice_statement affects only this method.
            agreementAdvertContent.setText(context.getString(R.string.hnid_agreement_china_advert_content_new1));
            notice_statement = context.getString(R.string.hnid_notice_stagement_zj);
            if (!isChild) {
                update_approve_tip = context.getString(
                        R.string.hnid_agreement_china_update_approve_tip,
                        AgreementTextUtil.getUserAgreementText(context), notice_statement);
            } else {
                updateChinaAgreementContent.setText(R.string.hnid_agreement_china_update_content_new);
                update_approve_tip = context.getString(
                        R.string.hnid_agreement_china_update_approve_child_tip,
                        AgreementTextUtil.getUserAgreementText(context), notice_statement,
                        context.getString(R.string.CS_hnid_parent_agree));
            }
        }
        return update_approve_tip;
    }

    /**
     * The span is built now but does its work only on tap. Each tap builds a fresh intent from the
     * captured agreement id, request type, choose-account flag, site domain and bundle.
     * classNameFlag is passed through to DialogHelper2.setClickableSpan.
     */
    public static void setAgreementClickableLink(final Context context, HwTextView tv, String text,
                                                 final String agreementId, final int requestType, boolean classNameFlag,
                                                 final boolean mIsFromChooseAccount, final String siteDomain,
                                                 final SafeBundle backup) {
        ClickSpan clickable = new ClickSpan(context) {
            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                // The country code is read from AgreementMemCache at click time, not when the link
                // is created.
                Intent intent = IntentFactory.getPrivacyPolicyIntent(agreementId, requestType,
                        AgreementMemCache.getInstance(context.getApplicationContext()).getCountryCode());
                intent.putExtra("isFromChooseAccount", mIsFromChooseAccount);
                intent.putExtra("siteDomain", siteDomain);
                Agreement agreement = getAgreementFromBundle(agreementId, backup);
                // Branch id and version are added only when both are non-empty. A blank Agreement
                // from the bundle lookup adds neither, and the page opens without them.
                if (agreement != null && !TextUtils.isEmpty(agreement.getBranchId())
                        && !TextUtils.isEmpty(agreement.getVer())) {
                    intent.putExtra("agreementBranchId", agreement.getBranchId());
                    intent.putExtra("agreementVer", agreement.getVer());
                }
                IntentSplitUtil.addSplitSecondFlag(intent);
                ((Activity) context).startActivityForResult(intent, -1);
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        // The span is attached to the given phrase in the text view, so the text must already be
        // set when this runs.
        DialogHelper2.setClickableSpan(tv, text, clickable, classNameFlag);
    }

}
