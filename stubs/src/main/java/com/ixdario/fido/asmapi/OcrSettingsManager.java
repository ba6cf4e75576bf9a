// Stand-in for the card OCR SDK's remote settings (the dalravex / exocr SDK, which no registry serves): no settings
// were handed in, so the override they switch on is off and the scanner's own choices hold. (RecCardManager named it
// SettingsManager, which in this package is another class: the clocking settings of part hos.)
package com.ixdario.fido.asmapi;

public final class OcrSettingsManager {
    private static final OcrSettingsManager INSTANCE = new OcrSettingsManager();

    private OcrSettingsManager() {
    }

    public static OcrSettingsManager getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }
}
