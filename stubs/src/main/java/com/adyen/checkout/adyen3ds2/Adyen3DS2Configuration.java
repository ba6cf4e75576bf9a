// Stand-in for Adyen's 3-D Secure 2 component (com.adyen.checkout:adyen3ds2, which no registry serves), on top of
// the served components-core.
package com.adyen.checkout.adyen3ds2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.adyen.checkout.components.base.BaseConfigurationBuilder;
import com.adyen.checkout.components.base.Configuration;
import com.adyen.checkout.core.api.Environment;

import java.util.Locale;

/**
 * Carries only the base configuration's shopper locale, environment and client key; Builder fills
 * these from its own values, and CREATOR rebuilds the object from a parcel.
 */
public class Adyen3DS2Configuration extends Configuration {
    public static final Parcelable.Creator<Adyen3DS2Configuration> CREATOR =
            new Parcelable.Creator<Adyen3DS2Configuration>() {
                @Override
                public Adyen3DS2Configuration createFromParcel(Parcel in) {
                    return new Adyen3DS2Configuration(in);
                }

                @Override
                public Adyen3DS2Configuration[] newArray(int size) {
                    return new Adyen3DS2Configuration[size];
                }
            };

    Adyen3DS2Configuration(Locale shopperLocale, Environment environment, String clientKey) {
        super(shopperLocale, environment, clientKey);
    }

    Adyen3DS2Configuration(Parcel in) {
        super(in);
    }

    public static final class Builder extends BaseConfigurationBuilder<Adyen3DS2Configuration> {
        public Builder(Context context, String clientKey) {
            super(context, clientKey);
        }

        @Override
        protected Adyen3DS2Configuration buildInternal() {
            return new Adyen3DS2Configuration(getBuilderShopperLocale(), getBuilderEnvironment(), getBuilderClientKey());
        }
    }
}
