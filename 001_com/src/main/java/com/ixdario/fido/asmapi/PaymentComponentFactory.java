package com.ixdario.fido.asmapi;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.components.model.payments.response.Action;

/**
 * Factory for payment components.
 *
 * @param <ComponentT>     The PaymentComponent class this class is factor for.
 * @param <ConfigurationT> The Configuration class for {@code ComponentT}.
 */
public interface PaymentComponentFactory<ComponentT extends PaymentComponent,
        ConfigurationT extends Configuration> {

  /**
   * owner must be both a SavedStateRegistryOwner and a ViewModelStoreOwner, and the result is
   * never null.
   */
  @NonNull
  <T extends SavedStateRegistryOwner & ViewModelStoreOwner> ComponentT createComponent(@NonNull T owner,
                                                                                       @NonNull Application application,
                                                                                       @NonNull ConfigurationT configuration);

  /**
   * Reports whether components from this factory can handle the given Action.
   */
  boolean canHandleAction(@NonNull Action action);
}
