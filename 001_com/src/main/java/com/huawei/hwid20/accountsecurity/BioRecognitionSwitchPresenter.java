/*
 * Drives a biometric (FIDO) switch screen. It asks the server whether a credential is registered
 * and sets the switch from the answer, and when protection is being turned on it fetches the
 * account's risk flag to choose between a password dialog and direct FIDO registration. Each
 * request runs through the injected UseCaseHandler and reports back only through the view. init
 * and resume do nothing and onActivityResult only logs; both network entry points return silently
 * when no account is signed in.
 */
package com.huawei.hwid20.accountsecurity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.huawei.hwid20.usecase.GetFIDORegInfoUseCase;

public class BioRecognitionSwitchPresenter extends BioRecognitionSwitchContract.Presenter {
    private static final String TAG = "BioRecognitionSwitchPresenter";
    UseCaseHandler mUseCaseHandler;
    private BioRecognitionSwitchContract.View mView;

    protected BioRecognitionSwitchPresenter(HnAccount hwAccount, BioRecognitionSwitchContract.View mView, UseCaseHandler mUseCaseHandler) {
        super(hwAccount);
        this.mUseCaseHandler = mUseCaseHandler;
        this.mView = mView;
    }

    public void init(Intent intent) {
    }

    public void resume() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode, true);
    }

    /**
     * The sign-in check comes before showProgressDialog, so no dialog opens without a request.
     * Success dismisses the dialog, including on a null bundle; onError reports through
     * showRequestFailedDialog.
     */
    public void getAuthCodeSendList(int openAccountProtect) {
        LogX.i(TAG, "getAuthCodeSendList", true);
        if (this.hwAccount == null) {
            LogX.i(TAG, "not login", true);
            return;
        }
        this.mView.showProgressDialog();
        this.mUseCaseHandler.execute(new GetAuthCodeSendListUseCase(), new GetAuthCodeSendListUseCase.RequestValues(this.hwAccount.getUserIdByAccount(), this.hwAccount.getAccountType(), this.hwAccount.getAccountName(), String.valueOf(openAccountProtect), true), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle bundle) {
                BioRecognitionSwitchPresenter.this.mView.dismissProgressDialog();
                LogX.i(BioRecognitionSwitchPresenter.TAG, "getAuthCodeSendList success", true);
                if (bundle == null) {
                    LogX.i(BioRecognitionSwitchPresenter.TAG, "bundle == null", true);
                    return;
                }
                // The first character of flag picks the route: a flag starting with 1, or an empty
                // one, opens the password dialog; anything else registers FIDO at once, passing
                // riskfreeKey in the intent extras. For example, flag 10 asks for the password and
                // flag 01 does not.
                String riskFlag = bundle.getString("flag");
                String riskfreeKey = bundle.getString("riskfreeKey");
                LogX.i(BioRecognitionSwitchPresenter.TAG, "open bio riskFlag:" + riskFlag, true);
                Bundle alterData = new Bundle();
                alterData.putString("riskfreeKey", riskfreeKey);
                if (BioRecognitionSwitchPresenter.this.isNeedVerifyPwd(riskFlag)) {
                    BioRecognitionSwitchPresenter.this.showVerifyPwdDialog();
                    return;
                }
                BioRecognitionSwitchPresenter.this.mView.dismissProgressDialog();
                BioRecognitionSwitchPresenter.this.mView.registerFido(new Intent().putExtras(alterData));
            }

            public void onError(Bundle bundle) {
                LogX.i(BioRecognitionSwitchPresenter.TAG, "getAuthCodeSendList error", true);
                BioRecognitionSwitchPresenter.this.mView.showRequestFailedDialog(bundle);
            }
        });
    }

    /**
     * Builds an explicit intent, scoped by setPackage to the account app id, with the FINGER_AUTH
     * action, use_finger false and startway 25; the view decides how to launch it.
     */
    public void showVerifyPwdDialog() {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setAction("com.hihonor.id.FINGER_AUTH");
        intent.putExtra("use_finger", false);
        intent.putExtra("startway", 25);
        this.mView.startVerifyPwdDialog(intent);
    }

    /**
     * An empty credential ID turns the switch off locally with no request. Otherwise the switch is
     * on only when the server's credentialIDs string contains this ID, a substring test: with
     * credentialIDs a1,b2 and ID b2 it is on, with ID c3 off. A null bundle or an error leaves the
     * switch as it was.
     */
    public void getCredentialIDList(final String credentialID, int deviceType) {
        LogX.i(TAG, "getCredentialIDList start", true);
        if (this.hwAccount == null) {
            LogX.i(TAG, "not login", true);
            return;
        }
        if (TextUtils.isEmpty(credentialID)) {
            this.mView.initFidoSwitchStatus(false);
            return;
        }
        this.mUseCaseHandler.execute(new GetFIDORegInfoUseCase(), new GetFIDORegInfoUseCase.RequestValues(this.hwAccount.getSiteDomain(), credentialID, true, deviceType), new UseCase.UseCaseCallback() {
            public void onSuccess(Bundle bundle) {
                if (bundle == null) {
                    LogX.i(BioRecognitionSwitchPresenter.TAG, "bundle is empty", true);
                    return;
                }
                String credentialIDs = bundle.getString("credentialIDs");
                if (credentialIDs == null || !credentialIDs.contains(credentialID)) {
                    BioRecognitionSwitchPresenter.this.mView.initFidoSwitchStatus(false);
                } else {
                    BioRecognitionSwitchPresenter.this.mView.initFidoSwitchStatus(true);
                }
            }

            public void onError(Bundle bundle) {
                LogX.i(BioRecognitionSwitchPresenter.TAG, "get fido register info failed", true);
            }
        });
    }

    /**
     * Returns true when the flag is null or empty, or when its first character is 1; substring(0,
     * 1) cannot fail because an empty flag has already returned.
     */
    private boolean isNeedVerifyPwd(String riskFlag) {
        if (TextUtils.isEmpty(riskFlag)) {
            LogX.i(TAG, "mRiskFlag is null", true);
            return true;
        }
        String firstFlag = riskFlag.substring(0, 1);
        LogX.i(TAG, "firstFlag:" + firstFlag, true);
        if ("1".equals(firstFlag)) {
            return true;
        }
        return false;
    }
}
