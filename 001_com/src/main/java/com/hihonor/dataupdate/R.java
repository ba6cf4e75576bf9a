package com.hihonor.dataupdate;

/**
 * R
 */
public final class R {
    /**
     * R
     */
    private R() {
    }
}
