// Stand-in for the card OCR engine's recognition dictionary (the dalravex / exocr SDK's native data, which no
// registry serves). Without the licensed engine no dictionary is ever loaded.
package com.ixdario.fido.asmapi;

public final class DictManager {
    private DictManager() {
    }

    public static boolean hasInit() {
        return false;
    }
}
