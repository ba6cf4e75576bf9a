/*
 * Backs the invite-member page. It fetches an invite code with a validity countdown and opens the
 * child-account list web view when the signed-in user qualifies. sendInvite gets a code and its
 * lifetime from the repository, publishes the code, and schedules a main-thread timeout that
 * changes stateLiveData when the lifetime runs out. onChildListClick checks network, age and site
 * support, then opens the web view at once if a public key is cached, or loads the key first
 * through GetResourceCase. init must run before either flow, and onCleared disposes the pending
 * request and removes the timeout.
 */
package com.hihonor.id.family.ui.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.StringPair;
import com.ixdario.fido.asmapi.FamilyMemberRepository;
import com.ixdario.fido.asmapi.WebViewState;
import com.ixdario.fido.asmapi.StringWrapper;
import com.ixdario.fido.asmapi.DialogHelper2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import com.ixdario.fido.asmapi.InviteResultState;
import com.ixdario.fido.asmapi.BooleanHolder;
import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.SiteCountryUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid20.usecase.RealNameVerify.GetResourceCase;
import com.hihonor.id.core.data.entity.BizException;
import com.hihonor.id.family.R;

import org.json.JSONObject;

/**
 * 邀请成员ViewModel
 *
 */
public class InviteMemberViewModel extends NetGreatlyViewModel {

    private static final String TAG = "InviteMemberViewModel";

    /**
     * State codes for stateLiveData: 3 is set when a code arrives and again at timeout, 2 after a
     * server error, and 1 as the final value at timeout.
     */
    private static final int INVITE_TIMEOUTSTATE = 3;

    private static final int INVITE_ERROR_NETWORK = 1;

    private static final int INVITE_ERROR_SERVER = 2;

    /**
     * The flags follow setInviteResult's parameters: showSnackBar first, then
     * startInviteMemberActivity.
     */
    public final MutableLiveData<InviteResultState> inviteResultLiveData =
            new MutableLiveData<>(new InviteResultState(false, false));

    /**
     * openChildListWebView sets it to true with a bundle; resetWebViewState returns it to false
     * with no bundle.
     */
    public final MutableLiveData<WebViewState> webViewLiveData =
            new MutableLiveData<>(new WebViewState(false, null));

    public final MutableLiveData<Integer> stateLiveData = new MutableLiveData<>(
            0);

    /**
     * The constructor switches it on, and only hideLoading3 switches it off.
     */
    public final MutableLiveData<BooleanHolder> loadingLiveData = new MutableLiveData<>(
            new BooleanHolder(false));

    public final MutableLiveData<StringWrapper> codeLiveData = new MutableLiveData<>(
            new StringWrapper(""));


    public FamilyMemberRepository inviteRepo;

    public Context context;

    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread, where setValue is
     * allowed.
     */
    public Handler handler;

    public HnAccount account;

    public int globalSiteId;

    public SiteCountryUtils siteCountry;

    /**
     * Empty until fetchPublicKey reads a "public-key" entry. Later onChildListClick calls reuse
     * the cached key and skip the fetch.
     */
    public String publicKey = "";

    public UserInfo userInfo;

    /**
     * The most recently scheduled timeout runnable, kept so that startTimeout and onCleared can
     * cancel it.
     */
    public Runnable timeoutTask = null;

    /**
     * Holds the invite request subscription so onCleared can dispose it.
     */
    private Disposable inviteDisposable;

    public LiveData<BooleanHolder> getLoadingLiveData() {
        return loadingLiveData;
    }

    public LiveData<InviteResultState> getInviteResultLiveData() {
        return inviteResultLiveData;
    }

    public boolean isAdultUser(int childAge, UserInfo userInfo) {
        // A missing user profile is treated as adult.
        if (userInfo == null) {
            return true;
        } else {
            return userInfo.isAdultAccount(childAge);
        }
    }

    public boolean hasBirthDate(UserInfo userInfo) {
        if (userInfo == null) {
            return false;
        } else {
            // Only a non-empty birth date counts as present.
            if (!TextUtils.isEmpty(userInfo.getBirthDate())) {
                return true;
            }
            return false;
        }
    }

    public LiveData<Integer> getStateLiveData() {
        return stateLiveData;
    }

