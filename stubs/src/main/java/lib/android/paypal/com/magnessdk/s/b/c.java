// Stand-in for PayPal's Magnes risk SDK (lib.android.paypal.com.magnessdk, obfuscated; no registry serves it): the
// obfuscated enum com.magnessdk.s.b.c of a sensor record's modes, by the one-letter names the program sets and tests.
package lib.android.paypal.com.magnessdk.s.b;

public enum c {
    N, C, H, A
}
