/*
 * Single-method callback that receives a result's type, behavior, code and version.
 */
package almeza;

public interface ResultCallback2 {

    void reportResult(String resultType, String behavior, int retCode, int versionCode);

}
