/*
 * Asks the server for the agreements of the given account's user. It turns the list of new
 * agreement versions into a flag string and lets BaseUtil decide, for the account's country,
 * whether an update is needed. Only when one is needed does the success bundle carry the account
 * and flag details; otherwise it carries just NEED_UPDATE_AGREEMENT false. Failures go to onError
 * unchanged.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.Agreement;
import com.hihonor.hnid.common.datatype.AgreementVersion;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.ixdario.fido.asmapi.AgreementHelper;
import com.ixdario.fido.asmapi.GetUserAgrsRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks whether the account has new versions of its agreements to accept: NEED_UPDATE_AGREEMENT,
 * and when true the agreements' flags ("agrFlags": one character per entry of AGREE_ID_LIST, "1" for
 * a new one) with the account's ids and the server's answer.
 */
public class CheckAgreementUseCase extends UseCase<CheckAgreementUseCase.RequestValues> {
    private static final String TAG = "CheckAgreementUseCase";

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The request needs only the account's user id. The whole account is kept for the
        // callback, which needs its country, name and site.
        GetUserAgrsRequest request = new GetUserAgrsRequest(requestValues.account.getUserIdByAccount());
        RequestAgent.get(mContext).addTask(new RequestTask.Builder(mContext, request,
            new CheckAgreementCallback(mContext, requestValues.account)).build());
    }

    private final class CheckAgreementCallback extends RequestCallback {
        private final HnAccount account;

        CheckAgreementCallback(Context context, HnAccount account) {
            super(context);
            this.account = account;
        }

        @Override
        public void onSuccess(Bundle bundle) {
            LogX.i(TAG, "getUserAgrs onSuccess", true);
            ArrayList<Agreement> agreements = bundle.getParcelableArrayList("useragrs");
            ArrayList<AgreementVersion> newAgreements = bundle.getParcelableArrayList("new_agrs");
            Bundle result = new Bundle();
            // An empty or absent "new_agrs" list ends the check at once with NEED_UPDATE_AGREEMENT
            // false.
            if (CollectionUtil.isEmpty(newAgreements)) {
                result.putBoolean("NEED_UPDATE_AGREEMENT", false);
                getUseCaseCallback().onSuccess(result);
                return;
            }
            List<String> ids = HnAccountConstants.AGREE_ID_LIST;
            StringBuilder flags = new StringBuilder();
            // Starts with one '0' per known agreement id, so the string's length always equals the
            // size of AGREE_ID_LIST.
            for (int i = 0; i < ids.size(); i++) {
                flags.append('0');
            }
            for (AgreementVersion agreement : newAgreements) {
                // Null entries and ids not in AGREE_ID_LIST are skipped. For example, with three
                // ids in the list and one new version whose id is the second, the flags go from
                // "000" to "010". A repeated id sets the same position again.
                int index = agreement == null ? -1 : ids.indexOf(agreement.getId());
                if (index >= 0) {
                    flags.setCharAt(index, '1');
                }
            }
            String agrFlags = flags.toString();
            // The flags together with the account's country decide, so new versions alone are not
            // enough. When the answer is no, the result is the same as for an empty list.
            if (!BaseUtil.isCommonAgreeNeedUpdate(agrFlags, account.getIsoCountryCode(), true)) {
                LogX.i(TAG, "no need to update agreement", true);
                result.putBoolean("NEED_UPDATE_AGREEMENT", false);
                getUseCaseCallback().onSuccess(result);
                return;
            }
            LogX.i(TAG, "need to update agreement", true);
            // Worked out from the user's current agreements ("useragrs"), not from the new
            // versions.
            result.putBoolean("IS_FISRT_LOGIN_BY_PHONE", AgreementHelper.isFirstLoginByPhone(agreements));
            result.putBoolean("NEED_UPDATE_AGREEMENT", true);
            result.putString("userId", account.getUserIdByAccount());
            result.putString("userName", account.getAccountName());
            result.putInt("siteId", account.getSiteIdByAccount());
            // Taken from the device via BaseUtil, not from the account whose country was used for
            // the decision above.
            result.putString("countryIsoCode", BaseUtil.getIsoCountryCode(mContext));
            result.putString("argFlags", agrFlags);
            result.putString("agrFlags", agrFlags);
            // The server's keys go last and overwrite those above.
            result.putAll(bundle);
            getUseCaseCallback().onSuccess(result);
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "getUserAgrs onFail", true);
            getUseCaseCallback().onError(bundle);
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

        private final HnAccount account;

        public RequestValues(HnAccount account) {
            this.account = account;
        }

        /**
         * Reads the account with its class loader, matching writeParcelable in writeToParcel.
         */
        RequestValues(Parcel in) {
            account = in.readParcelable(HnAccount.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(account, flags);
        }
    }
}
