/*
 * A value source that can also answer whether a named feature is supported.
 */
package com.ixdario.fido.asmapi;

public interface FeatureChecker extends BaseValueSource {
    boolean isSupported(String feature);

}
