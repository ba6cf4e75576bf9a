/*
 * Converter that shifts a coordinate back by a fixed offset multiplied by its index, with
 * value-based equality on that offset.
 */
package com.ixdario.fido.asmapi;

import java.util.Objects;

public class LinearOffset implements Converter<Float> {

  public float offset = 0;

  public LinearOffset() {
  }

  public LinearOffset(float offset) {
    this.offset = offset;
  }

  public void setOffset(float offset) {
    this.offset = offset;
  }

  @Override
  public Float convert(Float coordinate, int index) {
    // With offset 2.5 and index 3, a coordinate of 10 becomes 10 - 7.5 = 2.5, and index 0 leaves
    // the coordinate unchanged.
    return coordinate - offset * index;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    LinearOffset that = (LinearOffset) object;
    // Float.compare treats NaN as equal to itself and tells 0.0 apart from -0.0, which agrees with
    // the boxed Float hash used in hashCode.
    return Float.compare(that.offset, offset) == 0;
  }

  @Override
  public int hashCode() {
    return Objects.hash(offset);
  }
}
