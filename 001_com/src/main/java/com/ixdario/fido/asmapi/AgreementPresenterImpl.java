/*
 * Drives an agreement dialog from fragment lifecycle events and network callbacks. The constructor
 * resolves the user id, account name, site domain and site id from the bundle, falling back to the
 * in-memory account or the global site id, and builds the repository from them. Each handler reads
 * and writes the shared AgreementMemCache singleton, then asks the DialogHost to show, refresh or
 * dismiss. Repository calls get an AgreementCallback2 pointing back here, built with 1 for
 * updateAgreements, 2 for queryAgreement and 3 for signAgreements. Request errors carried in
 * bundles go through handleRequestError to a dialog or to account removal.
 */
package com.ixdario.fido.asmapi;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.HnAccountManagerBuilder;
import com.hihonor.hnid.common.account.IHnAccountManager;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.AccountTools;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.UIUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.europe.AgreementMemCache;
import com.hihonor.hnid.manager.RemovedAccountRelogin;
import com.hihonor.hnid.ui.common.login.PrivacyPolicyActivity;
import com.hihonor.secure.android.common.intent.SafeBundle;

import java.util.ArrayList;
import java.util.List;

public class AgreementPresenterImpl implements AgreementCallback, FragmentLifecycleCallback {

    private static final String TAG = "AgreementPresenterImpl";

    /**
     * Host for every UI action; its context is also the presenter's context.
     */
    public DialogHost view;

    public Context context;

    /**
     * Adjusted copy stored by onAgreementsLoaded and sent by fetchUpdatedAgreements; null until
     * the first load.
     */
    public AgreementVersion[] agreementVersions;

    /**
     * Can become null when the bundle lacks "userId" and no cached account exists, which is why
     * onAgreementsLoaded checks it with TextUtils.isEmpty.
     */
    public String userId = "";

    public String accountName = "";

    public SafeBundle args;

    public AgreementRequestService repository;

    /**
     * Whether the agreement versions are prepared and may be submitted.
     */
    public boolean versionsReady = false;

    /**
     * Passed to the repository and written back into the error bundle in onStart, where
     * handleAccountRemoval reads it.
     */
    public boolean isFromChooseAccount = false;

    public String siteDomain = "";

    /**
     * Zero means not yet resolved; the constructor fills it only when an account name is known.
     */
    public int siteId = 0;

    /**
     * With a null bundle every field keeps its default, and the repository is still built with an
     * empty domain and site id 0.
     */
    public AgreementPresenterImpl(DialogHost dialogHost, SafeBundle bundle) {
        view = dialogHost;
        context = dialogHost.getContext();
        args = bundle;
        if (bundle != null) {
            userId = bundle.getString("userId");
            if (TextUtils.isEmpty(userId)
                && HnIDMemCache.getInstance(context).getHnAccount() != null) {
                userId = HnIDMemCache.getInstance(context).getHnAccount().getUserIdByAccount();
            }
            accountName = bundle.getString("accountName");
            if (TextUtils.isEmpty(accountName)
                && HnIDMemCache.getInstance(context).getHnAccount() != null) {
                accountName = HnIDMemCache.getInstance(context).getHnAccount().getAccountName();
            }
            isFromChooseAccount =
                bundle.getBoolean("isFromChooseAccount", false);
            siteDomain = bundle.getString("siteDomain");
            siteId = bundle.getInt("siteId", 0);
            HnAccount hnAccount = (HnAccount) bundle.getParcelable("cacheAccount");
            // Example: the bundle has siteId 0 and accountName "a"; a parcelled cacheAccount
            // supplies its own site id, otherwise the global site id is used.
            if (siteId == 0 && !TextUtils.isEmpty(accountName)) {
                if (hnAccount != null) {
                    siteId = ((HnAccount) hnAccount).getSiteIdByAccount();
                } else {
                    siteId = BaseUtil.getGlobalSiteId(context);
                }
            }
        }
        // Built last so it receives the resolved site values; later changes to siteDomain or
        // siteId do not reach it.
        repository = new AgreementRepositoryImpl(context, siteDomain, isFromChooseAccount, siteId);
    }

