/*
 * A Gson TypeToken subclass whose empty body captures JSONObject as its generic type argument.
 */
package almeza;

import com.google.gson.reflect.TypeToken;
import org.json.JSONObject;

public final class JsonObjectTypeToken extends TypeToken<JSONObject> {
}
