// Stand-in for the network kit's download failure: an error code (an HTTP status, or -1 for I/O and check
// failures) and a message.
package com.hihonor.cloudservice.framework.network.download;

public class DownloadException extends Exception {
    private final int errorCode;

    public DownloadException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }

    @Override
    public String toString() {
        return "DownloadException{code=" + errorCode + ", message=" + getMessage() + "}";
    }
}
