/*
 * Static wrappers that forward user info calls to classes registered by another module, by key and
 * method name through HnIDModuleAPIClient. Reflective failures are passed to the shared exception
 * handler and swallowed. Validation errors, such as an unknown key, still throw
 * IllegalArgumentException to the caller. Return values are discarded.
 */
package com.hihonor.hnid.common.module.openapi;

import android.content.Context;

import com.hihonor.hnid.common.cloudservice.CloudRequestHandler;
import com.hihonor.hnid.common.module.HnIDModuleAPIClient;
import com.hihonor.hnid.common.module.HnIDModuleAPIException;
import com.hihonor.hnid.common.module.HnIDModuleAPIExceptionHandler;

import java.util.Arrays;

public final class CallCoreAPI {

    public static void getUserInfoReq(Context context, String accountType, String accountAuthInfo, CloudRequestHandler cloudRequestHandler, boolean isPermission) {
        try {
            // boolean.class must match the target's declared primitive type exactly; invoke
            // unwraps the autoboxed Boolean in the list.
            HnIDModuleAPIClient.getInstance().callStaticApiWithParam(
                    "com.hihonor.hnid.core.module.UserInfoRequestProxy",
                    "getUserInfoReq", Arrays.asList(context, accountType, accountAuthInfo, cloudRequestHandler, isPermission),
                    Context.class, String.class, String.class, CloudRequestHandler.class, boolean.class);
        } catch (HnIDModuleAPIException hnIDModuleAPIException) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(hnIDModuleAPIException);
        }
    }

    public static void syscUserInfo(Context context) {
        try {
            // The single-element list matches the one Context type, so validation yields flag 1.
            HnIDModuleAPIClient.getInstance().callStaticApiWithParam(
                    "com.hihonor.hnid.core.module.SyscUserInfoProxy",
                    "startCheck", Arrays.asList(context), Context.class);
        } catch (HnIDModuleAPIException hnIDModuleAPIException) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(hnIDModuleAPIException);
        }
    }

    public static void getUserInfoReq(Context context, Integer capabilityId, String type, String serviceToken,
                                      CloudRequestHandler handler, boolean isPermission) {
        try {
            // Same key and method name as the other overload. The type list, with Integer rather
            // than int for capabilityId, decides which target overload getMethod finds.
            HnIDModuleAPIClient.getInstance()
                    .callStaticApiWithParam("com.hihonor.hnid.core.module.UserInfoRequestProxy",
                            "getUserInfoReq",
                            Arrays.asList(context, capabilityId, type, serviceToken, handler, isPermission),
                            Context.class, Integer.class, String.class, String.class, CloudRequestHandler.class, boolean.class);
        } catch (HnIDModuleAPIException exception) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(exception);
        }
    }
}
