/*
 * Serialises an Object array as a JSON array: the JSONStyle emits the brackets and separators, and
 * JSONValue writes each element.
 */
package com.ixdario.fido.asmapi;

import net.minidev.json.JSONStyle;
import net.minidev.json.JSONValue;

import java.io.IOException;

public final class JsonArrayWriter implements Appender<Object> {
    @Override
    public final <E> void append(E value, Appendable appendable, JSONStyle escaper) throws IOException {
        escaper.arrayStart(appendable);
        // A separator goes before every element except the first, so an empty array writes only
        // the start and stop markers.
        boolean started = false;
        for (Object element : (Object[]) value) {
            if (started) {
                escaper.arrayNextElm(appendable);
            } else {
                started = true;
            }
            JSONValue.writeJSONString(element, appendable, escaper);
        }
        escaper.arrayStop(appendable);
    }
}
