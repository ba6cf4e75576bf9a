/*
 * Base for byte-tagged payloads whose subclasses act on them in execute.
 */
package com.ixdario.fido.asmapi;

public abstract class BinaryPayload {
    public byte tag;
    public byte flags;
    public byte[] payload;

    public abstract void execute() throws Exception;
}
