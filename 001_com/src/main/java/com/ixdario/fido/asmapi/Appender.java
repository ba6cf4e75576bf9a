/*
 * Contract for writing a value of type T, or a subtype, to an Appendable, formatted with the given
 * JSONStyle.
 */
package com.ixdario.fido.asmapi;

import net.minidev.json.JSONStyle;

import java.io.IOException;

public interface Appender<T> {
    <E extends T> void append(E e, Appendable appendable, JSONStyle escaper) throws IOException;
}
