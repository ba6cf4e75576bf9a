/*
 * Records locally that the birthday tip was clicked. executeUseCase writes the value 1 through
 * LocalRepository and reports nothing to the use-case callback, so callers get no success or error
 * signal.
 */
package com.hihonor.hnid20.usecase;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.usecase.UseCase;

public class SaveBirthdayTipClickedCase extends UseCase<SaveBirthdayTipClickedCase.RequestValues> {

    /**
     * RequestValues.
     */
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

        /**
         * flag.
         */
        public boolean birthdayTipClicked;

        public RequestValues(Parcel in) {
            birthdayTipClicked = in.readByte() != 0;
        }

        public RequestValues() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte((byte) (birthdayTipClicked ? 1 : 0));
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // Uses the context-scoped LocalRepository instance and does not consult requestValues.
        LocalRepository.getInstance(mContext).saveBirthdayTipClick(1);
    }
}
