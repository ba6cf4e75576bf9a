package unnamed;

/**
 * Receives the outcome of a server request. T, the first type argument of the direct subclass, is
 * the type the response body is parsed into.
 */
public abstract class ResponseCallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onFailure(String statusCode, String errorMsg);
}
