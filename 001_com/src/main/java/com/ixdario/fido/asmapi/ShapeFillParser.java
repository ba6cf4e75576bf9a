/*
 * Reads one shape fill object from the reader into a ShapeFill, collecting name, colour, opacity,
 * enabled and hidden flags and a fill rule. Fields are read in a loop while reader.f() returns
 * true, dispatching on the case number reader.r(FIELD_NAMES) returns. Values that never appear
 * keep the defaults set before the loop.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Path;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

public class ShapeFillParser {

    public static final JsonReader.a_2 FIELD_NAMES = JsonReader.a_2.a("nm", "c", "o", "fillEnabled", "r", "hd");

    public static ShapeFill parseFill(JsonReader reader, AnimationComposition composition) throws IOException {
        String name = null;
        ListBackedIntegerProvider opacity = null;
        // Stays null if no case 1 field is read, and is then passed to ShapeFill as null.
        AnimatableColor color = null;
        boolean fillEnabled = false;
        boolean hidden = false;
        // Defaults to 1, so a fill with no rule field uses WINDING.
        int rule = 1;
        while (reader.f()) {
            switch (reader.r(FIELD_NAMES)) {
                case 0:
                    name = reader.n();
                    break;
                case 1:
                    color = KeyframeParsers.parseFloatKeyframes(reader, composition);
                    break;
                case 2:
                    opacity = KeyframeParsers.parseColorKeyframes(reader, composition);
                    break;
                case 3:
                    fillEnabled = reader.g();
                    break;
                case 4:
                    rule = reader.i();
                    break;
                case 5:
                    hidden = reader.g();
                    break;
                default:
                    reader.s();
                    reader.t();
            }
        }
        // A missing opacity becomes a single constant keyframe of 100, so the fill is never built
        // with a null opacity.
        if (opacity == null) {
            opacity = new ListBackedIntegerProvider(Collections.singletonList(new Keyframe<>(100)));
        }
        // Only rule 1 maps to WINDING; any other value, such as 2, gives EVEN_ODD.
        Path.FillType fillType = rule == 1 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD;

        return new ShapeFill(name, fillEnabled, fillType, color, opacity, hidden);
    }
}
