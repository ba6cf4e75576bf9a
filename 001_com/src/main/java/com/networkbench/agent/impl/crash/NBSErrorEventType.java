/*
 * Kinds of error event the agent tells apart: crash, ANR and custom error.
 */
package com.networkbench.agent.impl.crash;

public enum NBSErrorEventType {
    /**
     * Crash类型
     */
    crash,
    /**
     *  Anr类型
     */
    anr,
    /**
     *  CustomError类型
     */

    customError
}
