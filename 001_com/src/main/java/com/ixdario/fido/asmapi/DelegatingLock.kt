package com.ixdario.fido.asmapi

import java.util.concurrent.locks.Lock

/**
 * A lock that hands every call on to [delegate]; subclasses change single calls.
 */
internal open class DelegatingLock(protected val delegate: Lock) : Lock by delegate
