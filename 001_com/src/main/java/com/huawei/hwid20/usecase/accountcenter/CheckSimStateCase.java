/*
 * Checks whether the SIM cards differ from those last saved for the account and reports onSuccess
 * when they do or when the stored status is already "1". executeUseCase reads the stored account
 * status and the old identifiers through SimChangeUtil, reads the current serial numbers for one
 * or two slots, compares them, and saves the new state with status "1" or empty. Missing input,
 * unavailable SIM info, an unchanged SIM, or a change seen under some other status ends in
 * onError.
 */
package com.huawei.hwid20.usecase.accountcenter;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.simchange.sim.Utils;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.SimChangeUtil;
import com.huawei.hwid.common.util.log.LogX;

import hwid.app.account.usecase.accountcenter.CheckSimStateRequestValuesCreator;

public class CheckSimStateCase extends UseCase<CheckSimStateCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        Bundle bundle = new Bundle();
        // The empty bundle is created first so that even the error path has something to pass.
        if (null == mContext || null == requestValues || null == requestValues.getAccount()) {
            getUseCaseCallback().onError(bundle);
            return;
        }
        String accountOldStatus = SimChangeUtil.getAccountStatus(mContext);
        LogX.i("CheckSimStateCase", "sim state changed ACTION_SIM_CHANGE_DELAY_ARRIVED_RECEIVER accountOldStatus: " + accountOldStatus, true);
        // A stored "1" (case-insensitive) succeeds immediately, with no comparison, no save and no
        // notification flag.
        if ("1".equalsIgnoreCase(accountOldStatus)) {
            getUseCaseCallback().onSuccess(bundle);
        } else if (SimChangeUtil.isSimInfoAvailable(mContext)) {
            String account = requestValues.getAccount().getAccountName();
            String firstimsiold = SimChangeUtil.getSimOldImsiFirst(mContext, requestValues.getAccount());
            String secondimsiold = SimChangeUtil.getSimOldImsiSecond(mContext, requestValues.getAccount());
            String firstimsi;
            String secondimsi;
            // On a single-SIM device the second serial is set to empty, so only slot 0 takes part
            // in the comparison.
            boolean mutisim = Utils.isMultiSimEnabled();
            if (mutisim) {
                firstimsi = Utils.getSIMSerialNumber(mContext, 0);
                secondimsi = Utils.getSIMSerialNumber(mContext, 1);
            } else {
                firstimsi = Utils.getSIMSerialNumber(mContext, 0);
                secondimsi = "";
            }
            boolean issimchanged = SimChangeUtil.isSimChanged(mutisim, firstimsiold, secondimsiold, firstimsi, secondimsi);
            if (issimchanged) {
                LogX.i("CheckSimStateCase", "isSimChanged true", true);
                // Only a change found while the stored status is empty marks it "1" and asks for a
                // notification; with any other status the change is saved with an empty status and
                // reported as an error.
                if (TextUtils.isEmpty(accountOldStatus)) {
                    LogX.i("CheckSimStateCase", "accountOldStatus default", true);
                    SimChangeUtil.startSaveSimChangeInfo(mContext, account, "1");
                    bundle.putBoolean("SIM_CHANGE_IS_SHOW_NOTIFICATION", true);
                    getUseCaseCallback().onSuccess(bundle);
                } else {
                    getUseCaseCallback().onError(bundle);
                    LogX.i("CheckSimStateCase", "noSimChangefile", true);
                    SimChangeUtil.startSaveSimChangeInfo(mContext, account, "");
                }
            } else {
                LogX.i("CheckSimStateCase", "isSimChanged false", true);
                // Unchanged SIMs still have their state saved, with an empty status, before the
                // error is reported.
                SimChangeUtil.startSaveSimChangeInfo(mContext, account, "");
                getUseCaseCallback().onError(bundle);
            }
        } else {
            getUseCaseCallback().onError(bundle);
        }

    }

    public static final class RequestValues extends UseCase.RequestValues {
        /**
         * The Parcel holds only the account.
         */
        public static final Parcelable.Creator<RequestValues> CREATOR = new CheckSimStateRequestValuesCreator();
        public HwAccount account;

        public RequestValues(HwAccount account) {
            this.account = account;
        }

        public HwAccount getAccount() {
            return account;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(account, flags);
        }

        public RequestValues(Parcel in) {
            account = in.readParcelable(HwAccount.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
