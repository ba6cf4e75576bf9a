/*
 * String keys that name the sign-in request and the sign-in result, grouped by direction into two
 * nested holder classes.
 */
package com.hihonor.cloudservice.support.api.entity.hnid.constant;

public final class HonorIdInternalConstant {

    public static final class SignInReqKey {
        public static final String HONORIDSIGNINREQUEST = "HONORIID_SIGNIN_REQUEST";
    }

    public static final class SignInRspKey {
        public static final String HONORIDSIGNINRESULT = "HONORID_SIGNIN_RESULT";
    }

}
