/*
 * Asks the server to send a verification code for registration or account binding, taking one of
 * two routes chosen in executeUseCase. Callers that set the phone-register flag or the V3 flag get
 * a single GetSmsCodeV3Request. Every other caller first gets an AccountCheckRequest. Only if the
 * server reports the account as absent is a second request queued: an email code request for the
 * email constructor, or an SMS auth code request otherwise. Every outcome reaches the use-case
 * callback from the RequestCallback of the last request queued. All inputs travel in the
 * parcelable RequestValues, which is read only through its static accessors.
 */
package com.hihonor.hnid20.usecase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.AccountCheckRequest;
import com.ixdario.fido.asmapi.GetEmailAuthCodeRequest;
import com.ixdario.fido.asmapi.GetSmsCodeV3Request;
import com.ixdario.fido.asmapi.SmsAuthCodeRequest;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class RegisterGetAuthCodeUseCase extends UseCase<RegisterGetAuthCodeUseCase.RequestValues> {
    /**
     * RequestValues.
     *
     */
    public static final class RequestValues extends UseCase.RequestValues {
        /**
         * Rebuilds values through the Parcel constructor, so a parcelled instance comes back with
         * all twelve fields in the order writeToParcel wrote them.
         */
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        /**
         * phonenumber.
         */
        private String fullPhoneNumber;

        /**
         * Second argument of AccountCheckRequest. No other request in this class reads it, and the
         * email constructor sets it to "".
         */
        private String oriFullPhoneNumber;

        /**
         * One of the two flags that make executeUseCase skip the account check. Only the two
         * constructors that take isPhoneRegister can set it.
         */
        private boolean isPhoneRegister = false;

        /**
         * The other flag routing to getAuthCodeByPhoneV3. Even a third-bind instance goes straight
         * to the V3 request when this flag is true.
         */
        private boolean isCallGetSMSCodeV3Request = false;
        /**
         * Stays "" unless a constructor replaces it. The first constructor turns an empty value
         * into HONOR_CLOUND_AUTHTOKEN_TYPE, while the phone-register constructors keep "".
         */
        private String mRequestTokenType = "";

        /**
         * Passed to GetSmsCodeV3Request. It is "5" from the first and third-bind constructors,
         * caller-supplied from the phone-register ones, and null from the email constructor.
         */
        private String mSceneID;

        /**
         * Only the first constructor sets this field. A non-empty value makes getAuthCodeByPhoneV3
         * use the two-argument setGlobalSiteId.
         */
        private String mSiteDomain = "";

        /**
         * siteid.
         */
        private int siteId;
        /**
         * accountName.
         */
        private String accountName;
        /**
         * accountType.
         */
        private String accountType;

        /**
         * True only from the third-bind and email constructors. sendAccountAuthCode passes its
         * negation as the last SmsAuthCodeRequest argument.
         */
        private boolean isThirdBind = false;
        /**
         * isEmail.
         */
        private boolean isEmail = false;

        /**
         * Leaves isPhoneRegister false, so bCallGetSMSCodeV3Request alone decides between the V3
         * request and the account check. A null or empty token type becomes the default constant,
         * not "".
         */
        public RequestValues(String pFullPhoneNumber, String poriFullPhoneNumber, int siteId,
                             boolean bCallGetSMSCodeV3Request, String requestTokenType, String accountName,
                             String accountType, String siteDomain) {
            this.fullPhoneNumber = pFullPhoneNumber;
            this.oriFullPhoneNumber = poriFullPhoneNumber;
            this.isCallGetSMSCodeV3Request = bCallGetSMSCodeV3Request;
            this.siteId = siteId;
            this.accountName = accountName;
            this.accountType = accountType;
            this.mRequestTokenType = TextUtils.isEmpty(requestTokenType)
                    ? HnAccountConstants.HONOR_CLOUND_AUTHTOKEN_TYPE : requestTokenType;
            // The scene id is fixed here and not taken from the caller.
            mSceneID = "5";
            this.mSiteDomain = siteDomain;
        }

        /**
         * RequestValues.
         *
         * @param pFullPhoneNumber phonenumber
         * @param siteId      siteid
         * @param requestTokenType request token type
         * @param isPhoneRegister is phone register
         */
        public RequestValues(String pFullPhoneNumber, String poriFullPhoneNumber, int siteId, String requestTokenType,
                             boolean isPhoneRegister, String pAccountType, String iSceneId) {
            this.fullPhoneNumber = pFullPhoneNumber;
            this.oriFullPhoneNumber = poriFullPhoneNumber;
            this.isPhoneRegister = isPhoneRegister;
            this.siteId = siteId;
            // The account name is the phone number itself. The next constructor is the variant for
            // callers that need the two to differ.
            this.accountName = pFullPhoneNumber;
            // An empty or null account type becomes "2", so GetSmsCodeV3Request never gets an
            // empty type from this path.
            this.accountType = TextUtils.isEmpty(pAccountType) ? "2" : pAccountType;
            this.mRequestTokenType = TextUtils.isEmpty(requestTokenType) ? "" : requestTokenType;
            mSceneID = iSceneId;
        }

        /**
         * Same as the constructor above, except that accountName is supplied separately instead of
         * copied from the phone number.
         */
        public RequestValues(String pFullPhoneNumber, String poriFullPhoneNumber, int siteId, String requestTokenType,
                             boolean isPhoneRegister, String pAccountType, String iSceneId, String accountName) {
            this.fullPhoneNumber = pFullPhoneNumber;
            this.oriFullPhoneNumber = poriFullPhoneNumber;
            this.isPhoneRegister = isPhoneRegister;
            this.siteId = siteId;
            this.accountName = accountName;
            this.accountType = TextUtils.isEmpty(pAccountType) ? "2" : pAccountType;
            this.mRequestTokenType = TextUtils.isEmpty(requestTokenType) ? "" : requestTokenType;
            mSceneID = iSceneId;
        }

        /**
         * RequestValues.
         */
        public RequestValues(String phoneNumber, String oriFullPhoneNumber, int siteId,
                             String accountName, String accountType, boolean bCallGetSMSCodeV3Request) {
            this.fullPhoneNumber = phoneNumber;
            this.oriFullPhoneNumber = oriFullPhoneNumber;
            // Marks the request as a binding. mRequestTokenType and mSiteDomain keep "", so a V3
            // request from here uses the single-argument setGlobalSiteId.
            this.isThirdBind = true;
            this.siteId = siteId;
            this.accountName = accountName;
            this.accountType = accountType;
            this.isCallGetSMSCodeV3Request = bCallGetSMSCodeV3Request;
            mSceneID = "5";
        }

        /**
         * The accessors are static and take the instance, and the use-case methods below read
         * every field through them.
         */
        public static boolean isPhoneRegister(RequestValues requestValues) {
            return requestValues.isPhoneRegister;
        }

        public static boolean isCallGetSMSCodeV3Request(RequestValues requestValues) {
            return requestValues.isCallGetSMSCodeV3Request;
        }

        public static String getSceneId(RequestValues requestValues) {
            return requestValues.mSceneID;
        }

        public static String getAccountType(RequestValues requestValues) {
            return requestValues.accountType;
        }

        public static String getSiteDomain(RequestValues requestValues) {
            return requestValues.mSiteDomain;
        }

        public static boolean isThirdBind(RequestValues requestValues) {
            return requestValues.isThirdBind;
        }

        public static String getFullPhoneNumber(RequestValues requestValues) {
            return requestValues.fullPhoneNumber;
        }

        public static String getOriFullPhoneNumber(RequestValues requestValues) {
            return requestValues.oriFullPhoneNumber;
        }

        public static boolean isEmail(RequestValues requestValues) {
            return requestValues.isEmail;
        }

        public static int getSiteId(RequestValues requestValues) {
            return requestValues.siteId;
        }

        public static String getAccountName(RequestValues requestValues) {
            return requestValues.accountName;
        }

        public static String getRequestTokenType(RequestValues requestValues) {
            return requestValues.mRequestTokenType;
        }

        /**
         * Email path. fullPhoneNumber holds the email, siteId stays 0, mSceneID stays null and
         * both routing flags are false. executeUseCase therefore always runs the account check,
         * and isEmail then selects sendRegisterAuthCode.
         */
        public RequestValues(String email, String accountName, String accountType) {
            this.fullPhoneNumber = email;
            this.oriFullPhoneNumber = "";
            this.accountName = accountName;
            this.accountType = accountType;
            this.isThirdBind = true;
            this.isEmail = true;
        }

        /**
         * Reads in exactly the order writeToParcel writes: three strings and ints, then flags
         * interleaved with strings. Any field added or reordered must change both methods
         * together, or later fields are misread.
         */
        public RequestValues(Parcel in) {
            fullPhoneNumber = in.readString();
            oriFullPhoneNumber = in.readString();
            siteId = in.readInt();
            isThirdBind = in.readByte() != 0;
            accountName = in.readString();
            accountType = in.readString();
            isPhoneRegister = in.readByte() != 0;
            isCallGetSMSCodeV3Request = in.readByte() != 0;
            mRequestTokenType = in.readString();
            mSceneID = in.readString();
            mSiteDomain = in.readString();
            isEmail = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes each boolean as a single byte, 1 or 0. The Parcel constructor maps any non-zero
         * byte back to true.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fullPhoneNumber);
            dest.writeString(oriFullPhoneNumber);
            dest.writeInt(siteId);
            dest.writeByte((byte) (isThirdBind ? 1 : 0));
            dest.writeString(accountName);
            dest.writeString(accountType);
            dest.writeByte((byte) (isPhoneRegister ? 1 : 0));
            dest.writeByte((byte) (isCallGetSMSCodeV3Request ? 1 : 0));
            dest.writeString(mRequestTokenType);
            dest.writeString(mSceneID);
            dest.writeString(mSiteDomain);
            dest.writeByte((byte) (isEmail ? 1 : 0));
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        if (RequestValues.isPhoneRegister(requestValues) || RequestValues.isCallGetSMSCodeV3Request(requestValues)) {
            LogX.i("RegisterGetAuthCodeUseCase", "isPhoneRegister", true);
            getAuthCodeByPhoneV3(requestValues);
        } else {
            checkAccountAndGetAuthCode(requestValues);
        }
    }

    /**
     * Sends the SMS code for a non-email account. It passes the account name, the full phone
     * number, the literal "3", the account type, the site id and !isThirdBind. The server's bundle
     * is forwarded unchanged to onSuccess or onError.
     */
    public final void sendAccountAuthCode(final RequestValues requestValues) {
        HttpRequest request = new SmsAuthCodeRequest(mContext, RequestValues.getAccountName(requestValues),
                RequestValues.getFullPhoneNumber(requestValues),
                "3", RequestValues.getAccountType(requestValues),
                RequestValues.getSiteId(requestValues), !RequestValues.isThirdBind(requestValues));
        // The task is tied to an account keyed by the full phone number and site id.
        // getAuthCodeByPhoneV3 keys it by account name instead.
        RequestTask requestTask = new RequestTask.Builder(mContext, request, new RequestCallback(mContext) {
            @Override
            public void onFail(Bundle bundle) {
                getUseCaseCallback().onError(bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                getUseCaseCallback().onSuccess(bundle);
            }
        }).addHnAccount(RequestValues.getFullPhoneNumber(requestValues),
                RequestValues.getSiteId(requestValues)).build();

        RequestAgent.get(mContext).addTask(requestTask);

    }

    /**
     * getAuthCodeByPhoneV3.
     *
     * @param requestValues requestValues
     */
    public final void getAuthCodeByPhoneV3(final RequestValues requestValues) {
        // Logs the site id so the site used for the V3 request can be traced.
        LogX.i("RegisterGetAuthCodeUseCase", "getAuthCodeByPhoneV3" + " mSiteId: " + RequestValues.getSiteId(requestValues), true);
        HttpRequest httpRequest = new GetSmsCodeV3Request(mContext, RequestValues.getAccountName(requestValues),
                RequestValues.getFullPhoneNumber(requestValues), RequestValues.getRequestTokenType(requestValues),
                RequestValues.getSiteId(requestValues), RequestValues.getSceneId(requestValues),
                RequestValues.getAccountType(requestValues));
        // When a site domain is present, the request is tied to that domain as well as the site
        // id. Otherwise only the site id is set.
        if (!TextUtils.isEmpty(RequestValues.getSiteDomain(requestValues))) {
            httpRequest.setGlobalSiteId(RequestValues.getSiteId(requestValues), RequestValues.getSiteDomain(requestValues));
        } else {
            httpRequest.setGlobalSiteId(RequestValues.getSiteId(requestValues));
        }
        // Both callbacks forward the bundle untouched, so the caller sees exactly what
        // RequestCallback delivers.
        RequestTask requestTask = new RequestTask.Builder(mContext, httpRequest,
                new RequestCallback(mContext) {

                    @Override
                    public void onFail(Bundle result) {
                        getUseCaseCallback().onError(result);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        getUseCaseCallback().onSuccess(bundle);
                    }
                }).addHnAccount(RequestValues.getAccountName(requestValues),
                RequestValues.getSiteId(requestValues)).build();
        RequestAgent.get(mContext).addTask(requestTask);
    }

    /**
     * Sends the two phone numbers to the server and, on success, inspects the bundle before
     * deciding whether to request a code.
     */
    public final void checkAccountAndGetAuthCode(final RequestValues requestValues) {
        HttpRequest request = new AccountCheckRequest(mContext, RequestValues.getFullPhoneNumber(requestValues),
                RequestValues.getOriFullPhoneNumber(requestValues));
        RequestTask requestTask = new RequestTask.Builder(mContext, request, new RequestCallback(mContext) {
            @Override
            public void onFail(Bundle bundle) {
                getUseCaseCallback().onError(bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                // A missing key gives null, and "0".equalsIgnoreCase(null) is false. A missing
                // flag therefore takes the error branch, as does any value other than "0".
                String existFlag = bundle.getString("isAccountExist");
                if ("0".equalsIgnoreCase(existFlag)) {
                    // Chooses the code request by channel: email instances get the email request,
                    // and all others get the SMS auth code request.
                    if (RequestValues.isEmail(requestValues)) {
                        getAuthCodeOfAccount(RegisterGetAuthCodeUseCase.this, requestValues);
                    } else {
                        getAuthCodeOfAccountV2(RegisterGetAuthCodeUseCase.this, requestValues);
                    }
                } else {
                    // Reports the existing account as an error, although the HTTP call itself
                    // succeeded. isRequestSuccess is true and requestError carries ErrorStatus
                    // 70002029 with an empty message.
                    Bundle aResult = new Bundle();
                    ErrorStatus error = new ErrorStatus(70002029, "");
                    aResult.putBoolean("isRequestSuccess", true);
                    aResult.putParcelable("requestError", error);
                    getUseCaseCallback().onError(aResult);
                }
            }
        }).build();

        RequestAgent.get(mContext).addTask(requestTask);
    }

    /**
     * send var code
     *
     * @param useCase useCase
     * @param requestValues requestValues
     */
    public static void getAuthCodeOfAccount(RegisterGetAuthCodeUseCase useCase, final RequestValues requestValues) {
        useCase.sendRegisterAuthCode(requestValues);
    }

    /**
     * Static bridge from the anonymous callback to sendAccountAuthCode on the given instance.
     */
    public static void getAuthCodeOfAccountV2(RegisterGetAuthCodeUseCase useCase, final RequestValues requestValues) {
        useCase.sendAccountAuthCode(requestValues);
    }

    /**
     * Builds GetEmailAuthCodeRequest with null as its first argument, the account name and type,
     * the email held in fullPhoneNumber, "3" and false. Unlike the other two senders it adds no
     * account to the task builder.
     */
    public final void sendRegisterAuthCode(final RequestValues requestValues) {
        GetEmailAuthCodeRequest httpRequest = new GetEmailAuthCodeRequest(mContext,
                null, RequestValues.getAccountName(requestValues),
                RequestValues.getAccountType(requestValues), RequestValues.getFullPhoneNumber(requestValues),
                "3", false);
        RequestTask requestTask = new RequestTask.Builder(mContext, httpRequest, new RequestCallback(mContext) {

            @Override
            public void onFail(Bundle result) {
                getUseCaseCallback().onError(result);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                getUseCaseCallback().onSuccess(bundle);
            }

        }).build();
        RequestAgent.get(mContext).addTask(requestTask);
    }
}
