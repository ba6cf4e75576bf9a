/*
 * Declares an open class with no members, usable as a base type.
 */
package com.ixdario.fido.asmapi

open class ConfigBase {
}
