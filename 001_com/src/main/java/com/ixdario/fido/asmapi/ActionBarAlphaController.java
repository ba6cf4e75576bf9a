package com.ixdario.fido.asmapi;

/**
 * Takes the action bar's alpha from a collapsing header (1 expanded, down to 0 half way).
 */
public interface ActionBarAlphaController {

    void setProgressAlpha(float alpha);
}
