/*
 * Registry keys and method-name strings for the auth module's sign-in, sign-out and
 * access-revocation entry points, used with HwIDModuleAPIClient's reflective calls.
 */
package com.huawei.hwid.common.module.openapi;

public interface HwIDAuthOpenAPI {
    String SIGNIN_CLASS = "com.huawei.hwid.auth.module.SignInProxy";

    String SIGNIN_SIGN_REQUEST = "signRequest";

    String SIGNIN_SIGN_REQUEST_WITH_INFO = "signRequestWithInfo";

    String SIGNOUT_CLASS = "com.huawei.hwid.auth.module.SignOutProxy";

    String SIGNOUT_SIGNOUT = "signOut";

    String REVOKE_ACCESS_CLASS = "com.huawei.hwid.auth.module.RevokeAccessProxy";

    String REVOKE_ACCESS = "revokeAccess";
}
