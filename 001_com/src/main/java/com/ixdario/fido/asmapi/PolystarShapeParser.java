/*
 * Reads one polystar (star or polygon) shape object from a Lottie animation JSON stream. Each
 * property name is matched against a fixed key table. Its value is then parsed into an animatable
 * value or a plain field, and unknown keys are skipped. Anything not present stays null or at its
 * default, and all the collected values go into a single PolystarShape.
 */
package com.ixdario.fido.asmapi;

import android.graphics.PointF;

import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PolystarShapeParser {
  /**
   * The order of these keys sets the index that selectName returns, so the switch cases below must
   * follow it exactly.
   */
  public static final JsonReader.Options fieldNames =
      JsonReader.Options.of("nm", "sy", "pt", "p", "r", "or", "os", "ir", "is", "hd", "d");

  public static PolystarShape parse(
      JsonReader reader, AnimationComposition composition, int count)
      throws IOException {
    String name = null;
    PolystarShape.Type type = null;
    AnimatableFloatValue points = null;
    DataGroup<PointF, PointF> position = null;
    AnimatableFloatValue rotation = null;
    AnimatableFloatValue innerRadius = null;
    AnimatableFloatValue outerRadius = null;
    AnimatableFloatValue innerRoundedness = null;
    AnimatableFloatValue outerRoundedness = null;
    boolean hidden = false;
    // The reversed flag starts from the count argument: a count of 3 means reversed unless a "d"
    // key later overrides it.
    boolean reversed = count == 3;

    while (reader.f()) {
      switch (reader.selectName(fieldNames)) {
        case 0:
          name = reader.n();
          break;
        case 1:
          type = PolystarShape.Type.forValue(reader.i());
          break;
        case 2:
          points = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 3:
          position = AnimatablePathParser.parsePosition(reader, composition);
          break;
        case 4:
          rotation = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 5:
          // Outer and inner radius use the overload without the boolean flag, unlike the other
          // float properties here.
          outerRadius = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 6:
          outerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 7:
          innerRadius = AnimatableValueParser.parseFloat(reader, composition);
          break;
        case 8:
          innerRoundedness = AnimatableValueParser.parseFloat(reader, composition, false);
          break;
        case 9:
          hidden = reader.g();
          break;
        case 10:
          // The "d" value is compared with 3 just like the count argument, and it replaces the
          // starting value.
          reversed = reader.i() == 3;
          break;
        // Any key outside the table, and so any index not matched above, lands here and nothing is
        // stored.
        default:
          reader.s();
          reader.t();
      }
    }

    return new PolystarShape(name, type, points, position, rotation, innerRadius, outerRadius,
        innerRoundedness, outerRoundedness, hidden, reversed);
  }
}
