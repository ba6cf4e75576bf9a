/*
 * Checks whether an account typed by the user can be invited to a family group. checkUser first
 * checks the network. checkAccount then trims the input, rejects accounts already bound to the
 * signed-in user according to the memory cache, classifies the input, turns numbers into the
 * 00-prefixed international form and queries the server. The reply becomes either step 1 in
 * stepLiveData or a ProxyResult carrying a bundle for the next page, and one server error code is
 * sent to errorCodeLive. init must supply the context and group id before checkUser.
 */
package com.hihonor.id.family.ui.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixdario.fido.asmapi.ProxyResult;
import com.ixdario.fido.asmapi.PhoneUserQuery;
import com.ixdario.fido.asmapi.DialogHelper2;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserAccountInfo;
import com.hihonor.hnid.common.datatype.DeviceInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.StringUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.id.core.data.entity.BizException;
import com.hihonor.id.family.R;
import com.hihonor.id.family.domain.entity.UserBO;

import java.util.ArrayList;

/**
 * 输入邀请账号
 *
 */
public class InviteHnAccountViewModel extends NetGreatlyViewModel {

    private static final String TAG = "InviteHnAccountViewModel";

    /**
     * The flags change in three ways: showResult sets (true, false, bundle), showAlreadyExists
     * sets (false, true, null), and resetResult returns to (false, false, null).
     */
    public final MutableLiveData<ProxyResult> checkResultLiveData =
            new MutableLiveData<>(new ProxyResult(false, false, null));

    /**
     * Step values are 0 (initial and resetStep), 1 (showNotRegistered) and 2 (showSendStep).
     */
    public final MutableLiveData<Integer> stepLiveData = new MutableLiveData<>(
            0);

    public Context context;

    public HnAccount account;

    public String inputAccount;

    public String groupId;

    public LiveData<Integer> getStepLiveData() {
        return stepLiveData;
    }

    public LiveData<ProxyResult> getCheckResultLiveData() {
        return checkResultLiveData;
    }

    /**
     * 去掉输入的国家码,去掉00 + 等
     */
    public String stripCountryCode(String account) {
        // Null and empty input are returned unchanged. Only the 0086 and +86 prefixes are removed;
        // any other prefix is left as it is.
        if (TextUtils.isEmpty(account)) {
            return account;
        }

        // "0086123456" becomes "123456", and "+86123456" becomes "123456".
        if (account.startsWith("0086")) {
            // startsWith guarantees that indexOf returns 0, so this is the same as substring(4).
            account = account.substring(account.indexOf("0086") + 4);
        } else if (account.startsWith("+86")) {
            account = account.substring(3);
        }

        return account;
    }

    public void init(Context context, HnAccount account, Intent intent) {
        this.context = context;
        this.account = account;
        this.groupId = intent.getStringExtra("groupID");
    }