    public LiveData<StringWrapper> getCodeLiveData() {
        return codeLiveData;
    }

    public LiveData<WebViewState> getWebViewLiveData() {
        return webViewLiveData;
    }

    public InviteMemberViewModel() {
        handler = new Handler(Looper.getMainLooper());
        loadingLiveData.setValue(new BooleanHolder(true));
    }

    public void init(Context context, int globalSiteId, HnAccount account,
                     SiteCountryUtils siteCountryUtils, UserInfo userInfo) {
        this.context = context;
        this.globalSiteId = globalSiteId;
        this.account = account;
        this.userInfo = userInfo;
        this.siteCountry = siteCountryUtils;
        inviteRepo = new FamilyMemberRepository(context);
    }

    /**
     * Runs GetResourceCase on the use-case thread pool. When showWeb is true, every failure path
     * sets the invite result to (false, true): an error callback, empty content, a missing key or
     * unreadable JSON. A successful read opens the web view. When showWeb is false, the call only
     * caches the key.
     */
    public final void fetchPublicKey(final boolean showWeb) {
        LogX.i(TAG, "executeGetResourceCase start.", true);
        GetResourceCase.RequestValues requestValues = new GetResourceCase.RequestValues(
                "casLogin", globalSiteId);
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance())
                .execute(new GetResourceCase(), requestValues, new UseCase.UseCaseCallback() {

            @Override
            public void onError(Bundle resultErrorBundle) {
                LogX.i(TAG, " GetResourceCase  Fail", true);
                if (showWeb) {
                    setInviteResult(false, true);
                }
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle resultSuccessBundle) {
                LogX.i(TAG, " GetResourceCase  Success", true);
                String res = resultSuccessBundle.getString("ResourceContent");
                if (TextUtils.isEmpty(res)) {
                    LogX.i(TAG, "resourceContent  is empty!", true);
                    if (showWeb) {
                        setInviteResult(false, true);
                    }
                    return;
                }
                // pk is a local variable, so a JSON failure leaves it empty and leads to the
                // failure result. publicKey is overwritten only when the key is present.
                String pk = "";
                try {
                    JSONObject json = new JSONObject(res);
                    if (json.has("public-key")) {
                        pk = json.getString("public-key");
                        publicKey = pk;
                    }
                } catch (Exception e) {
                    LogX.i(TAG, " e = " + e.getClass().getSimpleName(), true);
                }
                if (showWeb) {
                    if (TextUtils.isEmpty(pk)) {
                        setInviteResult(false, true);
                    } else {
                        openChildListWebView();
                    }
                }
            }
        });
    }

    /**
     * 是否符合是否含子女功能逻辑
     */
    public final boolean checkChildEligibility(boolean isOverAge, int globalSiteId) {
        // Returns false when siteCountry is null, when the site does not support child management,
        // or when the user is not over the age limit, and logs which check failed. Otherwise it
        // returns true.
        if (siteCountry == null || !siteCountry.isSupportChildManager(globalSiteId)
                || !isOverAge) {
            LogX.i(TAG, "isAdultAccount: " + isOverAge + ";globalSiteId: "
                    + globalSiteId, true);
            if (siteCountry == null) {
                LogX.i(TAG, "siteCountryUtils is null", true);
            } else {
                LogX.i(TAG,
                        "isSupportChildManager: " + siteCountry
                                .isSupportChildManager(globalSiteId), true);
            }
            return false;
        }
        return true;
    }

    public void sendInvite(String accountType, String mobile) {
        // Switches the page loader off before the request is sent. The subscription is stored so
        // that onCleared can dispose it.
        hideLoading3();
        inviteDisposable = inviteRepo.getMemberDetail(mobile, accountType)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        stringPair -> onInviteResponse(stringPair),
                        throwable -> onInviteError(throwable)
                );
    }

    private void onInviteResponse(StringPair stringPair) throws Throwable {
        // The secondary value is a lifetime given in seconds. For example, "600" schedules the
        // timeout after 600 * 1000 = 600000 ms. State 3 is set before the code is published.
        hideLoading();
        // the server gives the validity in seconds
        startTimeout(Integer.parseInt(stringPair.getSecondary()) * 1000);
        String code = stringPair.getPrimary();
        setState(INVITE_TIMEOUTSTATE);
        setCode(code);
    }

    private void onInviteError(final Throwable throwable) throws Throwable {
        // Only BizException failures change the state to 2 and go to the inherited error handler.
        if (throwable instanceof BizException) {
            hideLoading();
            BizException bizException = (BizException) throwable;
            setState(INVITE_ERROR_SERVER);
            handleRequestError(toErrorBundle(bizException));
        }
    }

    /**
     * Replaces timeoutTask with a new runnable. When it runs, each setValue is delivered to the
     * active observers in turn, so they see 3 and then 1, and 1 remains as the final value.
     */
    public final Runnable createTimeoutTask() {
        timeoutTask = new Runnable() {
            @Override
            public void run() {
                setState(INVITE_TIMEOUTSTATE);
                setState(INVITE_ERROR_NETWORK);
            }
        };
        return timeoutTask;
    }

    public final void setState(int state) {
        stateLiveData.setValue(state);
    }

    public void setInviteResult(boolean showSnackBar, boolean startInviteMemberActivity) {
        inviteResultLiveData.setValue(new InviteResultState(showSnackBar,
                startInviteMemberActivity));
    }

    public void setCode(String code) {
        codeLiveData.setValue(new StringWrapper(code));
    }

    public void setWebViewData(boolean showWebView, Bundle bundle) {
        webViewLiveData.setValue(new WebViewState(showWebView, bundle));
    }

    public void resetInviteResult() {
        inviteResultLiveData.setValue(new InviteResultState(false,
                false));
    }

    public void resetWebViewState() {
        webViewLiveData.setValue(new WebViewState(false,
                null));
    }

    public final void openChildListWebView() {
        LogX.i(TAG, "startChildListWebView ==", true);
        // Does nothing when no account was passed to init. Otherwise the bundle carries the user
        // name, account type, site id and the cached public key.
        if (account == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("userName", account.getAccountName());
        bundle.putString("accountType", account.getAccountType());
        bundle.putInt("siteId", account.getSiteIdByAccount());
        bundle.putString("public-key", publicKey);
        setWebViewData(true, bundle);
    }

    public void onChildListClick() {
        LogX.i(TAG, "onChildListClick start.", true);
        if (!BaseUtil.networkIsAvaiable(context)) {
            DialogHelper2.showToast(context, context.getString(R.string.CS_network_connect_error));
            return;
        }

        // Overseas builds use the child age and other builds use the youth age. siteCountry is
        // dereferenced here, before checkChildEligibility's null check, so it must be non-null at
        // this point.
        int ageThreshold = Features.isOverSeaVersion() ? siteCountry.getChildAge()
                : siteCountry.getYouthAge();
        boolean isAdultAccount = isAdultUser(ageThreshold, userInfo);

        boolean isShowChild = checkChildEligibility(isAdultAccount, globalSiteId);
        // An ineligible user gets the snackbar result (true, false) rather than the web view.
        if (!isShowChild) {
            setInviteResult(true, false);
            return;
        }
        if (!TextUtils.isEmpty(publicKey)) {
            LogX.i(TAG, "mPublicKey is not empty", true);
            openChildListWebView();
        } else {
            LogX.i(TAG, "onChildListClick need getResouce", true);
            fetchPublicKey(true);
        }
    }

    /**
     * Cancels any pending runnable first, so only one countdown is ever scheduled. Any exception
     * while scheduling is logged by class name and not rethrown.
     */
    public final void startTimeout(int time) {
        try {
            if (timeoutTask != null) {
                handler.removeCallbacks(timeoutTask);
            }
            handler.postDelayed(createTimeoutTask(), (long) time);
            LogX.i(TAG, "postDelayedTimeOut " + time, true);
        } catch (Throwable e) {
            LogX.i(TAG, "time out " + e.getClass().getSimpleName(), true);
        }
    }

    public final void hideLoading3() {
        loadingLiveData.setValue(new BooleanHolder(false));
    }

    @Override
    protected void onCleared() {
        // Stops the pending invite request and the countdown, so neither touches LiveData after
        // the ViewModel is cleared.
        if (inviteDisposable != null) {
            inviteDisposable.dispose();
        }
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        super.onCleared();
    }

}
