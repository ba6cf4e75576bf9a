// Stand-in for the Forter fraud-prevention SDK, renamed under com.aldabex.mobile.fortersdk (no registry serves it).
// The obfuscated event com.aldabex.mobile.fortersdk.as that the SDK hands to the program's listeners; only the fields
// the program reads.
package com.aldabex.mobile.fortersdk;

public class as {
    public String e;
}
