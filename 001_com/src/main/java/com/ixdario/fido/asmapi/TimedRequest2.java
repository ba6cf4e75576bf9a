/*
 * Contract to request a given count of items and to cancel the request.
 */
package com.ixdario.fido.asmapi;

public interface TimedRequest2 {
    void request(long count);

    void cancel();

}
