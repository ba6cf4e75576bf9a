package com.ixdario.fido.asmapi;

/**
 * The web pay screen's data source that WebPayViewModel holds; no caller asks it for anything yet.
 */
public class WebPayRepository {
}
