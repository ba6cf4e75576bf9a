/*
 * Extends BaseResolver with one method that maps a field object and a name to a reflective Type.
 */
package com.ixdario.fido.asmapi;

import java.lang.reflect.Type;

public interface TypeResolver extends BaseResolver {
    Type resolveType(Object field, String name);
}
