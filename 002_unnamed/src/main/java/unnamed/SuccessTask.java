package unnamed;

/**
 * Hands parsed response data to the callback of a CallbackWrap, on the thread it is posted to.
 */
public final class SuccessTask<T> implements Runnable {
    private final CallbackWrap<T> callbackWrap;

    private final T data;

    public SuccessTask(CallbackWrap<T> callbackWrap, T data) {
        this.callbackWrap = callbackWrap;
        this.data = data;
    }

    @Override
    public void run() {
        if (callbackWrap.mCallback != null) {
            callbackWrap.mCallback.onSuccess(data);
        }
    }
}
