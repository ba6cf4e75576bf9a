/*
 * Declares a lookup that returns an input stream for a class name, or null.
 */
package com.ixdario.fido.asmapi

import java.io.InputStream

interface ClassResourceLoader {
    fun openResource(className: BuiltinName): InputStream?
}
