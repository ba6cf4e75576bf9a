/*
 * Static wrappers that forward to static methods of core-module classes through
 * HwIDModuleAPIClient.callStaticApiWithParam, discarding any result. A HwIDModuleAPIException goes
 * to HwIDModuleAPIExceptionHandler, which only logs it, so callers get no signal of failure; an
 * IllegalArgumentException from validation is not caught and reaches them.
 */
package com.huawei.hwid.common.module.openapi;

import android.content.Context;

import com.huawei.hwid.common.cloudservice.CloudRequestHandler;
import com.huawei.hwid.common.module.HwIDModuleAPIClient;
import com.huawei.hwid.common.module.HwIDModuleAPIException;
import com.huawei.hwid.common.module.HwIDModuleAPIExceptionHandler;

import java.util.Arrays;

public final class CallCoreAPI {
    public static void syscUserInfo(Context context) {
        try {
            Object[] params = new Object[] {context};
            Class[] paramTypes = new Class[] {Context.class};
            HwIDModuleAPIClient.getInstance()
                .callStaticApiWithParam("com.huawei.hwid.core.module.SyscUserInfoProxy",
                    "startCheck", Arrays.asList(params), paramTypes);
        } catch (HwIDModuleAPIException e) {
            HwIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(e);
        }

    }

    public static void getUserInfoReq(Context context, String encUserID, String siteId, CloudRequestHandler handler, boolean performAck) {
        try {
            Object[] params = new Object[] {context, encUserID, siteId, handler, performAck};
            // The type array must match the target's declared parameters exactly, since getMethod
            // does no boxing or widening; performAck is declared as boolean.class, and invoke
            // unboxes the Boolean in params.
            Class[] paramTypes = new Class[] {Context.class, String.class, String.class, CloudRequestHandler.class, boolean.class};
            HwIDModuleAPIClient.getInstance()
                .callStaticApiWithParam("com.huawei.hwid.core.module.UserInfoRequestProxy",
                    "getUserInfoReq", Arrays.asList(params), paramTypes);
        } catch (HwIDModuleAPIException e) {
            HwIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(e);
        }

    }

    public static void getUserInfoReq(Context context, Integer from, String accountName, String encUserID, CloudRequestHandler handler, boolean performAck) {
        try {
            Object[] params = new Object[] {context, from, accountName, encUserID, handler, performAck};
            // Same method name as the overload above; the six-entry type list, with a boxed
            // Integer for from, is what selects the other overload on the target class.
            Class[] paramTypes = new Class[] {Context.class, Integer.class, String.class, String.class, CloudRequestHandler.class, boolean.class};
            HwIDModuleAPIClient.getInstance()
                .callStaticApiWithParam("com.huawei.hwid.core.module.UserInfoRequestProxy",
                    "getUserInfoReq", Arrays.asList(params), paramTypes);
        } catch (HwIDModuleAPIException e) {
            HwIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(e);
        }

    }
}
