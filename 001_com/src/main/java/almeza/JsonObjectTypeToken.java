package almeza;

import com.ixdario.fido.asmapi.GenericTypeToken;

import org.json.JSONObject;

/**
 * The empty subclass keeps JSONObject as its generic superclass argument at runtime.
 */
public final class JsonObjectTypeToken extends GenericTypeToken<JSONObject> {
}
