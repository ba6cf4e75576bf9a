package com.ixdario.fido.asmapi;

/**
 * A digest whose running state can be copied: copy() gives an independent digest at the same point,
 * copyFrom(other) takes over the state of a digest of the same kind.
 */
public interface Digest {
    Digest copy();

    void copyFrom(Digest other);
}
