/*
 * Drives a verification-code screen: it lists where a code can be sent, requests codes through
 * GetAuthCode, and then runs one of three login use cases. setup must run first, because it
 * rebuilds sentInfoList with an optional device entry and then calls applySentInfos.
 * applySentInfos records the phone, secondary phone, secondary email and email targets, shows
 * them, and stores the login data that the later login calls need. Each send and login request
 * runs on the shared UseCaseHandler with an inner callback, and success callbacks fill
 * selectedInfos, which getSentInfos exposes. Failures go to the view's handleResult with a fixed
 * code per target.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.SentInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.GetAuthCode;
import com.hihonor.hnid20.usecase.welmevia.UserLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserLoginData;
import com.hihonor.hnid20.usecase.welmevia.UserQrLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserQrLoginData;
import com.hihonor.hnid20.usecase.welmevia.UserThirdLoginCase;
import com.hihonor.hnid20.usecase.welmevia.UserThirdLoginData;

import java.util.ArrayList;

public class WelmeViaPresenter extends WelmeViaBasePresenter
{
    /**
     * These four targets are set only by applySentInfos and stay null when the input has no such
     * entry; each sendCodeTo method reads one of them without a null check.
     */
    public SentInfo secPhoneInfo = null;

    public SentInfo phoneInfo = null;

    public SentInfo secEmailInfo = null;

    public SentInfo emailInfo = null;

    public final VerifyCodeView view;

    public Context context;

    /**
     * Targets that the last successful send went to; most callbacks refill this list in place, but
     * AllSentListCallback assigns a new list.
     */
    public ArrayList<SentInfo> selectedInfos = new ArrayList<>();

    public UserLoginCase loginCase;

    public UserThirdLoginCase thirdLoginCase;

    public UserQrLoginCase qrLoginCase;

    public GetAuthCode authCodeCase;

    /**
     * Set by setup and sent with every code request.
     */
    public String sessionId;

    public UserLoginData loginData;

    public UserThirdLoginData thirdLoginData;

    public UserQrLoginData qrLoginData;

    public UseCaseHandler useCaseHandler;

    /**
     * Passed through unchanged as the last GetAuthCode argument of every code request.
     */
    public boolean forceSend;

    public WelmeViaPresenter(Context context, VerifyCodeView view, GetAuthCode authCodeCase,
        boolean forceSend, UseCaseHandler useCaseHandler)
    {
        // Only view, authCodeCase and useCaseHandler are null-checked; context may be null, but
        // setup later uses it for a string lookup when it adds a device entry.
        super(null);
        this.context = context;
        this.view = requireNonNull(view);
        this.authCodeCase = requireNonNull(authCodeCase);
        this.useCaseHandler = requireNonNull(useCaseHandler);
        this.loginCase = new UserLoginCase();
        this.thirdLoginCase = new UserThirdLoginCase();
        this.qrLoginCase = new UserQrLoginCase();
        this.forceSend = forceSend;
    }

    @Override
    public void userQrLogin()
    {
        // qrLoginData is null until applySentInfos runs, so the login calls belong after setup.
        UserQrLoginCase.RequestValues requestValues =
            new UserQrLoginCase.RequestValues.QrLoginRequestBuilder(qrLoginData).build();
        useCaseHandler.execute(qrLoginCase, requestValues, new LoginCallback());
    }

    @Override
    public void userCommonLogin()
    {
        UserLoginCase.RequestValues requestValues =
            new UserLoginCase.RequestValues.LoginRequestBuilder(loginData).build();
        // All three login paths share LoginCallback, so the view cannot tell them apart by result
        // code.
        useCaseHandler.execute(loginCase, requestValues, new LoginCallback());
    }

    @Override
    public void userThirdLogin()
    {
        UserThirdLoginCase.RequestValues requestValues =
            new UserThirdLoginCase.RequestValues.RequestValuesBuilder(thirdLoginData)
                .build();
        useCaseHandler.execute(thirdLoginCase, requestValues, new LoginCallback());
    }

    @Override
    public ArrayList<SentInfo> getSentInfos()
    {
        // Returns the live list, not a copy; AllSentListCallback may later assign a different list
        // to the field.
        return selectedInfos;
    }

    /**
     * Expects setup to have created sentInfoList, since entries are appended to it. Each target
     * found in the input is rebuilt from its name and type only, and appended in the order phone,
     * secondary phone, secondary email, email, after any device entry that setup added.
     */
    public final void applySentInfos(ArrayList<SentInfo> sentInfoList, UserLoginData loginData,
        UserThirdLoginData thirdLoginData, UserQrLoginData qrLoginData)
    {
        SentInfo secPhoneInfo = SentInfo.getSecPhone(sentInfoList);
        SentInfo phoneInfo = SentInfo.getPhone(sentInfoList);
        SentInfo secEmailInfo = SentInfo.getSecEmail(sentInfoList);
        SentInfo emailInfo = SentInfo.getEmail(sentInfoList);
        this.phoneInfo = phoneInfo == null ? null
            : new SentInfo(phoneInfo.getAuthAccountName(), phoneInfo.getAuthAccountType());
        if (this.phoneInfo != null)
        {
            this.sentInfoList.add(this.phoneInfo);
        }
        this.secPhoneInfo = secPhoneInfo == null ? null
            : new SentInfo(secPhoneInfo.getAuthAccountName(), secPhoneInfo.getAuthAccountType());
        if (this.secPhoneInfo != null)
        {
            this.sentInfoList.add(this.secPhoneInfo);
        }
        // True when either phone target exists; the email flag is computed the same way, and both
        // flags go to showVerifyState.
        boolean phoneExist = !(this.secPhoneInfo == null && this.phoneInfo == null);

        this.secEmailInfo = secEmailInfo == null ? null
            : new SentInfo(secEmailInfo.getAuthAccountName(), secEmailInfo.getAuthAccountType());
        if (this.secEmailInfo != null)
        {
            this.sentInfoList.add(this.secEmailInfo);
        }
        this.emailInfo = emailInfo == null ? null
            : new SentInfo(emailInfo.getAuthAccountName(), emailInfo.getAuthAccountType());
        if (this.emailInfo != null)
        {
            this.sentInfoList.add(this.emailInfo);
        }
        boolean emailExist = !(this.secEmailInfo == null && this.emailInfo == null);
        view.showSentInfo(this.sentInfoList);
        view.showVerifyState(phoneExist, emailExist);
        // The login data is stored after the view is updated; the three login calls read these
        // fields.
        this.loginData = loginData;
        this.thirdLoginData = thirdLoginData;
        this.qrLoginData = qrLoginData;
    }

    @Override
    public void sendCodeToEmail()
    {
        // Every target gets the same fixed arguments, true and "1", plus forceSend, and differs
        // only in account name, type and callback.
        GetAuthCode.RequestValues requestValues =
            new GetAuthCode.RequestValues(emailInfo.getAuthAccountName(), sessionId,
                emailInfo.getAuthAccountType(), true, "1", forceSend);
        useCaseHandler.execute(authCodeCase, requestValues, new EmailCallback());
    }

    @Override
    public void sendCodeToSecEmail()
    {
        GetAuthCode.RequestValues requestValues =
            new GetAuthCode.RequestValues(secEmailInfo.getAuthAccountName(), sessionId,
                secEmailInfo.getAuthAccountType(), true, "1", forceSend);
        useCaseHandler.execute(authCodeCase, requestValues, new SecEmailCallback());
    }

    @Override
    public void sendCodeToPhone()
    {
        GetAuthCode.RequestValues requestValues =
            new GetAuthCode.RequestValues(phoneInfo.getAuthAccountName(), sessionId,
                phoneInfo.getAuthAccountType(), true, "1", forceSend);
        useCaseHandler.execute(authCodeCase, requestValues, new PhoneCallback());
    }

    @Override
    public void sendCodeToSecPhone()
    {
        GetAuthCode.RequestValues requestValues =
            new GetAuthCode.RequestValues(secPhoneInfo.getAuthAccountName(), sessionId,
                secPhoneInfo.getAuthAccountType(), true, "1", forceSend);
        useCaseHandler.execute(authCodeCase, requestValues, new SecPhoneCallback());
    }

    @Override
    public void refreshSentInfos()
    {
        // With a trust-circle device, the selection is reset to the entries of type "-2" and the
        // view returns to the retry state without a network call.
        if (SentInfo.hasTrustCircleDevice(sentInfoList))
        {
            selectedInfos.clear();
            for (SentInfo sentInfo : sentInfoList)
            {
                if ("-2".equals(sentInfo.getAuthAccountType()))
                {
                    selectedInfos.add(sentInfo);
                }
            }
            view.showRetry();
        }
        else if (SentInfo.hasOldDevice(sentInfoList))
        {
            // Otherwise, for an old device, one request with an empty account name and type "-1"
            // fetches the full sent list, which AllSentListCallback handles; with neither kind of
            // device, nothing happens.
            GetAuthCode.RequestValues requestValues =
                new GetAuthCode.RequestValues("", sessionId, "-1", true,
                    "1", forceSend);
            useCaseHandler.execute(authCodeCase, requestValues, new AllSentListCallback());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        LogX.i("WelmeViaPresenter", "onActivityResult", true);
    }

    @Override
    public void setup(String sessionId, ArrayList<SentInfo> sentInfoList, UserLoginData loginData,
        UserThirdLoginData thirdLoginData, UserQrLoginData qrLoginData, int reason)
    {
        // A fresh list each time, so repeated setup calls do not pile up entries from earlier
        // calls.
        this.sentInfoList = new ArrayList<>();
        this.sessionId = sessionId;
        // At most one device entry leads the list, with a label taken from resources; type "-2"
        // wins over "-1" when both kinds are present.
        if (SentInfo.hasTrustCircleDevice(sentInfoList))
        {
            this.sentInfoList.add(new SentInfo(
                context.getString(R.string.hnid_send_code_device), "-2"));
        }
        else if (SentInfo.hasOldDevice(sentInfoList))
        {
            this.sentInfoList.add(new SentInfo(
                context.getString(R.string.hnid_send_code_device), "-1"));
        }
        applySentInfos(sentInfoList, loginData, thirdLoginData, qrLoginData);
    }

    @Override
    public void init(Intent intent)
    {
        LogX.i("WelmeViaPresenter", "init", true);
    }

    @Override
    public void resume()
    {
        LogX.i("WelmeViaPresenter", "resume", true);
    }

    /**
     * Display list built by setup and applySentInfos; it is null before setup.
     */
    public ArrayList<SentInfo> sentInfoList;

    public class EmailCallback implements UseCase.UseCaseCallback
    {
        @Override
        public void onError(Bundle errorBundle)
        {
            // Each target has its own failure code: 1002 secondary phone, 1003 secondary email,
            // 1004 phone, 1005 email, and 1001 for the full list.
            view.handleResult(errorBundle, 1005);
        }

        @Override
        public void onProcess(Bundle processBundle)
        {
            // Progress updates are forwarded unchanged to the shared CallbackDefaults helper.
            CallbackDefaults.dispatchResult(this, processBundle);
        }

        @Override
        public void onSuccess(Bundle successBundle)
        {
            LogX.i("WelmeViaPresenter", "onSuccess", true);
            // Marks only this target as selected before showing the retry state and closing the
            // progress dialog.
            selectedInfos.clear();
            selectedInfos.add(emailInfo);
            view.showRetry();
            view.dismissProgressDialog();
        }
    }

    public class SecEmailCallback implements UseCase.UseCaseCallback
    {
        @Override
        public void onError(Bundle errorBundle)
        {
            view.handleResult(errorBundle, 1003);
        }

        @Override
        public void onProcess(Bundle processBundle)
        {
            CallbackDefaults.dispatchResult(this, processBundle);
        }

        @Override
        public void onSuccess(Bundle successBundle)
        {
            LogX.i("WelmeViaPresenter", "onSuccess", true);
            selectedInfos.clear();
            selectedInfos.add(secEmailInfo);
            view.showRetry();
            view.dismissProgressDialog();
        }
    }

    public class PhoneCallback implements UseCase.UseCaseCallback
    {
        @Override
        public void onError(Bundle errorBundle)
        {
            view.handleResult(errorBundle, 1004);
        }

        @Override
        public void onProcess(Bundle processBundle)
        {
            CallbackDefaults.dispatchResult(this, processBundle);
        }

        @Override
        public void onSuccess(Bundle successBundle)
        {
            LogX.i("WelmeViaPresenter", "onSuccess", true);
            selectedInfos.clear();
            selectedInfos.add(phoneInfo);
            view.showRetry();
            view.dismissProgressDialog();
        }
    }

    public class SecPhoneCallback implements UseCase.UseCaseCallback
    {
        @Override
        public void onError(Bundle errorBundle)
        {
            view.handleResult(errorBundle, 1002);
        }

        @Override
        public void onProcess(Bundle processBundle)
        {
            CallbackDefaults.dispatchResult(this, processBundle);
        }

        @Override
        public void onSuccess(Bundle successBundle)
        {
            LogX.i("WelmeViaPresenter", "onSuccess", true);
            selectedInfos.clear();
            selectedInfos.add(secPhoneInfo);
            view.showRetry();
            view.dismissProgressDialog();
        }
    }

    public class LoginCallback implements UseCase.UseCaseCallback
    {
        @Override
        public void onError(Bundle errorBundle)
        {
            LogX.i("WelmeViaPresenter", "onError", true);
            // The error bundle is passed on, while success reports a (null, 0) result.
            view.handleResult(errorBundle, 0);
        }

        @Override
        public void onProcess(Bundle processBundle)
        {
            CallbackDefaults.dispatchResult(this, processBundle);
        }

        @Override
        public void onSuccess(Bundle successBundle)
        {
            view.handleResult(null, 0);
            LogX.i("WelmeViaPresenter", "onSuccess", true);
        }
    }

    public class AllSentListCallback implements UseCase.UseCaseCallback
    {
        @Override
        public void onError(Bundle errorBundle)
        {
            view.handleResult(errorBundle, 1001);
        }

        @Override
        public void onProcess(Bundle processBundle)
        {
            CallbackDefaults.dispatchResult(this, processBundle);
        }

        @Override
        public void onSuccess(Bundle successBundle)
        {
            LogX.i("WelmeViaPresenter", "onSuccess", true);
            // The list comes from the "allsentlist" string in the success bundle.
            ArrayList<SentInfo> sentInfoList =
                SentInfoParser.parseSentInfoList(successBundle.getString("allsentlist"));
            selectedInfos.clear();
            if (!sentInfoList.isEmpty())
            {
                // Assigns the parsed list to the field, so a list obtained earlier from
                // getSentInfos stays empty after the clear above.
                selectedInfos = sentInfoList;
                view.showRetry();
            }
            else
            {
                // An empty parse counts as a failure and is reported with code 1001 and no bundle;
                // the dialog is closed either way.
                view.handleResult(null, 1001);
            }
            view.dismissProgressDialog();
        }
    }

    /**
     * Returns its argument so it can wrap assignments; a null throws NullPointerException with the
     * message "null".
     */
    public static <T> T requireNonNull(T obj)
    {
        if (obj == null)
        {
            throw new NullPointerException("null");
        }
        return obj;
    }
}
