/*
 * Generic contract that turns the content of a JsonReader and a scale factor into a value.
 */
package com.ixdario.fido.asmapi;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public interface DocumentDataDecoder<V> {
    V decode(JsonReader reader, float scale)
        throws IOException;
}
