/*
 * Static wrappers that pass the account's head image URL and nickname to a cache proxy registered
 * by another module, logging any reflective failure through the shared handler.
 */
package com.hihonor.hnid.common.module.openapi;

import com.hihonor.hnid.common.module.HnIDModuleAPIClient;
import com.hihonor.hnid.common.module.HnIDModuleAPIException;
import com.hihonor.hnid.common.module.HnIDModuleAPIExceptionHandler;

import java.util.Arrays;

public class CallThirdInfoCacheAPI {

    /**
     * A null headUrl still counts as one list element, so it passes the size check and reaches the
     * target as null.
     */
    public static void setHonorAccoutHeadUrl(String headUrl) {
        try {
            HnIDModuleAPIClient.getInstance().callStaticApiWithParam(
                    "com.hihonor.hnid.third.module.ThirdInfoCacheProxy",
                    "setHonorAccoutHeadUrl", Arrays.asList(headUrl), String.class);
        } catch (HnIDModuleAPIException exception) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(exception);
        }
    }

    public static void setHonorAccoutNickName(String nickName) {
        try {
            HnIDModuleAPIClient.getInstance().callStaticApiWithParam(
                    "com.hihonor.hnid.third.module.ThirdInfoCacheProxy",
                    "setHonorAccoutNickName", Arrays.asList(nickName), String.class);
        } catch (HnIDModuleAPIException exception) {
            HnIDModuleAPIExceptionHandler.getInstance().handleModuleAPIException(exception);
        }
    }
}
