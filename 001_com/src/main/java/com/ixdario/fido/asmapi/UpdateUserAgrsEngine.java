/*
 * Collects the parameters for an agreement update through chainable setters. update then packs
 * them into UpdateUserAgrsCase.RequestValues and runs the case through a UseCaseHandler on the
 * UseCaseThreadPoolScheduler instance. Success and error bundles are logged and forwarded to the
 * caller's AgreementUpdateCallback. Progress bundles go to CallbackDefaults.dispatchResult
 * instead. Only the client id, scene type and source are required; every other field has a
 * default.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.UpdateUserAgrsCase;

import java.util.ArrayList;
import java.util.List;

public class UpdateUserAgrsEngine {
    /**
     * Each engine gets its own handler, built around the scheduler returned by
     * UseCaseThreadPoolScheduler.getInstance().
     */
    public UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    public String clientId;
    public int sceneType;
    public String source;
    /**
     * -1 is the value sent when setAgreementType is never called.
     */
    public int agreementType = -1;
    public String countryCode;
    /**
     * The string fields default to empty rather than null. countryCode and account stay null
     * unless they are set.
     */
    public String deviceId = "";
    public String appVersion = "";
    public String sign = "";
    public int updateType = 0;
    /**
     * setAgreementVersions replaces this reference outright, so a null argument is passed on as
     * null.
     */
    public List<AgreementVersion> agreementVersions = new ArrayList<>();
    public HnAccount account;

    public String language = "";
    public boolean needConfirm = false;

    public UpdateUserAgrsEngine(String clientId, int sceneType, String source) {
        this.clientId = clientId;
        this.sceneType = sceneType;
        this.source = source;
    }

    /**
     * Each setter returns this, so calls chain, as in new UpdateUserAgrsEngine(id, 1,
     * src).setCountryCode(cc).setAccount(acc).update(cb).
     */
    public UpdateUserAgrsEngine setAgreementType(int agreementType) {
        this.agreementType = agreementType;
        return this;
    }

    public UpdateUserAgrsEngine setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public UpdateUserAgrsEngine setAgreementVersions(List<AgreementVersion> agreementVersions) {
        this.agreementVersions = agreementVersions;
        return this;
    }

    public UpdateUserAgrsEngine setAccount(HnAccount account) {
        this.account = account;
        return this;
    }

    public UpdateUserAgrsEngine setNeedConfirm(boolean value) {
        this.needConfirm = value;
        return this;
    }

    public UpdateUserAgrsEngine setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public UpdateUserAgrsEngine setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public UpdateUserAgrsEngine setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public UpdateUserAgrsEngine setUpdateType(int updateType) {
        this.updateType = updateType;
        return this;
    }

    public UpdateUserAgrsEngine setLanguage(String language) {
        this.language = language;
        return this;
    }

    public void update(final AgreementUpdateCallback callback) {
        // The fields are read at this moment, so setters called after update do not change the
        // submitted request. The argument order must match the RequestValues constructor.
        UpdateUserAgrsCase.RequestValues requestValues = new UpdateUserAgrsCase.RequestValues(
                clientId, sceneType, source, agreementType,
                countryCode, deviceId, appVersion, updateType, account, agreementVersions, language, needConfirm, sign);
        // callback must be non-null, because both onSuccess and onError call it directly.
        useCaseHandler.execute(new UpdateUserAgrsCase(),
                requestValues,
                new UseCase.UseCaseCallback() {

                    @Override
                    public void onSuccess(Bundle bundle) {
                        // The trailing true is passed to LogX.i on both the success and the
                        // failure log lines.
                        LogX.i("UpdateUserAgrsEngine", "updateUserAgrs onSuccess", true);
                        callback.onSuccess(bundle);
                    }

                    @Override
                    public void onProcess(Bundle bundle) {
                        // Progress results go to CallbackDefaults with this inner callback and
                        // never reach the caller's callback directly.
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    @Override
                    public void onError(Bundle fail) {
                        LogX.i("UpdateUserAgrsEngine", "updateUserAgrs onFail", true);
                        callback.onFail(fail);
                    }
                });
    }

}
