/*
 * Asks the server for a user's agreement records and decides whether the user must accept updated
 * agreements. executeUseCase queues a GetUserAgrsRequest for the account's user ID, and
 * CheckAgreementCallback receives the reply. It turns the new agreements in the reply into a flag
 * string with one character per entry of AGREE_ID_LIST. BaseUtil.isCommonAgreeNeedUpdate then
 * decides from those flags and the account's country code. Every success Bundle carries
 * NEED_UPDATE_AGREEMENT, plus account and agreement data when an update is needed; on failure the
 * server Bundle goes to onError.
 */
package com.huawei.hwid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datatype.AgreementVersion;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.log.LogX;

import app.shared.core.model.http.request.account.GetUserAgrsRequest;
import app.shared.feature.creator.CheckAgreementValuesCreator;
import app.shared.feature.helper.AgreementHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Check the use of the user protocol and the declaration of the privacy issues
 */
public class CheckAgreementUseCase extends UseCase<CheckAgreementUseCase.RequestValues> {
    private static final String TAG = "CheckAgreementUseCase";

    @Override
    public void executeUseCase(final RequestValues requestValues) {
        GetUserAgrsRequest getUserAgrsRequest = new GetUserAgrsRequest(requestValues.account.getUserIdByAccount());
        RequestAgent.get(mContext).addTask(
                new RequestTask.Builder(mContext, getUserAgrsRequest,
                        new CheckAgreementCallback(mContext, requestValues.account)).build());
    }

    private final class CheckAgreementCallback extends RequestCallback {
        /**
         * The account from RequestValues; only its ISO country code is read here.
         */
        private HwAccount account;

        public CheckAgreementCallback(Context context, HwAccount account) {
            super(context);
            this.account = account;
        }

        @Override
        public void onSuccess(final Bundle bundle) {
            LogX.i(TAG, "getUserAgrs onSuccess", true);
            // Assumes a non-null Bundle; a null one would throw a NullPointerException here.
            ArrayList<AgreementVersion> agreements = bundle.getParcelableArrayList("useragrs");
            ArrayList<AgreementVersion> newAgreeInfo = bundle.getParcelableArrayList("new_agrs");
            // A missing or empty new_agrs list ends early with NEED_UPDATE_AGREEMENT false and
            // none of the response data.
            if (CollectionUtil.isEmpty(newAgreeInfo)) {
                LogX.i(TAG, "no need to update agreement", true);
                Bundle bundless = new Bundle();
                bundless.putBoolean("NEED_UPDATE_AGREEMENT", false);
                getUseCaseCallback().onSuccess(bundless);
                return;
            }
            List<String> agreementIdList = HwAccountConstants.AGREE_ID_LIST;
            // Starts with one "0" per known agreement ID, so the flag string has the same length
            // and order as AGREE_ID_LIST.
            StringBuilder hasAgreeBuilder = new StringBuilder();
            for (int i = 0; i < agreementIdList.size(); i++) {
                hasAgreeBuilder.append("0");
            }
            int index;
            for (AgreementVersion agreement : newAgreeInfo) {
                // Null entries, entries without an id and ids that are not in AGREE_ID_LIST are
                // skipped.
                if (null != agreement && agreement.getId() != null) {
                    index = agreementIdList.indexOf(agreement.getId());
                    if (index >= 0) {
                        // Marks the position of each new agreement. With three known IDs and only
                        // the second one in new_agrs, the string goes from "000" to "010".
                        hasAgreeBuilder.replace(index, index + 1, "1");
                    }
                }
            }
            String argFlags = hasAgreeBuilder.toString();
            String iso = account.getIsoCountryCode();

            // When the flags need no update, only NEED_UPDATE_AGREEMENT false is returned, as in
            // the empty case above.
            if (!BaseUtil.isCommonAgreeNeedUpdate(argFlags, iso, true)) {
                LogX.i(TAG, "no need to update agreement", true);
                Bundle bundless = new Bundle();
                bundless.putBoolean("NEED_UPDATE_AGREEMENT", false);
                getUseCaseCallback().onSuccess(bundless);
            } else {
                LogX.i(TAG, "need to update agreement", true);
                // Uses the full useragrs list, not new_agrs.
                boolean isFirstLoginByPhone = AgreementHelper.isFirstLoginByPhone(agreements);
                Bundle bundless = new Bundle();
                bundless.putBoolean("IS_FISRT_LOGIN_BY_PHONE", isFirstLoginByPhone);
                bundless.putBoolean("NEED_UPDATE_AGREEMENT", true);
                // These values come from getRequestValues().account, while the country code below
                // comes from BaseUtil.getIsoCountryCode for the context rather than from the
                // account.
                bundless.putString("userId", getRequestValues().account.getUserIdByAccount());
                bundless.putString("userName", getRequestValues().account.getAccountName());
                bundless.putInt("siteId", getRequestValues().account.getSiteIdByAccount());
                bundless.putString("countryIsoCode", BaseUtil.getIsoCountryCode(mContext));
                // The same flag string is stored under both argFlags and agrFlags.
                bundless.putString("argFlags", argFlags);
                bundless.putString("agrFlags", argFlags);
                // Copied last, so any key in the server Bundle with the same name replaces the
                // value set above.
                bundless.putAll(bundle);
                getUseCaseCallback().onSuccess(bundless);
            }
        }

        @Override
        public void onFail(Bundle bundle) {
            LogX.i(TAG, "getUserAgrs onFail", true);
            getUseCaseCallback().onError(bundle);
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new CheckAgreementValuesCreator();

        private HwAccount account;

        public RequestValues(HwAccount account) {
            this.account = account;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written with the caller's flags and read back in the Parcel constructor using
            // HwAccount's class loader.
            dest.writeParcelable(account, flags);
        }

        public RequestValues(Parcel in) {
            account = in.readParcelable(HwAccount.class.getClassLoader());
        }
    }
}
