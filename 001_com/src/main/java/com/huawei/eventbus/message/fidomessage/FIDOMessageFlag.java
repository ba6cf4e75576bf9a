package com.huawei.eventbus.message.fidomessage;

/**
 * FIDO相关消息事件flag
 */
public class FIDOMessageFlag {
    /**
     * 删除FIDO设备
     */
    public static final int DELETE_DEVICE = 0X01;
}
