/*
 * Adapts PointParser.readPoint to ValueParser; the shared INSTANCE has no fields, so it can be
 * reused.
 */
package com.ixdario.fido.asmapi;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
    public static final PointFParser INSTANCE = new PointFParser();

    @Override
    public PointF parse(JsonReader jsonReader, float f) throws IOException {
        return PointParser.readPoint(jsonReader, f);
    }
}
