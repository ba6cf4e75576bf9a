/*
 * Runs the step where a login requires a bound phone. dealForceBindPhone either shows the
 * already-bound dialog at once with the given phone, or fetches user info in the background, takes
 * the first account of type "2" from the result and shows the same dialog with that number. In the
 * dialog, the first listener clears the cached account and calls notBindAllow; the second starts
 * an activity for result and records its request code so isCheckRequestCode can match the later
 * result. setLoginType and setTargetActivity are read only when that intent is built, so they must
 * be called before the second button is pressed. Progress, dialogs and results go to the
 * BindPhoneContract, which may be null, so every call on it is guarded.
 */
package com.hihonor.hnid.ui.common.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.ixdario.fido.asmapi.AccountIntents;
import com.ixdario.fido.asmapi.DialogHelper2;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HttpStatusCodeUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid.ui.common.customctrl.HnIDDialogBuilder;
import com.hihonor.hnid20.usecase.GetUserInfo;

import java.util.ArrayList;

public class BindPhoneFactory {
    private final String TAG = BindPhoneFactory.class.getSimpleName();

    private final BindPhoneContract mBindPhoneContract;

    /**
     * True from the moment showHasBoundDialog runs until either dialog listener fires;
     * isShowNeedBindPhoneDialog exposes it.
     */
    private boolean mIsShowNeedBindPhoneDialog;

    private String mSiteDomain;

    /**
     * Stays -1 until toChangePhoneForSecondNumber starts an activity, after which it holds 309 or
     * 310; isCheckRequestCode treats -1 as "nothing launched".
     */
    private int mRequestCode = -1;

    /**
     * Only the value 2 changes behaviour, by selecting request code 310; any other value gives
     * 309.
     */
    public int mLoginType = 1;

    public String mTargetActivity = "";

    public String mReportName = "";

    /**
     * Sent unchanged as the "bundle" extra of the change-phone intent.
     */
    private Bundle mLoginBundle;

    private final boolean mFromChooseAccount;

    private final int mSiteID;

    private final boolean mIsFinishActivity;

    /**
     * Created on the first fetch and reused for later ones.
     */
    private UseCaseHandler mUseCaseHandler;

    public BindPhoneFactory(int siteID, String siteDomain, boolean fromChooseAccount, boolean isFinishActivity,
        BindPhoneContract bindPhoneContract) {
        this.mBindPhoneContract = bindPhoneContract;
        this.mSiteDomain = siteDomain;
        this.mFromChooseAccount = fromChooseAccount;
        this.mSiteID = siteID;
        this.mIsFinishActivity = isFinishActivity;
    }

