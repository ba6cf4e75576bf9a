/*
 * Steps a signed-in user through verifying a phone or email account by auth code, then through the
 * next account screen. init reads the login account's fields and calls showAccountInfo, which
 * picks the account of type "2" or else "6" and sets accountName, accountType and authType.
 * sendAuthCode and verifyAuthCode use those fields, so init must run first. onNextClick loads the
 * auth-code send list and either asks for a password (request 2007) or starts the next-step screen
 * (request 10001). After a successful password check, onActivityResult also reaches request 10001,
 * and an OK result from it finishes the view.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.usecase.CheckAuthCodeCase;
import com.hihonor.hnid20.usecase.GetAuthCode;
import com.hihonor.hnid20.usecase.GetAuthCodeSendListUseCase;
import com.hihonor.hnid20.usecase.GetUserInfo;

import java.util.ArrayList;

public class VerifyMobilePhonePromptPresenter extends BaseVerifyPresenter
{
    private static final String TAG = "VerifyMobilePhonePromptPresenter";
    
    private String loginAccountName;
    
    private String loginAccountType;
    
    /**
     * Set from the login account in init and passed to the code-check and code-send use cases.
     */
    private int siteId;
    
    protected final HnAccount loginAccount;
    
    private final VerifyMobileView view;
    
    private final UserInfo userInfo;
    
    private final UseCaseHandler useCaseHandler;
    
    private String accountName;
    
    private String accountType;
    
    /**
     * "7" for a type "2" account and "13" for a type "6" account; it stays null if showAccountInfo
     * found neither, and it is sent with the send-list request.
     */
    private String authType;
    
    private String riskfreeKey;
    
    /**
     * True only when the send list returned frequentlyDev as "1".
     */
    private boolean frequentlyDev;
    
    private String userId;
    
    /**
     * Copied from userInfo each time the send list loads, right before the next-step intent can be
     * built.
     */
    private int accountProtectStatus;
    
    protected final ArrayList<UserAccountInfo> accountList;
    
    /**
     * Filled from the send-list result and passed to the next-step intent along with accountList.
     */
    private ArrayList<UserAccountInfo> protectAccountList;
    
    public VerifyMobilePhonePromptPresenter(HnAccount account, Context activity,
        UserInfo userInfo, UseCaseHandler useCaseHandler, ArrayList<UserAccountInfo> localAccountList,
        VerifyMobileView taView)
    {
        super(account);
        view = taView;
        this.userInfo = userInfo;
        this.useCaseHandler = useCaseHandler;
        loginAccount = account;
        accountList = localAccountList;
    }
    
    private void loadAuthCodeSendList(){
        LogX.i(TAG, "enter getAuthCodeSendList", true);
    	
    	view.showProgressDialog();
    	// The request uses the login account's type and name rather than the verified account,
    	// with authType chosen by showAccountInfo.
    	final GetAuthCodeSendListUseCase.RequestValues requestValues = new GetAuthCodeSendListUseCase.RequestValues(userId,loginAccountType, loginAccountName, authType, true);
    	useCaseHandler.execute(new GetAuthCodeSendListUseCase(), requestValues, new UseCase.UseCaseCallback() {
    		@Override
            public void onError(Bundle bundle) {
                view.dismissProgressDialog();
                LogX.i(TAG, "GetAuthCodeSendList error", true);
                view.showRequestFailedDialog(bundle);
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                view.dismissProgressDialog();
                LogX.i(TAG, "GetAuthCodeSendList success", true);

                // The progress dialog is already gone, so a null bundle just stops here with no
                // next screen.
                if (null == bundle) {
                    return;
                }

                onAuthCodeSendListLoaded(bundle);
            }
        });
    }

    private Intent buildNextStepIntent() {
        // A type "2" account passes its accountName to the intent; any other type uses the variant
        // without the name.
        if("2".equals(accountType)){
            return AccountIntents.createAccountChangeIntentDefault(accountProtectStatus, accountType, accountName, riskfreeKey, frequentlyDev, accountList, protectAccountList, 2);
        } else{
            return AccountIntents.createSecAccountChangeIntentDefault(accountProtectStatus, accountType, riskfreeKey, frequentlyDev, accountList, protectAccountList, 2);
        }
    }

    private void onAuthCodeSendListLoaded(Bundle data) {
        // The caller has already checked the bundle for null; this check keeps the method on its
        // own terms.
        if (data == null) {
            return;
        }
        protectAccountList = UserAccountInfo.getAccountInfo(data);
        riskfreeKey = data.getString("riskfreeKey");
        frequentlyDev = "1".equals(data.getString("frequentlyDev"));
        String flag = data.getString("flag");
        // Read here rather than in init, so the intent reflects the userInfo state at the time the
        // list loads.
        accountProtectStatus = userInfo.getAccountProtectStatus();

        // A flag such as "1" or "10" asks for the password first under request 2007; any other
        // value, null or empty, goes straight to the next step as request 10001.
        if (!TextUtils.isEmpty(flag) && flag.startsWith("1")) {
            Intent pwdintent = IntentFactory.createPasswordVerifyIntent();
            view.startActivityInView(2007, pwdintent);
        } else {
            Intent intent = buildNextStepIntent();
            view.startActivityInView(10001, intent);
        }
    }
    
    /**
     * Shows the account of type "2" if there is one, else the account of type "6".
     */
    private void showAccountInfo()
    {
        LogX.i(TAG, "show account information.", true);
        // A null or empty list only logs; no view is shown and accountName, accountType and
        // authType stay null.
        if (null != accountList && accountList.size() > 0)
        {
        	String phoneNumber = UserAccountInfo.getAccountNameByType(accountList, "2");
            if (!TextUtils.isEmpty(phoneNumber))
            {
                accountName = phoneNumber;
                accountType = "2";
                authType = String.valueOf(7);
                view.showVerifyMobilePhoneView(accountName);
            } else {
            	String emailNumber = UserAccountInfo.getAccountNameByType(accountList, "6");
            	if(!TextUtils.isEmpty(emailNumber))
            	{
            		accountName=emailNumber;
                    accountType="6";
                    authType=String.valueOf(13);
                    view.showVerifyMobilePhoneView(accountName);
            	}else{
            		// No account of either type
                	LogX.e(TAG, "no phone account", true);
                	// With neither type present, the screen finishes with 0, which is
                	// Activity.RESULT_CANCELED.
                	view.finishWithResult(0);
            	}
            }
        } else {
        	LogX.i(TAG, "showAccountInfo false info list null", true);
        }
    }
	
    @Override
    public void verifyAuthCode(String authCode) {
    	//检验验证码

    	 if(!TextUtils.isEmpty(authCode)&& authCode.length() < 6){
	            LogX.i(TAG, "error verify code leng Less than six", true);
	            view.showInputError();
	            return ;
	     }

    	view.showProgressDialog();

        // Checks the code against the account picked by showAccountInfo; userId comes from init.
        CheckAuthCodeCase.RequestValues values = new CheckAuthCodeCase.RequestValues(accountName, accountType, authCode,
                0, userId, 0, false);
        UseCase checkAuthCode = new CheckAuthCodeCase(loginAccountName, siteId);
        useCaseHandler.execute(checkAuthCode, values, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onError(Bundle bundle) {
                view.dismissProgressDialog();
                boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                LogX.i(TAG, "checkAuthCode FAILED,isRequestSuccess:" + isRequestSuccess, true);
                // Specific handling applies only when the request itself completed and the bundle
                // carries an ErrorStatus; every other case falls through to the generic failure
                // dialog.
                if (isRequestSuccess) {
                    ErrorStatus error = (ErrorStatus) bundle.getParcelable("requestError");
                    if (error != null) {
                        // These four codes count as a wrong code and keep the user on the input.
                        if (70002039 == error.getErrorCode()
                                || 70001201 == error.getErrorCode()
                                || 70002003 == error.getErrorCode()
                                || 70002057 == error.getErrorCode()) {
                            view.showInputError();
                            return;
                        } else if (70002058 == error.getErrorCode()) {
                            view.showDisabledDialog();
                            return;
                        } else if (70002081 == error.getErrorCode()) {
                            // For this code the screen still closes with RESULT_OK, but the error
                            // code goes back in the "errorcode" extra so the caller can tell it
                            // apart from a success.
                            Intent data = new Intent();
                            data.putExtra("errorcode", error.getErrorCode());
                            view.exit(Activity.RESULT_OK, data);
                            return;
                        }
                    }
                }

                view.showRequestFailedDialog(bundle);
            }

            @Override
            public void onSuccess(Bundle extras) {
                LogX.i(TAG, "checkAuthCode onSuccess", true);
                view.dismissProgressDialog();
                view.finishWithResult(Activity.RESULT_OK);
            }
        });
    }
    
    @Override
    public void sendAuthCode() {
        final String toAccount = accountName;
        // The full user account is preferred; if it is empty, the account being verified is used
        // instead.
        String account = hnAccount.getFullUserAccount();
        if (TextUtils.isEmpty(account)) {
          account = toAccount;
        }
        // The view is told the request has started before the use case runs, so it updates without
        // waiting for the network.
        view.requestPhoneAuthCodeStart(accountName);
        GetAuthCode.RequestValues values = new GetAuthCode.RequestValues(userId, accountName , loginAccountType,  accountType, true);
        UseCase getAuthCode = new GetAuthCode(loginAccountName, siteId, "3", account);
        useCaseHandler.execute(getAuthCode, values, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "getAuthCode error", true);
                // getAuthCodeError is always called first; the checks below then choose which
                // extra dialog appears.
                view.getAuthCodeError(bundle);

                if (bundle != null && bundle.getBoolean("isRequestSuccess")) {
                    Parcelable errorParcelable = bundle.getParcelable("requestError");
                    // instanceof also rules out a null parcelable, so the cast is only done on a
                    // real ErrorStatus.
                    if (errorParcelable instanceof ErrorStatus) {
                        ErrorStatus error = (ErrorStatus) errorParcelable;
                		if (error != null) {
				    		// The ErrorStatusCodes checks select the risk-refuse view, a separate
				    		// check selects the risk-figure view, and code 70008806 selects the
				    		// behavior-verify failure; any other error ends at the generic dialog.
				    		if(ErrorStatusCodes.isAnyCode70008800Set(error)
                                || ErrorStatusCodes.isCode70002080(error)) {
				    			view.showRiskRefuseError();
				    			 return;
				    		} else if(ErrorStatusCodes.isCode70002082(error)){
				    			view.showRiskFigureError();
				    			return ;
				    		} else if (70008806 == error.getErrorCode()) {
                                view.showBehaviorVarifyFail();
                                return;
                            }
				    		
				    	}
                    }
        		}
                
                view.showRequestFailedDialog(bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "getAuthCode success", true);
                // The toast shows the account name as formatted by
                // StringUtil.formatAccountDisplayName, not the raw name.
                view.showGetAuthCodeSuccessToast(
                        StringUtil.formatAccountDisplayName(accountName, true),
                        true);
            }
        });
    }
    
    @Override
    public void init(Intent intent) {
        // These login fields must be read before showAccountInfo and before any request that uses
        // them.
        userId = loginAccount.getUserIdByAccount();
        siteId = loginAccount.getSiteIdByAccount();
        loginAccountName = loginAccount.getAccountName();
        loginAccountType = loginAccount.getAccountType();
        showAccountInfo();
    }

    @Override
    public void onNextClick() {
        loadAuthCodeSendList();
    }

    private void fetchUserInfo() {
        // Both callbacks only log, so nothing from this request updates the presenter or view.
        GetUserInfo.RequestValues mParam = new GetUserInfo.RequestValues(hnAccount.getUserIdByAccount(),
                "11110010001", 3);
        useCaseHandler.execute(new GetUserInfo(), mParam, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle data) {
                LogX.i(TAG, "executeGetUserInfo onSuccess " + siteId, true);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "executeGetUserInfo onError " + siteId, true);
            }
        });
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult requestCode==" + requestCode + "--resultCode=="
                + resultCode, true);
        // Only RESULT_OK is handled; a cancelled child screen leaves this one open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    if ("2".equals(accountType)) {
                        LogX.i(TAG, "executeGetUserInfo", true);
                        // fetchUserInfo only starts an asynchronous request; the view finishes
                        // right after without waiting for it.
                        fetchUserInfo();
                        view.finishWithResult(resultCode);
                    } else {
                        view.finishWithResult(resultCode);
                    }
                    break;
                case 2007:
                    LogX.i(TAG, "pwd verification success", true);
                    // Defaults to an empty string when there is no data; getStringExtra can still
                    // return null if the extra is missing.
                    String pwd = "";
                    if (data != null) {
                        pwd = data.getStringExtra("password");
                    }
                    // The next-step intent is built from fields stored when the send list loaded,
                    // with the password added, so both paths end at request 10001.
                    Intent intent = buildNextStepIntent();
                    intent.putExtra("password", pwd);
                    view.startActivityInView(10001, intent);
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void resume() {
    }
}