    /**
     * Opens the privacy policy page for the given type.
     */
    @Override public void showMessage(View view, String urlType) {
        Intent intent = new Intent(context, PrivacyPolicyActivity.class);
        intent.putExtra("isEmotionIntroduce", DataAnalyseUtil.isFromOOBE());
        intent.putExtra("privacyType", urlType);
        intent.putExtra("agreementCountryCode",
            AgreementMemCache.getInstance(context).getCountryCode());
        // getSiteId may throw; the type is logged and the page still opens without a "siteId"
        // extra.
        try {
            intent.putExtra("siteId", this.view.getSiteId());
        } catch (Exception e) {
            LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
        }
        context.startActivity(intent);
    }

    /**
     * Stores the clicked position, then acts only when that position holds agreement id "10". In
     * mode "3", an unchecked item makes "10" the only notice id and calls setLoading(true), so the
     * update covers just that agreement; a checked item retitles the dialog. In other modes the
     * checked flag flips and the list is redrawn.
     */
    @Override public void onErrorCode(int position) {
        AgreementMemCache.getInstance(context).setPosition(position);
        String agreeId = AgreementMemCache.getInstance(context).getAgreementId(position);
        LogX.i(TAG, "agreeId: ", true);
        if ("10".equals(agreeId)) {
            if ("3".equals(AgreementMemCache.getInstance(context).getAgreementMode())) {
                if (!AgreementMemCache.getInstance(context).isChecked()) {
                    AgreementMemCache.getInstance(context).clearNoticeIds();
                    AgreementMemCache.getInstance(context).addNoticeId(agreeId);
                    setLoading(true);
                } else {
                    view.setDialogTitle(position);
                }
            } else {
                if (!AgreementMemCache.getInstance(context).isChecked()) {
                    AgreementMemCache.getInstance(context).setChecked(true);
                } else {
                    AgreementMemCache.getInstance(context).setChecked(false);
                }
                view.getDialogBuilder().notifyDataSetChanged();
            }
        }
    }

