/*
 * Reads the "k" entry of an animated property into a list of keyframes, then links neighbours so
 * each keyframe ends where the next begins and takes a missing end value from it.
 */
package com.ixdario.fido.asmapi;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class KeyframeParser {
  public static JsonReader.Options keyName = JsonReader.Options.of(new String[] { "k" });

  public static <T> List<Keyframe<T>> parseKeyframes(JsonReader reader, AnimationComposition composition, float scale, DocumentDataDecoder<T> valueParser, boolean multiDimensional)
          throws IOException
  {
    ArrayList keyframes = new ArrayList();
    // A STRING token is treated as an expression: a warning is recorded and an empty list is
    // returned.
    if (reader.p() == JsonReader.Token.STRING)
    {
      composition.addWarning("Lottie doesn't support expressions.");
      return keyframes;
    }
    reader.c();
    while (reader.f())
    {
      if (reader.r(keyName) != 0)
      {
        reader.t();
      }
      else if (reader.p() == JsonReader.Token.BEGIN_ARRAY)
      {
        reader.b();
        // A number as the first array element means the array is one value, parsed as a single
        // keyframe with false; otherwise each element is parsed as its own keyframe with true.
        if (reader.p() == JsonReader.Token.NUMBER)
        {
          keyframes.add(KeyframeInterpolators.parseKeyframe(reader, composition, scale, valueParser, false, multiDimensional));
        }
        else
        {
          while (reader.f())
            keyframes.add(KeyframeInterpolators.parseKeyframe(reader, composition, scale, valueParser, true, multiDimensional));
        }
        reader.d();
      }
      else
      {
        keyframes.add(KeyframeInterpolators.parseKeyframe(reader, composition, scale, valueParser, false, multiDimensional));
      }
    }
    reader.e();
    linkKeyframes(keyframes);
    return keyframes;
  }

  public static <T> void linkKeyframes(List<? extends Keyframe<T>> keyframes)
  {
    int size = keyframes.size();
    int j = 0;
    while (j < size - 1)
    {
      Keyframe current = keyframes.get(j);
      Keyframe next = keyframes.get(j + 1);
      // For example keyframes starting at 0, 10 and 20 get end frames 10 and 20; the last keeps
      // its own.
      current.endFrame = next.startFrame;
      if ((current.endValue == null) && (next.startValue != null))
      {
        current.endValue = next.startValue;
        if ((current instanceof PathKeyframe))
          ((PathKeyframe)current).createPath();
      }
      j++;
    }
    Keyframe last = keyframes.get(size - 1);
    // A final keyframe lacking a start or end value is dropped, unless it is the only one.
    if (((last.startValue == null) || (last.endValue == null)) && (keyframes.size() > 1))
      keyframes.remove(last);
  }
}
