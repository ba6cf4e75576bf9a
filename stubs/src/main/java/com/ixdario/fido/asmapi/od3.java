// Stand-in for the callback of an outside authorization SDK that the purchase screens' view models start
// (SdkAuthViewModel); the SDK is not in the tree and is known only by its obfuscated names.
// d(): authorized, e(): not authorized.
package com.ixdario.fido.asmapi;

public interface od3 {
    void d();

    void e();
}
