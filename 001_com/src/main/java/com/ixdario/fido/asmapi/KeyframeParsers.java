/*
 * Helpers that read a keyframe array from a JsonReader and wrap the result in a typed value class.
 * Each method picks a value parser and a scale factor, then calls KeyframeParser.parseKeyframes.
 * Methods that pass CanvasUtils.dpScale() get values scaled by it; the others pass 1.0f.
 */
package com.ixdario.fido.asmapi;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.List;

public class KeyframeParsers {

    /**
     * fontScale is the second argument here but the third in KeyframeParser.parseKeyframes; the
     * trailing flag is false here and true only in parseShapeKeyframes.
     */
    public static <T> List<Keyframe<T>> parseKeyframes(JsonReader jsonReader, float fontScale, AnimationComposition animationComposition, DocumentDataDecoder<T> documentDataDecoder) throws IOException {
        return KeyframeParser.parseKeyframes(jsonReader, animationComposition, fontScale, documentDataDecoder, false);
    }

    public static <T> List<Keyframe<T>> parseKeyframesUnscaled(JsonReader jsonReader, AnimationComposition animationComposition, DocumentDataDecoder<T> documentDataDecoder) throws IOException {
        return KeyframeParser.parseKeyframes(jsonReader, animationComposition, 1.0f, documentDataDecoder, false);
    }

    /**
     * Builds an AnimatableColor from ColorParser values with no scaling.
     */
    public static AnimatableColor parseFloatKeyframes(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        return new AnimatableColor(parseKeyframesUnscaled(jsonReader, animationComposition, ColorParser.INSTANCE));
    }

    public static DocumentDataAnimation parseVectorKeyframes(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        return new DocumentDataAnimation(parseKeyframes(jsonReader, CanvasUtils.dpScale(), animationComposition, DocumentDataParser.INSTANCE));
    }

    public static AnimatableFloatValue parseScaleKeyframes(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        return parseScaleKeyframesFlagged(jsonReader, animationComposition, true);
    }

    /**
     * scale true applies dpScale and false applies 1.0f; parseScaleKeyframes always passes true.
     */
    public static AnimatableFloatValue parseScaleKeyframesFlagged(JsonReader jsonReader, AnimationComposition animationComposition, boolean scale) throws IOException {
        return new AnimatableFloatValue(parseKeyframes(jsonReader, scale ? CanvasUtils.dpScale() : 1.0f, animationComposition, FloatParser.INSTANCE));
    }

    /**
     * Each call creates a new GradientColorParser holding counterNumber, while the other methods
     * use shared parser instances.
     */
    public static AnimatableIntegerValue parseIntegerKeyframes(JsonReader jsonReader, AnimationComposition animationComposition, int counterNumber) throws IOException {
        return new AnimatableIntegerValue(parseKeyframesUnscaled(jsonReader, animationComposition, new GradientColorParser(counterNumber)));
    }

    public static ListBackedIntegerProvider parseColorKeyframes(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        return new ListBackedIntegerProvider(parseKeyframesUnscaled(jsonReader, animationComposition, IntegerParser.instance));
    }

    /**
     * Calls KeyframeParser directly so it can pass true as the last argument, using PointFParser
     * scaled by dpScale.
     */
    public static PointValueAnimation parseShapeKeyframes(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        return new PointValueAnimation(KeyframeParser.parseKeyframes(jsonReader, animationComposition, CanvasUtils.dpScale(), PointFParser.INSTANCE, true));
    }

    /**
     * Uses PointFParser2 unscaled, unlike parseShapeKeyframes, which uses PointFParser with
     * dpScale.
     */
    public static PointKeyframeAnimation parseGradientKeyframes(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        return new PointKeyframeAnimation(parseKeyframesUnscaled(jsonReader, animationComposition, PointFParser2.INSTANCE));
    }

    public static AnimatableShapeValue parseTextKeyframes(JsonReader jsonReader, AnimationComposition animationComposition) throws IOException {
        return new AnimatableShapeValue(parseKeyframes(jsonReader, CanvasUtils.dpScale(), animationComposition, ShapePathParser.INSTANCE));
    }
}
