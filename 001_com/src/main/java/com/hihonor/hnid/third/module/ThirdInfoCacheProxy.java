/*
 * Gives outside callers static setters that pass a head-image URL or a nickname straight to the
 * ThirdInfoCacheManager singleton; the private constructor blocks instantiation from outside.
 */
package com.hihonor.hnid.third.module;

import com.hihonor.hnid.datatype.ThirdInfoCacheManager;

/**
 * 为第三方提供的信息交互类。其下所有方法供第三方调用
 *
 */
public class ThirdInfoCacheProxy {

    private ThirdInfoCacheProxy() {
    }

    /**
     * 设置荣耀账号的头像url
     *
     * @param headUrl 头像的url地址
     */
    public static void setHonorAccoutHeadUrl(String headUrl) {
        ThirdInfoCacheManager.getInstance().setHonorAccoutHeadUrl(headUrl);
    }

    /**
     * 设置荣耀账号的昵称
     *
     * @param nickName 昵称
     */
    public static void setHonorAccoutNickName(String nickName) {
        ThirdInfoCacheManager.getInstance().setHonorAccoutNickName(nickName);
    }
}
