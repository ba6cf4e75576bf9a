package com.hihonor.cloudservice.faultreport;

/**
 * Report code interface.
 *
 */
public interface ReportCode {

    /**
     * Get scope reportCode
     */
    interface GetScope {
        /**
         * HttpCodeBase
         */
        int HttpCodeBase = 20000;

        /**
         * UnknownHostException
         */
        int UnknownHostException = 10001;

        /**
         * SocketTimeoutException
         */
        int SocketTimeoutException = 10002;

        /**
         * ConnectException
         */
        int ConnectException = 10003;

        /**
         * SocketException
         */
        int SocketException = 10004;

        /**
         * IOException
         */
        int IOException = 10005;

        /**
         * Exception
         */
        int Exception = 10006;

        /**
         * CloudServiceSecurityException
         */
        int CloudServiceSecurityException = 10007;

        /**
         * ParseHostException
         */
        int ParseHostException = 10008;

        /**
         * DataError
         */
        int DataError = 30000;
    }

    /**
     * InternalError reportCode
     */
    interface InternalError {
        /**
         * EVENT_ID
         */
        int EVENT_ID = 907135001;

        /**
         * InAppCall
         */
        int InAppCall = 10001;

        /**
         * AIDLCall
         */
        int AidlCall = 10002;

        /**
         * AIDLCALLBack
         */
        int AidlCallback = 10003;

        /**
         * CheckPermission
         */
        int CheckPermission = 10004;

        /**
         * GetSignature
         */
        int GetSignature = 10005;
    }
}
