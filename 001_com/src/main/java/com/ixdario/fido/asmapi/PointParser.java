/*
 * Static helpers that read colours and points from a Lottie JsonReader. readPoint peeks at the
 * next token and picks one of three layouts: a nested array, an object with x and y keys, or bare
 * numbers inside an array the caller has already opened. Each layout multiplies both coordinates
 * by the given scale. readPoints walks an array of arrays, and readFloatValue accepts either a
 * number or an array whose first number it uses.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Color;
import android.graphics.PointF;

import androidx.annotation.ColorInt;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PointParser {

    /**
     * The pre-encoded names let selectName return 0 for "x", 1 for "y" and -1 for any other name.
     */
    public static final JsonReader.Options XY_KEYS = JsonReader.Options.of("x", "y");

    @ColorInt
    public static int readColor(JsonReader reader) throws IOException {
        reader.beginArray();
        // Channels arrive as fractions and are scaled to 0-255 and truncated, so 0.5 becomes 127;
        // values after the third, such as an alpha, are skipped, and the colour is always fully
        // opaque.
        int r = (int) (reader.nextDouble() * 255);
        int g = (int) (reader.nextDouble() * 255);
        int b = (int) (reader.nextDouble() * 255);
        while (reader.hasNext()) {
            reader.skipValue();
        }
        reader.endArray();
        return Color.argb(255, r, g, b);
    }

    public static PointF readPoint(JsonReader reader, float scale) throws IOException {
        switch (reader.peek()) {
            case BEGIN_ARRAY:
                return readPointArray(reader, scale);
            case BEGIN_OBJECT:
                return readPointObject(reader, scale);
            case NUMBER:
                // A bare number means the caller has already opened the array; readPointCompact
                // reads two numbers and skips to the array's end but leaves the closing bracket
                // for the caller.
                return readPointCompact(reader, scale);
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }

    public static List<PointF> readPoints(JsonReader reader, float scale) throws IOException {
        List<PointF> points = new ArrayList<>();
        reader.beginArray();

        // Each inner array is opened here, so readPoint sees its first number and takes the
        // compact path; the loop stops at the first token that is not an inner array.
        while (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
            points.add(readPoint(reader, scale));
            reader.endArray();
        }

        reader.endArray();
        return points;
    }

    public static PointF readPointObject(JsonReader reader, float scale) throws IOException {
        reader.beginObject();
        // A missing key leaves its coordinate at 0, so {"x": 3} with scale 2 gives (6, 0).
        float x = 0f;
        float y = 0f;

        while (reader.hasNext()) {
            switch (reader.selectName(XY_KEYS)) {
                case 0:
                    x = readFloatValue(reader);
                    break;
                case 1:
                    y = readFloatValue(reader);
                    break;
                default:
                    // On -1 selectName has not consumed the name, so both the name and its value
                    // are skipped here.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new PointF(x * scale, y * scale);
    }

    public static PointF readPointArray(JsonReader reader, float scale) throws IOException {
        reader.beginArray();

        // For [10, 20, 5] with scale 0.5 the point is (5, 10).
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();

        // Extra elements, such as a third coordinate, are skipped so that endArray meets the
        // closing bracket.
        while (reader.peek() != JsonReader.Token.END_ARRAY) {
            reader.skipValue();
        }
        reader.endArray();

        return new PointF(x * scale, y * scale);
    }

    public static PointF readPointCompact(JsonReader reader, float scale) throws IOException {
        float x = (float) reader.nextDouble();
        float y = (float) reader.nextDouble();

        // hasNext turns false at the enclosing array's end, leaving that bracket for the caller to
        // consume.
        while (reader.hasNext()) {
            reader.skipValue();
        }

        return new PointF(x * scale, y * scale);
    }

    public static float readFloatValue(JsonReader reader) throws IOException {
        JsonReader.Token token = reader.peek();
        switch (token) {
            case NUMBER:
                return (float) reader.nextDouble();

            // An array such as [3, 7] yields its first element, 3, and the rest are skipped; an
            // empty array fails at nextDouble.
            case BEGIN_ARRAY:
                reader.beginArray();
                float val = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                return val;
            default:
                throw new IllegalArgumentException("Unknown value for token of type " + token);
        }

    }
}
