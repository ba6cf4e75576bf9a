/*
 * Reads one font-character object from a Lottie JSON stream into a FontCharacter. The scalar keys
 * are read directly. The "data" key opens a nested object whose "shapes" array is parsed element
 * by element through ContentModelParser.
 */
package com.ixdario.fido.asmapi;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FontParser {
    /**
     * selectName returns the index of the matched key in this list, and the if-chain in parseFont
     * depends on this exact order.
     */
    public static final JsonReader.Options FONT_KEYS = JsonReader.Options.of("ch", "size", "w", "style", "fFamily", "data");
    public static final JsonReader.Options SHAPES_KEY = JsonReader.Options.of("shapes");

    public static FontCharacter parseFont(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        char c2 = 0;
        double d = 0.0d;
        double d2 = 0.0d;
        String str = null;
        String str2 = null;
        ArrayList arrayList = new ArrayList();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int r = jsonReader.selectName(FONT_KEYS);
            if (r == 0) {
                // Keeps only the first character. An empty string throws
                // StringIndexOutOfBoundsException.
                c2 = jsonReader.nextString().charAt(0);
            } else if (r == 1) {
                d = jsonReader.nextDouble();
            } else if (r == 2) {
                d2 = jsonReader.nextDouble();
            } else if (r == 3) {
                str = jsonReader.nextString();
            } else if (r == 4) {
                str2 = jsonReader.nextString();
            } else if (r != 5) {
                jsonReader.skipName();
                jsonReader.skipValue();
            } else {
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    if (jsonReader.selectName(SHAPES_KEY) != 0) {
                        jsonReader.skipName();
                        jsonReader.skipValue();
                    } else {
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            // Each parsed content is cast to ShapeGroup, so any other content type
                            // throws ClassCastException.
                            arrayList.add((ShapeGroup) ContentModelParser.parse(jsonReader, animationComposition));
                        }
                        jsonReader.endArray();
                    }
                }
                jsonReader.endObject();
            }
        }
        jsonReader.endObject();
        // Absent keys leave their defaults: char 0, sizes 0.0, null style and family, and an empty
        // shape list.
        return new FontCharacter(arrayList, c2, d, d2, str, str2);
    }
}
