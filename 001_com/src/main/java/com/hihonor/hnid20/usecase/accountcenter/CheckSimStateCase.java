/*
 * Decides whether a SIM change for the given account should raise a notification, and records the
 * outcome through SimChangeUtil. executeUseCase reads the stored account status, compares the
 * saved first and second IMSI values with the serial numbers of the SIM slots now present, and
 * saves a new status. Only one path sets SIM_CHANGE_IS_SHOW_NOTIFICATION to true: a detected
 * change while the stored status is empty, which also stores "1". Every other outcome reports
 * onError or an onSuccess with an empty Bundle, so callers must check the flag and not just which
 * callback ran.
 */
package com.hihonor.hnid20.usecase.accountcenter;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.simchange.sim.Utils;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.SimChangeUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * Check out bssim change.
 */
public class CheckSimStateCase extends UseCase<CheckSimStateCase.RequestValues> {
    @Override
    public void executeUseCase(RequestValues requestValues) {
        Bundle result = new Bundle();
        // A missing context, request or account ends the case at once with an empty error Bundle;
        // nothing is read or saved.
        if (this.mContext == null || requestValues == null || RequestValues.getHnAccount(requestValues) == null) {
            getUseCaseCallback().onError(result);
        } else {
            String accountOldStatus = SimChangeUtil.getAccountStatus(this.mContext);
            LogX.i("CheckSimStateCase", "sim state changed ACTION_SIM_CHANGE_DELAY_ARRIVED_RECEIVER accountOldStatus: " + accountOldStatus, true);
            // Status "1" means a change was already recorded, so this reports success without the
            // notification flag and leaves stored data untouched.
            if ("1".equalsIgnoreCase(accountOldStatus)) {
                getUseCaseCallback().onSuccess(result);
            } else if (SimChangeUtil.isSimInfoAvailable(this.mContext)) {
                String userID = RequestValues.getHnAccount(requestValues).getAccountName();
                String preImsi = SimChangeUtil.getSimOldImsiFirst(this.mContext, RequestValues.getHnAccount(requestValues));
                String preImsi2 = SimChangeUtil.getSimOldImsiSecond(this.mContext, RequestValues.getHnAccount(requestValues));
                // On a single-SIM device only slot 0 is read, and the empty string is what
                // isSimChanged receives for the second slot.
                boolean isDualSim = Utils.isMultiSimEnabled();
                String simSerial;
                String simImeiSecond;
                if (isDualSim) {
                    simSerial = Utils.getSIMSerialNumber(this.mContext, 0);
                    simImeiSecond = Utils.getSIMSerialNumber(this.mContext, 1);
                } else {
                    simSerial = Utils.getSIMSerialNumber(this.mContext, 0);
                    simImeiSecond = "";
                }
                // Example: the saved first IMSI differs from the slot 0 serial and the stored
                // status is empty, so the status becomes "1" and the flag is set; a second run
                // then takes the "1" branch above.
                if (SimChangeUtil.isSimChanged(isDualSim, preImsi, preImsi2, simSerial, simImeiSecond)) {
                    LogX.i("CheckSimStateCase", "isSimChanged true", true);
                    if (TextUtils.isEmpty(accountOldStatus)) {
                        LogX.i("CheckSimStateCase", "accountOldStatus default", true);
                        SimChangeUtil.startSaveSimChangeInfo(this.mContext, userID, "1");
                        result.putBoolean("SIM_CHANGE_IS_SHOW_NOTIFICATION", true);
                        getUseCaseCallback().onSuccess(result);
                    } else {
                        // A change seen with a non-empty status other than "1" is reported as an
                        // error, and the status is reset to empty.
                        getUseCaseCallback().onError(result);
                        LogX.i("CheckSimStateCase", "noSimChangefile", true);
                        SimChangeUtil.startSaveSimChangeInfo(this.mContext, userID, "");
                    }
                } else {
                    LogX.i("CheckSimStateCase", "isSimChanged false", true);
                    // No change also resets the stored status to empty, so a later change can
                    // raise the notification again.
                    SimChangeUtil.startSaveSimChangeInfo(this.mContext, userID, "");
                    getUseCaseCallback().onError(result);
                }
            } else {
                getUseCaseCallback().onError(result);
            }
        }
    }

    /**
     * Parcelable request carrying only the HnAccount; the Parcel constructor reads it back with
     * HnAccount's class loader, matching the single value writeToParcel writes.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel source) {
                return new RequestValues(source);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        private HnAccount mHnAccount;

        public RequestValues(HnAccount hnAccount) {
            this.mHnAccount = hnAccount;
        }

        public RequestValues(Parcel in) {
            this.mHnAccount = in.readParcelable(HnAccount.class.getClassLoader());
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.mHnAccount, flags);
        }

        /**
         * Static accessor; a null requestValues throws NullPointerException, which executeUseCase
         * avoids by checking for null first.
         */
        public static HnAccount getHnAccount(RequestValues requestValues) {
            return requestValues.mHnAccount;
        }
    }
}
