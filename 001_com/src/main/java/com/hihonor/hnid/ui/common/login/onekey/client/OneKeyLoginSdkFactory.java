package com.hihonor.hnid.ui.common.login.onekey.client;

import com.hihonor.hnid.common.util.Operator;
import com.hihonor.hnid.common.util.OperatorUtil;
import com.hihonor.hnid.ui.common.login.onekey.client.api.IOneKeyLoginClient;
import com.hihonor.hnid.ui.common.login.onekey.entity.OneKeyLoginConfig;

/**
 * OneKeyLoginSdkFactory
 */
public final class OneKeyLoginSdkFactory {
    /**
     * Creates the login client for the current operator
     *
     * @param config configuration for the login client
     * @return OneKeyLoginClientWrapper
     */
    public static IOneKeyLoginClient createClient(OneKeyLoginConfig config) {
        // The operator is read on every call, and a new client is built each time.
        Operator operator = OperatorUtil.getOperator();
        BaseOneKeyLoginClient baseClient;
        if (operator == Operator.CT) {
            // Telecom login client
            baseClient = new CtOneKeyLoginClient(config);
        } else if (operator == Operator.CM) {
            // China Mobile login client
            baseClient = new CmOneKeyLoginClient(config);
        } else if (operator == Operator.CU) {
            // China Unicom quick login client
            baseClient = new CuOneKeyLoginClient(config);
        } else {
            // Every operator other than CT, CM or CU, including Operator.UN, gets the default
            // client.
            baseClient = new DefaultOneKeyLoginClient(config);
        }
        // Callers always get the wrapper rather than the operator client, so retry and logging
        // apply to every operator.
        return new OneKeyLoginClientWrapper(baseClient);
    }
}
