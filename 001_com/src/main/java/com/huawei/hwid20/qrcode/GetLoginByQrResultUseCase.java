/*
 * Runs a two-step QR-code login. executeUseCase queues a QrLoginRequest built from the QR token
 * and user id, and QrSelectCallback inspects the reply. A reply with errorCode 0 triggers a second
 * request, a QrAccountLoginRequest assembled from the reply's fields plus the QR site id captured
 * at construction; its result goes to a QrLoginResultCallback together with a newly filled
 * HwAccount. Any other errorCode is passed straight to the use-case callback's onSuccess, and a
 * failed first request goes to its onError. The site id read from the reply is kept on the outer
 * use case in siteId.
 */
package com.huawei.hwid20.qrcode;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.log.LogX;

import app.account.common.model.http.request.qrcode.QrAccountLoginRequest;
import app.account.common.model.http.request.qrcode.QrLoginRequest;
import app.account.feature.qrcode.LoginRequestValuesCreator;
import app.account.feature.qrcode.QrLoginResultCallback;

public class GetLoginByQrResultUseCase extends UseCase<GetLoginByQrResultUseCase.RequestValues> {

    public static String TAG = "GetLoginByQrResultUseCase";

    public UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    /**
     * Starts empty and is overwritten with the reply's siteID string each time loginByQrCode runs
     * with a non-null bundle.
     */
    public String siteId = "";

    /**
     * Carries the three QR strings across a Parcel. writeToParcel writes them as token, site id,
     * user id, and the Parcel constructor must read them back in that same order.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new LoginRequestValuesCreator();

        public String qrToken = "";

        public String qrSiteId = "";

        public String qrUserId = "";

        public RequestValues(String qrToken, String qrSiteId, String qrUserId) {
            this.qrToken = qrToken;
            this.qrSiteId = qrSiteId;
            this.qrUserId = qrUserId;
        }

        public static String getQrToken(RequestValues requestValues) {
            return requestValues.qrToken;
        }

        public static String getQrUserId(RequestValues requestValues) {
            return requestValues.qrUserId;
        }

        public static String getQrSiteId(RequestValues requestValues) {
            return requestValues.qrSiteId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.qrToken);
            parcel.writeString(this.qrSiteId);
            parcel.writeString(this.qrUserId);
        }

        /**
         * Reads the fields in the order writeToParcel writes them. Changing one order without the
         * other would shift values between fields.
         */
        public RequestValues(Parcel parcel) {
            this.qrToken = parcel.readString();
            this.qrSiteId = parcel.readString();
            this.qrUserId = parcel.readString();
        }
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * An inner, non-static class, so it can write the outer siteId. It holds the use-case callback
     * and the QR site id taken from the request values.
     */
    public class QrSelectCallback extends RequestCallback {

        public UseCase.UseCaseCallback callback;

        public String qrSiteId;

        public QrSelectCallback(Context context, UseCase.UseCaseCallback useCaseCallback, String str) {
            super(context);
            this.callback = useCaseCallback;
            this.qrSiteId = str;
        }

        /**
         * Builds the second login request from the first reply's Bundle. A null bundle makes it do
         * nothing, so no callback fires in that case.
         */
        public final void loginByQrCode(UseCase.UseCaseCallback useCaseCallback, Bundle bundle) {
            String str;
            LogX.i(GetLoginByQrResultUseCase.getTag(), "loginByQrCode start.", true);
            if (bundle != null) {
                HwAccount hwAccount = new HwAccount();
                String string = bundle.getString("userID");
                GetLoginByQrResultUseCase.this.siteId = bundle.getString("siteID");
                String string2 = bundle.getString("code");
                String string3 = bundle.getString("userAccount");
                String string4 = bundle.getString("accountType");
                String string5 = bundle.getString("qrSiteID");
                // A missing or empty accountType defaults to "0".
                if (TextUtils.isEmpty(string4)) {
                    str = "0";
                } else {
                    str = string4;
                }
                hwAccount.setAccountName(string3);
                if (hwAccount.isAccountNameCompriseSymbol(string3)) {
                    LogX.i(GetLoginByQrResultUseCase.getTag(), "isAccountNameCompriseSymbol：accountName is comprise *", true);
                }
                // If siteID is null or not an integer, parsing throws and the error is logged. i
                // then stays 0, so the request is sent with site 0 and the HwAccount site id is
                // left unset. For example, "12" gives 12 for both.
                int i = 0;
                try {
                    i = Integer.parseInt(GetLoginByQrResultUseCase.this.siteId);
                    hwAccount.setSiteId(i);
                } catch (Throwable unused) {
                    LogX.e(GetLoginByQrResultUseCase.getTag(), "site = " + GetLoginByQrResultUseCase.this.siteId, true);
                }
                hwAccount.setUserIdInHwAccount(string);
                RequestAgent requestAgent = RequestAgent.get(this.mContext);
                Context context = this.mContext;
                // Arguments in order: account type, code, site id, user id, account name, the QR
                // site id from construction, qrSiteID from the reply, then the whole reply bundle.
                QrAccountLoginRequest qrAccountLoginRequest = new QrAccountLoginRequest(context, str, string2, i, string, string3, this.qrSiteId, string5, bundle);
                Context context2 = this.mContext;
                // QrLoginResultCallback receives this object, the HwAccount and the use-case
                // callback, so the final outcome is reported from there rather than from this
                // class.
                requestAgent.addTask(new RequestTask.Builder(context, qrAccountLoginRequest, new QrLoginResultCallback(this, context2, hwAccount, useCaseCallback)).build());
            }
        }

        @Override
        public void onFail(Bundle bundle) {
            this.callback.onError(bundle);
        }

        @Override
        public void onSuccess(Bundle bundle) {
            // A null bundle is ignored, which leaves the use-case callback without any answer.
            if (bundle != null) {
                // errorCode 0 means the QR code was confirmed, so the login continues
                if (bundle.getInt("errorCode") == 0) {
                    getRiskToken(bundle);
                } else {
                    this.callback.onSuccess(bundle);
                }
            }
        }

        /**
         * Only forwards to loginByQrCode, using the callback stored at construction.
         */
        public final void getRiskToken(Bundle bundle) {
            LogX.i(GetLoginByQrResultUseCase.getTag(), "enter getRiskToken", true);
            loginByQrCode(this.callback, bundle);
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        RequestAgent requestAgent = RequestAgent.get(this.mContext);
        Context context = this.mContext;
        QrLoginRequest qrLoginRequest = new QrLoginRequest(RequestValues.getQrToken(requestValues), RequestValues.getQrUserId(requestValues));
        Context context2 = this.mContext;
        // Queued with addQrSelectTask, whereas the follow-up login request goes through addTask.
        requestAgent.addQrSelectTask(new RequestTask.Builder(context, qrLoginRequest, new QrSelectCallback(context2, getUseCaseCallback(), RequestValues.getQrSiteId(requestValues))).build());
    }
}
