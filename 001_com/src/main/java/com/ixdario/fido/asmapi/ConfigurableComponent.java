/*
 * A BaseComponent that can also produce its ComponentConfig through configure.
 */
package com.ixdario.fido.asmapi;

public interface ConfigurableComponent extends BaseComponent {
    ComponentConfig configure();
}