    /**
     * Applies the sign time of the cached agreement from the returned user agreements.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        int pos = AgreementMemCache.getInstance(context).getPosition();
        // Without saved state it returns before showing the dialog.
        if (savedInstanceState == null) {
            return;
        }
        ArrayList mSignedAgrs =
            savedInstanceState.getParcelableArrayList("useragrs");
        String agrIdCached = AgreementMemCache.getInstance(context).getAgreementId(pos);
        if (mSignedAgrs != null) {
            LogX.i(TAG, "onGetUserAgrsSuccess", true);
            // Only in mode "3", and only when useragrs holds a sign time for the cached agreement
            // id, is the item marked agreed and given its time and formatted sign info; otherwise
            // the dialog is shown unchanged below.
            if ("3".equals(AgreementMemCache.getInstance(context).getAgreementMode())) {
                String signTime =
                    Agreement.initAgreementUpdateTime(mSignedAgrs, agrIdCached);
                if (signTime != null) {
                    AgreementMemCache.getInstance(context).setAgreeAt(pos, true);
                    AgreementMemCache.getInstance(context).setSigningTimeAt(pos, signTime);
                    signTime = Agreement.initAgreementUpdateTime(mSignedAgrs, agrIdCached);
                    AgreementMemCache.getInstance(context).setSignInfoAt(pos,
                        AgreementMemCache.getInstance(context).formatSigningTime(view.getContext(), signTime, agrIdCached));
                    view.getDialogBuilder().notifyDataSetChanged();
                    view.showDialog();
                    return;
                }
            }
        }
        view.showDialog();
    }

    /**
     * Shows the dialog unless the cache already reports it showing.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        if (!AgreementMemCache.getInstance(context).isShowing()) {
            view.showDialog();
        }
        int pos = AgreementMemCache.getInstance(context).getPosition();
        if ("3".equals(AgreementMemCache.getInstance(context).getAgreementMode())) {
            String agreeId = AgreementMemCache.getInstance(context).getAgreementId(pos);
            // For id "10" in mode "3" the checked flag is toggled. Unchecking clears agree state
            // and sign info. Checking marks it agreed and calls loadAgreements to query what the
            // user has signed.
            if ("10".equals(agreeId)) {
                if (AgreementMemCache.getInstance(context).isChecked()) {
                    AgreementMemCache.getInstance(context).setShowSignTimeAt(pos, false);
                    AgreementMemCache.getInstance(context).setAgreeAt(pos, false);
                    AgreementMemCache.getInstance(context).setSignInfoAt(pos, "");
                    AgreementMemCache.getInstance(context).setChecked(false);
                } else {
                    AgreementMemCache.getInstance(context).setShowSignTimeAt(pos, true);
                    AgreementMemCache.getInstance(context).setAgreeAt(pos, true);
                    AgreementMemCache.getInstance(context).setChecked(true);
                    loadAgreements();
                }
                AgreementMemCache.getInstance(context).setUpdating(false);
                view.getDialogBuilder().notifyDataSetChanged();
            }
        } else if ("1".equals(AgreementMemCache.getInstance(context).getAgreementMode())) {
            AgreementMemCache.getInstance(context).setUpdating(false);
            view.showDialog();
            if (view.isDialogShowing()) {
                view.onBackPressed2();
            }
        } else {
            view.dismissDialog();
            view.refresh();
        }
    }

    /**
     * Does nothing for a null or empty array, and only refreshes when the user id or account name
     * is missing. The bool flag alone decides whether loading is hidden and the dialog is made
     * non-cancelable.
     */
    @Override public void onAgreementsLoaded(final AgreementVersion[] agreementVersions,
        boolean isUpdate, boolean bool) {
        if (agreementVersions == null || agreementVersions.length <= 0) {
            return;
        }
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(accountName)) {
            LogX.e(TAG, "userId or userName is null when updateUserAgreement", true);
            view.refresh();
            return;
        }
        LogX.i(TAG, "updateUserAgrs", true);
        if (bool) {
            view.hideLoading();
            view.setDialogAutoCancelable(false);
        }
        // Versions are adjusted in place before cloning, so the stored copy carries the adjusted
        // values; the clone is shallow, so its elements are shared with the caller's array.
        updateAgreementVersions(agreementVersions, isUpdate);
        this.agreementVersions = agreementVersions.clone();
        // Must be set before fetchUpdatedAgreements, which returns early while the flag is false.
        versionsReady = true;
        fetchUpdatedAgreements();
    }

    /**
     * Sends the ids to accept: by default AGREE_VALID_ID_LIST, or the cached notice ids when any
     * exist, such as the single "10" set by onErrorCode.
     */
    @Override public void setLoading(boolean upgrade) {
        view.hideLoading();
        view.setDialogAutoCancelable(false);
        List<String> mValidIdList = HnAccountConstants.AGREE_VALID_ID_LIST;
        String[] mAgrList = mValidIdList.toArray(new String[mValidIdList.size()]);
        List<String> cachedAgrIds = AgreementMemCache.getInstance(context).getNoticeIds();
        if (cachedAgrIds != null && !cachedAgrIds.isEmpty()) {
            mAgrList =
                cachedAgrIds.toArray(new String[cachedAgrIds.size()]);
        }

        // Call accept protocol
        String country = AgreementMemCache.getInstance(context).getCountryCode();
        HnAccount cacheAccount = null;
        if (args != null) {
            cacheAccount = (HnAccount) args.getParcelable("cacheAccount");
        }
        // Cleared so fetchUpdatedAgreements cannot sign old versions before onAgreementsLoaded
        // runs again.
        versionsReady = false;
        AgreementCallback2 input =
            new AgreementCallback2(context, 1, this);
        input.setUpgrade(upgrade);
        repository.updateAgreements(accountName, country, mAgrList, upgrade, input, cacheAccount);
    }

    /**
     * Same steps as onDestroy: show, redraw in mode "3", then report any error in the bundle.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        // Pop up a dialog box
        view.showDialog();
        if ("3".equals(AgreementMemCache.getInstance(context).getAgreementMode())) {
            view.getDialogBuilder().notifyDataSetChanged();
            AgreementMemCache.getInstance(context).setUpdating(false);
        }
        handleRequestError(outState);
    }

    /**
     * Signs only when onAgreementsLoaded has already marked versions ready.
     */
    @Override public void onFinished() {
        view.hideLoading();
        fetchUpdatedAgreements();
    }

    /**
     * The bundle must be non-null, since it is written before handleRequestError checks for null.
     */
    @Override public void onStart(Bundle outPersistentState) {
        //add siteDomain, isFromChooseAccount when has request error
        outPersistentState.putString("siteDomain", siteDomain);
        outPersistentState.putBoolean("isFromChooseAccount",
            isFromChooseAccount);
        // Pop up a dialog box
        view.showDialog();
        handleRequestError(outPersistentState);
    }

    /**
     * Rebuilds versions from the "new_agrs" list for the host's site id, passing the flag as
     * isUpdate and false so the loading state is left alone.
     */
    @Override public void onVisibilityChanged(Bundle savedInstanceState, boolean mBoolean) {
        if (savedInstanceState != null) {
            ArrayList<AgreementVersion> mMustSigns = savedInstanceState.getParcelableArrayList("new_agrs");
            AgreementVersion[] mAgreements =
                AgreementMemCache.getInstance(context).buildVersionArray(mMustSigns, String.valueOf(view.getSiteId()));
            onAgreementsLoaded(mAgreements, mBoolean, false);
        }
    }

    @Override public void onDestroy(Bundle outState) {
        // Pop up a dialog box
        view.showDialog();
        if ("3".equals(AgreementMemCache.getInstance(context).getAgreementMode())) {
            view.getDialogBuilder().notifyDataSetChanged();
            AgreementMemCache.getInstance(context).setUpdating(false);
        }
        handleRequestError(outState);
    }

    /**
     * Returns the first account of the type from HnAccountConstants, or null when there is none.
     */
    public final Account getHonorAccount() {
        // get honor account
        AccountManager am = AccountManager.get(context);
        Account[] account = am.getAccountsByType(HnAccountConstants.HONOR_ACCOUNT_TYPE);
        if (account == null || account.length < 1) {
            LogX.i(TAG, "no accounts logined", true);
            return null;
        }
        return account[0];
    }

    /**
     * Queries the agreements the user has signed.
     */
    public void loadAgreements() {
        AgreementCallback2 callback =
            new AgreementCallback2(context, 2, this);
        // Cleared until the query result is loaded back through onAgreementsLoaded.
        versionsReady = false;
        repository.queryAgreement(userId, accountName, callback);
    }

    /**
     * Sets the version of element i to "ignore" or to the site and page version from
     * SiteCountryDataManager. The first branch needs i in range, mode "2", id "10" and a
     * one-element array. Otherwise an unchecked "10" is ignored, and anything else gets the
     * looked-up version.
     */
    public final void setAgreementVersion(AgreementVersion[] agreementVersions, boolean isUpdate,
        String agrId, int length, int i) {
        // A single agreement "10" of type "2" follows the update flag
        if (i >= 0 && i < agreementVersions.length
            && "2".equals(AgreementMemCache.getInstance(context).getAgreementMode())
            && "10".equals(agrId) && 1 == length) {
            if (!isUpdate) {
                agreementVersions[i].setVer("ignore");
            } else {
                // If the lookup throws, the element keeps its earlier version and only the
                // exception type is logged.
                try {
                    agreementVersions[i].setVer(SiteCountryDataManager.getInstance()
                        .getVersion(agrId, view.getSiteId(), view.getPageTag()));
                } catch (Exception e) {
                    LogX.i(TAG, "e = " + e.getClass().getSimpleName(), true);
                }
            }
        } else if ("10".equals(agrId) && !AgreementMemCache.getInstance(context).isChecked()) {
            agreementVersions[i].setVer("ignore");
        } else {
            try {
                agreementVersions[i].setVer(SiteCountryDataManager.getInstance()
                    .getVersion(agrId, view.getSiteId(), view.getPageTag()));
            } catch (Exception e22) {
                LogX.i(TAG, "e = " + e22.getClass().getSimpleName(), true);
            }
        }
    }

    /**
     * Does nothing without a bundle or a "requestError" status. Each error code picks a dialog;
     * 4099 and 70002016 go to handleAccountRemoval instead and build no dialog here.
     */
    public final void handleRequestError(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        ErrorStatus status = bundle.getParcelable("requestError");
        AlertDialog.Builder dialog = null;
        if (status != null) {

            int errCode = status.getErrorCode();
            String errMsg = status.getErrorDesc();
            // Passed to the common and cancel-message dialogs, but not to the no-network dialog.
            boolean finishActivity = bundle.getBoolean("finishActivity", false);
            if (1007 == errCode) {
                view.showDialog();
                dialog = DialogHelper2.createNoNetworkDialog(context, errMsg, false);
            } else if (4098 == errCode
                || 3008 == errCode) {
                view.showDialog();
                dialog = UIUtil.createCommonDialog(context, 0, errMsg,
                    finishActivity);
            } else if (4097 == errCode) {
                view.showDialog();
                dialog = DialogHelper2.createMessageDialogWithCancel(context,
                    R.string.CS_ERR_for_unable_get_data, 0, finishActivity);
            } else if (4099 == errCode
                || 70002016 == errCode) {
                handleAccountRemoval(bundle);
            } else {
                view.showDialog();
                dialog = AccountErrorHandler.createErrorDialog(context, bundle);
            }
        }
        // Only a dialog built above is shown, and the shown dialog is handed to the host.
        if (dialog != null) {
            view.setDialog(DialogHelper2.showDialogSafely(dialog));
        }
    }

    /**
     * The cached account is resolved in order: the logged-in account, then
     * AccountTools.getHnAccountNoST when that is null or has no name, then the "cacheAccount" in
     * the presenter's args.
     */
    public final void handleAccountRemoval(Bundle bundle) {
        HnAccount cacheAccount = AccountTools.getLoginHnAccount(context);
        if (cacheAccount == null || TextUtils.isEmpty(cacheAccount.getAccountName())) {
            cacheAccount = AccountTools.getHnAccountNoST(context);
        }
        if (cacheAccount == null && args != null) {
            cacheAccount = (HnAccount) args.getParcelable("cacheAccount");
        }
        if (bundle == null) {
            return;
        }
        // Defaults to 2, which with the check below takes the removal path.
        int flag = bundle.getInt("bindDeviceFlag", 2);
        boolean isSiteDomainLogin =
            bundle.getBoolean("isFromChooseAccount", false);
        boolean isFrozenAccount = AccountErrorHandler.checkAccountFrozen(context, bundle);
        // For a frozen account this method only logs.
        if (isFrozenAccount) {
            LogX.i(TAG, "show accountfrozenDialog", true);
        } else {
            // Removal runs when there is no cached account, the flag is neither 0 nor 1, or the
            // bundle marks a choose-account login; otherwise the password login page opens with
            // request code 69999.
            if (cacheAccount == null
                || ((flag != 1
                && flag != 0)
                || isSiteDomainLogin)) {
                view.showDialog();
                IHnAccountManager hnAccountManager =
                    HnAccountManagerBuilder.getInstance(context);
                Account account = getHonorAccount();
                // Removes the system account with a RemovedAccountRelogin callback; with no system
                // account the host refreshes only if versions are ready.
                if (account != null) {
                    hnAccountManager.removeAccount(context, account.name, null,
                        new RemovedAccountRelogin(context, true));
                } else if (versionsReady) {
                    view.refresh();
                }
            } else {
                Intent intent = AccountIntentFactory.getLoginByPwdIntent(
                    cacheAccount.getAccountName(), cacheAccount.getAccountType(),
                    cacheAccount.getSiteIdByAccount());
                view.startActivityForResult2(intent, 69999);
            }
        }
    }

    /**
     * Processing agreement update for user.
     */
    public final void updateAgreementVersions(AgreementVersion[] agreementVersions, boolean isUpdate) {
        LogX.i(TAG, "handleUpdateAgrVers start.", true);
        int length = agreementVersions.length;
        for (int i = 0; i < length; i++) {
            String agreeId = agreementVersions[i].getId();
            if (SiteCountryDataManager.getInstance().isNoticeId(agreeId)) {
                if ("3".equals(AgreementMemCache.getInstance(context).getAgreementMode())) {
                    if ("10".equals(agreeId) && AgreementMemCache.getInstance(context).isChecked()) {
                        agreementVersions[i].setVer("ignore");
                    } else {
                        try {
                            agreementVersions[i].setVer(SiteCountryDataManager.getInstance()
                                .getVersion(agreeId, view.getSiteId(), view.getPageTag()));
                        } catch (Exception e22) {
                            LogX.i(TAG, "e = " + e22.getClass().getSimpleName(), true);
                        }
                    }
                } else {
                    setAgreementVersion(agreementVersions, isUpdate, agreeId, length, i);
                }
            }
        }
    }

    /**
     * Needs args, stored versions and versionsReady. Reads guardian user id, password and
     * cacheAccount from args for the sign request, and leaves versionsReady set afterwards.
     */
    public final void fetchUpdatedAgreements() {
        if (args == null || agreementVersions == null
            || !versionsReady) {
            return;
        }
        String guardianUserId = args.getString("guardianUserid");
        String guardianPwd = args.getString("password");
        HnAccount cacheAccount = (HnAccount) args.getParcelable("cacheAccount");
        AgreementCallback2 input =
            new AgreementCallback2(context, 3, this);
        repository.signAgreements(userId, accountName, guardianUserId, guardianPwd,
            agreementVersions, input, cacheAccount);
    }
}
