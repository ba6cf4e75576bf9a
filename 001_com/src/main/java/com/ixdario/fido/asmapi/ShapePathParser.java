/*
 * Parses a shape path from JSON into ShapeData: it reads the closed flag, vertices and in and out
 * tangents, optionally wrapped in an array, then joins consecutive vertices with cubic segments
 * whose control points are tangents added to their vertices. A closed shape gets one more segment
 * from the last vertex back to the first.
 */
package com.ixdario.fido.asmapi;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapePathParser implements DocumentDataDecoder<ShapeData> {
    public static final ShapePathParser INSTANCE = new ShapePathParser();
    /**
     * Indices 0 to 3 of these keys match the switch cases: closed flag, vertices, in tangents, out
     * tangents.
     */
    public static final JsonReader.Options NAMES = JsonReader.Options.of("c", "v", "i", "o");

    @Override
    public ShapeData parse(JsonReader reader, float scale) throws IOException {
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray();
        }

        List<PointF> inTangents = null;
        List<PointF> vertices = null;
        List<PointF> outTangents = null;
        boolean closed = false;

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    closed = reader.nextBoolean();
                    break;

                case 1:
                    vertices = PointParser.readPoints(reader, scale);
                    break;

                case 2:
                    inTangents = PointParser.readPoints(reader, scale);
                    break;

                case 3:
                    outTangents = PointParser.readPoints(reader, scale);
                    break;

                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        if (reader.peek() == JsonReader.Token.END_ARRAY) {
            reader.endArray();
        }

        // All three point lists are required. In tangents need one entry per vertex, and out
        // tangents need one per vertex when closed or all but the last when open; shorter lists
        // make get throw IndexOutOfBoundsException.
        if (vertices == null || inTangents == null || outTangents == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }

        // No vertices gives an open shape at the origin with no segments, even when closed was
        // true.
        if (vertices.isEmpty()) {
            return new ShapeData(new PointF(), false, Collections.<CubicSegment>emptyList());
        }

        int length = vertices.size();
        PointF vertex = vertices.get(0);
        List<CubicSegment> segments = new ArrayList<>(length);
        // Example: vertices (0,0) and (10,0), out tangent (2,0) on the first and in tangent (-2,0)
        // on the second give one segment with controls (2,0) and (8,0) ending at (10,0).
        for (int i = 1; i < length; i++) {
            PointF vertex2 = vertices.get(i);
            PointF previousVertex = vertices.get(i - 1);
            PointF cp1 = outTangents.get(i - 1);
            PointF cp2 = inTangents.get(i);

            PointF shapeCp1 = GeometryUtils.addPoints(previousVertex, cp1);
            PointF shapeCp2 = GeometryUtils.addPoints(vertex2, cp2);
            segments.add(new CubicSegment(shapeCp1, shapeCp2, vertex2));
        }

        if (closed) {
            PointF vertex2 = vertices.get(0);
            PointF previousVertex = vertices.get(length - 1);
            PointF cp1 = outTangents.get(length - 1);
            PointF cp2 = inTangents.get(0);

            PointF shapeCp1 = GeometryUtils.addPoints(previousVertex, cp1);
            PointF shapeCp2 = GeometryUtils.addPoints(vertex2, cp2);
            segments.add(new CubicSegment(shapeCp1, shapeCp2, vertex2));
        }

        return new ShapeData(vertex, closed, segments);
    }
}
