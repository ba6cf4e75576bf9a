// Stand-in for the Cardinal Mobile 3-D Secure SDK, renamed under com.solretix (no registry serves it): the obfuscated
// type com.solretix.a.setTextCursorDrawable that the program only declares fields of.
package com.solretix.a;

public class setTextCursorDrawable {
}
