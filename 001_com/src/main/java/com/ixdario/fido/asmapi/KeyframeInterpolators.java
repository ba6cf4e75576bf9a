/*
 * Builds animation keyframes from JSON objects, along with the easing interpolators they use.
 * parseKeyframe picks one of three readers: a bare value with no timing, a keyframe with one
 * easing curve, or a keyframe whose control points may carry separate components and so yields two
 * interpolators. Easing curves come from createInterpolator, which clamps the control points and
 * keys them by a hash. Built interpolators are shared through a static cache of weak references
 * guarded by the class lock. Entries no longer referenced elsewhere can be collected and are
 * rebuilt on the next miss. The static block builds the field-name tables before any parsing runs.
 */
package com.ixdario.fido.asmapi;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.collection.SparseArrayCompat;
import androidx.core.view.animation.PathInterpolatorCompat;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class KeyframeInterpolators
{
    /**
     * Shared instance used for hold keyframes and whenever no easing points are given.
     */
    public static final Interpolator linearInterpolator = new LinearInterpolator();
    /**
     * Keyed by the control-point hash; it is created lazily by getInterpolatorCache and read and
     * written under the class lock.
     */
    public static SparseArrayCompat<WeakReference<Interpolator>> interpolatorCache;
    /**
     * Name table for selectName: indices 0 to 7 match "t", "s", "e", "o", "i", "h", "to", "ti" in
     * that order, and the switch cases in both keyframe readers depend on this order.
     */
    public static JsonReader.Options keyframeNames;
    public static JsonReader.Options pointNames;

    /**
     * Returns null when nothing is stored for the key; a non-null result may still hold a cleared
     * reference.
     */
    @Nullable
    public static WeakReference<Interpolator> getCachedInterpolator(int l)
    {
        synchronized (KeyframeInterpolators.class)
        {
            return getInterpolatorCache().get(l);
        }
    }

    /**
     * Mutates the caller's points: x is clamped to [-1, 1] and y to [-100, 100] before hashing, so
     * curves that are equal after clamping share a key. For example, (1.5, 0.2) becomes (1, 0.2).
     */
    public static Interpolator createInterpolator(PointF pointf, PointF pointf1)
    {
        pointf.x = GeometryUtils.clampFloat(pointf.x, -1F, 1.0F);
        pointf.y = GeometryUtils.clampFloat(pointf.y, -100F, 100F);
        pointf1.x = GeometryUtils.clampFloat(pointf1.x, -1F, 1.0F);
        pointf1.y = GeometryUtils.clampFloat(pointf1.y, -100F, 100F);
        int l = CanvasUtils.computeHash(pointf.x, pointf.y, pointf1.x, pointf1.y);
        Interpolator interpolator = null;
        Reference<Interpolator> reference;
        // With caching disabled, the lookup is skipped and a new interpolator is built on each
        // call; a cleared weak reference also forces a rebuild.
        if (InterpolatorCacheConfig.isCacheDisabled())
        {
            reference = null;
        } else
        {
            reference = getCachedInterpolator(l);
        }
        if (reference != null)
        {
            interpolator = reference.get();
        }
        if (reference == null || interpolator == null)
        {
            try
            {
                interpolator = PathInterpolatorCompat.create(pointf.x, pointf.y, pointf1.x, pointf1.y);
            }
            catch (IllegalArgumentException illegalargumentexception)
            {
                // A loop-back rejection is retried with the first x capped at 1 and the second x
                // raised to at least 0; any other rejection falls back to linear easing.
                if ("The Path cannot loop back on itself.".equals(illegalargumentexception.getMessage()))
                {
                    interpolator = PathInterpolatorCompat.create(Math.min(pointf.x, 1.0F), pointf.y, Math.max(pointf1.x, 0.0F), pointf1.y);
                } else
                {
                    interpolator = new LinearInterpolator();
                }
            }
            // The new interpolator is stored only through a weak reference, so the cache alone
            // doesn't keep it alive.
            if (!InterpolatorCacheConfig.isCacheDisabled())
            {
                try
                {
                    cacheInterpolator(l, new WeakReference<Interpolator>(interpolator));
                }
                catch (ArrayIndexOutOfBoundsException arrayindexoutofboundsexception)
                {
                    // Caching is best-effort; the interpolator is still returned.
                }
            }
        }
        return interpolator;
    }

    /**
     * flag selects a timed keyframe object, and flag1 also allows split control points; without
     * flag, the value itself is parsed as a static keyframe. f goes to the value parser and to the
     * "to"/"ti" point reads.
     */
    public static <T> Keyframe<T> parseKeyframe(JsonReader jsonreader, AnimationComposition animationcomposition, float f, ValueParser<T> valueParser, boolean flag, boolean flag1)
        throws IOException
    {
        if (flag && flag1)
        {
            return parseKeyframeWithSplitTangents(animationcomposition, jsonreader, f, valueParser);
        }
        if (flag)
        {
            return parseKeyframeWithTangent(animationcomposition, jsonreader, f, valueParser);
        } else
        {
            return parseStaticKeyframe(jsonreader, f, valueParser);
        }
    }

    /**
     * Reads one keyframe object: time from "t", start and end values from "s" and "e", easing
     * points from "o" and "i" (read with factor 1), a hold flag from "h", and path points from
     * "to" and "ti" (read with f). Fields may come in any order, and missing ones stay null or
     * zero.
     */
    public static <T> Keyframe<T> parseKeyframeWithTangent(AnimationComposition animationcomposition, JsonReader jsonreader, float f, ValueParser<T> valueParser)
        throws IOException
    {
        jsonreader.beginObject();
        T obj = null;
        T obj1 = null;
        PointF pointf = null;
        PointF pointf1 = null;
        float f1 = 0.0F;
        int l = 0;
        PointF pointf2 = null;
        PointF pointf3 = null;
        while (jsonreader.hasNext())
        {
            switch (jsonreader.selectName(keyframeNames))
            {
            default:
                jsonreader.t();
                break;

            case 0: // '\0'
                f1 = (float)jsonreader.nextDouble();
                break;

            case 1: // '\001'
                obj = valueParser.parse(jsonreader, f);
                break;

            case 2: // '\002'
                obj1 = valueParser.parse(jsonreader, f);
                break;

            case 3: // '\003'
                pointf1 = PointJsonUtils.readPoint(jsonreader, 1.0F);
                break;

            case 4: // '\004'
                pointf3 = PointJsonUtils.readPoint(jsonreader, 1.0F);
                break;

            case 5: // '\005'
                // Only the integer 1 sets hold; any other number leaves the keyframe easing
                // normally.
                l = jsonreader.nextInt() == 1 ? 1 : 0;
                break;

            case 6: // '\006'
                pointf = PointJsonUtils.readPoint(jsonreader, f);
                break;

            case 7: // '\007'
                pointf2 = PointJsonUtils.readPoint(jsonreader, f);
                break;
            }
        }
        jsonreader.endObject();
        Interpolator interpolator;
        // Hold forces linear easing and copies the start value into the end, so the value stays
        // constant across the keyframe. A curve is built only when both "o" and "i" are present;
        // otherwise easing is linear.
        if (l != 0)
        {
            interpolator = linearInterpolator;
            obj1 = obj;
        } else
        if (pointf1 != null && pointf3 != null)
        {
            interpolator = createInterpolator(pointf1, pointf3);
        } else
        {
            interpolator = linearInterpolator;
        }
        // Path control points are attached after construction and stay null when "to" or "ti" is
        // absent.
        Keyframe<T> keyframe = new Keyframe<T>(animationcomposition, obj, obj1, interpolator, f1, null);
        keyframe.pathCp1 = pointf;
        keyframe.pathCp2 = pointf2;
        return keyframe;
    }

    /**
     * Reads the same fields as parseKeyframeWithTangent, but "o" and "i" may also be objects whose
     * x and y are numbers or one- or two-element arrays, giving two control points per field
     * instead of one.
     */
    public static <T> Keyframe<T> parseKeyframeWithSplitTangents(AnimationComposition animationcomposition, JsonReader jsonreader, float f, ValueParser<T> valueParser)
        throws IOException
    {
        boolean flag3 = false;
        jsonreader.beginObject();
        PointF pointf = null;
        PointF pointf1 = null;
        T obj = null;
        T obj1 = null;
        PointF pointf2 = null;
        PointF pointf3 = null;
        PointF pointf4 = null;
        PointF pointf5 = null;
        float f1 = 0.0F;
        PointF pointf6 = null;
        PointF pointf7 = null;
        while (jsonreader.hasNext())
        {
            switch (jsonreader.selectName(keyframeNames))
            {
            default:
                jsonreader.t();
                break;

            case 0: // '\0'
                f1 = (float)jsonreader.nextDouble();
                break;

            case 1: // '\001'
                obj = valueParser.parse(jsonreader, f);
                break;

            case 2: // '\002'
                obj1 = valueParser.parse(jsonreader, f);
                break;

            case 3: // '\003'
                // In object form, a bare number applies to both components, so {"x": 0.3} sets the
                // first and second x to 0.3. An array [0.2, 0.4] sets them to 0.2 and 0.4, and a
                // one-element array repeats its value. A missing x or y stays 0.
                if (jsonreader.peek() == com.airbnb.lottie.parser.moshi.JsonReader.Token.BEGIN_OBJECT)
                {
                    jsonreader.beginObject();
                    float f2 = 0.0F;
                    float f3 = 0.0F;
                    float f4 = 0.0F;
                    float f5 = 0.0F;
                    while (jsonreader.hasNext())
                    {
                        switch (jsonreader.selectName(pointNames))
                        {
                        default:
                            jsonreader.t();
                            break;

                        case 0: // '\0'
                            if (jsonreader.peek() == com.airbnb.lottie.parser.moshi.JsonReader.Token.NUMBER)
                            {
                                f4 = (float)jsonreader.nextDouble();
                                f2 = f4;
                            } else
                            {
                                jsonreader.beginArray();
                                f2 = (float)jsonreader.nextDouble();
                                if (jsonreader.peek() == com.airbnb.lottie.parser.moshi.JsonReader.Token.NUMBER)
                                {
                                    f4 = (float)jsonreader.nextDouble();
                                } else
                                {
                                    f4 = f2;
                                }
                                jsonreader.endArray();
                            }
                            break;

                        case 1: // '\001'
                            if (jsonreader.peek() == com.airbnb.lottie.parser.moshi.JsonReader.Token.NUMBER)
                            {
                                f5 = (float)jsonreader.nextDouble();
                                f3 = f5;
                            } else
                            {
                                jsonreader.beginArray();
                                f3 = (float)jsonreader.nextDouble();
                                if (jsonreader.peek() == com.airbnb.lottie.parser.moshi.JsonReader.Token.NUMBER)
                                {
                                    f5 = (float)jsonreader.nextDouble();
                                } else
                                {
                                    f5 = f3;
                                }
                                jsonreader.endArray();
                            }
                            break;
                        }
                    }
                    // pointf2 holds the first components of x and y and pointf3 the second; for
                    // example, {"x": [0.2, 0.4], "y": [0, 0.1]} gives (0.2, 0) and (0.4, 0.1).
                    pointf2 = new PointF(f2, f3);
                    pointf3 = new PointF(f4, f5);
                    jsonreader.endObject();
                    break;
                }
                // A non-object "o" is read as a single point with factor f here, unlike the factor
                // 1 used in parseKeyframeWithTangent.
                pointf = PointJsonUtils.readPoint(jsonreader, f);
                break;

            case 4: // '\004'
                if (jsonreader.peek() == com.airbnb.lottie.parser.moshi.JsonReader.Token.BEGIN_OBJECT)
                {
                    jsonreader.beginObject();
                    float f6 = 0.0F;
                    float f7 = 0.0F;
                    float f8 = 0.0F;
                    float f9 = 0.0F;
                    while (jsonreader.hasNext())
                    {
                        switch (jsonreader.selectName(pointNames))
                        {
                        default:
                            jsonreader.t();
                            break;

                        case 0: // '\0'
                            if (jsonreader.peek() == com.airbnb.lottie.parser.moshi.JsonReader.Token.NUMBER)
                            {
                                f8 = (float)jsonreader.nextDouble();
                                f6 = f8;
                            } else
                            {
                                jsonreader.beginArray();
                                f6 = (float)jsonreader.nextDouble();
                                if (jsonreader.peek() == com.airbnb.lottie.parser.moshi.JsonReader.Token.NUMBER)
                                {
                                    f8 = (float)jsonreader.nextDouble();
                                } else
                                {
                                    f8 = f6;
                                }
                                jsonreader.endArray();
                            }
                            break;

                        case 1: // '\001'
                            if (jsonreader.peek() == com.airbnb.lottie.parser.moshi.JsonReader.Token.NUMBER)
                            {
                                f9 = (float)jsonreader.nextDouble();
                                f7 = f9;
                            } else
                            {
                                jsonreader.beginArray();
                                f7 = (float)jsonreader.nextDouble();
                                if (jsonreader.peek() == com.airbnb.lottie.parser.moshi.JsonReader.Token.NUMBER)
                                {
                                    f9 = (float)jsonreader.nextDouble();
                                } else
                                {
                                    f9 = f7;
                                }
                                jsonreader.endArray();
                            }
                            break;
                        }
                    }
                    // The "i" object splits the same way: pointf4 takes its first components and
                    // pointf5 its second.
                    pointf4 = new PointF(f6, f7);
                    pointf5 = new PointF(f8, f9);
                    jsonreader.endObject();
                    break;
                }
                pointf1 = PointJsonUtils.readPoint(jsonreader, f);
                break;

            case 5: // '\005'
                flag3 = jsonreader.nextInt() == 1;
                break;

            case 6: // '\006'
                pointf6 = PointJsonUtils.readPoint(jsonreader, f);
                break;

            case 7: // '\007'
                pointf7 = PointJsonUtils.readPoint(jsonreader, f);
                break;
            }
        }
        jsonreader.endObject();
        Interpolator obj3;
        Interpolator obj4 = null;
        Interpolator obj5 = null;
        // Precedence is hold, then single "o"/"i" points, then the four split points. The split
        // case pairs the first components of "o" and "i" into one interpolator and the second
        // components into another. If any needed point is missing, including a mix of object and
        // point forms, easing falls back to linear.
        if (flag3)
        {
            obj3 = linearInterpolator;
            obj1 = obj;
        } else
        if (pointf != null && pointf1 != null)
        {
            obj3 = createInterpolator(pointf, pointf1);
        } else
        if (pointf2 != null && pointf3 != null && pointf4 != null && pointf5 != null)
        {
            obj4 = createInterpolator(pointf2, pointf4);
            obj5 = createInterpolator(pointf3, pointf5);
            obj3 = null;
        } else
        {
            obj3 = linearInterpolator;
        }
        Keyframe<T> keyframe;
        // Only the split case uses the two-interpolator constructor; every other case passes a
        // single interpolator.
        if (obj4 != null && obj5 != null)
        {
            keyframe = new Keyframe<T>(animationcomposition, obj, obj1, obj4, obj5, f1, null);
        } else
        {
            keyframe = new Keyframe<T>(animationcomposition, obj, obj1, obj3, f1, null);
        }
        keyframe.pathCp1 = pointf6;
        keyframe.pathCp2 = pointf7;
        return keyframe;
    }

    /**
     * Parses the current value directly with no surrounding keyframe object, so no time, easing or
     * path fields are read.
     */
    public static <T> Keyframe<T> parseStaticKeyframe(JsonReader jsonreader, float f, ValueParser<T> valueParser)
        throws IOException
    {
        T value = valueParser.parse(jsonreader, f);
        return new Keyframe<T>(value);
    }

    /**
     * Creates the cache lazily without taking a lock of its own; the shown caller reaches it
     * inside a synchronized block.
     */
    public static SparseArrayCompat<WeakReference<Interpolator>> getInterpolatorCache()
    {
        if (interpolatorCache == null)
        {
            interpolatorCache = new SparseArrayCompat<WeakReference<Interpolator>>();
        }
        return interpolatorCache;
    }

    /**
     * Uses the field directly, so getInterpolatorCache must have created it first; on the enabled
     * path, createInterpolator's lookup does so before storing.
     */
    public static void cacheInterpolator(int l, WeakReference<Interpolator> weakreference)
    {
        synchronized (KeyframeInterpolators.class)
        {
            interpolatorCache.put(l, weakreference);
        }
    }

    /**
     * Runs at class load so the name tables exist before any parse; their order fixes the case
     * numbers used in the readers.
     */
    static
    {
        keyframeNames = JsonReader.Options.of(new String[] {
            "t", "s", "e", "o", "i", "h", "to", "ti"
        });
        pointNames = JsonReader.Options.of(new String[] {
            "x", "y"
        });
    }
}
