package com.ixdario.fido.asmapi

/**
 * Returns a loaded class with the fully qualified name [fqName] or null if there is none.
 */
fun ClassLoader.loadClassOrNull(fqName: String): Class<*>? = try {
    // initialize = false loads the class without running static initializers; only
    // ClassNotFoundException becomes null.
    Class.forName(fqName, false, this)
} catch (e: ClassNotFoundException) {
    null
}
