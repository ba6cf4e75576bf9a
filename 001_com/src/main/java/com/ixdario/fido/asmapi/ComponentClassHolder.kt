package com.ixdario.fido.asmapi

import com.adyen.checkout.components.base.BasePaymentComponent
import com.adyen.checkout.components.base.Configuration
import java.lang.reflect.ParameterizedType

/**
 * Helper to retrieve the component class for a [BasePaymentComponent].
 */
open class ComponentClassHolder<BaseComponentT : BasePaymentComponent<*, *, *, *>, ConfigurationT : Configuration> {

    /**
     * Works only on a subclass that fixes the type arguments directly, such as object :
     * ComponentClassHolder<Foo, FooConfig>() {}. A plain instance throws ClassCastException.
     */
    companion object {

        /**
         * Retrieve the component class for the given holder.
         */
        @JvmStatic
        fun getComponentClass(componentClassHolder: ComponentClassHolder<*, *>): Class<*> =
            (componentClassHolder.javaClass.genericSuperclass as ParameterizedType)
                .actualTypeArguments[0] as Class<*>
    }
}
