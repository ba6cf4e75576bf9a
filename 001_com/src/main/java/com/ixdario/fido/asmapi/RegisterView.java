package com.ixdario.fido.asmapi;

/**
 * A login or registration screen, as the register presenters and use cases hold it; what is asked of it is
 * BaseView's.
 */
public interface RegisterView extends BaseView {
}
