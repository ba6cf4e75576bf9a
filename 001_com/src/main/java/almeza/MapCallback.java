/*
 * A single-method callback that receives a string-to-string map together with a separate data
 * string.
 */
package almeza;

import java.util.Map;

public interface MapCallback {
    void onResult(Map<String, String> map, String data);
}
