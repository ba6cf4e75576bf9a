// Stand-in for the card OCR engine's state (the dalravex / exocr SDK's native core, which no registry serves). The
// engine is not rebuilt: it is never ready, says why, and is no trial build (no trial expiry date).
package com.ixdario.fido.asmapi;

public final class EngineInfo {
    private EngineInfo() {
    }

    public static boolean isReady() {
        return false;
    }

    public static String getErrorMessage() {
        return "OCR engine not available (no licence)";
    }

    /** The trial build's expiry date (yyyy-MM-dd), or "" for a build that is no trial. */
    public static String getTrialExpiry() {
        return "";
    }
}
