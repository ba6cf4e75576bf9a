package com.hihonor.iap.core.api;

import androidx.annotation.Keep;

import com.google.gson.Gson;

/**
 * services context for IAP services.
 */
@Keep
public interface IAPContext {
    /**
     * get charset
     * @return charset
     */
    String charset();

    /**
     * get language
     * @return language
     */
    String language();

    /**
     * is Debug
     * @return boolean
     */
    Boolean isDebug();

    /**
     * coreVersionCode
     * @return coreVersionCode
     */
    String coreVersionCode();

    /**
     * is CoreInside
     * @return boolean
     */
    Boolean isCoreInside();

    /**
     * gson
     * @return gson
     */
    Gson gson();
}
