package com.ixdario.fido.asmapi;

/**
 * Adds a method returning an integer site id to the register-account view.
 */
public interface SiteIdentifiable extends RegisterAccountView {
    int getSiteId();
}
