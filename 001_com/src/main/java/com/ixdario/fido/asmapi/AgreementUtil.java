/*
 * Builds the agreement text and dialog shown before network use, and decides when they are needed.
 * shouldShowAgreementDialog and isAgreementRequired each run a FilterChain of the static filter
 * methods below, where a filter either returns its own answer or defers to the rest of the chain
 * through chain.proceed. showAgreementDialogWithCallback acts on that decision, builds a dialog
 * that can't be cancelled from createAgreementView, and routes its buttons to onAgreeClicked and
 * onDisagreeClicked. The link setters attach ClickSpans that open the policy pages or the
 * permission page, and agreement state lives in the "agreement_status" preferences file plus two
 * static fields shared by every caller.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.annotation.NonNull;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.conditionfilter.FilterChain;
import com.hihonor.hnid.common.conditionfilter.IChain;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.ClickUtils;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.BaseActivity;
import com.hihonor.hnid.ui.common.ClickSpan;
import com.hihonor.hnid.ui.common.IntentFlag;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.agreement.PermissionDescriptionActivity;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class AgreementUtil {
    /**
     * Holds the preferences handle from the most recent save call; it stays null until
     * saveAgreementChecked or saveAgreementAccepted runs in this process, and isAgreementChecked
     * reads nothing before then.
     */
    public static SharedPreferences sharedPreferences;

    /**
     * Set to true only by saveAgreementAccepted and never cleared in this class; unlike the stored
     * key, it lasts only as long as the process.
     */
    public static boolean agreementChecked = false;

    /**
     * Makes the permission phrase clickable in textView; the span is not bold and opens the
     * permission description screen, with the intent limited to the account app's package through
     * setPackage.
     */
    public static void setPermissionLink(final Activity activity, HwTextView textView, String permission) {
        ClickSpan permissionSpan = new ClickSpan(activity) {
            @Override
            public boolean isBold() {
                return false;
            }

            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                Intent intent = new Intent(activity, PermissionDescriptionActivity.class);
                intent.setPackage(HnAccountConstants.HNID_APPID);
                activity.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        };

        DialogHelper2.setClickableSpan(textView, permission, permissionSpan, false);
    }

    /**
     * Only bolds the given phrase and adds no click handler; the login and register texts use it
     * for the permission names.
     */
    public static void markLinkText(HwTextView textView, String content) {
        DialogHelper2.setBoldText(textView, content);
    }

    /**
     * Turns content into a link that opens the user agreement page for the current global site id
     * and the cached country code.
     */
    public static void setUserAgreementLink(final Activity activity, HwTextView textView, String content) {
        ClickSpan clickSpan = new ClickSpan(activity) {
            @Override
            public boolean isBold() {
                return false;
            }

            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                // The user agreement link passes "0" and the privacy policy link passes "16",
                // matching the codes of the agreement links below.
                Intent intent = IntentFactory.getPrivacyPolicyIntent("0", BaseUtil.getGlobalSiteId(activity)
                        , AgreementMemCache.getInstance(activity.getApplicationContext()).getCountryCode());
                // Base20Activity opens the page through its own startActivityInView, and any other
                // activity uses startActivityForResult; both pass request code 12911, the same
                // code the privacy policy link uses, so a result handler can't tell the two pages
                // apart by code.
                if (activity instanceof Base20Activity) {
                    ((Base20Activity) activity).startActivityInView(12911,
                            intent);
                } else {
                    activity.startActivityForResult(intent, 12911);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        DialogHelper2.setClickableSpan(textView, content, clickSpan, false);
    }

    /**
     * First filter of shouldShowAgreementDialog: an activity that does not implement IntentFlag,
     * or that was not started from the open SDK, ends the chain with false; otherwise the decision
     * passes on.
     */
    public static Boolean filterFromOpenSdk(@NonNull Activity activity, @NonNull IChain<Activity, Boolean> chain) {
        if (!(activity instanceof IntentFlag)) {
            return false;
        }
        boolean isFromOpenSdk = ((IntentFlag) activity).isFromOpenSDK(activity);
        LogX.i("AgreementUIUtil", "isFromOpenSDK--->" + isFromOpenSdk, true);
        if (isFromOpenSdk) {
            return chain.proceed(activity);
        } else {
            return false;
        }
    }

    /**
     * Overseas builds never need the dialog, so the chain stops here with false.
     */
    public static Boolean filterNotOverseas(Activity activity, IChain<Activity, Boolean> chain) {
        if (Features.isOverSeaVersion()) {
            return false;
        }
        return chain.proceed(activity);
    }

    /**
     * Stops the chain with false when the flow came from OTA or OOBE setup.
     */
    public static Boolean filterNotOtaOobeFlow(Activity activity, IChain<Activity, Boolean> chain) {
        if (DataAnalyseUtil.isFromOTA() || DataAnalyseUtil.isFromOOBE()) {
            return false;
        }
        return chain.proceed(activity);
    }

    /**
     * Once the network has been allowed the dialog is not needed, so this returns false; the chain
     * goes on only while network use is still disallowed.
     */
    public static Boolean filterNetAllowed(Activity activity, IChain<Activity, Boolean> chain) {
        boolean isAllowNet = NetworkAgreementManager.getInstance().isNetworkAllowed(activity);
        LogX.i("AgreementUIUtil", "isAllowNet-->" + isAllowNet, true);
        if (isAllowNet) {
            return false;
        }
        return chain.proceed(activity);
    }

    /**
     * Never calls proceed, so when it is reached the site's inner-app dialog switch becomes the
     * final answer.
     */
    public static Boolean filterInnerAppSwitch(Activity activity, IChain<Activity, Boolean> chain) {
        boolean innerAppAgrDialogSwitch = SiteCountryDataManager.getInstance().getInnerAppAgrDialogSwitch();
        LogX.i("AgreementUIUtil", "innerAppAgrDialogSwitch--->" + innerAppAgrDialogSwitch, true);
        return innerAppAgrDialogSwitch;
    }

    /**
     * shouldShowAgreementDialog.
     * @param activity activity.
     * @param dialogType dialogType.
     * @return boolean
     */
    public static boolean shouldShowAgreementDialog(Activity activity, String dialogType) {
        // Example: an open-SDK activity on a domestic build, outside OTA and OOBE, with network
        // not yet allowed and the switch on, yields true; the same case with network already
        // allowed stops at filterNetAllowed and yields false.
        return new FilterChain.Builder<Activity, Boolean>()
                .addFilter(AgreementUtil::filterFromOpenSdk)
                .addFilter(AgreementUtil::filterNotOverseas)
                .addFilter(AgreementUtil::filterNotOtaOobeFlow)
                .addFilter(AgreementUtil::filterNetAllowed)
                .addFilter(AgreementUtil::filterInnerAppSwitch)
                .build().proceed(activity);
    }

    /**
     * filterNotOverseasSite
     * @param activity activity.
     * @param chain chain.
     * @return boolean
     */
    public static Boolean filterNotOverseasSite(Activity activity, IChain<Activity, Boolean> chain) {
        // Same test as filterNotOverseas, used as the first step of isAgreementRequired.
        if (Features.isOverSeaVersion()) {
            return false;
        }
        return chain.proceed(activity);
    }

    /**
     * Ignores chain and returns true unless the flow came from OTA or OOBE, so it settles the
     * result whenever it is reached.
     */
    public static Boolean filterNotOtaOobe(Activity activity, @NonNull IChain<Activity, Boolean> chain) {
        boolean fromOTA = DataAnalyseUtil.isFromOTA();
        boolean fromOOBE = DataAnalyseUtil.isFromOOBE();
        return !(fromOTA || fromOOBE);
    }

    /**
     * isAgreementRequired
     * @param activity activity.
     * @return boolean.
     */
    public static boolean isAgreementRequired(Activity activity) {
        // True only on a non-overseas build outside OTA and OOBE flows; for example, an overseas
        // build yields false before the OTA and OOBE check runs.
        return new FilterChain.Builder<Activity, Boolean>()
                .addFilter(AgreementUtil::filterNotOverseasSite)
                .addFilter(AgreementUtil::filterNotOtaOobe)
                .build().proceed(activity);
    }

    /**
     * Declining closes the calling activity; a quick repeat click is ignored so finish does not
     * run twice.
     */
    public static void onDisagreeClicked(Activity activity,
                                         DialogInterface dialog, int which) {
        if (ClickUtils.isDoubleClick()) {
            return;
        }
        activity.finish();
    }

    /**
     * Accepting stores the network agreement and the accepted flag first, so both are saved even
     * when no checkbox is on screen.
     */
    public static void onAgreeClicked(Activity activity, AgreementDialogListener listener,
                                      DialogInterface dialog, int which) {
        if (ClickUtils.isDoubleClick()) {
            return;
        }
        NetworkAgreementManager.getInstance().setNetworkAgreeFlag(activity);
        AgreementUtil.saveAgreementAccepted(activity);
        // The activity's own agreement checkbox, if it is present, visible and unticked, gets
        // ticked to match the dialog choice; the listener is told only in this case, and always
        // with true.
        HwCheckBox checkBox = activity.findViewById(R.id.agreement_checkbox);
        if (checkBox != null && checkBox.getVisibility() == View.VISIBLE
                && !checkBox.isChecked()) {
            checkBox.setChecked(true);
            saveAgreementChecked(activity, true);
            if (listener != null) {
                listener.onAgreementDialogClick(true);
            }
        }
    }

    /**
     * Same as showAgreementDialogWithCallback with no listener.
     */
    public static HnIDDialogBuilder.Builder showAgreementDialog(
            Activity activity, String dialogType, HnIDDialogBuilder.Builder builder) {
        return showAgreementDialogWithCallback(activity, dialogType, builder, null);
    }

    /**
     * Display the popup box
     *
     * @return New Builder
     */
    public static HnIDDialogBuilder.Builder showAgreementDialogWithCallback(
            Activity activity, String dialogType,
            HnIDDialogBuilder.Builder builder,
            AgreementDialogListener listener) {
        // Returns null when the filter chain says no dialog is needed, so callers must handle a
        // null builder.
        if (!shouldShowAgreementDialog(activity, dialogType)) {
            LogX.i("AgreementUIUtil", "its is not needShowAgrDialog ", true);
            return null;
        }

        // A builder that is already showing is dismissed and rebuilt, so at most one copy of this
        // dialog is open; a passed builder that is not showing is reused and shown again as it is.
        if (builder != null && builder.isShowing()) {
            builder.dismiss();
            builder = null;
        }

        if (builder == null) {
            View dialogView = createAgreementView(activity);
            // Neither touching outside nor the back key cancels the dialog, so the user must pick
            // agree or disagree.
            builder = new HnIDDialogBuilder.PositiveBuilder(activity)
                    .setCanceledOnTouchOutside(false).setAddManagedDialog(true)
                    .setView(dialogView).setCancelable(false).setPositiveButton(
                            R.string.CS_agree_new_policy,
                            (dialog, which) -> onAgreeClicked(activity, listener, dialog, which))
                    .setNegativeButton(R.string.CS_disagree_policy,
                            (dialog, which) -> onDisagreeClicked(activity, dialog, which));
        }
        builder.show();
        return builder;
    }

    /**
     * setLoginAgreementText.
     * @param context context.
     * @param textView textView.
     */
    public static void setLoginAgreementText(Activity context, HwTextView textView) {
        // The format string below takes ten arguments in this order; if the resource changes, this
        // argument list must change to match.
        String zjAgreement = AgreementTextUtil.getUserAgreementText(context);
        String zjNotice = AgreementTextUtil.getNoticeStatement(context);
        String internetPermission = context.getString(R.string.hnid_connect_internet_permission);
        String cameraPermission = context.getString(R.string.hnid_take_picture_permission);
        String locationPermission = context.getString(R.string.hnid_get_position_info_permission);
        String readImage = context.getString(R.string.hnid_read_image);
        String localNumbers = context.getString(R.string.hnid_local_numbers);
        String deviceInfor = context.getString(R.string.hnid_uid_infor_device);
        String financialInformation = context.getString(R.string.hnid_europe_agreement_page2_1_3);
        String readContacts = context.getString(R.string.hnid_contacts);
        String content = context.getString(R.string.hnid_login_by_user_agreement_china_tip_new2, zjAgreement,
                zjNotice, internetPermission, cameraPermission, locationPermission, readImage, localNumbers,
                deviceInfor, financialInformation, readContacts);
        // The text is set before marking because each mark call gets only the phrase, not the full
        // text. The eight permission phrases are only bolded, while the agreement and notice
        // phrases become links.
        if (textView != null) {
            textView.setText(content);
            markLinkText(textView, internetPermission);
            markLinkText(textView, cameraPermission);
            markLinkText(textView, locationPermission);
            markLinkText(textView, readImage);
            markLinkText(textView, localNumbers);
            markLinkText(textView, deviceInfor);
            markLinkText(textView, financialInformation);
            markLinkText(textView, readContacts);
            setUserAgreementLink(context, textView, zjAgreement);
            setPrivacyPolicyLink(context, textView, zjNotice);
        }
    }

    /**
     * Register the login agreement text tips
     *
     * @param context      Context
     * @param mTextView    TextView Chinese agreement prompt
     * @param touchType    int the type of touch
     * @param unRegisterTs String the time of agreement
     */
    public static void setRegisterAgreementText(Activity context,
                                                HwTextView mTextView, int touchType, String unRegisterTs) {
        if (mTextView == null) {
            return;
        }
        if (context == null) {
            return;
        }
        // touchType 7 uses a single formatted string that already holds both link phrases; any
        // other value formats two strings and joins them, with the link phrases in the second
        // part.
        if (touchType == 7) {
            String zjAgreement = context.getString(R.string.hnid_user_agreement_zj);
            String locationPermission = context.getString(R.string.hnid_europe_agreement_page1_2_here);
            String userAgreementContent = context.getString(
                    R.string.hnid_agreement_center2_approve_content_europe,
                    context.getString(R.string.hnid_agreement_china_approve_right_network),
                    context.getString(R.string.hnid_agreement_center2_permission_1),
                    context.getString(R.string.hnid_agreement_center2_permission_2),
                    zjAgreement, locationPermission);
            mTextView.setText(userAgreementContent);
            markLinkText(mTextView,
                    context.getString(R.string.hnid_agreement_china_approve_right_network));
            markLinkText(mTextView,
                    context.getString(R.string.hnid_agreement_center2_permission_1));
            markLinkText(mTextView,
                    context.getString(R.string.hnid_agreement_center2_permission_2));

            setUserAgreementLink(context, mTextView, zjAgreement);
            // The privacy policy link goes on the phrase held in locationPermission, which is the
            // last format argument above.
            setPrivacyPolicyLink(context, mTextView, locationPermission);

        } else {
            LogX.i("AgreementUIUtil", "initRegisterAgreementApproveTip not china rom", true);
            String userAgreementPart1 = context.getString(R.string.hnid_agreement_center2_approve_content_1,
                    context.getString(R.string.hnid_agreement_china_approve_right_network),
                    context.getString(R.string.hnid_agreement_center2_permission_1),
                    context.getString(R.string.hnid_agreement_center2_permission_2));
            String zjAgreement = context.getString(R.string.hnid_user_agreement_zj);
            String zjNotice = context.getString(R.string.hnid_notice_stagement_zj);
            String userAgreementPart2 = context.getString(R.string.hnid_agreement_center2_approve_content_2, zjAgreement,
                    zjNotice);
            String userAgreementContent = userAgreementPart1 + userAgreementPart2;
            mTextView.setText(userAgreementContent);
            markLinkText(mTextView,
                    context.getString(R.string.hnid_agreement_china_approve_right_network));
            markLinkText(mTextView,
                    context.getString(R.string.hnid_agreement_center2_permission_1));
            markLinkText(mTextView,
                    context.getString(R.string.hnid_agreement_center2_permission_2));
            setUserAgreementLink(context, mTextView, zjAgreement);
            setPrivacyPolicyLink(context, mTextView, zjNotice);
        }
    }

    /**
     * Does nothing when builder is null.
     */
    public static void dismissDialog(HnIDDialogBuilder.Builder builder) {
        if (builder != null) {
            builder.dismiss();
        }
    }

    /**
     * Returns false for a null context, and also whenever no save call has set the cached
     * preferences yet, even if the file already holds true from an earlier process.
     */
    public static boolean isAgreementChecked(Context context) {
        if (context == null) {
            LogX.e("AgreementUIUtil", "context is null!", true);
            return false;
        }
        boolean isChecked = false;
        if (sharedPreferences != null) {
            isChecked = sharedPreferences.getBoolean("key_agr_checkbox_status", false);
        }
        LogX.i("AgreementUIUtil", "isAgeChecked--->"
                + isChecked, true);
        return isChecked;
    }

    /**
     * saveAgreementChecked
     * @param context context.
     * @param isChecked isChecked
     */
    public static void saveAgreementChecked(Context context, boolean isChecked) {
        if (context == null) {
            LogX.e("AgreementUIUtil", "context is null!", true);
            return;
        }
        // Refreshes the shared handle so later isAgreementChecked calls read this file; apply
        // writes asynchronously.
        sharedPreferences = context.getSharedPreferences("agreement_status",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("key_agr_checkbox_status", isChecked).apply();
    }

    /**
     * Writes the same key as saveAgreementChecked with true, and also raises the static
     * agreementChecked flag.
     */
    public static void saveAgreementAccepted(Context context) {
        if (context == null) {
            LogX.e("AgreementUIUtil", "context is null!", true);
            return;
        }
        sharedPreferences = context.getSharedPreferences("agreement_status",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("key_agr_checkbox_status", true).apply();
        agreementChecked = true;
    }

    /**
     * Privacy policy version of setUserAgreementLink, opening the page with code 16.
     */
    public static void setPrivacyPolicyLink(final Activity activity, HwTextView textView, String content) {
        ClickSpan clickSpan = new ClickSpan(activity) {
            @Override
            public boolean isBold() {
                return false;
            }

            @Override
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget);
                Intent intent = IntentFactory.getPrivacyPolicyIntent("16",
                        BaseUtil.getGlobalSiteId(activity), AgreementMemCache.getInstance(activity.getApplicationContext()).getCountryCode());
                // Base20Activity and BaseActivity each start the page with request code 12911; an
                // activity of any other type starts nothing from this link.
                if (activity instanceof Base20Activity) {
                    ((Base20Activity) activity).startActivityInView(
                            12911, intent);
                } else if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).startActivityForResult(intent,
                            12911);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        };
        DialogHelper2.setClickableSpan(textView, content, clickSpan, false);
    }

    /**
     * createAgreementView.
     *
     * @param activity activity.
     * @return view.
     */
    public static View createAgreementView(Activity activity) {
        // The same three strings go to String.format and then to the link setters, which receive
        // only the phrase, so keep them in step when editing the resources.
        String agreementContent = activity.getString(R.string.CS_agreement_history_new);
        String privacyStatementContent = activity.getString(R.string.hnid_privacy_statement_title);
        String financialInformation = activity.getString(R.string.hnid_agreement_china_approve_privacy3);
        String msgDetail = String.format(
                activity.getString(R.string.hnid_login_dialog_user_agreement_tip), agreementContent,
                financialInformation, privacyStatementContent);
        View dialogView = View.inflate(activity, R.layout.dialog_agreement, null);
        HwTextView detailTextView = dialogView.findViewById(R.id.dialog_msg_detail);
        if (detailTextView != null) {
            detailTextView.setText(msgDetail);
        }
        // The financial information phrase is the one that opens the permission description page;
        // the other two open the policy pages.
        AgreementUtil.setUserAgreementLink(activity, detailTextView, agreementContent);
        AgreementUtil.setPrivacyPolicyLink(activity, detailTextView, privacyStatementContent);
        AgreementUtil.setPermissionLink(activity, detailTextView, financialInformation);
        return dialogView;
    }

    /**
     * Callback for onAgreeClicked, called only when agreeing ticks the on-screen checkbox.
     */
    public interface AgreementDialogListener {
        void onAgreementDialogClick(boolean isAgreed);
    }
}
