/*
 * Declares BaseLogger as an abstract subtype of BaseDescriptor that adds no members of its own.
 */
package com.ixdario.fido.asmapi

abstract class BaseLogger : BaseDescriptor()
