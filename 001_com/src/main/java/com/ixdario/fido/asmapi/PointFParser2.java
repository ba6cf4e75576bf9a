/*
 * Parses a two-number JSON point, optionally inside an array, into a PointValue divided by 100 and
 * multiplied by the caller's scale.
 */
package com.ixdario.fido.asmapi;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser2 implements DocumentDataDecoder<PointValue> {
    public static final PointFParser2 INSTANCE = new PointFParser2();

    @Override
    public PointValue parse(JsonReader jsonReader, float scale) throws IOException {
        JsonReader.Token token = jsonReader.peek();
        boolean isArray = token == JsonReader.Token.BEGIN_ARRAY;

        if (isArray) {
            jsonReader.beginArray();
        }

        float x = (float) jsonReader.nextDouble();
        float y = (float) jsonReader.nextDouble();
        // Extra numbers after x and y are skipped so endArray can close the array.
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }

        if (isArray) {
            jsonReader.endArray();
        }

        // For [50, 200] with scale 2, the result is (1, 4).
        return new PointValue(x / 100f * scale, y / 100f * scale);
    }
}