    /**
     * Phone accounts (type "2") are compared after both sides are normalised, so a bound
     * "+8612345" and typed "12345" both become "008612345" and match. Types "1" and "0" need an
     * exact string match. Null entries are skipped, and a null list counts as not bound.
     */
    public final boolean isAccountBound(ArrayList<UserAccountInfo> userAccountInfos, String mobile) {
        if (userAccountInfos == null) {
            LogX.i(TAG, "showLoginIdInfo userAccountInfos = null", true);
            return false;
        }
        for (UserAccountInfo info : userAccountInfos) {
            if (info == null) {
                continue;
            }
            String accountType = info.getAccountType();
            String userAccount = info.getUserAccount();
            if ("2".equals(accountType)
                    && toInternationalNumber(userAccount).equals(toInternationalNumber(mobile))) {
                return true;
            }
            if (("1".equals(accountType)
                    || "0".equals(accountType))
                    && userAccount.equals(mobile)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 转换为0086形式
     *
     * @param mobile input
     * @return str
     */
    public final String toInternationalNumber(String mobile) {
        // mobile must be non-null. replace changes every '+', not only the leading one, and input
        // already starting with "00" is kept as it is. For example, "+4412" becomes "004412" and
        // "12345" becomes "008612345".
        if (mobile.startsWith("+")) {
            return mobile.replace("+", "00");
        }
        if (mobile.startsWith("+") || mobile.startsWith("00")) {
            return mobile;
        }
        return "0086" + mobile;
    }

    public void resetStep() {
        stepLiveData.setValue(0);
    }

    public void showNotRegistered() {
        setStep(1);
    }

    public void showSendStep() {
        setStep(2);
    }

    public void showResult(Bundle bundle) {
        checkResultLiveData.setValue(new ProxyResult(true, false, bundle));
    }

    public void resetResult() {
        checkResultLiveData.setValue(new ProxyResult(false, false, null));
    }

    public final void setStep(int step) {
        stepLiveData.setValue(step);
    }

    public final void showAlreadyExists() {
        checkResultLiveData.setValue(new ProxyResult(false, true, null));
    }


    @Override
    public void handleRequestError(@NonNull Bundle resultError) {
        if (resultError.getParcelable("requestError") == null) {
            return;
        }
        int errorCode = ((ErrorStatus)
                resultError.getParcelable("requestError")).c();
        switch (errorCode) {
            case 70001201:
                errorCodeLive.setValue(7);
                break;
            default:
                super.handleRequestError(resultError);
                break;
        }
    }

    /**
     * 检查账号
     */
    public void checkUser(String mobile) {
        // The offline check mirrors the other ViewModels: it shows a toast, hides the loader and
        // sends no request.
        if (!BaseUtil.networkIsAvaiable(context)) {
            DialogHelper2.showToast(context, context.getString(R.string.CS_network_connect_error));
            hideLoading();
            return;
        }
        checkAccount(mobile);
    }

    /**
     * 获取账号类型
     *
     * @param account 账号名
     * @return 账号类型
     */
    public String getAccountType(String account) {
        // "+" becomes "00" before the checks, so international numbers can count as all digits.
        // Input shorter than 6 characters is "0", input matching the email pattern is "1", input
        // that is all digits is "2", and anything else stays "0". For example, "+8612" becomes
        // "008612", has 6 digits and is classified as "2"; "12345" has 5 characters and is "0".
        String accountType = "0";
        if (account == null) {
            return accountType;
        }
        if (account.startsWith("+")) {
            account = account.replace("+", "00");
        }
        // minLen minimal length for mobile or email account
        int minLen = 6;
        if (account.length() < minLen) {
            return accountType;
        }
        if (StringUtil.isValid(account,
                "^[a-zA-Z0-9_.-]+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z0-9]{2,}$")) {
            accountType = "1";
        } else {
            if (StringUtil.isValidAllNumber(account)) {
                accountType = "2";
            }
        }
        return accountType;
    }


    public void checkAccount(String mobile) {
        // A null input returns before showLoading, so no loader is left running.
        if (mobile == null) {
            LogX.i(TAG, "inputAccount is null", true);
            return;
        }
        LogX.i(TAG, "onCheckUserClick start.", true);
        ArrayList<UserAccountInfo> userAccountInfos = HnIDMemCache.getInstance(
                context).getUserAccountInfo();
        // Trimming comes before the bound check and the type check, so surrounding spaces affect
        // neither.
        mobile = mobile.trim();
        // Accounts already linked to the signed-in user are reported through showAlreadyExists
        // without a server call.
        if (isAccountBound(userAccountInfos, mobile)) {
            showAlreadyExists();
            return;
        }
        showLoading();
        PhoneUserQuery phoneUserQuery = new PhoneUserQuery(context);

        // inputAccount keeps the trimmed text, except that numeric input is replaced by its
        // international form; that value is sent to the server and later put into the result
        // bundle.
        inputAccount = mobile;
        String wrapAccountType = getAccountType(mobile);
        if ("2".equals(wrapAccountType)) {
            inputAccount = toInternationalNumber(mobile);
        }
        // A final copy so the success lambda can capture the type that was worked out here.
        final String accountType = wrapAccountType;

        phoneUserQuery
                .queryUser(inputAccount, getAccountType(mobile), DeviceInfo.getDeviceInfo(context))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        serverProxyResultBizEntity -> onCheckUserSuccess(accountType,
                                serverProxyResultBizEntity),
                        throwable -> onCheckUserError(throwable)
                );
    }

    private void onCheckUserSuccess(String accountType,
                                    UserBO bizEntity) throws Throwable {
        hideLoading();

        // The not-registered step is chosen only when a reply exists and its exist flag is not
        // "1". A null reply falls through to the result branch and puts a null "groupMemberInfo"
        // into the bundle.
        if (null != bizEntity && !"1".equals(bizEntity.getExist())) {
            showNotRegistered();
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("groupMemberInfo", bizEntity);
            bundle.putString("groupID", groupId);
            bundle.putString("userAccount", inputAccount);
            bundle.putString("accountType", accountType);
            showResult(bundle);
        }
    }

    /**
     * BizException codes go through this class's handleRequestError override. Any other failure is
     * logged by class name and shown as the network-error toast.
     */
    private void onCheckUserError(Throwable throwable) throws Throwable {
        hideLoading();
        if (throwable instanceof BizException) {
            handleRequestError(toErrorBundle((BizException) throwable));
        } else {
            LogX.e(TAG, "checkAccount failed: " + throwable.getClass().getSimpleName(), true);
            DialogHelper2.showToast(context, context.getString(R.string.CS_network_connect_error));
        }
    }
}
