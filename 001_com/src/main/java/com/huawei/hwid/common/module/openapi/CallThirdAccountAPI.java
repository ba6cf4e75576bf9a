/*
 * Static wrappers that let callers create and drive third-party account objects through
 * HwIDModuleAPIClient without compile-time types. getThirdAccountLogin and getThirdAccountManager
 * construct the objects and return them as plain Object, or null on failure. Most other methods
 * take such an object back and invoke a named method on it; the registry key names the class on
 * which the method is looked up. makeLoginAuth calls a static method instead. Most failures go to
 * HwIDModuleAPIExceptionHandler and are swallowed there.
 */
package com.huawei.hwid.common.module.openapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.module.HwIDModuleAPIClient;
import com.huawei.hwid.common.module.HwIDModuleAPIException;
import com.huawei.hwid.common.module.HwIDModuleAPIExceptionHandler;
import com.huawei.hwid.common.util.log.LogX;

import lib.account.login.LoginCallback;

import java.util.Arrays;
import java.util.Collections;

public class CallThirdAccountAPI {
    public static final String TAG = "CallThirdAccountAPI";

    public static void checkThirdDisplay(Object obj, boolean flag) {
        try {
            Object[] params = new Object[] {flag};
            // Boolean.TYPE is the primitive boolean class, so the target must declare a boolean
            // parameter; invoke unboxes the boxed flag in params.
            Class[] paramTypes = new Class[] {Boolean.TYPE};
            HwIDModuleAPIClient.getInstance()
                .callAPIWithParam(obj,
                    "com.huawei.hwid.third.ThirdAccountManager", "checkThirdDisplay",
                    Arrays.asList(params), paramTypes);
        } catch (HwIDModuleAPIException e) {
            HwIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(e);
        }

    }

    public static Object getThirdAccountLogin(Activity activity, LoginCallback loginCallback) {
        try {
            Object[] params = new Object[] {activity, loginCallback};
            Class[] paramTypes = new Class[] {Activity.class, LoginCallback.class};
            // Returns the object built from the class registered under the ThirdAccountLogin key;
            // callers pass it back as obj or thirdAccountLogin below, and null means the failure
            // was already logged.
            return HwIDModuleAPIClient.getInstance()
                .getObjectByConstructorWithParams("com.huawei.hwid.third.ThirdAccountLogin",
                    Arrays.asList(params), paramTypes);
        } catch (HwIDModuleAPIException e) {
            HwIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(e);
            return null;
        }
    }

    public static Object getThirdAccountManager(Activity activity, LoginCallback loginCallback, String countryCode, boolean
        isLogin2, Object layout, Bundle outInfo) {
        try {
            Object[] params = new Object[] {activity, loginCallback, countryCode, isLogin2, layout, outInfo};
            // layout.getClass() makes the lookup use the runtime class of layout, which
            // getConstructor matches exactly, so a layout whose class differs from the declared
            // parameter type fails with NoSuchMethodException; a null layout throws
            // NullPointerException, which is not caught.
            Class[] paramTypes = new Class[] {Activity.class, LoginCallback.class, String.class, boolean.class, layout.getClass(), Bundle.class};
            return HwIDModuleAPIClient.getInstance()
                .getObjectByConstructorWithParams("com.huawei.hwid.third.ThirdAccountManager",
                    Arrays.asList(params), paramTypes);
        } catch (HwIDModuleAPIException e) {
            HwIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(e);
            return null;
        }
    }

    public static void hideThirdDisplay(Object obj) {
        try {
            // With no arguments, the no-argument hideThirdDisplay is looked up on the class
            // registered under the ThirdAccountManager key and invoked on obj.
            HwIDModuleAPIClient.getInstance()
                .callAPIWithoutParam(obj, "com.huawei.hwid.third.ThirdAccountManager",
                    "hideThirdDisplay");
        } catch (HwIDModuleAPIException e) {
            HwIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(e);
        }

    }

    public static void loginAgreementSuccess(Object obj) {
        try {
            // An empty list with zero types leads to a no-argument lookup and call whichever way
            // validateParams classifies it.
            Class[] paramTypes = new Class[0];
            HwIDModuleAPIClient.getInstance()
                .callAPIWithParam(obj,
                    "com.huawei.hwid.third.ThirdAccountLogin",
                    "loginAgreementSuccess", Collections.emptyList(), paramTypes);
        } catch (HwIDModuleAPIException e) {
            HwIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(e);
        } catch (Exception e) {
            // Only this wrapper also catches every other exception, such as the
            // IllegalArgumentException from a null obj, and it logs only that exception's class
            // name.
            LogX.e(TAG, "loginAgreementSuccess " + e.getClass().getSimpleName(), true);
        }

    }

