/*
 * Adapts a RequestCallback to a ResourceListener: a successful response bundle goes to
 * onResourceLoaded, and a failure goes to onFailure.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

public class ResourceRequestCallback extends RequestCallback
{
    public ResourceListener listener;

    public ResourceRequestCallback(Context context, ResourceListener listener)
    {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Bundle backBundle)
    {
        LogX.v("GetResourceCallBack", "GetResourceCallBack execute success", true);
        listener.onResourceLoaded(backBundle);
    }

    @Override
    public void onFail(Bundle bundle)
    {
        // A null failure bundle returns silently, so the listener hears nothing about that
        // request.
        if (bundle == null)
        {
            return;
        }
        ErrorStatus errorStatus = bundle.getParcelable("requestError");
        // The ErrorStatus is only logged; onFailure is called whether or not it is present.
        if (errorStatus != null)
        {
            LogX.e("GetResourceCallBack", "GetUserRightBaseUrlCallBack execute error:", true);
        }
        listener.onFailure();
    }
}
