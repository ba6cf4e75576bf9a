package com.huawei.hwid.ui.common.login.onekey.client.api;

import com.huawei.hwid.common.util.Operator;
import com.huawei.hwid.ui.common.login.onekey.api.ResultApi;
import com.huawei.hwid.ui.common.login.onekey.entity.OneKeyLoginConfig;

/**
 * 一键登录接口
 */
public interface IOneKeyLoginClient {
    /**
     * 获取运营商协议url
     *
     * @return 运营商协议URL
     */
    String getAgreementUrl();

    /**
     * 配置对象
     *
     * @return 运营商配置
     */
    OneKeyLoginConfig getConfig();

    /**
     * sdk类型
     *
     * @return SDK类型
     */
    Operator getType();

    /**
     * 初始化sdk
     *
     * @param isOpenDebug 是否调试模式
     */
    void init(boolean isOpenDebug);

    /**
     * 是否支持本机号码认证
     *
     * @param api 结果回调接口
     */
    void prefetchNumber(ResultApi api);
}
