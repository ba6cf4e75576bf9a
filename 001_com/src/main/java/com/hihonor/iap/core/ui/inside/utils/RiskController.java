/*
 * Stores face-verification counts and limits for one payment and, from the payment preprocessing
 * response, picks which risk-control dialog PaymentRiskControlDialogUtil shows. Both handle
 * methods copy counts and the anonymous name from the response into fields, set a report type and
 * pass this object into the certification dialogs. The limit checks compare mVerifyTimes with the
 * stored values, and two of them increment it first. All six fields are written to and read from a
 * Parcel in the same order.
 */
package com.hihonor.iap.core.ui.inside.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.ixdario.fido.asmapi.PaymentRiskControlDialogUtil;
import com.hihonor.iap.core.bean.couponandpoint.PayLimitResult;
import com.hihonor.iap.core.bean.couponandpoint.PaymentPreprocessingResponse;
import com.hihonor.iap.core.bean.couponandpoint.RiskResult;
import com.hihonor.iap.core.res.R;
import com.hihonor.iap.framework.utils.logger.IapLogUtils;

/**
 * Holds face-verification counts and limits taken from the payment preprocessing response. It is
 * passed into the risk dialog calls and is Parcelable so these counters survive a Parcel round trip.
 */
public class RiskController implements Parcelable {
    private static final String TAG = "RiskController";
    /**
     * All three constants hold the same string, yet each is compared with a different field of the
     * response.
     */
    private static final String NEED_FACE_VERIFY = "1";
    private static final String RISK_REJECTED = "1";
    private static final String RISK_REASON = "1";
    private int mFaceTimes;
    private int mVerifyTimes;
    private String mAnonymousName;
    private int mSingleOrderFaceTimesLimit;
    private int mSingleDayFaceTimesLimit;
    private String mReportType;

    public RiskController() {
    }

    /**
     * It must read fields in exactly the order writeToParcel writes them, because changing one
     * side alone shifts every later value.
     */
    public RiskController(Parcel in) {
        mFaceTimes = in.readInt();
        mVerifyTimes = in.readInt();
        mAnonymousName = in.readString();
        mSingleOrderFaceTimesLimit = in.readInt();
        mSingleDayFaceTimesLimit = in.readInt();
        mReportType = in.readString();
    }

    public final void handlePayLimitResult(Activity activity, PaymentPreprocessingResponse preprocessingResponse,DialogInterface.OnShowListener dialogShow) {
        IapLogUtils.printlnDebug(TAG, "handlePayLimitResult");
        PayLimitResult payLimitResult = preprocessingResponse.getPayLimitResult();
        // The limits and the anonymous name are stored even when no face verification is needed,
        // so later limit checks see this response's values.
        mSingleOrderFaceTimesLimit = payLimitResult.getSingleOrderFaceTimes();
        mSingleDayFaceTimesLimit = payLimitResult.getSingleDayFaceTimes();
        mAnonymousName = preprocessingResponse.getRealNameAnonymous();
        if (NEED_FACE_VERIFY.equals(payLimitResult.getNeedFaceVerify())) {
            mReportType = "payLimit";
            // A day limit of zero or less takes the certification-exceeded branch instead of the verify dialog.
            if (mSingleDayFaceTimesLimit <= 0) {
                PaymentRiskControlDialogUtil.showCertificationExceededDialog(preprocessingResponse.getApplicationName(), activity, dialogShow);
            } else {
                // The "payLimit" tag passed to the dialog matches the mReportType set above.
                PaymentRiskControlDialogUtil.showCertificationDialog(activity, this, dialogShow, R.string.game_anti_addiction_face_title, R.string.game_anti_addiction_face_content, R.string.iap_cancel, "payLimit");
            }
        }
    }

    public final String getReportType() {
        return mReportType;
    }

