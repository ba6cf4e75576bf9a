package com.ixdario.fido.asmapi;

import com.adyen.checkout.components.base.Configuration;

/**
 * Component typed by its output data, configuration and state.
 *
 * @param <OutputDataT>     The type of the output data.
 * @param <ConfigurationT>  The configuration type of the component.
 * @param <ComponentStateT> The state type of the component.
 */
public interface CheckoutComponent<
    OutputDataT,
    ConfigurationT extends Configuration,
    ComponentStateT> {

}
