/*
 * Drives a two-factor setup screen whose mode is opType 1 or 2, read by init from the launch
 * intent along with the account list. When openOrUpgradeProtect finds a screen lock, it takes one
 * of two paths. If there is an active account of type "6" or "2", it sends SetTwoFactorAuthUseCase
 * and exits with the filtered accounts. Otherwise it loads the auth-code send list and starts a
 * password check (request 2003) or the check-account activity (request 2001). The send-list result
 * is kept in fields so that onActivityResult can launch the check activity after the password
 * step. Every use case runs through one UseCaseHandler; the screen-lock check blocks on await,
 * while the rest report back through callbacks.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.usecase.CheckScreenLockOn;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.hihonor.hnid20.usecase.accountsteps.AccountStepsData;

import java.util.ArrayList;

public class OpenProtectPresenter extends OpenProtectBasePresenter
{
    private static final String TAG = "OpenProtectPresenter";
    
    private OpenProtectView view;
    
    /**
     * Set only by init from the "optype" extra; 1 and 2 are the accepted values, and it picks both
     * the reported event and the intent factory used in startOpenStepsActivity.
     */
    private int opType;
    
    private String transId;
    
    /**
     * Holds the needAgainAuth constructor argument and is passed on to the check-account intent.
     */
    private boolean enableFlag = false;
    
    /**
     * Account list from the launch intent; openOrUpgradeProtect searches it for active accounts
     * and passes it to the two-factor request.
     */
    private ArrayList<UserAccountInfo> intentAccountList = null;
    
    /**
     * This field, riskfreeKey and accountInfoList are filled by the send-list success callback and
     * read again when request 2003 returns, so they must survive between the two calls.
     */
    private String frequentlyDev;
    
    private String riskfreeKey;
    
    private ArrayList<UserAccountInfo> accountInfoList;
    
    private String userId = "";
    
    /**
     * Stays null until a successful password result (request 2003) supplies it; only then is it
     * added to the check-account intent.
     */
    private String password = null;
    
    private final UseCaseHandler useCaseHandler;
    
    public OpenProtectPresenter(HnAccount hnAccount, OpenProtectView taView, String transId, boolean needAgainAuth)
    {
        super(hnAccount);
        view = taView;
        this.transId = transId;
        // The handler runs use cases on the shared thread-pool scheduler; all requests in this
        // presenter go through this one instance.
        useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        // With a null account, userId keeps its empty-string default instead of failing here.
        if (hnAccount != null)
            userId = hnAccount.getUserIdByAccount();
         enableFlag = needAgainAuth;
    }




    private void requestTwoFacSetup(ArrayList<UserAccountInfo> list, String accountName, String accountType) {
        // Builds the request payload first and then sends it, so the same AccountStepsData also
        // feeds the result intent in sendSetTwoFacAuthRequest.
        AccountStepsData stepsData = buildStepsData(list, accountName, accountType);
        sendSetTwoFacAuthRequest(stepsData);
    }

    private AccountStepsData buildStepsData(ArrayList<UserAccountInfo> list, String accountName, String accountType) {
        // The session id is taken from hnAccount again rather than from userId; this would throw
        // if hnAccount were null, but openOrUpgradeProtect reaches here only after init.
        return new AccountStepsData.Builder(list)
                .withCountry(accountName, accountType)
                .withSessionId(hnAccount.getUserIdByAccount())
                .withExtraInfo("1")
                .build();
    }

    /**
     * checkScreenLockOn
     *
     */
    public boolean isScreenLockOn() {
        // await blocks the calling thread until CheckScreenLockOn answers, so the caller gets a
        // plain boolean.
        final BaseBundle responseValue =
                useCaseHandler.await(new CheckScreenLockOn(),
                        new CheckScreenLockOn.RequestValues(0));
        // A missing response counts as no screen lock, which leads openOrUpgradeProtect to show
        // the lock tip dialog.
        if (responseValue == null) {
            return false;
        }
        boolean isSet = responseValue.getBoolean("CheckScreenLockOn", false);
        LogX.i(TAG, "checkScreenLockOn:" + isSet, true);
        return isSet;
    }

    /**
     * Loads the auth code send list, then asks for the password or starts the open steps.
     *
     */
    private void fetchAuthCodeSendList() {
        LogX.i(TAG, "executeGetAuthCodeSendList", true);
        // With no account there is nothing to query, so it returns before the progress dialog is
        // shown.
        if (hnAccount == null) {
            LogX.i(TAG, "not login", true);
            return;
        }
        view.showProgressDialog();
        // Queries with the account's user id, type and name plus the fixed values "17" and true.
        useCaseHandler.execute(new GetAuthCodeSendListUseCase(),
                new GetAuthCodeSendListUseCase.RequestValues(hnAccount.getUserIdByAccount(),
                        hnAccount.getAccountType(),
                        hnAccount.getAccountName(),
                        "17",
                        true),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        view.dismissProgressDialog();
                        LogX.i(TAG, "executeGetAuthCodeSendList success", true);

                        // The progress dialog is already dismissed, so a null bundle simply ends
                        // the flow without any screen change.
                        if (null == bundle) {
                            return;
                        }
                        accountInfoList = UserAccountInfo.getAccountInfo(bundle);
                        frequentlyDev = bundle.getString("frequentlyDev");
                        riskfreeKey = bundle.getString("riskfreeKey");
                        String flag = bundle.getString("flag");
                        // A flag starting with "1", e.g. "1" or "10", first asks for the password
                        // under request 2003; null, empty or e.g. "0" goes straight to the
                        // check-account activity.
                        if (!TextUtils.isEmpty(flag) && flag.startsWith("1")) {
                            Intent pwdintent = IntentFactory.createPasswordVerifyIntent();
                            view.startActivityInView(2003,
                                    pwdintent);
                        } else {
                            startOpenStepsActivity("1".equals(frequentlyDev), riskfreeKey, accountInfoList);
                        }
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "executeGetAuthCodeSendList error", true);

                        // On error the failure dialog is shown with the raw bundle.
                        view.showRequestFailedDialog(bundle);
                    }
                });
    }

    private Intent buildIntent(AccountStepsData data) {
        Intent intent = new Intent();
        // With null data the returned intent carries no extras.
        if (data != null) {
            intent.putParcelableArrayListExtra("user_account_info_list", data.getFilteredAccounts());
        }
        return intent;
    }

    private void sendSetTwoFacAuthRequest(AccountStepsData data) {
        LogX.i(TAG, "sendSetTwoFacAuthRequest", true);
        view.showProgressDialog();
        useCaseHandler.execute(new SetTwoFactorAuthUseCase(), data,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle bundle) {
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        view.dismissProgressDialog();
                        // Success closes the screen with RESULT_OK and the filtered account list
                        // taken from the same steps data that was sent.
                        view.exit(Activity.RESULT_OK, buildIntent(data));
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        ErrorDialogHelper.show(view,
                                bundle);
                    }
                });
    }

    private void startOpenStepsActivity(boolean isFrequentlyDev, String riskfreeKey, ArrayList<UserAccountInfo> accountInfoList){
        LogX.i(TAG, "startOpenStepsActivity ==", true);
        Intent nameCheckIntent;
        // opType 1 uses createCheckAccountIntent; any other value, in practice 2 after init, uses
        // the alternate factory.
        if (opType == 1) {
            nameCheckIntent = AccountProtectIntents.createCheckAccountIntent(isFrequentlyDev, riskfreeKey, accountInfoList, userId, enableFlag, accountInfoList);
        } else {
            nameCheckIntent = AccountProtectIntents.createCheckAccountIntentAlt(isFrequentlyDev, riskfreeKey, accountInfoList, userId, enableFlag, accountInfoList);
        }
        // The password is added only once a request 2003 result has set it.
        if (password != null) {
            nameCheckIntent.putExtra("password", password);
        }
        // The transaction id from the constructor is always forwarded, and the result comes back
        // as request 2001.
        nameCheckIntent.putExtra("transID", transId);
        view.startActivityInView(2001, nameCheckIntent);
    }

    @Override
    public void resume() {
    }

    @Override
    public void cancelUpgrade() {
        view.exit(Activity.RESULT_CANCELED, null);
    }

    @Override
    public int getOpType() {
        return opType;
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "init", true);
        // exit is requested here, but the method goes on, so a non-null intent is still read.
        if (hnAccount == null || intent == null) {
            view.exit(Activity.RESULT_CANCELED, null);
        }

        if (intent != null) {
            intentAccountList = intent.getParcelableArrayListExtra("user_account_info_list");
            // A missing extra gives 0, which fails the check below and cancels the screen.
            opType = intent.getIntExtra("optype", 0);
            LogX.i(TAG, "mOpType = " + opType, true);
            if (opType != 1 &&
                    opType != 2) {
                view.exit(Activity.RESULT_CANCELED, null);
            }
        }
    }

    @Override
    public void refreshButtonState() {
        view.updateButtonState(opType);
    }

    @Override
    public void openOrUpgradeProtect() {
        LogX.i(TAG, "onBtClick start.", true);
        // Only opTypes 1 and 2 report an event; other values report nothing but still run the
        // flow.
        if (1 == opType) {
            view.reportEvent("HNID_CLICK_ACCOUNT_PROTECT_GUID_OPEN");
        } else if (2 == opType) {
            view.reportEvent("HNID_CLICK_ACCOUNT_PROTECT_GUID_UPDATE");
        }

        // Runs the blocking screen-lock check on the caller's thread.
        boolean isLockOn = isScreenLockOn();
        if (isLockOn) {
            // An active type "6" account is preferred; if it has a name, the two-factor request is
            // sent and the send-list load is skipped.
            String accountName = UserAccountInfo.getActivedAccountByType(intentAccountList,
                    "6");
            if (!TextUtils.isEmpty(accountName)) {
                requestTwoFacSetup(intentAccountList, accountName, "6");
                return;
            }

            // Next an active type "2" account is tried, and its name is sent with account type
            // "6".
            String emailAccount = UserAccountInfo.getActivedAccountByType(intentAccountList,
                    "2");
            if (!TextUtils.isEmpty(emailAccount)) {
                requestTwoFacSetup(intentAccountList, emailAccount, "6");
                return;
            }

            // With neither account active, the flow continues through the send list, which may ask
            // for a password first.
            fetchAuthCodeSendList();
        } else {
            view.showScreenLockTipDialog();
        }
    }

    @Override
    public void onUpgradeDialogClick() {
        LogX.i(TAG, "saveUpgrateFlag do nothing ", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "requestCode = " + requestCode + " resultCode = " + resultCode, true);
        // Request codes not listed here are only logged.
        switch (requestCode){
            case 2001:
                if (resultCode == Activity.RESULT_OK) {
                    view.exit(resultCode, data);
                } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                    // A cancel closes the screen only when the child reports isOverTime; a plain
                    // cancel keeps this screen open.
                    if (data.getBooleanExtra("isOverTime", false)) {
                        view.exit(Activity.RESULT_CANCELED, data);
                    }
                }
                break;

            case 2003:
                // A failed or cancelled password check leaves the screen as it is.
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                // Null data keeps any earlier password.
                if (data != null) {
                    password = data.getStringExtra("password");
                }
                // Resumes the path that the password check interrupted, using the fields saved by
                // the send-list callback.
                startOpenStepsActivity("1".equals(frequentlyDev), riskfreeKey, accountInfoList);
                break;

            case 2002:
                // Handled the same way as request 2001: OK closes with the child's data, and a
                // cancel closes only when isOverTime is set.
                if (resultCode == Activity.RESULT_OK) {
                    view.exit(resultCode, data);
                } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                    if (data.getBooleanExtra("isOverTime", false)) {
                        view.exit(Activity.RESULT_CANCELED, data);
                    }
                }
                break;
        }
    }
}
