/*
 * Declares one operation that maps a ShapeData to another ShapeData.
 */
package com.ixdario.fido.asmapi;

public interface ResultProcessor extends BaseMarker2 {
    ShapeData transform(ShapeData shapeData);
}
