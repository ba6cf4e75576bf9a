package unnamed;

import com.google.gson.reflect.TypeToken;
import com.hihonor.kitassistant.service.api.BaseResponseEntity;

import java.lang.reflect.Type;

/**
 * The type of a server response envelope whose result is left unparsed.
 */
public class BaseResponseTypeToken extends TypeToken<BaseResponseEntity<Object>> {
    public final Type type = getType();
}
