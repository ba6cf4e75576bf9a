/*
 * Empty abstract generic class with no fields or methods of its own.
 */
package com.ixdario.fido.asmapi;

public abstract class GenericHolder<T> {
}
