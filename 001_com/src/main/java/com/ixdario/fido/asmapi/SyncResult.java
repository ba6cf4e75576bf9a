/*
 * Holds a sync outcome: error code, message and session, as public fields.
 */
package com.ixdario.fido.asmapi;

public final class SyncResult {
    // 错误码
    public int errorCode;

    // 错误信息
    public String message;

    // 会话
    public SyncSession session;

}
