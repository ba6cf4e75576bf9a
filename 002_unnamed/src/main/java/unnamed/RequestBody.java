package unnamed;

/**
 * Request body fields that fillRequestSign fills: the signing time and the signature.
 */
public class RequestBody {
    public String timestamp;

    public String sign;
}