    /**
     * Needs both a non-null bundle and a non-null context; if either is missing it returns before
     * the progress dialog is shown, so no dismiss is needed.
     */
    private void dealChangePhoneForSecReleaseNumber(final Context context, Bundle bundle) {
        LogX.i(TAG, "dealChangePhoneForSecReleaseNumber --- ", true);

        if (bundle == null) {
            LogX.i(TAG, "dealChangePhoneForSecReleaseNumber bundle is empty", true);
            return;
        }

        if (context == null) {
            LogX.i(TAG, "dealChangePhoneForSecReleaseNumber context is null", true);
            return;
        }

        if (mBindPhoneContract != null) {
            mBindPhoneContract.showProgressDialog();
        }

        // The userId from the caller's bundle drives the lookup; the same bundle is also handed to
        // the GetUserInfo constructor below.
        String reUserId = bundle.getString("userId");
        final GetUserInfo.RequestValues requestValues =
            new GetUserInfo.RequestValues(reUserId, "11110010001", 3, 3, mSiteDomain, mSiteID,
                mFromChooseAccount);
        if (mUseCaseHandler == null) {
            mUseCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        }
        mUseCaseHandler.execute(new GetUserInfo(bundle), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                // The progress dialog is dismissed before the result is read, so the early return
                // on a missing account list still leaves no spinner.
                if (mBindPhoneContract != null) {
                    mBindPhoneContract.handleCommonSuccess(bundle);
                    mBindPhoneContract.dismissProgressDialog();
                }

                ArrayList<UserAccountInfo> userAccountInfoList = bundle.getParcelableArrayList("accountsInfo");
                if (userAccountInfoList == null) {
                    LogX.e(TAG, "dealChangePhoneForSecReleaseNumber userAccountInfoList == null", true);
                    return;
                }
                // phone stays "" when no account of type "2" exists; null entries are skipped and
                // the first match wins.
                String phone = "";
                for (UserAccountInfo a : userAccountInfoList) {
                    if (a == null) {
                        continue;
                    }
                    if ("2".equals(a.getAccountType())) {
                        phone = a.getUserAccount();
                        break;
                    }
                }

                // getInt returns 0 when "siteId" is absent, so only an explicit site 1 gets "0086"
                // prepended to the result of getChinaPhoneNum before the plus formatting.
                int siteId = bundle.getInt("siteId");
                if (siteId == 1) {
                    phone = "0086" + BaseUtil.getChinaPhoneNum(phone);
                }
                String accountNum = BaseUtil.fomatPhoneNumberToPlus(phone);
                showHasBoundDialog(context, accountNum);
            }

            @Override
            public void onError(final Bundle bundle) {
                // The failure path runs first, dismissing progress and maybe showing a tips
                // dialog; the contract then gets the same bundle for its generic failure handling.
                dealGetUserInfoFailed(context, bundle);
                if (mBindPhoneContract != null) {
                    mBindPhoneContract.handleBaseCommonFailed(bundle);
                }
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }
        });
    }

    /**
     * Always dismisses progress, but shows the tips dialog only when "isRequestSuccess" is true, a
     * "requestError" status is present and dealOnFailedNongeneric returns true.
     */
    private void dealGetUserInfoFailed(final Context context, Bundle bundle) {

        LogX.i(TAG, "dealGetUserInfoFailed ---", true);
        if (mBindPhoneContract != null) {
            mBindPhoneContract.dismissProgressDialog();
        }

        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return;
        }
        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
        ErrorStatus errorStatus = bundle.getParcelable("requestError");

        if (isRequestSuccess && errorStatus != null) {
            if (!HttpStatusCodeUtil.dealOnFailedNongeneric(errorStatus)) {
                return;
            }

            AlertDialog.Builder builder =
                DialogHelper2.createTipsDialog(context, R.string.CS_ERR_for_unable_get_data, 0);
            // Without mIsFinishActivity no positive button is set here, so the dialog cannot
            // finish the activity.
            if (mIsFinishActivity) {
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int id) {
                        finishActivity(context);
                    }
                });
            }
            AlertDialog dialog = builder.create();
            // Handing the dialog to the contract lets the host track it; it is then shown in
            // cutout mode without the navigation bar.
            if (mBindPhoneContract != null) {
                mBindPhoneContract.addManagedDialog(dialog);
            }
            DialogHelper2.enableDialogCutoutMode(dialog);
            BaseUtil.showDiaglogWithoutNaviBar(dialog);
        }
    }

    /**
     * Checks the flag again and also needs an Activity, since only an Activity can be finished.
     */
    private void finishActivity(Context context) {
        if (mIsFinishActivity && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * startActivityForResult needs an Activity; for any other context it returns and leaves
     * mRequestCode as it was.
     */
    private void toChangePhoneForSecondNumber(Context context) {
        if (!(context instanceof Activity)) {
            LogX.i(TAG, "handleCheckForceBindPhoneRiskSuccess context is not Activity", true);
            return;
        }
        LogX.i(TAG, "handleCheckForceBindPhoneRiskSuccess ==", true);

        Intent intent = AccountIntents.createChangePhoneForSecondNumberIntent(0, "2", false, 1);

        // Site values come from the constructor; the target activity, report name and login bundle
        // come from setTargetActivity.
        intent.putExtra("siteDomain", mSiteDomain);
        intent.putExtra("siteId", mSiteID);
        intent.putExtra("ForceTargetActivity", mTargetActivity);
        intent.putExtra("ForceReportName", mReportName);
        intent.putExtra("bundle", mLoginBundle);

        // login type 2 uses its own request code so the result can be told apart
        if (2 == mLoginType) {
            mRequestCode = 310;
        } else {
            mRequestCode = 309;
        }
        ((Activity) context).startActivityForResult(intent, mRequestCode);
    }

    /**
     * Entry point: if checkAccountType classifies primaryPhone as "2", the dialog uses that number
     * directly with no network call; otherwise the user info is fetched first.
     */
    public void dealForceBindPhone(final Context context, Bundle bundle, String primaryPhone) {
        if (context == null) {
            LogX.i(TAG, "enter showHasBoundDialog context is null", true);
            return;
        }

        LogX.i(TAG, "to bind new phone number ", true);

        String accountType = BaseUtil.checkAccountType(primaryPhone);
        if ("2".equals(accountType)) {
            if (mBindPhoneContract != null) {
                mBindPhoneContract.dismissProgressDialog();
            }
            showHasBoundDialog(context, BaseUtil.fomatPhoneNumberToPlus(primaryPhone));
        } else {
            dealChangePhoneForSecReleaseNumber(context, bundle);
        }
    }

    /**
     * Before any launch this returns false even for -1; after a launch with login type 2 only 310
     * matches, otherwise only 309.
     */
    public boolean isCheckRequestCode(int requestCode) {
        if (mRequestCode == -1) {
            return false;
        }

        return requestCode == mRequestCode;
    }

    public boolean isShowNeedBindPhoneDialog() {
        return mIsShowNeedBindPhoneDialog;
    }

    public void setLoginType(int loginType) {
        this.mLoginType = loginType;
    }

    /**
     * These values take effect the next time toChangePhoneForSecondNumber builds its intent.
     */
    public void setTargetActivity(String targetActivity, Bundle bundle, String reportName) {
        this.mTargetActivity = targetActivity;
        this.mLoginBundle = bundle;
        this.mReportName = reportName;
    }

    public void showHasBoundDialog(final Context context, String primaryPhone) {
        mIsShowNeedBindPhoneDialog = true;
        HnIDDialogBuilder.HnIDDialogUtil.showHasBoundDialog(context, primaryPhone, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mIsShowNeedBindPhoneDialog = false;
                // Clearing the cached account before notBindAllow means the host sees no cached
                // account when it reacts.
                HnIDMemCache.getInstance(context).clearCacheAccount();
                if (mBindPhoneContract != null) {
                    mBindPhoneContract.notBindAllow();
                }
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mIsShowNeedBindPhoneDialog = false;
                toChangePhoneForSecondNumber(context);
            }
        });
    }

    /**
     * Host-side callbacks for progress, dialog tracking and the user-info result; notBindAllow is
     * the only one called from a dialog listener.
     */
    public interface BindPhoneContract {
        void showProgressDialog();

        void dismissProgressDialog();

        void notBindAllow();

        void addManagedDialog(Dialog dialog);

        void handleCommonSuccess(Bundle bundle);

        void handleBaseCommonFailed(Bundle bundle);
    }
}
