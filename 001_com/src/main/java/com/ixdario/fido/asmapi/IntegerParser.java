/*
 * Reads one number from a JSON reader, multiplies it by the scale and rounds it to an int.
 */
package com.ixdario.fido.asmapi;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/**
 * 读取数值并按比例缩放后取整
 *
 */
public class IntegerParser implements DocumentDataDecoder<Integer> {

    public static final IntegerParser instance = new IntegerParser();

    @Override
    public Integer parse(JsonReader reader, float scale) throws IOException {
        // Rounds to the nearest int; for example, a read value of 1.5 at scale 2.0 gives 3.
        return Math.round(PointParser.readFloatValue(reader) * scale);
    }
}
