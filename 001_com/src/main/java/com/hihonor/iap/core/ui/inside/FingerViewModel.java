/*
 * Holds fingerprint-payment state and runs each check or toggle as an RxJava chain that works on
 * the io scheduler and reports on the main thread. Outcomes are published through
 * OptionalMutableLiveData fields, most of them created lazily by their getters, so observers and
 * publishers share one instance per field. checkCanShowFinger combines the app setting, the
 * enrolled fingerprint and an optional server check into one CheckFingerStatusResult. It fills
 * that object step by step and publishes it whether the chain succeeds or fails. Enabling and
 * disabling go through the same FingerPayModel instance created in the constructor.
 */
package com.hihonor.iap.core.ui.inside;

import com.hihonor.iap.core.bean.finger.GetOpenFingerPayStartResult;
import io.reactivex.rxjava3.core.ObservableSource;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.ixdario.appsdk.commlib.api.FidoType;
import com.ixdario.fido.asmapi.FingerPayEnableHandler;
import com.ixdario.fido.asmapi.FingerPayModel;
import com.ixdario.fido.asmapi.FingerSupportObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import com.ixdario.fido.asmapi.ServiceLocator;
import com.ixdario.fido.asmapi.StringBuilderHelper;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.api.IHiAnalyticsApi;
import com.hihonor.iap.core.bean.ErrorDataBean;
import com.hihonor.iap.core.bean.finger.CheckFingerStatusResult;
import com.hihonor.iap.core.bean.finger.FingerPayCertificationResult;
import com.hihonor.iap.core.eventbus.OptionalMutableLiveData;
import com.hihonor.iap.core.exception.IapCommonException;
import com.hihonor.iap.core.observer.CommonObserver;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

public final class FingerViewModel extends ViewModel {
    /**
     * Resolved once from the ServiceLocator when the class is initialized, and shared by all
     * instances.
     */
    public static final IHiAnalyticsApi analyticsApi =
            (IHiAnalyticsApi) ServiceLocator.getDefault().get(IHiAnalyticsApi.class);

    /**
     * One repository per ViewModel, used by every request method below.
     */
    public final FingerPayModel fingerRepository;

    public int retryCount = 0;

    public boolean checkInProgress = false;

    /**
     * Left null until first use. The getters below create it, and the same object is then used
     * both for observing and for posting.
     */
    public OptionalMutableLiveData<CheckFingerStatusResult> canShowFingerData;

    public OptionalMutableLiveData<Boolean> fingerVerifyData;

    public OptionalMutableLiveData<FingerPayCertificationResult> certificationData;

    public OptionalMutableLiveData<ErrorDataBean> fingerErrorData;

    public OptionalMutableLiveData<Boolean> fingerEnabledData;

    public OptionalMutableLiveData<Boolean> enableSuccessData;

    public OptionalMutableLiveData<ErrorDataBean> enableErrorData;

    public OptionalMutableLiveData<Boolean> disableSuccessData;

    /**
     * The disable fields have no getters here; disableFingerPay's callbacks create them when the
     * first result arrives.
     */
    public OptionalMutableLiveData<ErrorDataBean> disableErrorData;

    /**
     * Lazy creation without locking. Within this class it is reached from main-thread observer
     * callbacks and from the synchronous early return in checkCanShowFinger.
     */
    public OptionalMutableLiveData<Boolean> getEnableSuccessData() {
        if (enableSuccessData == null) {
            enableSuccessData = new OptionalMutableLiveData<>();
        }
        return enableSuccessData;
    }

    public OptionalMutableLiveData<Boolean> getFingerEnabledData() {
        if (fingerEnabledData == null) {
            fingerEnabledData = new OptionalMutableLiveData<>();
        }
        return fingerEnabledData;
    }

    public OptionalMutableLiveData<ErrorDataBean> getFingerErrorData() {
        if (fingerErrorData == null) {
            fingerErrorData = new OptionalMutableLiveData<>();
        }
        return fingerErrorData;
    }

    public OptionalMutableLiveData<ErrorDataBean> getEnableErrorData() {
        if (enableErrorData == null) {
            enableErrorData = new OptionalMutableLiveData<>();
        }
        return enableErrorData;
    }

    public OptionalMutableLiveData<FingerPayCertificationResult> getCertificationData() {
        if (certificationData == null) {
            certificationData = new OptionalMutableLiveData<>();
        }
        return certificationData;
    }

    public OptionalMutableLiveData<Boolean> getFingerVerifyData() {
        if (fingerVerifyData == null) {
            fingerVerifyData = new OptionalMutableLiveData<>();
        }
        return fingerVerifyData;
    }

    public OptionalMutableLiveData<CheckFingerStatusResult> getCanShowFingerData() {
        if (canShowFingerData == null) {
            canShowFingerData = new OptionalMutableLiveData<>();
        }
        return canShowFingerData;
    }

    public FingerViewModel() {
        fingerRepository = new FingerPayModel();
    }

    private ObservableSource<GetOpenFingerPayStartResult> verifyFingerStatus(
            CheckFingerStatusResult canShowUseFinger,
            boolean availableCheck,
            Context context,
            Boolean haveFinger) throws Throwable {
        // The flag is written before any throw, so the shared result object carries it into the
        // failure branch too.
        canShowUseFinger.setHaveFinger(haveFinger);
        // Without an enrolled fingerprint or a server check the chain fails with code 1200
        if (!availableCheck || !haveFinger) {
            // Two cases: no enrolled fingerprint gives the localized fingerprint-changed tip,
            // while an enrolled fingerprint with checking turned off gives the literal text "no
            // check finger server".
            String desc = !haveFinger ? context.getString(R.string.tips_fingerprint_changed) : "no check finger server";
            throw new IapCommonException(1200, desc);
        }
        // Only when both conditions hold does the chain go on to the server's auth-start request.
        return fingerRepository.fetchAuthStart();
    }