    public final void handleRiskResult(Activity activity, PaymentPreprocessingResponse preprocessingResponse, DialogInterface.OnShowListener dialogShow) {
        RiskResult riskResult = preprocessingResponse.getRiskResult();
        mFaceTimes = riskResult.getFaceTimes();
        mAnonymousName = preprocessingResponse.getRealNameAnonymous();
        // The branches are ordered so that a rejection outranks face verification, which outranks
        // the risk reason, and at most one dialog is shown. A rejection leaves mReportType as it
        // was.
        if (RISK_REJECTED.equals(riskResult.getIsRiskRejected())) {
            PaymentRiskControlDialogUtil.showRiskWarningDialog(activity, dialogShow);
        } else if (NEED_FACE_VERIFY.equals(riskResult.getIsNeedFaceVerify())) {
            mReportType = "risk";
            // Zero or fewer face times remaining takes the certification-exceeded branch.
            if (mFaceTimes <= 0) {
                PaymentRiskControlDialogUtil.showCertificationExceededDialog(preprocessingResponse.getApplicationName(), activity, dialogShow);
            } else {
                PaymentRiskControlDialogUtil.showCertificationDialog(activity, this, dialogShow, R.string.iap_risk_certification_dialog_title, R.string.iap_risk_certification_dialog_message, R.string.iap_cancel, "risk");
            }
        } else if (RISK_REASON.equals(riskResult.getRiskReason())) {
            mReportType = "teenager_distinguish";
            // When faces remain, the util's static verifyAgainShowing flag picks the verify-again
            // dialog, and otherwise the child-recognition certification dialog is shown.
            if (mFaceTimes <= 0) {
                PaymentRiskControlDialogUtil.showCertificationExceededDialog(preprocessingResponse.getApplicationName(), activity, dialogShow);
            } else if (PaymentRiskControlDialogUtil.verifyAgainShowing) {
                PaymentRiskControlDialogUtil.showVerifyAgainDialog(activity, this, dialogShow);
            } else {
                PaymentRiskControlDialogUtil.showCertificationDialog(activity, this, dialogShow, R.string.child_recognition_dialog_title, R.string.child_recognition_dialog_content, R.string.child_recognition_dialog_cancle, "teenager_distinguish");
            }
        }
    }

    /**
     * CREATOR rebuilds instances through the Parcel constructor, so unparcelled objects keep their
     * counters and limits.
     */
    public static final Creator<RiskController> CREATOR = new Creator<RiskController>() {
        @Override
        public RiskController createFromParcel(Parcel in) {
            return new RiskController(in);
        }

        @Override
        public RiskController[] newArray(int size) {
            return new RiskController[size];
        }
    };

    public final String getAnonymousName() {
        return mAnonymousName;
    }

    public final int getVerifyTimes() {
        return mVerifyTimes;
    }

    public final boolean isFaceVerifyLimitReached() {
        // It increments before comparing, so with mFaceTimes at 2 the first call gives 1 >= 2,
        // false, and the second gives 2 >= 2, true. Each call counts as an attempt.
        return ++mVerifyTimes >= mFaceTimes;
    }

    public final boolean isSingleOrderFaceLimitReached() {
        // Nothing is incremented here, so it reads the count left by the other checks, and with a
        // limit of 0 it is true from the start.
        return mVerifyTimes >= mSingleOrderFaceTimesLimit;
    }

    public final boolean isSingleDayFaceLimitReached() {
        // It shares mVerifyTimes with isFaceVerifyLimitReached, so calling both in one round adds
        // two to the count, and with a day limit of 3 the second such round already returns true.
        return ++mVerifyTimes >= mSingleDayFaceTimesLimit;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(@NonNull Parcel dest, int flags) {
        // The write order must match the Parcel constructor: the two ints, the name, the two
        // limits, then the report type.
        dest.writeInt(mFaceTimes);
        dest.writeInt(mVerifyTimes);
        dest.writeString(mAnonymousName);
        dest.writeInt(mSingleOrderFaceTimesLimit);
        dest.writeInt(mSingleDayFaceTimesLimit);
        dest.writeString(mReportType);
    }
}
