// Stand-in for the Cardinal Mobile 3-D Secure SDK, renamed under com.solretix (no registry serves it): the obfuscated
// helper com.solretix.a.setCompoundDrawablePadding that the program only creates and keeps.
package com.solretix.a;

public class setCompoundDrawablePadding {
}
