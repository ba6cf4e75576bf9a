/*
 * Reads a JSON object whose key "a" holds another object with fill colour, stroke colour, stroke
 * width and a float under "t", and turns it into TextAnimationProperties. parse walks the outer
 * object and hands the value of "a" to parseLayers, which sends each known key to ValueParser;
 * keys outside the options fall to the default branch. Any of the four values that are absent stay
 * null, and a missing "a" yields properties with all four null.
 */
package com.ixdario.fido.asmapi;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class LayerParser {

    public static final JsonReader.Options NAME_KEY = JsonReader.Options.of("a");
    public static final JsonReader.Options LAYER_KEYS = JsonReader.Options.of("fc", "sc", "sw", "t");

    public static TextAnimationProperties parse(
            JsonReader reader, AnimationComposition composition) throws IOException {
        TextAnimationProperties layer = null;
        reader.c();

        while (reader.f()) {
            // selectName returns the matched option's index or -1, so only "a" reaches case 0; if
            // "a" appears twice, the later one overwrites the earlier result.
            switch (reader.selectName(NAME_KEY)) {
                case 0:
                    layer = parseLayers(reader, composition);
                    break;
                default:
                    reader.s();
                    reader.t();
            }
        }
        reader.e();

        if (layer == null) {
            return new TextAnimationProperties(null, null, null, null);
        }
        return layer;
    }

    public static TextAnimationProperties parseLayers(JsonReader reader, AnimationComposition composition)
            throws IOException {
        reader.c();

        AnimatableColor fillColor = null;
        AnimatableColor strokeColor = null;
        AnimatableFloatValue strokeWidth = null;
        AnimatableFloatValue text = null;

        while (reader.f()) {
            // Case numbers follow LAYER_KEYS order (0 fc, 1 sc, 2 sw, 3 t), so reordering that
            // array requires renumbering these cases.
            switch (reader.selectName(LAYER_KEYS)) {
                case 0:
                    fillColor = ValueParser.parseColor(reader, composition);
                    break;
                case 1:
                    strokeColor = ValueParser.parseColor(reader, composition);
                    break;
                case 2:
                    strokeWidth = ValueParser.parseFloat(reader, composition);
                    break;
                case 3:
                    // The "t" entry is parsed as an animatable float, not as a string.
                    text = ValueParser.parseFloat(reader, composition);
                    break;
                default:
                    reader.s();
                    reader.t();
            }
        }
        reader.e();

        return new TextAnimationProperties(fillColor, strokeColor, strokeWidth, text);
    }
}
