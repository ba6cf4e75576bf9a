// Stand-in for the Cardinal Mobile 3-D Secure SDK, renamed under com.solretix (no registry serves it): the obfuscated
// result type com.solretix.a.setBaselineAligned that the program's 3-D Secure callbacks receive. The program reads
// none of its members.
package com.solretix.a;

public class setBaselineAligned {
}
