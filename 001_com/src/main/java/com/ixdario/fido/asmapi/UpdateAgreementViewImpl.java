/*
 * Runs the agreement-update prompt on top of a host activity and, if the user refuses, removes or
 * logs out the account. The constructor reads the caller's bundle and creates a
 * RegisterAgreementPresenterImpl. refreshListView receives the site and picks one of two dialog
 * families, then showDialog either builds the dialog or skips it when a stored user choice already
 * counts as agreement. Agree goes to the presenter. Cancel or back opens a warning dialog, and
 * quitting from it removes the account and then relaunches the top activity or ends through
 * ExitCallback2. The dialog fields, userAgreed and the weakly held activity are shared by all
 * these paths.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.CacheAccount;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.HnIDAccountRemoveCallback;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDContext;
import com.hihonor.hnid.common.core.encrypt.Proguard;
import com.hihonor.hnid.common.datasync.DataSyncHelper;
import com.hihonor.hnid.common.datasync.DataSyncReason;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.HnIDJsonUtils;
import com.hihonor.hnid.common.util.LogUpLoadUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.ui.common.ManagedInterface;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.agreement.UpdateChinaAgreementDialogUtil;
import com.hihonor.secure.android.common.intent.SafeBundle;
import com.hihonor.uikit.hwcheckbox.widget.HwCheckBox;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Implements AgreementView so the shared presenter can drive it. The registration-oriented
 * callbacks of that interface only log here, and the progress calls go to the host activity.
 */
public class UpdateAgreementViewImpl implements AgreementView {
    private static final String TAG = "UpdateAgreementViewImpl";

    /**
     * Filled in initOnCreate from argFlags and countryIsoCode and read by the over-sea path.
     * showArgUpdateDialog builds its own local list the same way instead of using this field.
     */
    public List<Agreement> agreements;
    public String siteCode;
    /**
     * Starts as an empty string and is replaced from the bundle in initOnCreate before it is used
     * to select the agreement ids to update.
     */
    public String argFlags = "";

    public String countryIsoCode = "";
    /**
     * Seeded from the presenter in initOnCreate and possibly cleared by the version rule there. It
     * is passed unchanged to both dialog builders.
     */
    public boolean updateNeeded = false;
    /**
     * Starts as whether the presenter reports the stored status "agree". After that the checkbox
     * listener keeps it in step with the checkbox, and the positive button hands it to the
     * presenter.
     */
    public boolean userAgreed = false;
    public String siteDomain = "";
    public int requestValue = 0;
    /**
     * Returns null once the host activity has been collected, so most callers check for null
     * before touching it.
     */
    public final Activity getActivity() {
        if (activityRef != null && activityRef.get() != null) {
            return activityRef.get();
        }
        return null;
    }
    /**
     * Held strongly because the account-manager checks in getLoggedInAccount and isAccountExist
     * use it, and it outlives the activity.
     */
    public Context appContext;
    /**
     * A weak reference, so this view does not keep a finished activity in memory. All activity
     * access goes through getActivity.
     */
    public final WeakReference<Activity> activityRef;
    public String activityName;
    /**
     * progressView and managedInterface are set only when the host is a Base20Activity. Otherwise
     * they stay null, and the progress methods and dialog registration quietly do nothing.
     */
    public BaseView progressView;
    public boolean fromOobe;
    public boolean isChildUpdate = false;
    public boolean isFromChooseAccount = false;
    public RegisterAgreementPresenterImpl presenter;
    public String requestTokenType;
    public ExitCallback2 exitCallback;
    public SafeBundle safeBundle;
    public String topActivity;
    /**
     * Rebuilt on every showWarnDialog call. dismissDialogs dismisses it and sets it to null.
     */
    public AlertDialog warnDialog;
    /**
     * The main update dialog. It is built once and then reused by later showDialog calls until
     * dismissDialogs or refreshListView sets it back to null, which forces a rebuild.
     */
    public Dialog dialog;

    public final HnIDContext hnIdContext;
    /**
     * Set in refreshListView to the negation of isUpdateRequired. It chooses the over-sea dialog
     * and presenter.onNextClick, instead of the update dialog and presenter.proceedNext.
     */
    public boolean isOverSeaClick = false;
    /**
     * Read from the bundle in initParams. The value "2" creates a fresh transaction id, reports an
     * entry event, and is required by isUpdateRequired.
     */
    public String enterAgree;

    public int siteId = 0;
    public String accountName;
    public String originalAccountName;
    public String userId;
    /**
     * The constructor always replaces this default. The logout request uses it, and
     * onActivityResult matches results against it.
     */
    public int requestCode = 140561;
    public String callingPackageName;
    public String transId;
    public ManagedInterface managedInterface;

    public boolean isUserChoose;

