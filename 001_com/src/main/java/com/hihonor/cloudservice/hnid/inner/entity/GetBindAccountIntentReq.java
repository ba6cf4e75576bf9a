/*
 * Request carrying a bind type code as a string. Each named setter swaps in one BIND code, while
 * setBindType accepts any string without checking it.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * 获取帐号绑定Request
 */
public class GetBindAccountIntentReq implements IMessageEntity {
    /**
     * Defaults to "6" (TYPE_SECURITY_PHONE), so a request sent without calling a setter asks for
     * the security phone.
     */
    @Pack
    String bindType = BIND.TYPE_SECURITY_PHONE;

    public String getBindType() {
        return bindType;
    }

    public void setBindEmail() {
        bindType = BIND.TYPE_EMAIL;
    }

    public void setBindPhone() {
        bindType = BIND.TYPE_PHONE;
    }

    public void setBindSecurityEmail() {
        bindType = BIND.TYPE_SECURITY_EMAIL;
    }

    public void setBindSecurityPhone() {
        bindType = BIND.TYPE_SECURITY_PHONE;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    /**
     * <b>绑定账号类型</b><br>
     */
    public interface BIND {
        /**
         * The codes are strings, not ints ("1", "2", "5" and "6"), so compare them with equals.
         */
        String TYPE_PHONE = "2"; // 手机绑定

        String TYPE_EMAIL = "1"; // 邮箱绑定

        String TYPE_SECURITY_EMAIL = "5"; // 绑定安全邮箱

        String TYPE_SECURITY_PHONE = "6"; // 绑定安全手机

    }
}
