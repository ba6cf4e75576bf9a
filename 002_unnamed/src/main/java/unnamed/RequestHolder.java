/*
 * Holds a mutable RequestBody as a RequestSource.
 */
package unnamed;

public class RequestHolder implements RequestSource {
    public RequestBody requestBody;

    public RequestHolder(RequestBody requestBody) {
        this.requestBody = requestBody;
    }
}