    /**
     * Fields are assigned before initOnCreate because that method reads safeBundle and
     * hnIdContext. Since it runs inside the constructor, the presenter and parameters exist as
     * soon as construction returns.
     */
    public UpdateAgreementViewImpl(Activity activity, ExitCallback2 callback, SafeBundle safeBundle,
                                   HnIDContext hnIdContext, boolean isUserChoose, int requestCode) {
        this.appContext = activity.getApplicationContext();
        this.activityRef = new WeakReference<>(activity);
        this.activityName = activity.getClass().getSimpleName();
        this.exitCallback = callback;
        this.safeBundle = safeBundle;
        this.hnIdContext = hnIdContext;
        if (activity instanceof Base20Activity) {
            progressView = (BaseView) activity;
            managedInterface = (ManagedInterface) activity;
            callingPackageName = ((Base20Activity) activity).getCallingPackageName();
        }
        this.isUserChoose = isUserChoose;
        this.requestCode = requestCode;
        initOnCreate();
    }

    /**
     * Ticking the box sets userAgreed and reports an analytics event through onCheckBoxClick.
     * Unticking only clears userAgreed. The instrumentation enter and exit calls bracket the
     * handler.
     */
    public View.OnClickListener checkBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            LogX.i(TAG, "Enter checkBoxClick", true);
            HwCheckBox checkBox = (HwCheckBox) v;
            if (checkBox != null && checkBox.isChecked()) {
                userAgreed = true;
                onCheckBoxClick();
            }
            if (checkBox != null && (!checkBox.isChecked())) {
                userAgreed = false;
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Passes false to cleanupDialogShowing, where the negative and back paths pass true. It then
     * forwards userAgreed through the presenter method that matches the current dialog family. The
     * agree event is reported even when the presenter has already been cleared.
     */
    public DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogX.i(TAG, "Enter positiveClick = " + presenter, true);
            DialogHelper2.cleanupDialogShowing(UpdateAgreementViewImpl.this.dialog, false);
            if (isOverSeaClick) {
                if (presenter != null) {
                    presenter.onNextClick(userAgreed);
                }
            } else {
                if (presenter != null) {
                    presenter.proceedNext(userAgreed);
                }
            }
            reportEvent("HNID_CLICK_AGREE_UPDATE_AGREE");
        }
    };

    /**
     * Reports the cancel before cleanup, then replaces the update dialog with the warning dialog
     * instead of leaving the flow.
     */
    public DialogInterface.OnClickListener negativeClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            LogX.i(TAG, "Enter negativeClick", true);
            reportEvent("HNID_CLICK_AGREE_UPDATE_CANCEL");
            DialogHelper2.cleanupDialogShowing(UpdateAgreementViewImpl.this.dialog, true);
            showWarnDialog();
        }
    };

    /**
     * Order matters. initParams must run before the presenter is created because it may write a
     * new transID into safeBundle, which the presenter receives. It also sets enterAgree, which
     * the entry-event check at the end depends on.
     */
    public final void initOnCreate() {
        LogX.i(TAG, "Enter onCreate", true);
        argFlags = safeBundle.getString("argFlags");
        fromOobe = DataAnalyseUtil.isFromOOBE();
        countryIsoCode = safeBundle.getString("countryIsoCode");
        LogX.i(TAG, "mSafeBundle.argFlag:" + argFlags, false);
        if (TextUtils.isEmpty(argFlags)) {
            argFlags = safeBundle.getString("argFlags");
            LogX.i(TAG, "argFlag-1:" + argFlags, false);
        }
        agreements = UpdateChinaAgreementDialogUtil.filterAgreementsByIds(UpdateChinaAgreementDialogUtil
                .getAgreementIdsToUpdate(argFlags, countryIsoCode), safeBundle);
        initParams();
        requestTokenType = safeBundle.getString("requestTokenType");
        presenter = new RegisterAgreementPresenterImpl(this, safeBundle,
                new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()));
        // updateNeeded and userAgreed both come from the presenter's stored agreement state before
        // the version rule below.
        updateNeeded = presenter.hasNewAgreement10();
        userAgreed = "agree".equals(presenter.getAgreement10Status());

        // Version "1.0" whose second part starts with "7" clears the update flag
        String[] versions = presenter.getAgreementVersionInfo();
        // Example: versions {"1.0", "7-2"} with userAgreed false splits "7-2" into ["7","2"] and
        // clears updateNeeded. A plain "7" splits into one part and leaves the flag unchanged.
        if (versions.length > 1 && !userAgreed && "1.0".equals(versions[0])) {
            String[] v71 = versions[1].split("-");
            if (v71.length > 1 && "7".equals(v71[0])) {
                updateNeeded = false;
            }
        }
        // Passes null to the presenter's initData.
        presenter.initData(null);
        String countryCode = safeBundle.getString("countryIsoCode");
        // Sets the analytics country code only when the bundle has a non-empty one, so a blank
        // value never replaces an existing one.
        if (!TextUtils.isEmpty(countryCode)) {
            HiAnalyticsUtil.getInstance().setCountryCode(countryCode);
        }
        if ("2".equals(enterAgree)) {
            reportEvent("HNID_ENTRY_AGREE_UPDATE_ACTIVITY");
        }
    }
    /**
     * Dismisses the dialogs before clearing the references. After that, exit no longer calls the
     * callback and reportEvent no longer reaches the presenter.
     */
    public void onDestroyView() {
        LogX.i(TAG, "onDestroy", true);
        dismissDialogs();
        clearReferences();
    }

    /**
     * Sends an explicit logout intent to the account app's package. The result returns to
     * onActivityResult under requestCode, and a cancelled result shows the update dialog again.
     * The inactive-email flag defaults to false when there is no bundle.
     */
    public final void startLogoutForApp() {
        Intent intent = new Intent("com.hihonor.id.ACTION_LOGOUT_FOR_APP");
        intent.putExtra("userId", userId);
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.putExtra("inactive_email_state_valid",
                safeBundle != null
                        && safeBundle.getBoolean("inactive_email_state_valid", false));
        // Any failure to start the activity, including one from a missing host activity, is caught
        // and logged by exception class name only.
        try {
            getActivity().startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
    }

    /**
     * removeAccount
     */
    public void removeLoginAccount() {
        // Removes whichever account form getLoggedInAccount finds, then continues in
        // onRemoveAccountComplete from the removal callback. With no logged-in account it
        // continues there at once. The remove-account broadcast flag is turned off before the
        // removal starts.
        LogX.i(TAG, "removeLoginAccount", true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity is null" + isChildUpdate, true);
            return;
        }
        final IHnAccountManager hnAccountMgr = HnAccountManagerBuilder.getInstance(appContext);
        String account = getLoggedInAccount(hnAccountMgr);
        if (!TextUtils.isEmpty(account)) {
            LogX.i(TAG, "isAccountExists", true);
            BaseUtil.setSendRemoveAccountBroadcast(getActivity(), false);
            hnAccountMgr.removeAccount(getActivity(),  account, null, new HnIDAccountRemoveCallback(getActivity(), false, false) {
                @Override
                public void afterRemoved() {
                    onRemoveAccountComplete();
                }
            });
        } else {
            onRemoveAccountComplete();
        }
    }

    /**
     * get logged in account
     * @param hnAccountMgr - IHnAccountManager
     * @return  - the logged account
     */
    public final String getLoggedInAccount(IHnAccountManager hnAccountMgr) {
        // Tries the possibly converted accountName first and falls back to originalAccountName.
        // Example: for account type "2", if the converted number is not logged in but the raw name
        // is, the raw name is returned. It returns "" when neither is logged in or appContext is
        // null.
        if (appContext == null) {
            LogX.i(TAG, "mApplicationContext is null", true);
            return "";
        }
        String account = "";
        if (!TextUtils.isEmpty(accountName) && hnAccountMgr.isAccountAlreadyLogin(appContext, accountName)) {
            account = accountName;
        }
        if (!TextUtils.isEmpty(originalAccountName) && TextUtils.isEmpty(account)
                && hnAccountMgr.isAccountAlreadyLogin(appContext, originalAccountName)) {
            account = originalAccountName;
        }

        return account;
    }

    /**
     * Checks run in this order. With no top activity it exits with result 0. With the host gone it
     * does nothing. If any login-origin flag is set it exits with result 0. Otherwise it
     * relaunches the top activity.
     */
    public final void onRemoveAccountComplete() {
        LogX.i(TAG, "RemoveAccountComplete", true);

        if (TextUtils.isEmpty(topActivity)) {
            LogX.w(TAG, " mTopActivity is null", true);
            exit(0, null);
            return;
        }
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null" + isChildUpdate, true);
            return;
        }
        LogX.i(TAG, "onRemoveAccountComplete :", true);
        if (safeBundle != null && (safeBundle.getBoolean("loginFromOneKeyLoginOrRegister", false) || safeBundle
                .getBoolean("loginFromLoginOrRegister", false) ||
                safeBundle.getBoolean("loginFromSMS", false) ||
                safeBundle.getBoolean("loginFromQr", false) ||
                safeBundle.getBoolean("loginFromFido", false) ||
                safeBundle.getBoolean("loginFromAgreement", false))) {
            exit(0, null);
            return;
        }
        // On the over-sea build it clears the memory cache and the cached account file and signals
        // a data sync before the relaunch, so the relaunched screen does not find the removed
        // account in those caches.
        if(Features.isOverSeaVersion()) {
            HnIDMemCache.clear();
            CacheAccount.deleteAccountXml(getActivity());
            DataSyncHelper.notify(getActivity(), DataSyncReason.REMOVE_ACCOUNT);
        }
        // The whole caller bundle is forwarded to the top activity. FLAG_ACTIVITY_CLEAR_TOP
        // finishes any activities stacked above an existing instance of it.
        Intent intentStart = new Intent();
        intentStart.setClassName(getActivity(), topActivity);
        if (safeBundle != null) {
            intentStart.putExtras(safeBundle.getBundle());
        }
        intentStart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        LogX.i(TAG, "onRemoveAccountComplete :" +  Proguard.getProguard(topActivity), true);
        // A negative request code means no result comes back, so this behaves like a plain start.
        // It is skipped while the host is finishing.
        if(getActivity() != null && !getActivity().isFinishing()) {
            ((Activity)getActivity()).startActivityForResult(intentStart, -1);
        }
        dismissDialogs();
    }

    /**
     * Called with (true, true) when no dialog could be built. The account is removed only when
     * both topActivity and a logged-in account are present. Every branch exits with result 0 only
     * if isExit is set and the host is alive, and the removal branch does this from the removal
     * callback.
     */
    public final void removeAccountAndExit(boolean isExit, boolean removeAccount) {
        if (getActivity() == null) {
            LogX.i(TAG, "activity is null", true);
            return;
        }
        // Only logs; the result does not affect the branches below.
        LogX.i(TAG, "isAccountExist:" + isAccountExist(), false);
        if (removeAccount) {
            final IHnAccountManager hnAccountMgr = HnAccountManagerBuilder.getInstance(getActivity());
            String account = getLoggedInAccount(hnAccountMgr);
            if (!TextUtils.isEmpty(topActivity) && !TextUtils.isEmpty(account)) {
                LogX.i(TAG, "outLogin", true);
                LogX.i(TAG, "isAccountExists", true);
                BaseUtil.setSendRemoveAccountBroadcast(getActivity(), false);
                hnAccountMgr.removeAccount(getActivity(),  account, null, new HnIDAccountRemoveCallback(getActivity(), false, false) {
                    @Override
                    public void afterRemoved() {
                        LogX.i(TAG, "mTopActivity is " + Proguard.getProguard(topActivity) + ",isExit is " + isExit, true);
                        if(isExit && getActivity() != null && !getActivity().isFinishing()) {
                            LogX.i(TAG, "exit", true);
                            exit(0, null);
                        }
                    }
                });
            } else {
                LogX.i(TAG, "mTopActivity is " + Proguard.getProguard(topActivity) + ",isExit is " + isExit, true);
                if(isExit && getActivity() != null && !getActivity().isFinishing()) {
                    LogX.i(TAG, "exit", true);
                    exit(0, null);
                }
            }
        } else {
            LogX.i(TAG, "removeAccount is false,isExit is " + isExit, true);
            if(isExit && getActivity() != null && !getActivity().isFinishing()) {
                LogX.i(TAG, "exit", true);
                exit(0, null);
            }
        }
    }

    public final void initParams() {
        LogX.i(TAG, "Enter initParams", true);

        // accountName falls back to the context's account. originalAccountName keeps that raw
        // value before the account-type "2" phone conversion, so both forms can be matched later.
        accountName = safeBundle.getString("accountName");
        if(TextUtils.isEmpty(accountName)) {
            if (hnIdContext.getHnAccount() != null) {
                accountName = hnIdContext.getHnAccount().getAccountName();
            }
        }
        originalAccountName = accountName;
        if (hnIdContext.getHnAccount() != null && "2".equals(hnIdContext.getHnAccount().getAccountType())) {
            accountName = BaseUtil.getChinaPhoneNum(accountName);
        }

        // userId falls back to the context account's id. startLogoutForApp passes it as an extra.
        userId = safeBundle.getString("userId");
        if(TextUtils.isEmpty(userId)) {
            if (hnIdContext.getHnAccount() != null) {
                userId = hnIdContext.getHnAccount().getUserIdByAccount();
            }
        }

        requestValue = safeBundle.getInt("requestValue");
        topActivity = safeBundle.getString("topActivity");
        // isChildUpdate is true whenever the bundle carries a non-empty guardianUserid.
        isChildUpdate = !TextUtils.isEmpty(safeBundle.getString("guardianUserid"));
        isFromChooseAccount = safeBundle.getBoolean("isFromChooseAccount", false);
        siteDomain = safeBundle.getString("siteDomain");
        // Create new transId for agreement update
        enterAgree = safeBundle.getString("enterAgree");
        // For enterAgree "2" a new transaction id is created and written back into safeBundle, so
        // later readers of transID see the new id.
        if ("2".equals(enterAgree)) {
            transId = BaseUtil.createNewTransID(appContext);
            safeBundle.putString("transID", transId);
            LogX.i(TAG, "Create new transeID for agreement update: " + transId, true);
        } else {
            transId = safeBundle.getString("transID");
        }
    }

    /**
     * onActivityResult
     * @param requestActivity requestActivity
     * @param resultCode resultCode
     * @param data data
     * @return boolean
     */
    public boolean onActivityResult(int requestActivity, int resultCode, Intent data) {
        // Returns true only for this view's request code so the host can skip its own handling. A
        // result of 0 (Activity.RESULT_CANCELED) from the logout screen reopens the update dialog
        // and reports the cancel.
        LogX.i(TAG, "onActivityResult", true);
        if (requestCode == requestActivity) {
            if (resultCode == 0) {
                showDialog();
                reportEvent("HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL");
            }
        }
        return requestCode == requestActivity;
    }

    /**
     * Show Dialog
     */
    public void showDialog() {
        // A stored or passed-in user choice takes priority. If handleUserChooseAgreement accepts,
        // any dialogs are dismissed and none is shown.
        LogX.i(TAG, "showDialog,isOverSeaClick:"+isOverSeaClick, true);
        if(handleUserChooseAgreement()) {
            dismissDialogs();
            LogX.i(TAG, "dismissDialog.", true);
            return;
        }
        if (isOverSeaClick) {
            showOverSeaUpdateDialog();
        } else {
            showArgUpdateDialog();
        }
    }

    public final void showOverSeaUpdateDialog(){
        // The dialog is built only when the field is null. Later calls just show the existing one
        // again.
        LogX.i(TAG, "showOverSeaUpdateDialog" + isChildUpdate, true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null" + isChildUpdate, true);
            return;
        }

        if (dialog == null) {
            // With new agreements, showOverPrivacyNoticeDialog assigns dialog without showing it,
            // and the show at the end of this method displays it. Otherwise the simple over-sea
            // dialog is built from the current flags.
            boolean hasNewAgreement = UpdateChinaAgreementDialogUtil.containNewAgreement(agreements);
            if (hasNewAgreement) {
                showOverPrivacyNoticeDialog(agreements, countryIsoCode, isFromChooseAccount, isChildUpdate);
            } else {
                dialog = UpdateOverSeaAgreementDialogUtil.createAgreementDialog(getActivity(), siteId, siteCode,
                        negativeClickListener, positiveClickListener, checkBoxClickListener, updateNeeded, userAgreed, isChildUpdate, isFromChooseAccount, siteDomain);

            }
            // If no dialog could be built, the account is removed and the flow exits instead of
            // leaving the user with nothing on screen.
            if (dialog == null) {
                removeAccountAndExit(true, true);
                LogX.i(TAG, "showOverSeaUpdateDialog is null", true);
                return;
            }
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    LogX.i(TAG, "mAspUpdateDialog key click, keyCode" + keyCode, false);
                    // Reacts only on the key-up of a back press that was not cancelled, so one
                    // press opens exactly one warning dialog. Returning true consumes the event.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                            && !event.isCanceled()) {
                        DialogHelper2.cleanupDialogShowing(UpdateAgreementViewImpl.this.dialog, true);
                        showWarnDialog();
                        return true;
                    }
                    return false;
                }
            });

            // The dialog is registered with the host activity when the host supports it.
            DialogHelper2.enableDialogCutoutMode(dialog);
            if (managedInterface != null) {
                managedInterface.addManagedDialog(dialog);
            }
        }
        if(dialog != null && getActivity() != null && !getActivity().isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * Show agreement update dialog
     */
    public final void showArgUpdateDialog() {
        // An existing dialog is only shown again. A new one is built when the field is null.
        LogX.i(TAG, "showArgUpdateDialog, is mIsChildUpdate: " + isChildUpdate, true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity is null" + isChildUpdate, true);
            return;
        }
        if (dialog == null) {
            LogX.i(TAG, "showArgUpdateDialog is null", true);
            boolean needChildContent = isChildUpdate;
            HnAccount accountMem = null;
            // The site id comes from the account in the bundle, then from the memory cache, and
            // stays 0 if neither has an account.
            if (safeBundle != null) {
                accountMem = safeBundle.getParcelable("cacheAccount");
            }

            int accountSiteId = 0;
            if (accountMem != null) {
                accountSiteId = accountMem.getSiteIdByAccount();
            } else {
                HnIDMemCache cache = HnIDMemCache.getInstance(getActivity());
                HnAccount cacheAccount = cache.getHnAccount();
                if (cacheAccount != null) {
                    accountSiteId = cacheAccount.getSiteIdByAccount();
                }
            }

            // Child-specific content is turned off for a Chinese site even during a child update.
            if (isChildUpdate && PropertyUtils.isChineseSite(accountSiteId)) {
                LogX.i(TAG, "needChildContent is false", true);
                needChildContent = false;
            }

            // This local list shadows the agreements field and is recomputed from the same inputs.
            List<String> getAgreementsId = UpdateChinaAgreementDialogUtil.getAgreementIdsToUpdate(argFlags, countryIsoCode);
            List<Agreement> agreements = UpdateChinaAgreementDialogUtil.filterAgreementsByIds(getAgreementsId, safeBundle);
            LogX.i(TAG, "agreements:" + HnIDJsonUtils.toJson(agreements), false);
            boolean hasNewAgreement = UpdateChinaAgreementDialogUtil.containNewAgreement(agreements);
            // With new agreements, showChinaAgreementDialog assigns dialog and shows it later from
            // its own callback. That is why the show near the end of this method is limited to the
            // other case.
            if (hasNewAgreement) {
                showChinaAgreementDialog(agreements, countryIsoCode, isFromChooseAccount, isChildUpdate);
            }
            if (!hasNewAgreement) {
                LogX.i(TAG, "showArgUpdateDialog getAgreementsIdS:" + HnIDJsonUtils.toJson(getAgreementsId), true);
                // The accepted flag falls back to false when the presenter has been cleared.
                // Either it or the child-content flag selects the fuller dialog text.
                boolean hasAgreement = presenter != null ? presenter.hasAgreement13Accepted() : false;
                dialog = UpdateChinaAgreementDialogUtil.buildUpdateChinaAgreementDialog(getActivity(), hasAgreement
                                || needChildContent, siteId, siteCode, negativeClickListener, positiveClickListener, checkBoxClickListener,
                        updateNeeded, userAgreed, isFromChooseAccount, siteDomain, safeBundle);

            }
            // When no dialog could be built, this mirrors the over-sea path: remove the account
            // and exit.
            if (dialog == null) {
                removeAccountAndExit(true, true);
                LogX.i(TAG, "showChinaUpdateDialog, is null", true);
                return;
            }
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    LogX.i(TAG, "mAspUpdateDialog key click, keyCode" + keyCode, false);
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                            && !event.isCanceled()) {
                        DialogHelper2.cleanupDialogShowing(UpdateAgreementViewImpl.this.dialog, true);
                        showWarnDialog();
                        return true;
                    }
                    return false;
                }
            });

            DialogHelper2.enableDialogCutoutMode(dialog);
            if (managedInterface != null) {
                managedInterface.addManagedDialog(dialog);
            }
            // Shows the dialog here only for the simple case, because the new-agreement dialog is
            // shown once its agreement content has been dispatched.
            if (!hasNewAgreement) {
                if(dialog != null && getActivity() != null && !getActivity().isFinishing()) {
                    BaseUtil.showDiaglogWithoutNaviBar(dialog);
                }
            }
        } else {
            if(getActivity() != null && !getActivity().isFinishing()) {
                BaseUtil.showDiaglogWithoutNaviBar(dialog);
            }
        }
    }

    /**
     * updateType example: two or more agreements give 3, a single agreement with id "0" gives 1,
     * and any other single agreement gives 2. The dialog is shown only inside dispatch, after the
     * span views are filled, and the host is checked again at that point.
     */
    public final synchronized void  showChinaAgreementDialog(List<Agreement> agreements,
                                                   String countryCode, boolean isChooseAccount, boolean isChildUpdate) {
        final View view =  LayoutInflater.from(getActivity()).inflate(R.layout.hnid_layout_update_china_agreement_dialog, null);
        // Get dialog with WebViews
        int updateType;
        if (agreements.size() > 1) {
            updateType = 3;
        } else if (UpdateChinaAgreementDialogUtil.findAgreementById(
                "0", agreements) != null) {
            updateType = 1;
        } else {
            updateType = 2;
        }
        dialog = UpdateChinaAgreementDialogUtil.buildUpdateChinaAgreementDialog2(getActivity(), view,
                updateType, siteId, siteCode, isChildUpdate, isChooseAccount, siteDomain, safeBundle,
                negativeClickListener, positiveClickListener);
        UpdateChinaAgreementDialogUtil.showAgreementPage(getActivity(), agreements, countryCode, isChooseAccount,
                siteDomain, siteId, new DualCallback() {
                    @Override
                    public void dispatch(int contentCount, AgreementSpan agreement1Span,
                                         AgreementSpan agreement2Span) {
                        UpdateChinaAgreementDialogUtil.updateSimpleAgreementViews(getActivity(), view, contentCount,
                                agreement1Span, agreement2Span);
                        if (dialog != null && getActivity() != null && !getActivity().isFinishing()) {
                            BaseUtil.showDiaglogWithoutNaviBar(dialog);
                        }
                    }
                });

    }

    /**
     * Uses the same updateType rule as the update path but only builds and assigns the dialog. The
     * caller registers the key handler and shows it.
     */
    public final void showOverPrivacyNoticeDialog(List<Agreement> agreements, String countryCode,
                                     boolean isChooseAccount, boolean isChildUpdate) {
        final View view =  LayoutInflater.from(getActivity()).inflate(
                R.layout.hnid_layout_update_oversea_agreement_dialog, null);
        LogX.i(TAG, "showOverPrivacyAndTermsNotice", true);
        // Get dialog with WebViews
        int updateType;
        if (agreements.size() > 1) {
            updateType = 3;
        } else if (UpdateChinaAgreementDialogUtil.findAgreementById(
                "0", agreements) != null) {
            updateType = 1;
        } else {
            updateType = 2;
        }
        dialog = UpdateOverSeaAgreementDialogUtil.buildUpdateOverSeaAgreementDialog(getActivity(), view,
                updateType, siteId, siteCode, isChildUpdate, isChooseAccount, siteDomain, safeBundle,
                negativeClickListener, positiveClickListener);
    }

    /**
     * warn dialog
     */
    public final void showWarnDialog() {
        // A new warning dialog is created on every call and replaces the field. Its positive
        // button quits, while its negative button and back key both return to showDialog.
        LogX.i(TAG, "Start show warning dialog.", true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null" + isChildUpdate, true);
            return;
        }
        warnDialog = DialogHelper2.createCancelAgreementDialog(getActivity(),
                AgreementMemCache.getInstance(getActivity()).isUserAgreementValid());
        warnDialog.setButton(AlertDialog.BUTTON_POSITIVE, getActivity().getString(R.string.CS_quit_hnid ),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getActivity() == null) {
                            LogX.i(TAG, "Activity==null" + isChildUpdate, true);
                            return;
                        }

                        // Example: with no top activity and an account still logged in, a
                        // logout-for-app screen is started. Otherwise the account is removed
                        // directly and the flow continues through onRemoveAccountComplete.
                        if (TextUtils.isEmpty(topActivity) && isAccountExist()) {
                            startLogoutForApp();
                        } else {
                            removeLoginAccount();
                        }
                        // Uploads the log only when running inside the account app's own package.
                        if (HnAccountConstants.HNID_APPID.equals(getActivity().getPackageName())) {
                            LogUpLoadUtil.autoUpLoadLogLocal(TAG, 907114303,
                                    getActivity(), "AgreementForAspiegelNoticeActivity:" + callingPackageName, "not agree new terms, remove account");
                        }
                        LogX.i(TAG, "Warning dialog dismss.", true);
                        // Dismisses through the dialog passed to the handler, which is the warning
                        // dialog itself.
                        dialog.dismiss();
                        reportEvent("HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_QUIT");
                    }

                });
        warnDialog.setButton(AlertDialog.BUTTON_NEGATIVE,
                getActivity().getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDialog();
                        reportEvent("HNID_CLICK_AGREE_UPDATE_CANCLE_DIALOG_CANCEL");
                    }
                });
        warnDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                LogX.i(TAG, "mWarnDialog key click, keyCode" + keyCode, false);
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && !event.isCanceled()) {
                    // Back on the warning dialog cleans it up and returns to the update dialog,
                    // which showDialog reuses if it still exists.
                    DialogHelper2.cleanupDialogShowing(warnDialog, true);
                    showDialog();
                    return true;
                }
                return false;
            }
        });
        DialogHelper2.enableDialogCutoutMode(warnDialog);
        if (managedInterface != null) {
            managedInterface.addManagedDialog(warnDialog);
        }
        // The entry event is reported only when the warning dialog was actually shown.
        if(warnDialog != null && getActivity() != null && !getActivity().isFinishing()) {
            BaseUtil.showDiaglogWithoutNaviBar(warnDialog);
            reportEvent("HNID_ENTRY_AGREE_UPDATE_CANCLE_DIALOG");
        }
    }

    public void dismissDialogs() {
        // Both fields are set to null after dismissal so the next showDialog builds a fresh dialog
        // instead of reusing a dismissed one.
        DialogHelper2.cleanupDialogShowing(dialog, true);
        DialogHelper2.cleanupDialogShowing(warnDialog, true);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (warnDialog != null) {
            warnDialog.dismiss();
            warnDialog = null;
        }
    }

    public final void clearReferences() {
        // After this, exit skips the callback, reportEvent skips the presenter, and the null
        // checks on safeBundle in the logout, relaunch and update paths take their fallback
        // branches.
        exitCallback = null;
        safeBundle = null;
        presenter = null;
    }

    public final boolean isAccountExist() {
        LogX.i(TAG, "isAccountExist", true);
        IHnAccountManager  iHnAccountMgr = HnAccountManagerBuilder.getInstance(appContext);
        // True if either the converted or the raw account name is logged in.
        return iHnAccountMgr.isAccountAlreadyLogin(appContext, accountName)
                || iHnAccountMgr.isAccountAlreadyLogin(appContext, originalAccountName);
    }

    @Override
    public void exit(int result, Intent data) {
        // Dialogs are dismissed before the result is delivered. The callback is skipped once
        // clearReferences has run.
        dismissDialogs();
        if (exitCallback != null) {
            exitCallback.onResult(result, data);
        }
    }

    public void reportEvent(String event) {
        // Only logs once the presenter has been cleared.
        if (presenter != null) {
            presenter.reportEvent(event, activityName);
        }
        LogX.i(TAG, "reportEvent", true);
    }

    /**
     * This and the other registration callbacks below exist only to satisfy AgreementView and just
     * log.
     */
    @Override
    public void startSimpleRegister(Bundle params) {
        LogX.i(TAG, "startSimpleRegister", true);
    }

    @Override
    public void registerCallBackSuccess(Bundle params) {
        LogX.i(TAG, "registerCallBackSuccess", true);
    }

    @Override
    public void refreshListView(String siteCode, int siteId, boolean isOldUser, String siteDomain,
                                boolean hasNewAgreement, boolean isNewUser,
                                boolean isChildUpdate) {
        LogX.i(TAG, "Enter refreshListView", true);
        // Example: siteId 1 with enterAgree "2" makes isUpdateRequired true, so isOverSeaClick is
        // false and the update dialog is used. Any other site that is not a center-2 layout goes
        // to the over-sea dialog. The old dialog is dropped first so showDialog rebuilds it for
        // the new site.
        this.siteId = siteId;
        this.siteCode = siteCode;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        isOverSeaClick = !isUpdateRequired(siteId, siteCode);
        showDialog();
    }

    @Override
    public void startRegisterByWay(SafeBundle data, String siteCode, boolean isChildFlag) {
        LogX.i(TAG, "startRegisterActivity", true);
    }

    @Override
    public void onCountrySelected(Bundle params) {
        LogX.i(TAG, "updateIpCountry", true);
    }

    @Override
    public void startPhoneOrBirthdayRegister(Bundle params) {
        LogX.i(TAG, "startRegisterSetBirthdayActivity", true);
    }

    @Override
    public void startUserNameRegister(Bundle params) {
        LogX.i(TAG, "startSetUserNameActivity", true);
    }

    @Override
    public void startChooseRegisterType(Bundle params) {
        LogX.i(TAG, "startChooseRegisterTypeActivity", true);
    }

    @Override
    public void startSetBirthdayActivity(Bundle params) {
        LogX.i(TAG, "startSetBirthdayActivity", true);
    }

    @Override
    public void updateIntentExtras(Bundle bundle) {
        // Later bundle reads see the new wrapper, but values already derived in initParams are not
        // recomputed.
        safeBundle = new SafeBundle(bundle);
        LogX.i(TAG, "updateActivityIntent", true);
    }

    public void onCheckBoxClick() {
        LogX.i(TAG, "onCheckBoxClick" + isChildUpdate, true);
        if (getActivity() == null) {
            LogX.i(TAG, "Activity==null" + isChildUpdate, true);
            return;
        }
        boolean isUpdate = false;
        String eventID = "HNID_CLICK_AGREEMENT_VIEW_ADVERT_CHECKBOX";
        // Agreement mode "2" selects the update checkbox event id. The event is sent only when a
        // transaction id exists and either update mode is on or a token type was supplied.
        isUpdate = "2".equals(AgreementMemCache.getInstance(getActivity()).getAgreementMode());
        if (isUpdate) {
            eventID = "HNID_CLICK_AGREE_UPDATE_CHECKBOX";
        }

        if (transId != null && (isUpdate || requestTokenType != null)) {
            HiAnalyticsUtil.getInstance().onEventReport(eventID,
                    transId, AnaHelper.getScenceDes(fromOobe, requestTokenType), true,
                    new String[]{activityName});
        }
    }

    @Override
    public void showProgressDialog() {
        // Delegates to the host activity when it is a Base20Activity and does nothing otherwise.
        if (progressView != null) {
            progressView.showProgressDialog();
        }
    }

    @Override
    public void showProgressDialog(String message) {
        if (progressView != null) {
            progressView.showProgressDialog(message);
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (progressView != null) {
            progressView.dismissProgressDialog();
        }
    }

    @Override
    public void showRequestFailedDialog(Bundle bundle) {
        if (progressView != null) {
            progressView.showRequestFailedDialog(bundle);
        }
    }

    @Override
    public void startSetPwdActivity(Bundle params) {
        LogX.i(TAG, "startRegisterSetPwdActivity", true);
    }

    @Override
    public Context getContext() {
        // Returns the application context, not the activity, so it stays usable after the host is
        // gone.
        return appContext;
    }

    /**
     * Started from the activity this view is shown on; nothing starts once it is gone.
     */
    @Override
    public void startActivityInView(int requestCode, Intent intent) {
        Activity activity = getActivity();
        if (activity == null) {
            LogX.i(TAG, "startActivityInView, activity is null", true);
            return;
        }
        try {
            // Launch failures are caught and logged by exception class name instead of being
            // thrown to the caller.
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LogX.i(TAG, e.getClass().getSimpleName(), true);
        }
    }

    @Override
    public void startReport(String typeStr) {
        reportEvent(typeStr);
    }

    @Override
    public void onReqResEventReport(String actionName, String transID, String className, String resultID, String resultDesc) {
        // Passes this view to the reporter along with the request and response details.
        AnalyticsReporter2.reportEvent(this, actionName, transID, className, resultID, resultDesc);
    }

    @Override
    public void openPrivacyPolicy(String url, int style) {
        LogX.i(TAG, "onSpanClick", true);
    }

    @Override
    public void reportAgreementClick(String url) {
        LogX.i(TAG, "reportSpanClick", true);

    }

    @Override
    public void showVerifyPwdDialog() {
        LogX.i(TAG, "showVerifyPwdDialog", true);
    }

    @Override
    public void startChooseCountry(String url, boolean useWebViewResult, boolean isSSL) {
        LogX.i(TAG, "onHeadViewClick", true);
    }

    @Override
    public void registerCallBackError(Bundle params) {
        LogX.i(TAG, "registerCallBackError", true);
    }


    /**
     * The single result sink for the flow. Every exit path in this view passes result 0 with null
     * data.
     */
    public interface ExitCallback2 {
        void onResult(int result, Intent data);
    }

    /**
     * Saves the user's agreement choice and, if one is stored, proceeds as agreed.
     * @return true if the agreement was accepted here
     */
    public boolean handleUserChooseAgreement() {
        // A pending tag or a passed-in choice is saved as value 1 and the tag is cleared. Because
        // the choice stays stored, later showDialog calls also skip the dialog. Even with a stored
        // choice it returns false when the presenter has been cleared.
        LogX.i(TAG, "isUserChooseAgreement:" + isUserChoose, true);

        if (HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getUserChooseAgreementTag()
                || isUserChoose) {
            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).saveUserChooseAgreement(1);
            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).clearUserChooseAgreementTag();
        }

        if (HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getUserChooseAgreement()) {
            if (presenter != null) {
                presenter.proceedNext(true);
                reportEvent("HNID_CLICK_AGREE_UPDATE_AGREE");
                LogX.i(TAG, "onAgreementDialogOk", true);
                return true;
            }
        }
        return false;
    }

    public final boolean isUpdateRequired(int siteId, String siteCode) {
        // Returns true only for site id 1 or a center-2 layout site code combined with enterAgree
        // "2". Example: site 1 with any other enterAgree returns false, which sends
        // refreshListView to the over-sea dialog.
        if (1 == siteId || SiteCountryDataManager.isCenter2LayoutID(siteCode)) {
            if ("2".equals(enterAgree)) {
                return true;
            } else {
                LogX.i(TAG, "No need show update, no update.", true);
            }
        } else {
            LogX.i(TAG, "No need show update, not site 1 or center 2.", true);
        }
        return false;
    }
}
