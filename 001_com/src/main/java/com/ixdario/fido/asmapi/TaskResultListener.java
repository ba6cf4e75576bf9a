/*
 * Joins TaskListener and Disposable into one type with no members of its own.
 */
package com.ixdario.fido.asmapi;

public interface TaskResultListener<T> extends TaskListener<T>, Disposable {
}
