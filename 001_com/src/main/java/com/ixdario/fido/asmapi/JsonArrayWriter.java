package com.ixdario.fido.asmapi;

import java.io.IOException;

/**
 * The value must be an Object[], or the cast fails. A separator goes before every element except
 * the first, so none trails the last element.
 */
public final class JsonArrayWriter implements Appender<Object> {
    @Override
    public final <E> void append(E value, Appendable appendable, Escaper escaper) throws IOException {
        Escaper.arrayStart(appendable);
        boolean started = false;
        for (Object element : (Object[]) value) {
            if (started) {
                Escaper.arrayNextElement(appendable);
            } else {
                started = true;
            }
            JsonUtils4.writeValue(element, appendable, escaper);
        }
        Escaper.arrayStop(appendable);
    }
}
