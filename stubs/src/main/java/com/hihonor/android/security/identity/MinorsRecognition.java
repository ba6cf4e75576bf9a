// Stand-in for the ROM's minors recognition (com.hihonor.android.security.identity, ROM extension
// API that no registry serves). A device without the extension does not support it: enabling
// fails and no result is ever delivered.
package com.hihonor.android.security.identity;

public class MinorsRecognition {

    /** The code enableRecognition returns when recognition is not supported. */
    public static final int ERROR_NOT_SUPPORTED = -1;

    private int timeout;

    public boolean hasMinorsRecognition() {
        return false;
    }

    public int getMinorsRecognitionApiTag() {
        return 0;
    }

    public int enableRecognition(String packageName) {
        return ERROR_NOT_SUPPORTED;
    }

    public int disableRecognition(String packageName) {
        return ERROR_NOT_SUPPORTED;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void getRecognitionResult(MinorsRecognitionCallback callback) {
    }

    public interface MinorsRecognitionCallback {
        void onResult(int result, int type, float confidence);
    }
}
