/*
 * Parses one gradient shape object from a streaming JSON reader into a GradientFill. Each key's
 * value is kept in a local, and the result is built once the object ends. Animated values come
 * from KeyframeParsers, which receives the shared AnimationComposition. That composition is also
 * marked as having a dash pattern when dash entries appear. The nested "g" object and the "d"
 * array are walked in place inside the main loop.
 */
package com.ixdario.fido.asmapi;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads one shape object into com.airbnb.lottie.model.content.GradientFill. Unknown keys are skipped.
 * Values that are never read stay null, except width 0, hidden false, an empty dash list and the
 * colorAnimation default below.
 */
public class GradientFillParser {
    /**
     * The order of these keys sets the case numbers in parse: position 0 is "nm", 3 is "t", 6 is
     * "w", 9 is "ml" and 11 is "d".
     */
    public static final JsonReader.a_2 NAMES = JsonReader.a_2.a(
        "nm",
        "g",
        "o",
        "t",
        "s",
        "e",
        "w",
        "lc",
        "lj",
        "ml",
        "hd",
        "d");

    /**
     * Keys of the nested "g" object; "p" gives the point count handed to the gradient color
     * parser.
     */
    public static final JsonReader.a_2 PROPERTY_NAMES = JsonReader.a_2.a("p", "k");
    /**
     * Keys of each entry in the "d" array: "n" picks the entry's role and "v" holds its animated
     * value.
     */
    public static final JsonReader.a_2 DASH_PROPERTY_NAMES = JsonReader.a_2.a("n", "v");

    /**
     * Returns a new GradientFill. A key seen twice keeps its last value, except dash entries,
     * which all accumulate in lineDashPattern.
     */
    public static com.airbnb.lottie.model.content.GradientFill parse(
        JsonReader reader, AnimationComposition composition)
        throws IOException {
        String name = null;
        GradientType gradientType = null;
        AnimatableGradientColorValue gradientColorAnimation = null;
        AnimatablePointValue startPoint = null;
        AnimatablePointValue endPoint = null;
        AnimatableFloatValue opacity = null;
        ShapeStroke.LineCapType capType = null;
        ShapeStroke.LineJoinType joinType = null;
        AnimatableFloatValue offset = null;
        boolean hidden = false;
        AnimatableIntegerValue colorAnimation = null;
        float widthF = 0.0F;
        List<AnimatableFloatValue> lineDashPattern = new ArrayList<>();

        while (reader.f()) {
            switch (reader.r(NAMES)) {
                case 0:
                    name = reader.n();
                    break;
                case 1:
                    reader.c();
                    // points starts at -1 and only changes when "p" is read, so "p" must come
                    // before "k". If "k" comes first, the color parser is called with -1.
                    int points = -1;

                    while (reader.f()) {
                        int index = reader.r(PROPERTY_NAMES);
                        switch (index) {
                            case 0:
                                points = reader.i();
                                break;
                            case 1:
                                gradientColorAnimation = KeyframeParsers.parseGradientColor(reader, composition, points);
                                break;
                            default:
                                reader.s();
                                reader.t();
                                break;
                        }
                    }
                    reader.e();
                    break;
                case 2:
                    colorAnimation = KeyframeParsers.parseInteger(reader, composition);
                    break;
                case 3:
                    // Only 1 selects LINEAR; any other number, such as 0 or 2, gives RADIAL.
                    gradientType = reader.i() == 1 ? GradientType.LINEAR : GradientType.RADIAL;
                    break;
                case 4:
                    startPoint = KeyframeParsers.parsePoint(reader, composition);
                    break;
                case 5:
                    endPoint = KeyframeParsers.parsePoint(reader, composition);
                    break;
                case 6:
                    opacity = KeyframeParsers.parseFloat(reader, composition);
                    break;
                case 7:
                    // The stored number is one-based: 1 picks the first LineCapType constant and 2
                    // the second. A value of 0, or one past the enum size, throws
                    // ArrayIndexOutOfBoundsException.
                    capType = ShapeStroke.LineCapType.values()[reader.i() - 1];
                    break;
                case 8:
                    // Same one-based lookup into LineJoinType, with the same out-of-range failure.
                    joinType = ShapeStroke.LineJoinType.values()[reader.i() - 1];
                    break;
                case 9:
                    // The number is narrowed to float and becomes the stroke width, which stays 0
                    // when the key is absent.
                    widthF = (float) reader.h();
                    break;
                case 10:
                    hidden = reader.g();
                    break;
                case 11:
                    // Each array element is an object with "n" and "v". n and val are reset for
                    // every element, so one entry never carries into the next.
                    reader.b();
                    while (reader.f()) {
                        reader.c();
                        String n = null;
                        AnimatableFloatValue val = null;
                        while (reader.f()) {
                            switch (reader.r(DASH_PROPERTY_NAMES)) {
                                case 0:
                                    n = reader.n();
                                    break;
                                case 1:
                                    val = KeyframeParsers.parseFloat(reader, composition);
                                    break;
                                default:
                                    reader.s();
                                    reader.t();
                            }
                        }
                        reader.e();
                        // A missing "n" leaves n null, and the string switch then throws
                        // NullPointerException. Names other than "o", "d" and "g" are ignored, and
                        // their values are dropped.
                        switch (n) {
                            case "o":
                                offset = val;
                                break;
                            case "d":
                            case "g":
                                // The flag is set on the shared composition, not on this fill, and
                                // nothing here clears it.
                                composition.setHasDashPattern(true);
                                lineDashPattern.add(val);
                                break;
                        }
                    }
                    reader.d();
                    // Example: a single d=5 entry becomes [5, 5], with the same value object at
                    // both positions; two entries such as d=5 and g=3 are left as they are.
                    if (lineDashPattern.size() == 1) {
                        // If there is only 1 value then it is assumed to be equal parts on and off.
                        lineDashPattern.add(lineDashPattern.get(0));
                    }
                    break;
                default:
                    reader.s();
                    reader.t();
            }
        }

        if (colorAnimation == null) {
            // Nothing parsed for "o": fall back to a constant value of 100.
            colorAnimation = new AnimatableIntegerValue(
                Collections.singletonList(new Keyframe<>(100)));
        }

        return new com.airbnb.lottie.model.content.GradientFill(
            name,
            gradientType,
            gradientColorAnimation,
            colorAnimation,
            startPoint,
            endPoint,
            opacity,
            capType,
            joinType,
            widthF,
            lineDashPattern,
            offset,
            hidden);
    }
}
