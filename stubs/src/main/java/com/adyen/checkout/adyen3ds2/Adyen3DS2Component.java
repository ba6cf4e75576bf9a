// Stand-in for Adyen's 3-D Secure 2 component (com.adyen.checkout:adyen3ds2, which no registry serves), on top of
// the served components-core.
// The 3-D Secure 2 SDK is not rebuilt: every fingerprint or challenge action ends in a component error, so no
// payment is ever authenticated.
package com.adyen.checkout.adyen3ds2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistryOwner;

import com.adyen.checkout.components.ActionComponentProvider;
import com.adyen.checkout.components.base.BaseActionComponent;
import com.adyen.checkout.components.model.payments.response.Action;
import com.adyen.checkout.components.model.payments.response.Threeds2ChallengeAction;
import com.adyen.checkout.components.model.payments.response.Threeds2FingerprintAction;
import com.adyen.checkout.core.exception.ComponentException;

import java.util.Arrays;
import java.util.List;

/**
 * Serves 3-D Secure 2 fingerprint and challenge actions as a view-model-scoped action component
 * built through PROVIDER, which reports both action types as ones it can handle.
 */
public final class Adyen3DS2Component extends BaseActionComponent<Adyen3DS2Configuration> {
    public static final ActionComponentProvider<Adyen3DS2Component, Adyen3DS2Configuration> PROVIDER =
            new Provider();

    public Adyen3DS2Component(SavedStateHandle savedStateHandle, Application application,
                              Adyen3DS2Configuration configuration) {
        super(savedStateHandle, application, configuration);
    }

    @Override
    public boolean canHandleAction(Action action) {
        return PROVIDER.canHandleAction(action);
    }

    @Override
    protected void handleActionInternal(Activity activity, Action action) throws ComponentException {
        // In this stub every action ends here in a ComponentException, unlike Adyen's component,
        // which runs the fingerprint or challenge through the 3-D Secure 2 SDK.
        throw new ComponentException("3-D Secure 2 is unavailable");
    }

    private static final class Provider
            implements ActionComponentProvider<Adyen3DS2Component, Adyen3DS2Configuration> {
        @Override
        public <T extends SavedStateRegistryOwner & ViewModelStoreOwner> Adyen3DS2Component get(
                T owner, Application application, Adyen3DS2Configuration configuration) {
            return get(owner, owner, application, configuration, null);
        }

        @Override
        public Adyen3DS2Component get(SavedStateRegistryOwner savedStateRegistryOwner,
                                      ViewModelStoreOwner viewModelStoreOwner, Application application,
                                      Adyen3DS2Configuration configuration, Bundle defaultArgs) {
            ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
                @NonNull
                @Override
                @SuppressWarnings("unchecked")
                public <V extends ViewModel> V create(@NonNull Class<V> modelClass) {
                    return (V) new Adyen3DS2Component(new SavedStateHandle(), application, configuration);
                }
            };
            return new ViewModelProvider(viewModelStoreOwner, factory).get(Adyen3DS2Component.class);
        }

        @Override
        public boolean requiresConfiguration() {
            return true;
        }

        @Override
        public boolean canHandleAction(Action action) {
            return action instanceof Threeds2FingerprintAction || action instanceof Threeds2ChallengeAction;
        }

        @Override
        public boolean requiresView(Action action) {
            return false;
        }

        @Override
        public List<String> getSupportedActionTypes() {
            return Arrays.asList(Threeds2FingerprintAction.ACTION_TYPE, Threeds2ChallengeAction.ACTION_TYPE);
        }

        @Override
        public boolean providesDetails() {
            return true;
        }
    }
}
