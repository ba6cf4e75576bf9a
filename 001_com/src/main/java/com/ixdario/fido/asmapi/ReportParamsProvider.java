package com.ixdario.fido.asmapi;

import java.util.Map;

/**
 * 上报的公参提供者，如果需要上报事件，并需要一些上报的公参，那么实现此接口
 */
public interface ReportParamsProvider {

    /**
     * @return 返回一些公参，统一上报
     */
    Map<String, Object> getParams();
}
