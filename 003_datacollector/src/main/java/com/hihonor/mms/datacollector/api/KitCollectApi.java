/*
 * Relative path that BaseHttpBuilder appends to its base address.
 */
package com.hihonor.mms.datacollector.api;

public interface KitCollectApi {
    // 刷新白名单接口路径
    String API_GET_WHITE_LIST = "facade/config/queryWhiteList";
}
