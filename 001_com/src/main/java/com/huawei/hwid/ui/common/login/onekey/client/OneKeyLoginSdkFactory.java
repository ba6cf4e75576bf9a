/*
 * Picks a one-key login client from the operator reported by OperatorUtil. It always returns that
 * client wrapped in OneKeyLoginClientWrapper, so every caller gets the prefetch retry behaviour.
 */
package com.huawei.hwid.ui.common.login.onekey.client;

import com.huawei.hwid.common.util.Operator;
import com.huawei.hwid.common.util.OperatorUtil;
import com.huawei.hwid.ui.common.login.onekey.client.api.IOneKeyLoginClient;
import com.huawei.hwid.ui.common.login.onekey.entity.OneKeyLoginConfig;

/**
 * 工厂类，创建一键号码登录解析
 */
public final class OneKeyLoginSdkFactory {
    /**
     * 创建执行对象
     *
     * @return 对象
     */
    public static IOneKeyLoginClient createClient(OneKeyLoginConfig config) {
        BaseOneKeyLoginClient client;
        Operator operator = OperatorUtil.getOperator();
        if (Operator.CT == operator) {
            client = new CtOneKeyLoginClient(config);
        } else if (Operator.CM == operator) {
            client = new CmOneKeyLoginClient(config);
        } else if (Operator.CU == operator) {
            client = new CuOneKeyLoginClient(config);
        } else {
            client = new DefaultOneKeyLoginClient(config);
        }
        return new OneKeyLoginClientWrapper(client);
    }
}
