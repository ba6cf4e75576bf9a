/*
 * Reads one stroke object from Lottie-format JSON into a ShapeStroke. Keys are matched against
 * SHAPE_STROKE_NAMES by position, so the case numbers below follow that list's order, and other
 * keys have their values skipped. The dash array is split into an offset and a list of dash and
 * gap values. Missing opacity, cap and join get defaults before the ShapeStroke is built. The
 * reader must already be inside the stroke object, since this method neither begins nor ends it.
 */
package com.ixdario.fido.asmapi;

import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeStrokeParser {
    /**
     * Order matters: selectName returns the position in this list, so "w" gives 2 and is read as
     * the width.
     */
    public static final JsonReader.Options SHAPE_STROKE_NAMES = JsonReader.Options.of(
            "nm",
            "c",
            "w",
            "o",
            "lc",
            "lj",
            "ml",
            "hd",
            "d");
    /**
     * Keys of each dash entry: n gives its kind and v its animated value.
     */
    public static final JsonReader.Options DASH_NAMES = JsonReader.Options.of(
            "n",
            "v");

    static public ShapeStroke parseShapeStroke(JsonReader jsonReader, LottieComposition composition)
            throws IOException {
        String name = null;
        AnimatableFloatValue offset = null;
        List<AnimatableFloatValue> lineDashPattern = new ArrayList<>();
        AnimatableColor color = null;
        AnimatableFloatValue width = null;
        ListBackedIntegerProvider opacity = null;
        ShapeStroke.LineCapType capType = null;
        ShapeStroke.LineJoinType joinType = null;
        float miterLimit = 0f;
        boolean hidden = false;

        while (jsonReader.hasNext()) {
            switch (jsonReader.selectName(SHAPE_STROKE_NAMES)) {
                case 0:
                    name = jsonReader.nextString();
                    break;
                case 1:
                    color = AnimatableValueParser.parseColor(jsonReader, composition);
                    break;
                case 2:
                    width = AnimatableValueParser.parseFloat(jsonReader, composition);
                    break;
                case 3:
                    opacity = AnimatableValueParser.parseInteger(jsonReader, composition);
                    break;
                case 4:
                    // The JSON value is 1-based, so lc 2 selects values()[1]; a value of 0 or
                    // above the enum size throws ArrayIndexOutOfBoundsException.
                    capType = ShapeStroke.LineCapType.values()[jsonReader.nextInt() - 1];
                    break;
                case 5:
                    // Same 1-based mapping as the cap type, with the same out-of-range failure.
                    joinType = ShapeStroke.LineJoinType.values()[jsonReader.nextInt() - 1];
                    break;
                case 6:
                    // Narrowed from double to float.
                    miterLimit = (float) jsonReader.nextDouble();
                    break;
                case 7:
                    hidden = jsonReader.nextBoolean();
                    break;
                case 8:
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        String n = null;
                        AnimatableFloatValue val = null;
                        jsonReader.beginObject();
                        while (jsonReader.hasNext()) {
                            switch (jsonReader.selectName(DASH_NAMES)) {
                                case 0:
                                    n = jsonReader.nextString();
                                    break;
                                case 1:
                                    val = AnimatableValueParser.parseFloat(jsonReader, composition);
                                    break;
                                default:
                                    // Unknown keys in a dash entry are skipped along with their
                                    // values.
                                    jsonReader.skipName();
                                    jsonReader.skipValue();
                            }
                        }
                        jsonReader.endObject();
                        // A dash entry without n throws NullPointerException here. Kind o sets the
                        // offset, d and g both append to the pattern in array order, and other
                        // kinds are dropped.
                        switch (n) {
                            case "o":
                                offset = val;
                                break;
                            case "d":
                            case "g":
                                // Flags the composition as soon as any dash or gap value is seen.
                                composition.setHasDashPattern(true);
                                lineDashPattern.add(val);
                                break;
                        }
                    }
                    jsonReader.endArray();

                    // A single value is duplicated so the dash and gap have equal length; for
                    // example, [4] becomes [4, 4].
                    if (lineDashPattern.size() == 1) {
                        lineDashPattern.add(lineDashPattern.get(0));
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }

        if (opacity == null) {
            // Opacity defaults to 100 when it is missing from the json.
            opacity = new ListBackedIntegerProvider(Collections.singletonList(new Keyframe<>(100)));
        }
        if (capType == null) {
            // Default cap type is butt.
            capType = ShapeStroke.LineCapType.BUTT;
        }
        if (joinType == null) {
            // Default join type is miter.
            joinType = ShapeStroke.LineJoinType.MITER;
        }

        // When absent, miterLimit stays 0 and hidden stays false, while name, offset, color and
        // width may be null.
        return new ShapeStroke(name, offset, lineDashPattern, color, opacity, width, capType, joinType, miterLimit, hidden);
    }
}