    public void requestFingerCertification(final Context context) {
        // Support is checked off the main thread, and the result is handled by a
        // FingerSupportObserver given this ViewModel and the finger type.
        fingerRepository.checkFingerSupport(context, FidoType.FINGER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FingerSupportObserver(this, FidoType.FINGER));
    }

    public void enableFingerPay(final Context context, String pin) {
        fingerRepository
                .enableFingerPay(context, pin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        // The enable handler runs before the LiveData update, so observers see
                        // success only after it has returned.
                        new FingerPayEnableHandler().onEnabled();
                        getEnableSuccessData().setValue(true);
                    }

                    @Override
                    public void onFailure(int errCode, String desc) {
                        // The error carries the observer's exception type along with the code and
                        // text, unlike the disable path, which builds it from code and text only.
                        ErrorDataBean errorData = new ErrorDataBean(getExceptionType(),
                                errCode, desc);
                        IapLogUtils.printlnError("FingerViewModel",
                                "request Enable FingerPay fail : " + errorData);
                        getEnableErrorData().setValue(errorData);
                    }
                });
    }

    public void disableFingerPay(final Context context, boolean userClick) {
        fingerRepository
                .closeFingerPay(context, userClick)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean data) {
                        if (disableSuccessData == null) {
                            disableSuccessData = new OptionalMutableLiveData<>();
                        }
                        disableSuccessData.setValue(true);
                    }

                    @Override
                    public void onFailure(int errCode, String desc) {
                        IapLogUtils.printlnError("FingerViewModel",
                                "request disable FingerPay fail : " + desc + " errorCode = " + errCode);
                        if (disableErrorData == null) {
                            disableErrorData = new OptionalMutableLiveData<>();
                        }
                        disableErrorData.setValue(new ErrorDataBean(errCode, desc));
                    }
                });
    }

    public void checkCanShowFinger(final Context context, final boolean checkServer) {
        // The app-level switch is read first; when it is off, no device or server work is started.
        boolean isFingerEnable = ServiceLocator.getDefault().get(IAPEnv.class).isEnableFingerPay();
        IapLogUtils.printlnDebug("FingerViewModel",
                "canShowUseFinger start, isEnable: " + isFingerEnable + ", isCheckServer: " + checkServer);
        final CheckFingerStatusResult canShowUseFinger = new CheckFingerStatusResult();
        canShowUseFinger.setEnableFingerPay(isFingerEnable);
        if (!isFingerEnable) {
            // Published synchronously on the caller's thread, with only the enable flag set.
            getCanShowFingerData().setValue(canShowUseFinger);
            return;
        }
        // The chain checks fingerprint presence, then calls verifyFingerStatus, which either
        // throws or fetches the server status; the map below then copies that status into the
        // shared result object.
        fingerRepository.hasFingerprint(context).flatMap(haveFinger -> verifyFingerStatus(canShowUseFinger, checkServer, context, haveFinger)).map(serverResult -> {
            IapLogUtils.printlnDebug("FingerViewModel", StringBuilderHelper.create("canShowUseFinger check fingerServer result： ").append(serverResult.getStatusCode()).append(", desc: ").append(serverResult.getDescription()).toString());
            // Only status code 1200 counts as available: a 1200 response marks it true, any other
            // code marks it false, and the code and description are stored either way.
            canShowUseFinger.setFingerServerAvailable(serverResult.getStatusCode() == 1200);
            canShowUseFinger.setError(serverResult.getStatusCode(), serverResult.getDescription());
            return canShowUseFinger;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<CheckFingerStatusResult>() {        @Override
            public void onSuccess(CheckFingerStatusResult checkResult) {
                IapLogUtils.printlnDebug("FingerViewModel",
                        "canShowUseFinger succeed： " + checkResult);
                getCanShowFingerData().setValue(checkResult);
            }

            @Override
            public void onFailure(int errCode, String desc) {
                // Applies the same 1200 rule to the failure code and publishes the partly filled
                // result, so observers receive a result on both paths.
                canShowUseFinger.setFingerServerAvailable(errCode == 1200);
                canShowUseFinger.setError(errCode, desc);
                IapLogUtils.printlnError("FingerViewModel",
                        "canShowUseFinger error： " + canShowUseFinger);
                getCanShowFingerData().setValue(canShowUseFinger);
            }
        });
    }

    public void checkFingerPayAvailable(final Context context) {
        // zip pairs the first value from each source. Payment counts as available only if the
        // device supports fingerprint and one is enrolled; for example, true and false give false.
        Observable.zip(fingerRepository.checkFingerSupport(context, FidoType.FINGER), fingerRepository.hasFingerprint(context), (isSupport, hasFp) -> isSupport && hasFp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonObserver<Boolean>() {        @Override
            public void onSuccess(Boolean data) {
                getFingerVerifyData().setValue(data);
            }

            @Override
            public void onFailure(int errCode, String desc) {
                // Any failure is published as false rather than as an error, so observers only
                // ever see a boolean.
                getFingerVerifyData().setValue(false);
            }
        });
    }
}
