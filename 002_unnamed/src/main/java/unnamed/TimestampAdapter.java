/*
 * Lets Gson read and write java.sql.Timestamp by delegating to the adapter the Gson instance uses
 * for Date. The factory answers only for the exact Timestamp class and returns null for any other
 * type, so Gson keeps looking. Reading turns the parsed Date into a Timestamp with the same
 * milliseconds. Writing passes the Timestamp to the Date adapter as is.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapter extends TypeAdapter<Timestamp> {

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {

        @Override
        public <T> TypeAdapter<T> create(Gson parser, TypeToken<T> type) {
            if (type.getRawType() == Timestamp.class) {
                TypeAdapter<Date> dateAdapter = parser.getAdapter(Date.class);
                return (TypeAdapter<T>) new TimestampAdapter(dateAdapter);
            }
            return null;
        }
    };

    public final TypeAdapter<Date> dateAdapter;

    public TimestampAdapter(TypeAdapter<Date> dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Timestamp read(JsonReader reader) throws IOException {
        Date date = dateAdapter.read(reader);
        // Only getTime() carries over, so sub-millisecond nanos are not restored, and a null Date
        // stays null.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void write(JsonWriter writer, Timestamp timestamp) throws IOException {
        dateAdapter.write(writer, timestamp);
    }
}
