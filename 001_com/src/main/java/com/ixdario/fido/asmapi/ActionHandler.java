package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.payments.response.Action;

/**
 * An interface which describes a {@link ActionHandler} that handles {@link Action}s.
 *
 * @param <ConfigurationT> The {@link Configuration} which is used to describe what configuration
 *                         is required inorder for this {@link ActionHandler} to function.
 */
public interface ActionHandler<ConfigurationT extends Configuration> {

    /**
     * Method which verifies if this handler is able to handle {@link Action} of the provided type.
     *
     * @param action The type of the {@link Action} to be handled.
     * @return True if the {@link Action} can be handled.
     */
    boolean canHandle(@NonNull Action action);

}
