/*
 * Registry keys and method names for the auth module's revoke, sign-in and sign-out proxies;
 * interface fields are implicitly public static final constants.
 */
package com.hihonor.hnid.common.module.openapi;

public interface HnIDAuthOpenAPI {
    String REVOKE_ACCESS_CLASS = "com.hihonor.hnid.auth.module.RevokeAccessProxy";
    String REVOKE_ACCESS = "revokeAccess";

    String SIGNIN_CLASS = "com.hihonor.hnid.auth.module.SignInProxy";
    String SIGNIN_SIGN_REQUEST = "signRequest";
    String SIGNIN_SIGN_REQUEST_WITH_INFO = "signRequestWithInfo";

    String SIGNOUT_CLASS = "com.hihonor.hnid.auth.module.SignOutProxy";
    String SIGNOUT_SIGNOUT = "signOut";
}