    public static void loginThirdAccount(Object thirdAccountLogin, Bundle params) {
        try {
            Object[] input = new Object[] {params};
            Class[] paramTypes = new Class[] {Bundle.class};
            HwIDModuleAPIClient.getInstance()
                .callAPIWithParam(thirdAccountLogin,
                    "com.huawei.hwid.third.ThirdAccountLogin",
                    "loginThirdAccount", Arrays.asList(input), paramTypes);
        } catch (HwIDModuleAPIException e) {
            HwIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(e);
        }

    }

    public static void makeLoginAuth(String countryCode) {
        try {
            Object[] params = new Object[] {countryCode};
            Class[] paramTypes = new Class[] {String.class};
            // Static call: the class name is resolved as a registry key, and makeLoginAuth is
            // invoked with a null receiver; its return value is dropped.
            HwIDModuleAPIClient.getInstance()
                .callStaticApiWithParam("com.huawei.hwid.third.ThirdLoginAuthFactory",
                    "makeLoginAuth", Arrays.asList(params), paramTypes);
        } catch (HwIDModuleAPIException e) {
            HwIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(e);
        }

    }

    public static void onActivityResult(Object obj, int reqCode, int resultCode, Intent data) {
        try {
            Object[] params = new Object[] {reqCode, resultCode, data};
            // Integer.TYPE is the primitive int class, so the target must take (int, int, Intent);
            // invoke unboxes the boxed codes.
            Class[] paramTypes = new Class[] {Integer.TYPE, Integer.TYPE, Intent.class};
            HwIDModuleAPIClient.getInstance()
                .callAPIWithParam(obj,
                    "com.huawei.hwid.third.ThirdAccountManager", "onActivityResult",
                    Arrays.asList(params), paramTypes);
        } catch (HwIDModuleAPIException e) {
            HwIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(e);
        }

    }

    public static void onActivityResultOfThirdAccountLogin(Object obj, int reqCode, int resultCode, Intent data) {
        try {
            Object[] params = new Object[] {reqCode, resultCode, data};
            Class[] paramTypes = new Class[] {Integer.TYPE, Integer.TYPE, Intent.class};
            // Same method name as in onActivityResult above but under the ThirdAccountLogin key,
            // so obj must be an instance of that registered class.
            HwIDModuleAPIClient.getInstance()
                .callAPIWithParam(obj,
                    "com.huawei.hwid.third.ThirdAccountLogin", "onActivityResult",
                    Arrays.asList(params), paramTypes);
        } catch (HwIDModuleAPIException e) {
            HwIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(e);
        }

    }

    public static void onRequestPermissionsResult(Object obj, int reqCode, String[] permissions, int[] grantResults) {
        try {
            // The two arrays sit as elements of the outer Object[], so Arrays.asList yields three
            // arguments rather than spreading the arrays' contents.
            Object[] params = new Object[] {reqCode, permissions, grantResults};
            Class[] paramTypes = new Class[] {Integer.TYPE, String[].class, int[].class};
            HwIDModuleAPIClient.getInstance()
                .callAPIWithParam(obj,
                    "com.huawei.hwid.third.ThirdAccountManager", "onRequestPermissionsResult",
                    Arrays.asList(params),
                    paramTypes);
        } catch (HwIDModuleAPIException e) {
            HwIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(e);
        }

    }

    public static void putUserCountryToThirdLogin(Object thirdAccountLogin, String countryCode) {
        try {
            Object[] params = new Object[] {countryCode};
            Class[] paramTypes = new Class[] {String.class};
            // The reflective target is setCurrentCountryCode, not a method named after this
            // wrapper.
            HwIDModuleAPIClient.getInstance()
                .callAPIWithParam(thirdAccountLogin,
                    "com.huawei.hwid.third.ThirdAccountLogin",
                    "setCurrentCountryCode", Arrays.asList(params), paramTypes);
        } catch (HwIDModuleAPIException e) {
            // Unlike the other wrappers, a failure here is printed to the standard error stream
            // instead of going to HwIDModuleAPIExceptionHandler.
            e.printStackTrace();
        }

    }

    public static void putUserNameToThirdLogin(Object thirdAccountLogin, String userName) {
        try {
            Object[] params = new Object[] {userName};
            Class[] paramTypes = new Class[] {String.class};
            HwIDModuleAPIClient.getInstance()
                .callAPIWithParam(thirdAccountLogin,
                    "com.huawei.hwid.third.ThirdAccountLogin", "setUserName",
                    Arrays.asList(params), paramTypes);
        } catch (HwIDModuleAPIException e) {
            HwIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(e);
        }

    }

    public static void setIsThirdLoginViewClicked(Object obj, boolean clicked) {
        try {
            Object[] params = new Object[] {clicked};
            Class[] paramTypes = new Class[] {Boolean.TYPE};
            HwIDModuleAPIClient.getInstance()
                .callAPIWithParam(obj,
                    "com.huawei.hwid.third.ThirdAccountManager",
                    "setIsThirdLoginViewClicked", Arrays.asList(params), paramTypes);
        } catch (HwIDModuleAPIException e) {
            HwIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(e);
        }

    }
}
