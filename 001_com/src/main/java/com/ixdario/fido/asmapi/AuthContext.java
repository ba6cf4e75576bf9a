package com.ixdario.fido.asmapi;

/**
 * base Interface.
 */
public interface AuthContext extends KeyPathElementContent, Content {
}
