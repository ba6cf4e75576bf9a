package com.ixdario.fido.asmapi

/** Returns the number of parameters of this invokable. */
val Invokable<*>.arity: Int
    get() = parameters.size
