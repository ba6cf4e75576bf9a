/*
 * Runs two requests in sequence. executeUseCase sends GetUserAgrsRequest for the account on the
 * caller's site. On success, QuickLoginCallback takes the returned new_agrs, narrows them through
 * getfileArgsVersion and the allowed ids, and sends UpdateUserAgrsRequest. The requestValues field
 * carries the account id from the first step to the second, so it is set before the first request
 * is queued. The caller's callback gets success when nothing is left to accept or when the update
 * succeeds, and error when either request fails.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.GetUserAgrsRequest;
import com.ixdario.fido.asmapi.UpdateUserAgrsRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * After a quick login: reads the account's agreements and accepts the newer versions of the ones a
 * quick login agrees to (ids 0, 2, 12 and 16), on site 1.
 */
public class QuickLoginAgrsCase extends UseCase<QuickLoginAgrsCase.RequestValues> {
    private static final String TAG = "QuickLoginAgrsCase";

    /**
     * Matched against AgreementVersion.getId() with List.contains, that is, by equals.
     */
    private static final List<String> ALLOWED_AGREEMENT_IDS =
            Collections.unmodifiableList(Arrays.asList("0", "2", "12", "16"));

    /**
     * Set at the start of each executeUseCase; QuickLoginCallback reads whatever value it holds
     * when the first answer arrives.
     */
    private RequestValues requestValues;

    @Override
    public void executeUseCase(RequestValues values) {
        this.requestValues = values;
        HttpRequest request = new GetUserAgrsRequest(values.accountId);
        // Only a true value is passed on; false leaves the request at its own default.
        if (values.fromChooseAccount) {
            request.setFromChooseAccount(true);
        }
        // A null or empty siteDomain sends the site id alone; otherwise the domain is passed along
        // with it.
        if (TextUtils.isEmpty(values.siteDomain)) {
            request.setGlobalSiteId(values.siteId);
        } else {
            request.setGlobalSiteId(values.siteId, values.siteDomain);
        }
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request,
                new QuickLoginCallback(mContext)).build());
    }

    /**
     * Non-static, because it reads requestValues and getUseCaseCallback of the enclosing use case.
     */
    private class QuickLoginCallback extends RequestCallback {
        QuickLoginCallback(Context context) {
            super(context);
        }

        @Override
        public void onSuccess(Bundle data) {
            // A missing or empty new_agrs list means nothing needs accepting, so the read's answer
            // itself is reported as success.
            ArrayList<AgreementVersion> newAgreements = data.getParcelableArrayList("new_agrs");
            if (newAgreements == null || newAgreements.isEmpty()) {
                getUseCaseCallback().onSuccess(data);
                return;
            }
            // getfileArgsVersion picks from the list with the argument "1", and filterAllowed then
            // keeps only the allowed ids; null means none remained.
            AgreementVersion[] versions = filterAllowed(AgreementVersion.getfileArgsVersion(newAgreements, "1"));
            if (versions == null) {
                getUseCaseCallback().onSuccess(data);
                return;
            }
            // The update uses the account id saved by executeUseCase and the two empty strings as
            // given. Its answer goes to UpdateAgrsCallback, which holds the caller's callback
            // directly.
            HttpRequest request = new UpdateUserAgrsRequest(mContext, requestValues.accountId, versions, "", "");
            request.setGlobalSiteId(1);
            RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request,
                    new UpdateAgrsCallback(mContext, getUseCaseCallback())).build());
        }

        @Override
        public void onFail(Bundle data) {
            // A failed read ends the case with an error, and no update is tried.
            getUseCaseCallback().onError(data);
        }

        /**
         * The allowed ones, each once; null when none is left.
         */
        private AgreementVersion[] filterAllowed(AgreementVersion[] versions) {
            // Duplicates are found with List.contains, so AgreementVersion.equals decides them.
            // For example, ids 2, 5, 2 and 16 give 2 and 16 when the two id-2 entries are equal.
            List<AgreementVersion> allowed = new ArrayList<>();
            for (AgreementVersion version : versions) {
                if (ALLOWED_AGREEMENT_IDS.contains(version.getId()) && !allowed.contains(version)) {
                    allowed.add(version);
                }
            }
            // An empty result becomes null, which onSuccess takes as the sign to skip the update
            // request.
            return allowed.isEmpty() ? null : allowed.toArray(new AgreementVersion[0]);
        }
    }

    /**
     * Static and given the callback at construction, so it needs nothing from the use case when
     * the update answer arrives.
     */
    private static class UpdateAgrsCallback extends RequestCallback {
        private final UseCaseCallback useCaseCallback;

        UpdateAgrsCallback(Context context, UseCaseCallback useCaseCallback) {
            super(context);
            this.useCaseCallback = useCaseCallback;
        }

        @Override
        public void onSuccess(Bundle data) {
            LogX.i(TAG, "updateUserAgrs onSuccess", true);
            useCaseCallback.onSuccess(data);
        }

        @Override
        public void onFail(Bundle data) {
            LogX.i(TAG, "updateUserAgrs onFail", true);
            useCaseCallback.onError(data);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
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

        private String accountId;

        private boolean fromChooseAccount;

        private int siteId;

        /**
         * The empty default is replaced by both constructors; a null passed in is handled by the
         * isEmpty check in executeUseCase.
         */
        private String siteDomain = "";

        public RequestValues(String accountId, boolean fromChooseAccount, int siteId, String siteDomain) {
            this.accountId = accountId;
            this.fromChooseAccount = fromChooseAccount;
            this.siteId = siteId;
            this.siteDomain = siteDomain;
        }

        /**
         * Reads in writeToParcel's order. The flag travels as one byte, 1 for true and 0 for
         * false, and any non-zero byte reads as true.
         */
        public RequestValues(Parcel in) {
            accountId = in.readString();
            fromChooseAccount = in.readByte() != 0;
            siteId = in.readInt();
            siteDomain = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(accountId);
            dest.writeByte((byte) (fromChooseAccount ? 1 : 0));
            dest.writeInt(siteId);
            dest.writeString(siteDomain);
        }
    }
}
