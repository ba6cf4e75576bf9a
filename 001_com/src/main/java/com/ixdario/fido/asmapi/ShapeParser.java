/*
 * Reads one gradient-fill JSON object with a Lottie JsonReader and builds a GradientFillData from
 * it. parse loops over the object's keys, matches each against NAMES and stores the value in a
 * local: the name, the nested g object, the o provider, the gradient type, the s and e shape
 * animations, the fill rule and the hidden flag. Keys that are missing keep their initial values,
 * and o gets a fixed fallback.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Path;

import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.Collections;

public class ShapeParser
{
    /**
     * The order matters: selectName returns a position in this list, and the switch cases in parse
     * use those positions.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of(new String[] { "nm", "g", "o", "t", "s", "e", "r", "hd" });
    /**
     * Keys read inside the nested g object, where p gives a count and k the keyframes.
     */
    public static final JsonReader.Options POINT_NAMES = JsonReader.Options.of(new String[] { "p", "k" });
    
    public static GradientFillData parse(final JsonReader jsonReader, final AnimationComposition animationComposition) throws IOException {
        Path.FillType fillType = Path.FillType.WINDING;
        ListBackedIntegerProvider listBackedIntegerProvider = null;
        String name = null;
        GradientType gradientType = null;
        GradientColorValue keyframes = null;
        PointValueAnimation pointValueAnimation = null;
        PointValueAnimation pointValueAnimation2 = null;
        boolean hidden = false;
        while (jsonReader.f()) {
            switch (jsonReader.selectName(ShapeParser.NAMES)) {
                case 0: {
                    name = jsonReader.n();
                    continue;
                }
                case 1: {
                    jsonReader.c();
                    // value of "p", handed on to the keyframe parser of "k"
                    int pointCount = -1;
                    while (jsonReader.f()) {
                        final int r = jsonReader.selectName(ShapeParser.POINT_NAMES);
                        // Positions in POINT_NAMES: 0 is p, 1 is k, and anything else goes to the
                        // same two calls that default uses below.
                        if (r != 0) {
                            if (r != 1) {
                                jsonReader.s();
                                jsonReader.t();
                                continue;
                            }
                            // pointCount is set only when p is read, so p must come before k
                            // inside g, or parseIntegerKeyframes receives -1.
                            keyframes = KeyframeParsers.parseIntegerKeyframes(jsonReader, animationComposition, pointCount);
                            continue;
                        }
                        pointCount = jsonReader.i();
                    }
                    jsonReader.e();
                    continue;
                }
                case 2: {
                    listBackedIntegerProvider = KeyframeParsers.parseColorKeyframes(jsonReader, animationComposition);
                    continue;
                }
                case 3: {
                    // Type 1 gives LINEAR and any other integer, such as 0 or 2, gives RADIAL;
                    // without a t key gradientType stays null.
                    if (jsonReader.i() == 1) {
                        gradientType = GradientType.LINEAR;
                        continue;
                    }
                    gradientType = GradientType.RADIAL;
                    continue;
                }
                case 4: {
                    pointValueAnimation = KeyframeParsers.parseShapeKeyframes(jsonReader, animationComposition);
                    continue;
                }
                case 5: {
                    pointValueAnimation2 = KeyframeParsers.parseShapeKeyframes(jsonReader, animationComposition);
                    continue;
                }
                case 6: {
                    Path.FillType evenOdd;
                    // Here 1 selects WINDING and every other value EVEN_ODD; without an r key the
                    // fill rule stays WINDING from its initial value.
                    if (jsonReader.i() == 1) {
                        evenOdd = Path.FillType.WINDING;
                    }
                    else {
                        evenOdd = Path.FillType.EVEN_ODD;
                    }
                    fillType = evenOdd;
                    continue;
                }
                case 7: {
                    hidden = jsonReader.g();
                    continue;
                }
                default: {
                    jsonReader.s();
                    jsonReader.t();
                    continue;
                }
            }
        }
        // Without an o key the provider falls back to a single keyframe built from 100.
        if (listBackedIntegerProvider == null) {
            listBackedIntegerProvider = new ListBackedIntegerProvider(Collections.singletonList(new Keyframe<Integer>(100)));
        }
        // The two null arguments are always passed, and keyframes stays null if g or its k key is
        // absent.
        return new GradientFillData(name, gradientType, fillType, keyframes, listBackedIntegerProvider, pointValueAnimation, pointValueAnimation2, null, null, hidden);
    }
}
