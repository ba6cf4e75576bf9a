/*
 * A mutable holder for two lists of text and an enabled flag, which starts false. Both lists start
 * null.
 */
package com.ixdario.fido.asmapi;

import java.util.ArrayList;

public final class TextItemsHolder {

    public boolean enabled = false;

    public ArrayList<CharSequence> primaryTexts;

    public ArrayList<CharSequence> secondaryTexts;

    public TextItemsHolder() {}
}
