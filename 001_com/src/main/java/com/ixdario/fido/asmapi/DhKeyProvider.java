/*
 * Extends DHKey with a DhParameterPair accessor.
 */
package com.ixdario.fido.asmapi;

import javax.crypto.interfaces.DHKey;

/**
 * Encapsulates DHKEY operation.
 */
public interface DhKeyProvider extends DHKey{

    DhParameterPair getInstance();
}
