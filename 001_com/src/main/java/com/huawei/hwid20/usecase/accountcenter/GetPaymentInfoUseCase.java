/*
 * Queries payment data on a worker thread and returns the coin and coupon-card strings in a
 * Bundle. executeUseCase turns the request projection into a query flag, starts a
 * QueryPaymentInfoTask that receives this use case and a one-count latch, and then waits. The
 * static accessors give outside code access to the projection and to the two result fields. When
 * the wait ends, the two fields are read into the Bundle and passed to the callback's onSuccess.
 */
package com.huawei.hwid20.usecase.accountcenter;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.usecase.accountcenter.PaymentInfoRequestValuesCreator;
import app.usecase.accountcenter.QueryPaymentInfoTask;
import app.account.util.GetPaymentInfoUtil;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class GetPaymentInfoUseCase extends UseCase<GetPaymentInfoUseCase.RequestValues> {
    /**
     * These start as empty strings, so if nothing sets a result before the wait ends, the Bundle
     * holds "" rather than null.
     */
    public String projection = "";
    public String coinInfo = "";
    public String couponCardInfo = "";

    public static String getProjection(GetPaymentInfoUseCase useCase) {
        return useCase.projection;
    }

    /**
     * Stores the value on the given instance and returns that same value, so the call can also be
     * used as an expression.
     */
    public static String setCouponCardInfo(GetPaymentInfoUseCase useCase, String couponCardInfo) {
        useCase.couponCardInfo = couponCardInfo;
        return couponCardInfo;
    }

    public static String setCoinInfo(GetPaymentInfoUseCase useCase, String coinInfo) {
        useCase.coinInfo = coinInfo;
        return coinInfo;
    }

    @Override
    public void executeUseCase(RequestValues values) {
        LogX.i("GetPaymentInfoUseCase", "enter GetPaymentInfoUseCase executeUseCase", true);
        // The projection must be set before the task thread starts, because the task receives this
        // instance and can then call getProjection.
        projection = GetPaymentInfoUtil.getJsonQueryFlag(values.getProjection());
        LogX.i("GetPaymentInfoUseCase", "GetPaymentInfoUseCase query projection=" + projection, true);
        final CountDownLatch paymentInfoLatch = new CountDownLatch(1);

        new Thread(new QueryPaymentInfoTask(this, paymentInfoLatch)).start();

        try {
            // If ret is false, five seconds passed without the latch reaching zero. The code still
            // goes on and reports whatever the fields hold at that point.
            boolean ret = paymentInfoLatch.await(5, TimeUnit.SECONDS);
            LogX.i("GetPaymentInfoUseCase", "queryPaymentInfo,ret==" + ret, true);
        } catch (InterruptedException e) {
            LogX.i("GetPaymentInfoUseCase", "catch InterruptedException", true);
        }
        LogX.i("GetPaymentInfoUseCase", "enter queryPaymentInfo end", true);
        // onSuccess is called on every path: after a count-down, after a timeout and after an
        // interrupt.
        Bundle resultBundle = new Bundle();
        resultBundle.putString("COIN_INFO", coinInfo);
        resultBundle.putString("COUPON_CARD_INFO", couponCardInfo);
        getUseCaseCallback().onSuccess(resultBundle);
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new PaymentInfoRequestValuesCreator();
        public String projection;

        public RequestValues(String projection) {
            this.projection = projection;
        }

        public String getProjection() {
            return projection;
        }

        /**
         * Reads only the projection string, which matches the single writeString call in
         * writeToParcel.
         */
        public RequestValues(Parcel in) {
            projection = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(projection);
        }
    }
}
