package unnamed;

public class NumberTypeAdapterFactory implements TypeAdapterFactory {

    public final NumberTypeAdapter delegate;

    public NumberTypeAdapterFactory(NumberTypeAdapter numberTypeAdapter) {
        this.delegate = numberTypeAdapter;
    }

    @Override
    public <T> TypeAdapter<T> create(JsonParser jsonParser, TypeToken<T> t) {
        if (t.rawType == Number.class) {
            return (TypeAdapter<T>) delegate;
        }
        return null;
    }
}
