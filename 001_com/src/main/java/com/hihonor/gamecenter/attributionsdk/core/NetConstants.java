/*
 * Shared string constants: package identifiers and a root tag, result codes kept as strings so
 * "0000" and "0" count as different, and HTTP method names. TrackReportWorker passes CODE_SUCCESS
 * as the starting error code of an upload.
 */
package com.hihonor.gamecenter.attributionsdk.core;

public interface NetConstants {

    interface UrlConstants {
        String SERVER_PACKAGE = "com.hihonor.gamecenter.attributionsdk.server";
        String HIANALYTICS_PACKAGE = "com.hihonor.gamecenter.attributionsdk.hianalytics";
        String ROOT_TAG = "ROOT";
    }

    interface ResultCodes {
        String CODE_SUCCESS = "0000";
        String CODE_FAILED = "0001";
        String CODE_SERVER_ERROR = "0002";
        String MSG_RESP_NULL = "resp is null";
        String CODE_UNKNOWN = "10001";
        String CODE_TIMEOUT = "0003";
        String CODE_RETRY = "3";
    }

    interface HttpMethods {
        String METHOD_POST = "POST";
        String METHOD_GET = "GET";
    }
}
