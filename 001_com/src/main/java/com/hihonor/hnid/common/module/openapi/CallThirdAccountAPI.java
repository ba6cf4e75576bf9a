/*
 * Static wrappers for the third-party account feature that reach classes of another module by
 * registry key through HnIDModuleAPIClient. Two factory methods build the login and manager
 * objects by constructor. The returned Object is then passed back as the target of the instance
 * wrappers, and one static call goes to the login auth factory. Any HnIDModuleAPIException is
 * logged and swallowed, so callers get null or nothing. Only loginAgreementSuccess also catches
 * other exceptions; elsewhere, IllegalArgumentException from validation, such as a null target,
 * reaches the caller.
 */
package com.hihonor.hnid.common.module.openapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixdario.fido.asmapi.LoginCallback3;
import com.hihonor.hnid.common.module.HnIDModuleAPIClient;
import com.hihonor.hnid.common.module.HnIDModuleAPIException;
import com.hihonor.hnid.common.module.HnIDModuleAPIExceptionHandler;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Arrays;
import java.util.Collections;

public class CallThirdAccountAPI {
    private static final String TAG = "CallThirdAccountAPI";

    /**
     * The target must be an instance of the class registered under the ThirdAccountManager key.
     * That key is not reloaded, because object is not a String.
     */
    public static void checkThirdDisplay(Object object, boolean hasPermission) {
        try {
            HnIDModuleAPIClient.getInstance().callAPIWithParam(object,
                    "com.hihonor.hnid.third.ThirdAccountManager",
                    "checkThirdDisplay", Arrays.asList(hasPermission), boolean.class);
        } catch (HnIDModuleAPIException exception) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(exception);
        }
    }

    /**
     * Returns null after a failure, so callers must check before passing the result to the
     * instance wrappers.
     */
    public static Object getThirdAccountLogin(Activity activity, LoginCallback3 callBack) {
        try {
            return HnIDModuleAPIClient.getInstance().getObjectByConstructorWithParams(
                    "com.hihonor.hnid.third.ThirdAccountLogin",
                    Arrays.asList(activity, callBack), Activity.class, LoginCallback3.class);
        } catch (HnIDModuleAPIException exception) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(exception);
        }
        return null;
    }

    /**
     * The callback's type is taken from its runtime class, so the registered class needs a public
     * constructor declaring exactly that class. A declared supertype or interface makes
     * getConstructor fail, and null is returned. A null callback throws NullPointerException
     * before the call.
     */
    public static Object getThirdAccountManager(Activity activity, LoginCallback3 callBack, String thirdAccountType,
                                                boolean isRegister, Object callback, Bundle options) {
        try {
            return HnIDModuleAPIClient.getInstance().getObjectByConstructorWithParams(
                    "com.hihonor.hnid.third.ThirdAccountManager",
                    Arrays.asList(activity, callBack, thirdAccountType, isRegister, callback, options), Activity.class,
                    LoginCallback3.class, String.class, boolean.class,
                    callback.getClass(), Bundle.class);
        } catch (HnIDModuleAPIException exception) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(exception);
        }
        return null;
    }

    /**
     * No values and no types select the no-argument hideThirdDisplay.
     */
    public static void hideThirdDisplay(Object object) {
        try {
            HnIDModuleAPIClient.getInstance().callAPIWithoutParam(object,
                    "com.hihonor.hnid.third.ThirdAccountManager",
                    "hideThirdDisplay");
        } catch (HnIDModuleAPIException exception) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(exception);
        }
    }

    /**
     * An empty list with no types gives validation flag 0, so the no-argument method is invoked.
     * The extra catch also covers the IllegalArgumentException from validation and logs only its
     * class name.
     */
    public static void loginAgreementSuccess(Object object) {
        try {
            HnIDModuleAPIClient.getInstance().callAPIWithParam(object,
                    "com.hihonor.hnid.third.ThirdAccountLogin",
                    "loginAgreementSuccess", Collections.emptyList());
        } catch (HnIDModuleAPIException exception) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(exception);
        } catch (Exception exception) {
            LogX.e(TAG, "loginAgreementSuccess " + exception.getClass().getSimpleName(), true);
        }
    }

    public static void loginThirdAccount(Object object, Bundle options) {
        try {
            HnIDModuleAPIClient.getInstance().callAPIWithParam(object,
                    "com.hihonor.hnid.third.ThirdAccountLogin",
                    "loginThirdAccount", Arrays.asList(options), Bundle.class);
        } catch (HnIDModuleAPIException exception) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(exception);
        }
    }

    /**
     * Static call, so the key gets one module reload if it is missing.
     */
    public static void makeLoginAuth(String thirdType) {
        try {
            HnIDModuleAPIClient.getInstance().callStaticApiWithParam(
                    "com.hihonor.hnid.third.ThirdLoginAuthFactory",
                    "makeLoginAuth", Arrays.asList(thirdType), String.class);
        } catch (HnIDModuleAPIException exception) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(exception);
        }
    }

    /**
     * int.class twice selects the overload with primitive codes; invoke unwraps the Integer values
     * in the list.
     */
    public static void onActivityResult(Object object, int requestCode, int resultCode, Intent data) {
        try {
            HnIDModuleAPIClient.getInstance().callAPIWithParam(object,
                    "com.hihonor.hnid.third.ThirdAccountManager",
                    "onActivityResult", Arrays.asList(requestCode, resultCode, data),
                    int.class, int.class, Intent.class);
        } catch (HnIDModuleAPIException exception) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(exception);
        }
    }

    /**
     * Same method name as above but looked up on the ThirdAccountLogin class, so object must be an
     * instance of the class registered under that key.
     */
    public static void onActivityResultOfThirdAccountLogin(Object object, int requestCode, int resultCode, Intent data) {
        try {
            HnIDModuleAPIClient.getInstance().callAPIWithParam(object,
                    "com.hihonor.hnid.third.ThirdAccountLogin",
                    "onActivityResult",
                    Arrays.asList(requestCode, resultCode, data), int.class, int.class,
                    Intent.class);
        } catch (HnIDModuleAPIException exception) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(exception);
        }
    }

    /**
     * The mixed arguments make Arrays.asList build a list of Object, so each array stays one
     * element, giving three values for three types.
     */
    public static void onRequestPermissionsResult(Object object, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        try {
            HnIDModuleAPIClient.getInstance().callAPIWithParam(object,
                    "com.hihonor.hnid.third.ThirdAccountManager",
                    "onRequestPermissionsResult",
                    Arrays.asList(requestCode, permissions, grantResults),
                    int.class, String[].class, int[].class);
        } catch (HnIDModuleAPIException exception) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(exception);
        }
    }

    /**
     * Failures here are logged at info level directly rather than sent to the shared handler.
     */
    public static void putUserCountryToThirdLogin(Object object, String userCountryIso) {
        try {
            HnIDModuleAPIClient.getInstance().callAPIWithParam(object,
                    "com.hihonor.hnid.third.ThirdAccountLogin",
                    "setCurrentCountryCode", Arrays.asList(userCountryIso), String.class);
        } catch (HnIDModuleAPIException exception) {
            LogX.i(TAG, "putUserCountryToThirdLogin exception : " + exception.getMessage(), true);
        }
    }

    public static void putUserNameToThirdLogin(Object object, String userName) {
        try {
            HnIDModuleAPIClient.getInstance().callAPIWithParam(object,
                    "com.hihonor.hnid.third.ThirdAccountLogin", "setUserName",
                    Arrays.asList(userName), String.class);
        } catch (HnIDModuleAPIException exception) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(exception);
        }
    }

    /**
     * As in checkThirdDisplay, invoke unwraps the boxed Boolean for the boolean parameter.
     */
    public static void setIsThirdLoginViewClicked(Object object, boolean isClicked) {
        try {
            HnIDModuleAPIClient.getInstance().callAPIWithParam(object,
                    "com.hihonor.hnid.third.ThirdAccountManager",
                    "setIsThirdLoginViewClicked", Arrays.asList(isClicked), boolean.class);
        } catch (HnIDModuleAPIException exception) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(exception);
        }
    }
}
