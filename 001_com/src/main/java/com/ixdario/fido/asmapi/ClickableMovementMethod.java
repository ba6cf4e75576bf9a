package com.ixdario.fido.asmapi;

import android.text.method.LinkMovementMethod;

/**
 * The link movement method the enjoy-card texts share (one instance, made by the first screen that needs it),
 * so their agreement spans react to taps.
 */
public class ClickableMovementMethod extends LinkMovementMethod {
    public static ClickableMovementMethod instance;
}
