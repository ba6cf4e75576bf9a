/*
 * Gson factory that hands out one shared NumberTypeAdapter for values declared exactly as Number.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class NumberTypeAdapterFactory implements TypeAdapterFactory {

    public final NumberTypeAdapter delegate;

    public NumberTypeAdapterFactory(NumberTypeAdapter numberTypeAdapter) {
        this.delegate = numberTypeAdapter;
    }

    /**
     * Subtypes such as Integer or Double fail the raw-type check. Returning null lets Gson try its
     * other factories.
     */
    @Override
    public <T> TypeAdapter<T> create(Gson jsonParser, TypeToken<T> t) {
        if (t.getRawType() == Number.class) {
            return (TypeAdapter<T>) delegate;
        }
        return null;
    }
}
