/*
 * Module attach hook. When the host attaches its base context, it initializes the application
 * context, then registers two inner request handlers by message name with MessageCenter. The names
 * "hwid.inner.getServiceToken" and "hwid.inner.authServiceToken" route to GetServiceTokenRequest
 * and AuthServiceTokenRequest.
 */
package com.hihonor.cloudservice.hnid;

import android.content.Context;

import com.hihonor.cloudservice.core.common.message.MessageCenter;
import com.hihonor.cloudservice.hnid.api.AuthServiceTokenRequest;
import com.hihonor.cloudservice.hnid.api.GetServiceTokenRequest;
import com.hihonor.cloudservice.support.api.entity.ModuleAttachContext;
import com.hihonor.hnid.common.context.HnIDApplicationContext;

/**
 * 挂载钩子
 */
public class AttachBaseContext implements ModuleAttachContext {

    @Override
    public void attachBaseContext(Context context) {
        /**
         * 内部服务需要用到的context
         */
        HnIDApplicationContext.getInstance(context).init();
        /**
         * 获取服务令牌
         */
        MessageCenter.getInstance().register("hwid.inner.getServiceToken",
                GetServiceTokenRequest.class, false);

        /**
         * 续命服务令牌
         */
        MessageCenter.getInstance().register("hwid.inner.authServiceToken",
                AuthServiceTokenRequest.class, false);
    }
}
