// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as
// com.solretix.a.setKeyboardNavigationCluster (no registry serves the SDK): the base of the public and private key
// parameters that a key pair holds. The program calls none of its members.
package com.solretix.a;

public abstract class setKeyboardNavigationCluster {
}
