package com.hihonor.gamecenter.gamesdk.core.init.intercept;

import com.hihonor.gamecenter.gamesdk.core.bean.InitResultBean;

import org.jetbrains.annotations.NotNull;

/**
 * onSuccess follows a decoded response. onFailure covers both network errors and decode errors.
 */
public interface APICallback {

    /**
     * api response 解码成功。
     *
     * @param resultBean 结果model
     */
    void onSuccess(@NotNull InitResultBean resultBean);

    /**
     * 联网或者api response解码失败。
     *
     * @param rtnCode 错误码
     * @param msg     错误msg
     */
    void onFailure(int rtnCode, @NotNull String msg);
}
