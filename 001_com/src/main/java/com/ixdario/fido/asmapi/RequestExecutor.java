package com.ixdario.fido.asmapi;

import org.json.JSONException;

/**
 * @Desc 请求接口
 */
public interface RequestExecutor {

    /**
     * execute package.
     *
     * @param reportInput Input entity params of request.
     * @return ResponseOutput
     * @throws InterruptedException InterruptedException
     */
    ReportResponse execute(ReportInput reportInput) throws InterruptedException;


    /**
     * collect logs for a request.
     *
     * @param requestInputId Input entity params of request.
     * @return boolean report
     * @throws JSONException JSONException
     */
    boolean logCollect(String requestInputId) throws JSONException;

}
