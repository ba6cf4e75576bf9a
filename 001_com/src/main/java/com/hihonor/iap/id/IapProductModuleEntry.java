/*
 * Hooks this module into the host's module lifecycle: creation switches ObjectHandlerImpl's debug
 * mode to match the context's debug state and initializes the IAP core once with a RequestConfig
 * of handler suppliers, one of which builds the IapUserImpl login service; destruction does
 * nothing.
 */
package com.hihonor.iap.id;

import android.content.Context;

import androidx.annotation.Keep;

import com.ixdario.fido.asmapi.BaseHolder;
import com.ixdario.fido.asmapi.GrsUrlProvider;
import com.ixdario.fido.asmapi.IapCoreInitializer;
import com.ixdario.fido.asmapi.ObjectHandlerImpl;
import com.ixdario.fido.asmapi.RequestConfig;
import com.hihonor.hnid.common.module.api.HnIDModuleEntryApi;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.iap.id.impl.IapUserImpl;

@Keep
public class IapProductModuleEntry implements HnIDModuleEntryApi {

    @Override
    public void onCreated(Context context) {
        // The debug flag is set before the core is initialized.
        ObjectHandlerImpl.setDebug(BaseUtil.isDebug(context));
        // Each handler is passed as a supplier, and the drawable handler's supplier builds a new
        // IapUserImpl bound to this context.
        IapCoreInitializer.init4(context, new RequestConfig.Builder()
            .setObjectHandler(ObjectHandlerImpl::new)
            .setResourceHandler(BaseHolder::new)
            .setSourceHandler(() -> new GrsUrlProvider(context))
            .setDrawableHandler(() -> new IapUserImpl(context))
            .build());
    }

    @Override
    public void onDestroyed(Context context) {

    }
}
