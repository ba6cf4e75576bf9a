/*
 * Picks a logger and a requestor for a given j2. When the collection in its field a has any
 * entries, a new instance built from that j2 is returned; otherwise the shared static default is
 * returned.
 */
package com.ixdario.fido.asmapi;

public final class ConfigSelectors {

    public static com.solretix.a.setThreeDSRequestorAppURL	 defaultRequestor = new com.solretix.a.GOST();
    public static com.solretix.a.isEnableLogging defaultLogger = new com.solretix.a.GOST$Mappings();

    public static com.solretix.a.isEnableLogging selectLogger(com.solretix.a.j2 j2) {
        return j2.a.size() > 0 ? new com.solretix.a.BCDHPublicKey(j2) : defaultLogger;
    }

    public static com.solretix.a.setThreeDSRequestorAppURL selectRequestor(com.solretix.a.j2 j2) {
        return (j2.a.size() > 0 ?  new com.solretix.a.IESCipher$IESwithAESCBC(j2) : defaultRequestor);
    }
}
