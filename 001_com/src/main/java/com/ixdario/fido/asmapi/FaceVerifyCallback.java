package com.ixdario.fido.asmapi;

/**
 * Listener of a face verification that a launcher may hold; the launcher hands none out yet.
 */
public interface FaceVerifyCallback {
}
