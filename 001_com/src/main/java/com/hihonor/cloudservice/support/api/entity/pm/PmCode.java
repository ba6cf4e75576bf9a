package com.hihonor.cloudservice.support.api.entity.pm;

/**
 * install apk return code and statusCode
 * <p>
 */
public interface PmCode {
    int OK = 0;
    int ERROR = 1;

    /**
     * Detail codes in the 7000 range, kept apart from the OK and ERROR values.
     */
    interface StatusCode {
        int NO_OS_PERMISSION = 7001;
        int INSTALL_FAILED = 7002;
        int NOT_ALLOWED_PACKAGE = 7003;
        int INVALID_PARAMS = 7004;
    }

}
