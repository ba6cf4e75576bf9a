package com.hihonor.cloudservice.hnid.inner.entity;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * 获取认证密码头校验的request
 */
public class GetVerifyPasswordIntentReq implements IMessageEntity {

    @Pack
    int type;
    @Pack
    boolean isUseFinger = false;

    /**
     * type defaults to 0, which is TYPE.NORMAL, and isUseFinger defaults to false.
     */
    public GetVerifyPasswordIntentReq() {
    }

    public int getType() {
        return type;
    }

    public boolean isUseFinger() {
        return isUseFinger;
    }

    /**
     * The setter is named differently from the isUseFinger getter, but both act on the same field.
     */
    public void setIsUseFingerVerify(boolean isUseFingerVerify) {
        isUseFinger = isUseFingerVerify;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 构造请求
     *
     * @param type int
     */
    public GetVerifyPasswordIntentReq(int type) {
        this.type = type;
    }

    /**
     * <b>校验类型</b><br>
     * <b>public static final int NORMAL = 0;</b><br>
     * <b>public static final int GET_TEMP_ST = 1;</b><br>
     * <b>public static final int ST_INVLAID = 2;</b><br>
     * <b>public static final int GUARDIAN = 3;</b></br>
     *
     */
    public interface TYPE {
        // 正常态，此时数据有效
        int NORMAL = 0;
        /**
         * These are the same four codes as HnIDInnerServiceUtils.TYPE. Changing one set without
         * the other makes the two disagree.
         */
        int GET_TEMP_ST = 1;
        int ST_INVLAID = 2;
        int GUARDIAN = 3;
    }
}
