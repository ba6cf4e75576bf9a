/*
 * Provides predicates that test an error code, either raw or taken from an ErrorStatus, against
 * fixed numeric values. Each ErrorStatus overload returns false for null and otherwise applies the
 * same test as its int overload.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class ErrorStatusCodes {
    /**
     * A null ErrorStatus counts as no match.
     */
    public static boolean isCode70002082(ErrorStatus errorStatus) {
        return (errorStatus != null && errorStatus.getErrorCode() == 70002082);
    }

    public static boolean isCode70002082(int mErrorCode) {
        return mErrorCode == 70002082;
    }

    /**
     * Check if any of 70008800, 70002083, 70008802 occurred
     * @param errorStatus return error status
     * @return true if error code found
     */
    public static boolean isAnyCode70008800Set(ErrorStatus errorStatus) {
        return (errorStatus != null &&
            (errorStatus.getErrorCode() == 70008800 ||
                errorStatus.getErrorCode() == 70002083 ||
                errorStatus.getErrorCode() == 70008802));
    }

    /**
     * Raw-code form of the three-code check above, without a null guard.
     */
    public static boolean isAnyCode70008800Set(int mErrorCode) {
        return (mErrorCode == 70008800 || mErrorCode == 70002083 || mErrorCode == 70008802);
    }

    public static boolean isCode70002080(ErrorStatus mErrorStatus) {
        return (mErrorStatus != null && mErrorStatus.getErrorCode() == 70002080);
    }

    public static boolean isCode70002080(int mErrorCode) {
        return mErrorCode == 70002080;
    }
}
