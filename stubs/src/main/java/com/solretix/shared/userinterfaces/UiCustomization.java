// Stand-in for the Cardinal Mobile 3-D Secure SDK, renamed under com.solretix (no registry serves it).
// The challenge screens' look; the stand-in shows no challenge screen, so it holds nothing.
package com.solretix.shared.userinterfaces;

public class UiCustomization {
}
