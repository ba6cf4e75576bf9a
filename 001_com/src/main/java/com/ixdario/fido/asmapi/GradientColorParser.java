/*
 * Parses a gradient from a flat list of numbers into position and ARGB color arrays. parse reads
 * colorStopCount groups of four values (position, red, green, blue, each channel in 0..1) into
 * opaque color stops. Any numbers after those are treated as (position, opacity) pairs.
 * appendOpacityStops merges their positions with the color stop positions via mergeStopPositions,
 * then uses the two interpolation helpers to produce one color per merged position. parse may
 * overwrite colorStopCount, and the new value persists into later parse calls on the same
 * instance.
 */
package com.ixdario.fido.asmapi;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GradientColorParser implements ValueParser<GradientColor>
{
    /**
     * Number of four-value color stops; -1 makes parse derive it from the list size divided by
     * four.
     */
    public int colorStopCount;

    public GradientColorParser(int i)
    {
        colorStopCount = i;
    }

    // Merges two sorted position arrays; a position present in both is kept once.
    public static float[] mergeStopPositions(float afloat[], float afloat1[])
    {
        int i;
        int j;
        int k;
        int duplicates;
        float f;
        float f1;
        // An empty side returns the other array itself, not a copy.
        if (afloat.length == 0)
        {
            return afloat1;
        }
        if (afloat1.length == 0)
        {
            return afloat;
        }
        float af[] = new float[afloat.length + afloat1.length];
        i = 0;
        j = 0;
        duplicates = 0;
        // Exhausted inputs read as NaN, and the NaN checks let the other array's value through.
        // Example: [0, 0.5, 1] and [0.5, 0.8] give 0, then 0.5 taken from both (duplicates 1),
        // 0.8, 1, and a trailing NaN slot once both are spent; the final copy trims this to [0,
        // 0.5, 0.8, 1].
        for (k = 0; k < af.length; k++)
        {
            if (i < afloat.length)
            {
                f = afloat[i];
            } else
            {
                f = Float.NaN;
            }
            if (j < afloat1.length)
            {
                f1 = afloat1[j];
            } else
            {
                f1 = Float.NaN;
            }
            if (Float.isNaN(f1) || f < f1)
            {
                af[k] = f;
                i++;
            } else
            if (Float.isNaN(f) || f1 < f)
            {
                af[k] = f1;
                j++;
            } else
            {
                af[k] = f;
                i++;
                j++;
                duplicates++;
            }
        }
        if (duplicates == 0)
        {
            return af;
        } else
        {
            return Arrays.copyOf(af, af.length - duplicates);
        }
    }

    public final GradientColor appendOpacityStops(GradientColor gradientcolor, List<Float> list)
    {
        // Index where opacity pairs begin; with nothing past the color values, the gradient is
        // returned unchanged.
        int i = colorStopCount * 4;
        if (list.size() <= i)
        {
            return gradientcolor;
        }
        float af[] = gradientcolor.getPositions();
        int ai[] = gradientcolor.getColors();
        int l = (list.size() - i) / 2;
        float af1[] = new float[l];
        float af2[] = new float[l];
        l = 0;
        // Pairs alternate position then opacity. The start index is a multiple of four, so even
        // indices are positions and odd ones are opacities.
        for (; i < list.size(); i++)
        {
            if (i % 2 == 0)
            {
                af1[l] = list.get(i).floatValue();
                continue;
            }
            af2[l] = list.get(i).floatValue();
            l++;
        }

        float af3[] = mergeStopPositions(gradientcolor.getPositions(), af1);
        int ai1[] = new int[af3.length];
        // binarySearch returns -(insertion point) - 1 when a value is absent, and the negation
        // below turns that back into the insertion point. Positions absent from the color stops,
        // or found among the opacity stops past index 0, get an interpolated color with the
        // opacity at that index. The rest keep their color stop's RGB, with the opacity
        // interpolated from the opacity stops.
        for (int k = 0; k < af3.length; k++)
        {
            float f1 = af3[k];
            int i1 = Arrays.binarySearch(af, f1);
            int k1 = Arrays.binarySearch(af1, f1);
            if (i1 < 0 || k1 > 0)
            {
                if (k1 < 0)
                {
                    k1++;
                    k1 = -k1;
                }
                ai1[k] = interpolateColorWithOpacity(f1, af2[k1], af, ai);
            } else
            {
                ai1[k] = applyOpacityAtPosition(f1, ai[i1], af1, af2);
            }
        }

        return new GradientColor(af3, ai1);
    }

    /**
     * Picks the first color stop at or after f (or the last stop) and blends each channel with the
     * previous stop at fraction (f - start)/(end - start). Alpha is the opacity times 255,
     * truncated. Example: stops at 0 and 1 with f 0.25 give fraction 0.25, and opacity 0.5 gives
     * alpha 127.
     */
    public int interpolateColorWithOpacity(float f, float f1, float af[], int ai[])
    {
        if (ai.length < 2 || f == af[0])
        {
            return Color.argb((int)(f1 * 255F), Color.red(ai[0]), Color.green(ai[0]), Color.blue(ai[0]));
        }
        for (int i = 1; i < af.length; i++)
        {
            float f2 = af[i];
            if (f2 < f && i != af.length - 1)
            {
                continue;
            }
            int j = i - 1;
            float f3 = af[j];
            float f4 = (f - f3) / (f2 - f3);
            int k = ai[i];
            int l = ai[j];
            return Color.argb((int)(f1 * 255F), ColorEvaluator.evaluate(f4, Color.red(l), Color.red(k)), ColorEvaluator.evaluate(f4, Color.green(l), Color.green(k)), ColorEvaluator.evaluate(f4, Color.blue(l), Color.blue(k)));
        }

        throw new IllegalArgumentException("Unreachable code.");
    }

    /**
     * Keeps the RGB of color i and derives only alpha from the opacity stops. At or before the
     * first stop it uses the first opacity; when f reaches a segment end it uses that stop's
     * opacity; otherwise it calls GeometryUtils.lerp on the neighbors at fraction (f - start)/(end
     * - start). With a single opacity of 0.5, alpha is 127 at any f.
     */
    public final int applyOpacityAtPosition(float f, int i, float af[], float af1[])
    {
        if (af1.length < 2 || f <= af[0])
        {
            return Color.argb((int)(af1[0] * 255F), Color.red(i), Color.green(i), Color.blue(i));
        }
        for (int j = 1; j < af.length; j++)
        {
            float f1 = af[j];
            if (f1 < f && j != af.length - 1)
            {
                continue;
            }
            if (f1 <= f)
            {
                f1 = af1[j];
            } else
            {
                int k = j - 1;
                float f2 = af[k];
                f1 = GeometryUtils.lerp(af1[k], af1[j], (f - f2) / (f1 - f2));
            }
            return Color.argb((int)(f1 * 255F), Color.red(i), Color.green(i), Color.blue(i));
        }

        throw new IllegalArgumentException("Unreachable code.");
    }

    @Override
    public GradientColor parse(JsonReader jsonreader, float f)
        throws IOException
    {
        int i = 0;
        boolean flag;
        ArrayList<Float> arraylist;
        int j;
        int l;
        // Values may be wrapped in their own array or read directly from the current container.
        if (jsonreader.peek() == com.airbnb.lottie.parser.moshi.JsonReader.Token.BEGIN_ARRAY)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        if (flag)
        {
            jsonreader.beginArray();
        }
        arraylist = new ArrayList<Float>();
        while (jsonreader.hasNext())
        {
            arraylist.add(Float.valueOf((float)jsonreader.nextDouble()));
        }
        // A single stop whose position is 1 is expanded into two identical stops at 0 and 1: [1,
        // r, g, b] becomes [0, r, g, b, 1, r, g, b], and colorStopCount is forced to 2.
        if (arraylist.size() == 4 && arraylist.get(0).floatValue() == 1.0F)
        {
            arraylist.set(0, Float.valueOf(0.0F));
            arraylist.add(Float.valueOf(1.0F));
            arraylist.add(arraylist.get(1));
            arraylist.add(arraylist.get(2));
            arraylist.add(arraylist.get(3));
            colorStopCount = 2;
        }
        if (flag)
        {
            jsonreader.endArray();
        }
        int i1;
        if (colorStopCount == -1)
        {
            colorStopCount = arraylist.size() / 4;
        }
        float af[] = new float[colorStopCount];
        int ai[] = new int[colorStopCount];
        j = 0;
        l = 0;
        i1 = i;
        for (; i1 < colorStopCount * 4; i1++)
        {
            int j1 = i1 / 4;
            double d = arraylist.get(i1).floatValue();
            switch (i1 % 4)
            {
            default:
                break;

            case 0: // '\0'
                // A position not above the previous one becomes its own value plus 0.01; for
                // example, 0.5 following 0.5 becomes 0.51.
                if (j1 > 0 && af[j1 - 1] >= (float)d)
                {
                    af[j1] = (float)d + 0.01F;
                    break;
                }
                af[j1] = (float)d;
                break;

            // Red and green are held until the blue value arrives, then the stop is built fully
            // opaque; a channel value of 0.5 scales to 127.
            case 1: // '\001'
                j = (int)(255D * d);
                break;

            case 2: // '\002'
                l = (int)(255D * d);
                break;

            case 3: // '\003'
                ai[j1] = Color.argb(255, j, l, (int)(255D * d));
                break;
            }
        }

        return appendOpacityStops(new GradientColor(af, ai), arraylist);
    }
}
