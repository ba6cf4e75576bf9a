/*
 * Runs fingerprint payment enable, verify and close flows as RxJava chains that alternate between
 * IAP server calls obtained from ServiceLocator and local FidoAppSDK processing. Each flow first
 * gets a UAF request from the server through buildOpenStartRequest, which blocks while it fetches
 * a challenge, and then hands that request to the SDK. Enable and verify send the SDK response
 * back in a completion request and accept status 1200. attachSecurityHeaders runs before each
 * start and completion request, refreshing a cached token and signing the request JSON. MmkvStore
 * holds the shared state: the enabled-user set, a guide counter and the token cache.
 */
package com.ixdario.fido.asmapi;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.core.Observable;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ixdario.appsdk.FidoAppSDK;
import com.ixdario.appsdk.FidoIn;
import com.ixdario.appsdk.FidoReInfo;
import com.ixdario.appsdk.commlib.api.FidoStatus;
import com.ixdario.appsdk.commlib.api.FidoType;
import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.api.IAPEnv;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.event.PwdVerifyProcessStatusEvent;
import com.hihonor.iap.core.bean.finger.DeviceInfo;
import com.hihonor.iap.core.bean.finger.FingerPayCertificationResult;
import com.hihonor.iap.core.bean.finger.FingerPayOpenCompleteRequest;
import com.hihonor.iap.core.bean.finger.FingerPayOpenStartRequest;
import com.hihonor.iap.core.bean.finger.FingerResponse;
import com.hihonor.iap.core.bean.finger.GetChallengeResult;
import com.hihonor.iap.core.bean.finger.GetOpenFingerPayStartResult;
import com.hihonor.iap.core.bean.huks.HuksVerifyResult;
import com.hihonor.iap.core.eventbus.IapEventBus;
import com.hihonor.iap.core.exception.IapCommonException;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.core.utils.HuksVerifyUtil;
import com.hihonor.iap.framework.utils.JsonUtil;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class FingerPayModel {

    /**
     * Resolved once when the class loads; attachSecurityHeaders reads the current site from it.
     */
    public static final IAPEnv iapEnv =
        ServiceLocator.getDefault().get(IAPEnv.class);

    /**
     * 关闭指纹支付
     */
    private ObservableSource<BaseResponse<GetOpenFingerPayStartResult>> requestDisableFingerPay(final Map<String, String> headers,
                                                          final String tag) throws Throwable {
        // Uses challenge type 2, the same as the enable request. buildOpenStartRequest blocks
        // until the challenge arrives, so this runs on the thread of the enclosing flatMap.
        FingerPayOpenStartRequest request = buildOpenStartRequest(2);
        attachSecurityHeaders(headers, request);
        return ServiceLocator.getDefault().get(IAP.class).disableFingerPay(headers, request);
    }

    /**
     * 请求开通指纹支付
     */
    private ObservableSource<BaseResponse<GetOpenFingerPayStartResult>> requestEnableFingerPayByServer(String verifyToken,
                                                          Map<String, String> headers, final String tag) throws Throwable {
        IapLogUtils.printlnDebug("FingerDataModel","requestEnableFingerPayByServer==");
        FingerPayOpenStartRequest request = buildOpenStartRequest(2);
        // The verify token must be set before attachSecurityHeaders, because x-iap-sign is
        // computed from the request JSON and a later change would not be covered by it.
        request.setVerifyToken(verifyToken);
        attachSecurityHeaders(headers, request);
        return ServiceLocator.getDefault().get(IAP.class).requestEnableFingerPay(headers, request);
    }
    /**
     * 启动指纹支付验证
     */
    private ObservableSource<BaseResponse<GetOpenFingerPayStartResult>> startFingerPayAuthentication2(final Map<String, String> headers,
                                                                     final String tag) throws Throwable {
        // Authentication uses challenge type 3, unlike enable and disable, which use 2.
        FingerPayOpenStartRequest request = buildOpenStartRequest(3);
        attachSecurityHeaders(headers, request);
        return ServiceLocator.getDefault().get(IAP.class).startFingerPayAuthentication(headers, request);
    }


    public final String processFingerPayAuth(Context context, String uafRequest) throws Throwable {
        // A null context or a finishing Activity is rejected before any SDK work and reported with
        // the CANCELED ordinal as code.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            throw new IapCommonException(FidoStatus.CANCELED.ordinal(), "activity finish");
        }
        // The three SideFingerprintUiConfig setups run before each SDK call, here and in
        // processEnableFinger.
        SideFingerprintUiConfig.configureSideFingerprint(context);
        SideFingerprintUiConfig.configureFailedHints(context);
        SideFingerprintUiConfig.configureTooManyAttemptsHint(context);
        FidoIn fidoIn = FidoIn.Builder().setFidoIn(uafRequest);
        // The SDK call is synchronous. On SUCCESS its MFAC response becomes the uafResponse that
        // verifyFingerPay sends to completeFingerPayAuthentication2.
        final FidoReInfo fidoInfo = FidoAppSDK.getInstance().process(context, fidoIn);
        IapLogUtils.printlnInfo("FingerDataModel", "finger sdk pay auth result: " + fidoInfo.getStatus());

        if (fidoInfo.getStatus() == FidoStatus.SUCCESS) {
            return fidoInfo.getMfacResponse();
        } else {
            IapLogUtils.printlnInfo("FingerDataModel", "finger sdk pay auth fail " + " error: " + fidoInfo.getErrorMsg());
            String error;
            // Only the message depends on the status. CANCELED and FAILED ask for a retry,
            // NO_MATCH asks to check the enrolled fingerprints, KEY_INVALID_PERMANENTLY reports a
            // changed fingerprint, and any other status keeps the SDK's own message.
            switch (fidoInfo.getStatus()) {
                case CANCELED:
                case FAILED:
                    error = context.getString(R.string.finger_verify_fail_please_try_again);
                    break;
                case NO_MATCH:
                    error = context.getString(R.string.please_confirm_finger_record_in_system);
                    break;
                case KEY_INVALID_PERMANENTLY:
                    error = context.getString(R.string.tips_fingerprint_changed);
                    // The guide counter goes back to 0 here, whereas a successful enable sets it
                    // to Integer.MAX_VALUE.
                    MmkvStore.putInt("iap_finger_pay_guide_times", 0);
                    break;
                default:
                    error = fidoInfo.getErrorMsg();
                    break;
            }
            // The exception code is the status ordinal. Type 3 is set on each SDK failure in this
            // class, while verifyFingerPay marks failures based on a server status with type 2.
            IapCommonException iapCommonException = new IapCommonException(fidoInfo.getStatus().ordinal(), error);
            iapCommonException.setExceptionType(3);
            throw iapCommonException;
        }
    }
    /**
     * 完成开通指纹支付
     */
    public final ObservableSource<BaseResponse<FingerResponse>> completeEnableFingerPay2(final Map<String, String> headers,
                                                                  final String uafRequest) throws Throwable {
        // The start event is posted before the request is built, so listeners receive it even if a
        // later step throws.
        IapEventBus.get().with("startCompleteEnableFingerPay").postValue(Boolean.TRUE);
        IapLogUtils.printlnDebug("FingerDataModel", "requestFingerPayOpenCompleteRequest== uafResponse " + uafRequest);
        // Unlike buildOpenStartRequest, no challenge is added: the SDK output goes in as the UAF
        // response, and the device fields are filled the same way.
        final FingerPayOpenCompleteRequest openStartRequest = new FingerPayOpenCompleteRequest();
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceID(ConfigUtil.getUDid());
        deviceInfo.setDeviceName(Build.MODEL);
        deviceInfo.setDeviceType(Build.BRAND);
        deviceInfo.setOsType("android");
        deviceInfo.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        openStartRequest.setDeviceInfo(deviceInfo);
        openStartRequest.setAuthType("00");
        openStartRequest.setUafResponse(uafRequest);
        // Signing comes after every field is set, because the signature covers the request JSON.
        attachSecurityHeaders(headers, openStartRequest);
        return ServiceLocator.getDefault().get(IAP.class).completeEnableFingerPay(headers, openStartRequest);
    }

    public final String processEnableFinger(Context context, String uafRequestDown) throws Throwable {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            throw new IapCommonException(FidoStatus.CANCELED.ordinal(), "activity is finishing");
        }
        SideFingerprintUiConfig.configureSideFingerprint(context);
        SideFingerprintUiConfig.configureFailedHints(context);
        SideFingerprintUiConfig.configureTooManyAttemptsHint(context);
        FidoIn fidoIn = FidoIn.Builder().setFidoIn(uafRequestDown);
        FidoReInfo fidoInfoUatProc = FidoAppSDK.getInstance().process(context, fidoIn);
        IapLogUtils.printlnDebug("FingerDataModel", "EnableFinger sdk: " + fidoInfoUatProc.getStatus() + ", " + fidoInfoUatProc.getErrorMsg());
        if (fidoInfoUatProc.getStatus() == FidoStatus.SUCCESS) {
            return fidoInfoUatProc.getMfacResponse();
        }
        // error stays null for CANCELED, so a cancelled enable throws without a message. With
        // TOO_MANY_ATTEMPTS and 30 seconds left, the plural countdown text uses 30 as both
        // quantity and format argument. With 0 seconds left, the generic enable-failure text is
        // used instead.
        String error = null;
        int remainingTimeSeconds = FingerprintInfo.getRemainingTimeSeconds(context);
        if (fidoInfoUatProc.getStatus() == FidoStatus.TOO_MANY_ATTEMPTS && remainingTimeSeconds > 0) {
            error = context.getResources().getQuantityString(R.plurals.tips_open_finger_pay_fail_countdown,
                remainingTimeSeconds, remainingTimeSeconds);
        } else if (fidoInfoUatProc.getStatus() != FidoStatus.CANCELED) {
            error = context.getString(R.string.tips_open_finger_pay_fail);
        }

        IapCommonException iapCommonException = new IapCommonException(fidoInfoUatProc.getStatus().ordinal(), error);
        iapCommonException.setExceptionType(3);
        throw iapCommonException;
    }

    public final Observable<Boolean> enableFingerPay(final Context context, final String token) {
        // The start and completion requests share this headers map. Each attachSecurityHeaders
        // call overwrites x-huks-token and x-iap-sign, while the x-iap-idFingerprint entry set
        // here stays.
        final Map<String, String> headers = new HashMap<>();
        headers.put("x-iap-idFingerprint", HeaderUtils.getSignatureHash("com.hihonor.id"));
        // Nothing runs until subscription; the seed string is only passed on as the tag argument.
        return Observable.just("FingerDataModel")
            .flatMap(new Function<String, ObservableSource<BaseResponse<GetOpenFingerPayStartResult>>>() {
                @Override
                public ObservableSource<BaseResponse<GetOpenFingerPayStartResult>> apply(String s) throws Throwable {
                    return requestEnableFingerPayByServer(token, headers, s);
                }
            })
            .map(new Function<BaseResponse<GetOpenFingerPayStartResult>, String>() {
                @Override
                public String apply(BaseResponse<GetOpenFingerPayStartResult> getOpenFingerPayStartResult) throws Throwable {
                    // The start response is usable only when the call succeeded, data is present,
                    // statusCode is 1200 and the UAF request is non-empty; otherwise the branches
                    // below choose the exception.
                    if (!getOpenFingerPayStartResult.isSuccessful() ||
                        getOpenFingerPayStartResult.getData() == null ||
                        getOpenFingerPayStartResult.getData().getStatusCode() != 1200 ||
                        TextUtils.isEmpty(getOpenFingerPayStartResult.getData().getUafRequest())) {
                        String error = context.getString(R.string.tips_open_finger_pay_fail);
                        GetOpenFingerPayStartResult data = getOpenFingerPayStartResult.getData();
                        // A failed call is reported with the response's own code before the data
                        // is examined.
                        if (!getOpenFingerPayStartResult.isSuccessful()) {
                            IapLogUtils.printlnDebug("FingerDataModel", "EnableFingerPay iap server fail " + getOpenFingerPayStartResult.getCode() + ", " + getOpenFingerPayStartResult.getMessage());
                            throw new IapCommonException(getOpenFingerPayStartResult.getCode(), error);
                        }else if (data != null) {
                            // Status 1412 or 3037 switches the text to the blacklist message; any
                            // other status keeps the generic failure text.
                            if (data.getStatusCode() == 1412
                                    || data.getStatusCode() == 3037) {
                                error = context.getString(R.string.tips_open_finger_pay_blacklist);
                            }
                            IapLogUtils.printlnDebug("FingerDataModel", "EnableFingerPay finger server: " + data.getStatusCode() + ", " + data.getDescription());
                            throw new IapCommonException(2, data.getStatusCode(), error);
                        } else {
                            IapLogUtils.printlnDebug("FingerDataModel", "EnableFingerPay finger server result null");
                            throw new IapCommonException(error).setExceptionType(2);
                        }
                    } else {
                        // The end event is posted only on the usable path, before the SDK step.
                        IapEventBus.get().with("endRequestEnableFingerPay").postValue(Boolean.TRUE);
                        return getOpenFingerPayStartResult.getData().getUafRequest();
                    }
                }
            })
            .map(new Function<String, String>() {
                @Override
                public String apply(String uafRequestDown) throws Throwable {
                    // processEnableFinger blocks on the SDK and returns its MFAC response, which
                    // becomes the uafRequest of the completion request.
                    return processEnableFinger(context, uafRequestDown);
                }
            })
            .flatMap(new Function<String, ObservableSource<BaseResponse<FingerResponse>>>() {
                @Override
                public ObservableSource<BaseResponse<FingerResponse>> apply(String uafRequest) throws Throwable {
                    return completeEnableFingerPay2(headers, uafRequest);
                }
            })
            .map(new Function<BaseResponse<FingerResponse>, Boolean>() {
                @Override
                public Boolean apply(BaseResponse<FingerResponse> response) throws Throwable {
                    String error = context.getString(R.string.tips_open_finger_pay_fail);
                    // Missing data fails with code -1, and any status other than 1200 fails with
                    // that status as the code.
                    if (response.getData() == null) {
                        throw new IapCommonException(-1, error);
                    } else if (response.getData().getStatusCode() == 1200) {
                        // The ConfigUtil.getUUid value is added to the stored enabled-user set,
                        // and a new set is started when none is stored; closeFingerPay removes the
                        // value again.
                        Set<String> fingerEnabledUids = MmkvStore.getStringSet("fingerPayEnabledUser");
                        if (fingerEnabledUids == null) {
                            fingerEnabledUids = new HashSet<>();
                        }
                        fingerEnabledUids.add(ConfigUtil.getUUid());
                        MmkvStore.putStringSet("fingerPayEnabledUser", fingerEnabledUids);

                        MmkvStore.putInt("iap_finger_pay_guide_times", Integer.MAX_VALUE);
                        String uafRequest = response.getData().getUafRequest();
                        // A UAF request in the completion response is passed to the SDK, but TRUE
                        // is returned whatever status that call gives.
                        if (!TextUtils.isEmpty(uafRequest)) {
                            FidoIn fidoInRemove = FidoIn.Builder().setFidoIn(uafRequest);
                            FidoAppSDK.getInstance().process(context, fidoInRemove);
                        }
                        return Boolean.TRUE;
                    } else {
                        throw new IapCommonException(response.getData().getStatusCode(), error);
                    }
                }
            });
    }

    public final Observable<GetOpenFingerPayStartResult> fetchAuthStart() {
        final Map<String, String> headers = new HashMap<>();
        headers.put("x-iap-idFingerprint", HeaderUtils.getSignatureHash("com.hihonor.id"));
        return Observable.just("FingerDataModel")
                .flatMap(new Function<String, ObservableSource<BaseResponse<GetOpenFingerPayStartResult>>>() {
                    @Override
                    public ObservableSource<BaseResponse<GetOpenFingerPayStartResult>> apply(String s) throws Throwable {
                        return startFingerPayAuthentication2(headers, s);
                    }
                })
                .map(new Function<BaseResponse<GetOpenFingerPayStartResult>, GetOpenFingerPayStartResult>() {
                    @Override
                    public GetOpenFingerPayStartResult apply(BaseResponse<GetOpenFingerPayStartResult> getOpenFingerPayStartResult) throws Throwable {
                        // Only a failed call or missing data is an error here; the statusCode
                        // inside the data is left for verifyFingerPay to check.
                        if (!getOpenFingerPayStartResult.isSuccessful() || getOpenFingerPayStartResult.getData() == null) {
                            IapLogUtils.printlnDebug("FingerDataModel", "iap server auth start fail: " + getOpenFingerPayStartResult.getMessage());
                            throw new IapCommonException(getOpenFingerPayStartResult.getCode(), getOpenFingerPayStartResult.getMessage());
                        }
                        return getOpenFingerPayStartResult.getData();
                    }
                });

    }

    public final Observable<Boolean> hasFingerprint(final Context context) {
        return Observable.just("FingerDataModel")
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Throwable {
                        // The SDK query runs at subscription, not when hasFingerprint is called,
                        // and only SUCCESS yields true.
                        final FidoReInfo fidoInfo = FidoAppSDK.getInstance().isHaveFinger(context);
                        IapLogUtils.printlnInfo("FingerDataModel", "finger isHaveFinger: " + fidoInfo.getStatus());
                        return fidoInfo.getStatus() == FidoStatus.SUCCESS;
                    }
                });
    }

    public final Observable<Boolean> checkFingerSupport(final Context context,final FidoType fidoType) {
        return Observable.just("FingerDataModel")
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String pwdVerifyToken) throws Throwable {
                        // A false or absent iap_fido_enabled flag returns false without asking the
                        // SDK.
                        boolean enabled = MmkvStore.getBoolean("iap_fido_enabled", false);
                        if (!enabled) {
                            return false;
                        }
                        final FidoReInfo fidoInfo = FidoAppSDK.getInstance().checkSupport(context, fidoType);
                        IapLogUtils.printlnInfo("FingerDataModel", "finger checkSupport: " + fidoInfo.getStatus());
                        return fidoInfo.getStatus() == FidoStatus.SUCCESS;
                    }
                });
    }

    public final Observable<Boolean> closeFingerPay(final Context context, final boolean isForce) {
        final Map<String, String> headers = new HashMap<>();
        headers.put("x-iap-idFingerprint", HeaderUtils.getSignatureHash("com.hihonor.id"));
        return Observable.just("FingerDataModel")
                .flatMap(new Function<String, ObservableSource<BaseResponse<GetOpenFingerPayStartResult>>>() {
                    @Override
                    public ObservableSource<BaseResponse<GetOpenFingerPayStartResult>> apply(String tag) throws Throwable {
                        return requestDisableFingerPay(headers, tag);
                    }
                })
                .map(new Function<BaseResponse<GetOpenFingerPayStartResult>, String>() {
                    @Override
                    public String apply(BaseResponse<GetOpenFingerPayStartResult> getOpenFingerPayStartResult) throws Throwable {
                        // Besides 1200, status 1404 also counts as a successful close.
                        if (!getOpenFingerPayStartResult.isSuccessful() || getOpenFingerPayStartResult.getData() == null ||
                                (getOpenFingerPayStartResult.getData().getStatusCode() != 1200
                                        && getOpenFingerPayStartResult.getData().getStatusCode() != 1404)) {
                            String error = context.getString(R.string.tips_close_finger_pay_fail);
                            // Only a forced close carries the localized failure text; otherwise
                            // the exception has an empty message.
                            if (isForce) {
                                throw new IapCommonException(error);
                            }
                            throw new IapCommonException("");
                        } else {
                            // The current id is removed from the enabled-user set before any SDK
                            // step, so the local record is cleared even when the later SDK call
                            // does not return SUCCESS.
                            Set<String> fingerEnabledUids = MmkvStore.getStringSet("fingerPayEnabledUser");
                            if (fingerEnabledUids != null) {
                                fingerEnabledUids.remove(ConfigUtil.getUUid());
                            }
                            MmkvStore.putStringSet("fingerPayEnabledUser", fingerEnabledUids);

                            // An empty string means there is no UAF request, and it makes the next
                            // step return true without calling the SDK.
                            if (!TextUtils.isEmpty(getOpenFingerPayStartResult.getData().getUafRequest())) {
                                return getOpenFingerPayStartResult.getData().getUafRequest();
                            } else {
                                return "";
                            }
                        }
                    }
                })
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String uafRequestProc) throws Throwable {
                        if (!TextUtils.isEmpty(uafRequestProc)) {
                            final FidoIn fidoIn = FidoIn.Builder().setFidoIn(uafRequestProc);
                            FidoReInfo fidoInfoUatProc = FidoAppSDK.getInstance().process(context, fidoIn);
                            IapLogUtils.printlnInfo("FingerDataModel", "finger close: " + fidoInfoUatProc.getStatus());
                            // When there is a UAF request, the close result is true only if the
                            // SDK returns SUCCESS.
                            return fidoInfoUatProc.getStatus() == FidoStatus.SUCCESS;
                        } else {
                            return true;
                        }
                    }
                });
    }
    public final ObservableSource<BaseResponse<FingerPayCertificationResult>> completeFingerPayAuthentication2(final Map<String, String> headers,
                                                                 final String uafResponse) throws Throwable {
        // Only the device ID is sent here, while completeEnableFingerPay2 also sends model, brand,
        // OS type and SDK level.
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceID(ConfigUtil.getUDid());
        FingerPayOpenCompleteRequest request = new FingerPayOpenCompleteRequest();
        request.setAuthType("00");
        request.setUafResponse(uafResponse);
        request.setDeviceInfo(deviceInfo);
        // The request is signed after all fields are set, since the signature covers its JSON.
        attachSecurityHeaders(headers, request);
        return ServiceLocator.getDefault().get(IAP.class).
                completeFingerPayAuthentication(headers, request);
    }
    /**
     * 获取服务的challenge
     */
    public final String getChallenge2(int type) {
        // The headers stay empty: the challenge request carries no token or signature.
        final Map<String, String> headers = new HashMap<>();
        // blockingFirst waits on the calling thread for the first mapped value and rethrows any
        // error, so buildOpenStartRequest and every request builder that calls it block as well.
        return (String) ServiceLocator.getDefault().get(IAP.class).
                getChallenge(headers,type).map(new Function<BaseResponse<GetChallengeResult>, String>() {
            @Override
            public String apply(BaseResponse<GetChallengeResult> getChallengeResult) throws Throwable {
                // A failed call, missing data or an empty challenge throws with the response's
                // code and message.
                if (!getChallengeResult.isSuccessful() || getChallengeResult.getData() == null || TextUtils.isEmpty(getChallengeResult.getData().getChallenge())) {
                    IapLogUtils.printlnDebug("FingerDataModel", "getChallenge fail: " + getChallengeResult.getMessage());
                    throw new IapCommonException(getChallengeResult.getCode(), getChallengeResult.getMessage());
                }
                return getChallengeResult.getData().getChallenge();
            }
        }).blockingFirst();
    }

    public final void attachSecurityHeaders(Map<String, String> headers,Object obj) {
        String env = iapEnv.getCurrentSite();
        String oldEnv = MmkvStore.getString("huksTokenSite");
        // 检查当前环境，如果通信的环境发生变化（例如切换到新的通信环境），
        // 则必须先删除保存在 PreferenceStore中的旧kToken。
        if(!TextUtils.equals(env,oldEnv)){
            MmkvStore.removeKey("huksTokenKey");
            MmkvStore.putString("huksTokenSite",env);
        }
        // ---- x-huks-token 处理 ----
        String savedExpireTime = MmkvStore.getString("huksTokenExpireTime");
        String savedToken = MmkvStore.getString("huksTokenKey");
        try {
            // Creating a formatter per call means no SimpleDateFormat instance is shared between
            // threads. The pattern expects milliseconds and an ISO offset such as Z or +08:00.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX");
            boolean valid = false;
            // The stored token is valid only when both token and expiry are non-empty and the
            // expiry is not in the past; an expiry equal to the current millisecond still passes.
            if (!TextUtils.isEmpty(savedToken) && !TextUtils.isEmpty(savedExpireTime)) {
                Date expireDate = formatter.parse(savedExpireTime);
                if (expireDate.getTime() >= System.currentTimeMillis()) {
                    valid = true;
                }
            }
            if (!valid) {
                // A new token and its expiry are stored only when obtainHuksVerifyToken returns a
                // result. On null, the value read above is still sent.
                HuksVerifyResult tokenResult = HuksVerifyUtil.obtainHuksVerifyToken();
                if (tokenResult != null) {
                    savedToken = tokenResult.getToken();
                    MmkvStore.putString("huksTokenKey", savedToken);
                    MmkvStore.putString("huksTokenExpireTime", tokenResult.getExpireTime());
                }
            }
        } catch (ParseException e) {
            IapLogUtils.printlnError("FingerDataModel", "Failed to parse huksTokenExpireTime: " + e.getMessage());
        }

        headers.put("x-huks-token", savedToken);
        // ---- x-iap-sign 处理 ----
        String jsonStr = JsonUtil.toJson(obj);
        String signData = HuksVerifyUtil.signData(jsonStr);
        headers.put("x-iap-sign", signData);
    }


    public final Observable<FingerPayCertificationResult> verifyFingerPay(Context context) {
        final Map<String, String> headers = new HashMap<>();
        headers.put("x-iap-idFingerprint",
                HeaderUtils.getSignatureHash("com.hihonor.id"));
        // Status event 1 is posted when verifyFingerPay is called, not when the returned
        // Observable is subscribed.
        IapEventBus.get().with("fingerVerifyStatus", PwdVerifyProcessStatusEvent.class)
              .postValue(new PwdVerifyProcessStatusEvent(1));
        return fetchAuthStart().map(new Function<GetOpenFingerPayStartResult, String>() {
            @Override
            public String apply(GetOpenFingerPayStartResult fingerPayAuthenticationStartResult) throws Throwable {
                IapLogUtils.printlnDebug("FingerDataModel", "finger server pay auth response = " + fingerPayAuthenticationStartResult);
                String error = fingerPayAuthenticationStartResult.getDescription();
                // Only status 1200 continues with the server's UAF request. 1412 or 3037 switch to
                // the blacklist text, other statuses keep the server description, and each of
                // these failures has type 2.
                if (fingerPayAuthenticationStartResult.getStatusCode() == 1200) {
                    return fingerPayAuthenticationStartResult.getUafRequest();
                } else {
                    if (fingerPayAuthenticationStartResult.getStatusCode() == 1412
                            || fingerPayAuthenticationStartResult.getStatusCode() == 3037) {
                        error = context.getString(R.string.tips_open_finger_pay_blacklist);
                    }
                    IapLogUtils.printlnDebug("FingerDataModel", "finger server pay auth fail " + fingerPayAuthenticationStartResult.getStatusCode() + ", " + error);
                    IapCommonException e = new IapCommonException(fingerPayAuthenticationStartResult.getStatusCode(), error);
                    e.setExceptionType(2);
                    throw e;
                }
            }
        }).map(new Function<String, String>() {
            @Override
            public String apply(String uafRequestDown) throws Throwable {
                return processFingerPayAuth(context, uafRequestDown);
            }
        }).flatMap(new Function<String, ObservableSource<BaseResponse<FingerPayCertificationResult>>>() {
            @Override
            public ObservableSource<BaseResponse<FingerPayCertificationResult>> apply(String uafResponse) throws Throwable {
                return completeFingerPayAuthentication2(headers, uafResponse);
            }
        }).map(new Function<BaseResponse<FingerPayCertificationResult>, FingerPayCertificationResult>() {
            @Override
            public FingerPayCertificationResult apply(BaseResponse<FingerPayCertificationResult> fingerPayCertificationResult) throws Throwable {
                IapLogUtils.printlnDebug("FingerDataModel", "FingerPayCertificationResult response = " + fingerPayCertificationResult);
                String error = context.getString(R.string.finger_verify_fail_please_try_again);
                // Missing data fails with code -1, a status other than 1200 fails with that status
                // and type 2, and 1200 returns the certification data.
                if (fingerPayCertificationResult.getData() == null) {
                    throw new IapCommonException(-1, error);
                } else if (fingerPayCertificationResult.getData().getStatusCode() == 1200) {
                    return fingerPayCertificationResult.getData();
                } else {
                    IapLogUtils.printlnError("FingerDataModel", "request Auth FingerPay StatusCode failure\uff1a " + error + ", StatusCode = " + fingerPayCertificationResult.getData().getStatusCode());
                    IapCommonException iapCommonException = new IapCommonException(fingerPayCertificationResult.getData().getStatusCode(), error);
                    iapCommonException.setExceptionType(2);
                    throw iapCommonException;
                }
            }
        });
    }

    /**
     * Shared by the disable and enable requests (type 2) and the authentication start (type 3). It
     * blocks on getChallenge2, then adds the challenge, auth type 00 and the same device fields
     * that completeEnableFingerPay2 sends.
     */
    public final FingerPayOpenStartRequest buildOpenStartRequest(int type) {
        String challenge = getChallenge2(type);
        String uDid = ConfigUtil.getUDid();
        IapLogUtils.printlnDebug("FingerDataModel", "requestFingerPayOpenStartRequest== challenge " + challenge + ", " + uDid);
        final FingerPayOpenStartRequest openStartRequest = new FingerPayOpenStartRequest();
        openStartRequest.setChallenge(challenge);
        openStartRequest.setAuthType("00");

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceID(uDid);
        deviceInfo.setDeviceName(Build.MODEL);
        deviceInfo.setDeviceType(Build.BRAND);
        deviceInfo.setOsType("android");
        deviceInfo.setOsVersion(String.valueOf(Build.VERSION.SDK_INT));
        openStartRequest.setDeviceInfo(deviceInfo);
        return openStartRequest;
    }
}
