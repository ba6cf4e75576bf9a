package unnamed;

/**
 * Hands a failed response to the callback of a CallbackWrap, on the thread it is posted to.
 */
public final class ErrorTask implements Runnable {
    private final CallbackWrap<?> callbackWrap;

    private final String errorCode;

    private final String errorMessage;

    public ErrorTask(CallbackWrap<?> callbackWrap, String errorCode, String errorMessage) {
        this.callbackWrap = callbackWrap;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        if (callbackWrap.mCallback != null) {
            callbackWrap.mCallback.onFailure(errorCode, errorMessage);
        }
    }
}
