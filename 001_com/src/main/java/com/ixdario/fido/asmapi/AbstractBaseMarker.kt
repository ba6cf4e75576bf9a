/*
 * Empty abstract base class with no members, usable only as a supertype.
 */
package com.ixdario.fido.asmapi

abstract class AbstractBaseMarker
