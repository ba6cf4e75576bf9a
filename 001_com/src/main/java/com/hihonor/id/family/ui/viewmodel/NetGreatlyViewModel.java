/*
 * Base ViewModel for the family screens. It owns the loading state, a numeric error-code stream
 * and a message stream, and maps server errors into them. Subclass request callbacks convert a
 * BizException with toErrorBundle and pass the bundle to handleRequestError, either directly or
 * after their own handler does not match the code. Every update uses setValue, so these methods
 * must run on the main thread.
 */
package com.hihonor.id.family.ui.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ixdario.fido.asmapi.LoadingState;
import com.ixdario.fido.asmapi.OperationResult;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.id.core.data.entity.BizException;

/**
 * 网络异常处理ViewModel类
 */
public class NetGreatlyViewModel extends ViewModel {
    /**
     * 0 means no error. handleNoNetwork sets 1, notifyServiceError 2 and notifyUnknownError 3, and
     * handleRequestError maps specific server codes to 4 through 8; resetErrorCode returns the
     * value to 0.
     */
    public final MutableLiveData<Integer> errorCodeLive = new MutableLiveData<>(0);
    public final MutableLiveData<LoadingState> loadingLive = new MutableLiveData<>(new LoadingState(false));
    public final MutableLiveData<OperationResult> messageLive = new MutableLiveData<>(new OperationResult(false, ""));

    /**
     * Holds the last bundle whose code handleRequestError did not recognize, so the screen can
     * read it through getPendingError; resetErrorCode does not clear it.
     */
    public Bundle pendingError;

    /**
     * 清理消息
     */
    public void clearMessage() {
        messageLive.setValue(new OperationResult(false, ""));
    }

    /**
     * 隐藏加载进度
     */
    public void hideLoading() {
        loadingLive.setValue(new LoadingState(false));
    }

    public LiveData<OperationResult> getMessageLive() {
        return messageLive;
    }

    public LiveData<LoadingState> getLoadingLive() {
        return loadingLive;
    }

    public LiveData<Integer> getErrorCodeLive() {
        return errorCodeLive;
    }

    public Bundle getPendingError() {
        return pendingError;
    }

    /**
     * 是否儿童账号
     *
     * @return 查询本地儿童账号是否已登录
     */
    public boolean isChildAccount() {
        // Reads the cached front account and synced user info; returns true only when both exist,
        // the age group flag equals "2" and all three guardian fields are non-empty.
        HnIDMemCache memCache = HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext());
        HnAccount frontAccount = memCache.getHnAccount();
        UserInfo synUserInfo = memCache.getSynUserInfo();
        return frontAccount != null && synUserInfo != null && "2".equals(synUserInfo.getAgeGroupFlag()) && !TextUtils.isEmpty(
            synUserInfo.getGuardianUserID()) && !TextUtils.isEmpty(synUserInfo.getGuardianAccount())
            && !TextUtils.isEmpty(synUserInfo.getGuardianAcctAnonymous());
    }

    /**
     * 处理无网络的情况
     *
     * @return 无网络时返回true
     */
    public boolean handleNoNetwork() {
        Context context = ApplicationContext.getInstance().getContext();
        // Unlike checkNetwork in the detail view model, this reports through errorCodeLive rather
        // than a toast.
        if (!BaseUtil.networkIsAvaiable(context)) {
            errorCodeLive.setValue(1);
            return true;
        }
        return false;
    }

    public void handleRequestError(@NonNull Bundle bundle) {
        // A bundle with no requestError entry is ignored. Code 1007 shows the server's reason text
        // through messageLive, and 4097 is treated as a service error.
        if (bundle.getParcelable("requestError") != null) {
            ErrorStatus errorStatus = bundle.getParcelable("requestError");
            int errorCode = errorStatus.getErrorCode();
            String errorMsg = errorStatus.getErrorReason();
            switch (errorCode) {
                case 1007:
                    showErrorMessage(errorMsg);
                    break;
                case 4097:
                    notifyServiceError();
                    break;
                case 70001104:
                    errorCodeLive.setValue(5);
                    break;
                case 70001105:
                    errorCodeLive.setValue(4);
                    break;
                case 70001110:
                    errorCodeLive.setValue(6);
                    break;
                case 70002009:
                    errorCodeLive.setValue(7);
                    break;
                case 70111000:
                    errorCodeLive.setValue(8);
                    break;
                default:
                    // Saved before notifying, so an observer reacting to code 3 can already read
                    // it.
                    pendingError = bundle;
                    notifyUnknownError();
                    break;
            }
        }
    }

    public void resetErrorCode() {
        errorCodeLive.setValue(0);
    }

    /**
     * 显示错误消息
     */
    public void showErrorMessage(String msg) {
        messageLive.setValue(new OperationResult(true, msg));
    }

    /**
     * 网络服务错误
     */
    public void notifyServiceError() {
        errorCodeLive.setValue(2);
    }

    /**
     * 显示加载进度
     */
    public void showLoading() {
        loadingLive.setValue(new LoadingState(true));
    }

    /**
     * 通知未知错误
     */
    public void notifyUnknownError() {
        errorCodeLive.setValue(3);
    }

    @NonNull
    public Bundle toErrorBundle(@NonNull BizException thr) {
        // Packs the code and message under the key requestError, which every handler reads, and
        // adds the bindDeviceFlag value.
        ErrorStatus errorStatus = new ErrorStatus(thr.getCode(), thr.getMsg());
        Bundle bundle = new Bundle();
        bundle.putParcelable("requestError", errorStatus);
        bundle.putInt("bindDeviceFlag", thr.getBindDeviceFlag());
        return bundle;
    }
}
