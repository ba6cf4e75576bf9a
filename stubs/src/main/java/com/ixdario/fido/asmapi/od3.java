// Stand-in for the callback of an outside network-state monitor (see ce3), known only by its obfuscated names.
// d(): the network is available, e(): it is lost.
package com.ixdario.fido.asmapi;

public interface od3 {
    void d();

    void e();
}
