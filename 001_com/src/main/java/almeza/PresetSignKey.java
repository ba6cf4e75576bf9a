package almeza;

/**
 * The preset signing key of SignInterceptor, for requests that carry a "sign" header. The first
 * commit does not hold the key and none is made up: the value is null, so
 * HonorKeyStoreManager.encryptByHmacSha256 refuses it and such a request goes out with an empty
 * "sign".
 */
final class PresetSignKey {
    static final String value = null;

    private PresetSignKey() {
    }
}
