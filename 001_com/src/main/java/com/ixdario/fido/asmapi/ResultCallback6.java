/*
 * Single-method callback that is handed a TaskResult parameterised by TResult.
 */
package com.ixdario.fido.asmapi;

public interface ResultCallback6<TResult> {
    void deliver(TaskResult<TResult> result);
}
