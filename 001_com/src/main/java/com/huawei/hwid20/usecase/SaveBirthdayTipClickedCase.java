/*
 * Records that the birthday tip has been clicked by saving the value 1 in the local repository.
 */
package com.huawei.hwid20.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.datasource.LocalRepository;
import com.huawei.hwid.common.usecase.UseCase;

import hwid.core.app.usecase.SaveBirthdayTipClickedValuesCreator;

public class SaveBirthdayTipClickedCase extends UseCase<SaveBirthdayTipClickedCase.RequestValues> {

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new SaveBirthdayTipClickedValuesCreator();
        public boolean tipClicked;

        public RequestValues() {
        }

        /**
         * Restores tipClicked from one byte, where any nonzero value means true, matching the
         * single byte written by writeToParcel.
         */
        public RequestValues(Parcel parcel) {
            tipClicked = (parcel.readByte() != 0);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeByte((byte) (tipClicked ? 1:0));
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        LocalRepository.getInstance(mContext).saveBirthdayTipClick(1);
    }
}
