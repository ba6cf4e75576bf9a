/*
 * Reads shape groups from animation JSON. For each "ef" name, parseGroups repeatedly calls
 * parseGroup on the elements between reader.b() and reader.d() and keeps the last non-null group.
 * parseGroup reads one object's "ty" and "v" entries, and every other name goes to s() and t().
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.Nullable;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ShapeParser2 {

  public static final JsonReader.Options efNames = JsonReader.Options.of("ef");
  public static final JsonReader.Options typeAndValueNames = JsonReader.Options.of("ty", "v");

  @Nullable
  public static ShapeGroup parseGroup(JsonReader reader, AnimationComposition composition) throws IOException {
    reader.c();

    ShapeGroup group = null;
    // only a "ty" of 0 lets the following "v" be parsed
    boolean isCorrectType = false;

    while (reader.f()) {
      switch (reader.selectName(typeAndValueNames)) {
        case 0:
          // A later "ty" can reset the flag, but a group already built stays. For example,
          // {"v":…,"ty":0} returns null because "v" arrived while the flag was false and went to
          // t().
          isCorrectType = reader.i() == 0;
          break;
        case 1:
          if (isCorrectType) {
            group = new ShapeGroup(KeyframeParsers.parseValue(reader, composition));
          } else {
            reader.t();
          }
          break;
        default:
          reader.s();
          reader.t();
          break;
      }
    }
    reader.e();

    return group;
  }

  @Nullable
  public static ShapeGroup parseGroups(JsonReader reader, AnimationComposition composition) throws IOException {
    ShapeGroup result = null;

    while (reader.f()) {
      switch (reader.selectName(efNames)) {
        case 0:
          reader.b();
          while (reader.f()) {

            ShapeGroup group = parseGroup(reader, composition);
            if (group != null) {
              result = group;
            }
          }
          reader.d();
          break;
        default:
          reader.s();
          reader.t();
          break;
      }
    }

    return result;
  }
}
