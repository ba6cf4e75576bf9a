package com.ixdario.fido.asmapi;

/**
 * The view type that the login and verification screens share (SMS login, one-key login, login level, adding a
 * password, two-factor checks); what is asked of it is BaseView's.
 */
public interface BaseView2 extends BaseView {
}
