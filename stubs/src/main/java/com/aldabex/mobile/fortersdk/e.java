// Stand-in for the Forter fraud-prevention SDK, renamed under com.aldabex.mobile.fortersdk (no registry serves it).
// The obfuscated event type com.aldabex.mobile.fortersdk.e that the SDK hands to the program's listeners, with its code.
package com.aldabex.mobile.fortersdk;

public class e {
    public int a;
}
