/*
 * Parcelable request holding a single query flag string, written to and read from a Parcel as its
 * only value.
 */
package com.hihonor.hnid20.usecase.accountcenter;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.usecase.UseCase;

/**
 * 功能描述 查询支付账户信息请求对象<br>
 *
 */
public final class GetPaymentInfoUseCase$RequestValues extends UseCase.RequestValues {
    public static final Parcelable.Creator<GetPaymentInfoUseCase$RequestValues> CREATOR
            = new Parcelable.Creator<GetPaymentInfoUseCase$RequestValues>() {
        @Override
        public GetPaymentInfoUseCase$RequestValues createFromParcel(
                Parcel source) {
            return new GetPaymentInfoUseCase$RequestValues(source);
        }

        @Override
        public GetPaymentInfoUseCase$RequestValues[] newArray(int size) {
            return new GetPaymentInfoUseCase$RequestValues[size];
        }
    };

    /**
     * The request's only state, filled only by the Parcel constructor.
     */
    private String mQueryFlag;

    /**
     * Must read exactly what writeToParcel writes, one string and nothing more, so the two stay in
     * step.
     */
    public GetPaymentInfoUseCase$RequestValues(Parcel in) {
        this.mQueryFlag = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mQueryFlag);
    }
}
