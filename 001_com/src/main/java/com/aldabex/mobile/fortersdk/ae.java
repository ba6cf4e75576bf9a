// Stand-in for the Forter fraud-prevention SDK's feature configuration (obfuscated name ae; no registry serves it):
// the features of the SDK's server configuration by key. The core stand-in a_2 never has one.
package com.aldabex.mobile.fortersdk;

import com.ixdario.fido.asmapi.FeatureConfig;

public interface ae {
    FeatureConfig b(String key);
}
