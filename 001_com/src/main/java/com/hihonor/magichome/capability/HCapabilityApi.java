package com.hihonor.magichome.capability;

import com.hihonor.magichome.universal_aidl_annotation.AidlServiceInterface;
import com.hihonor.magichome.universal_aidl_core.FCallBack;

/**
 * 跨进程AIDL接口
 */
@AidlServiceInterface
public interface HCapabilityApi {

    /**
     * 注册家庭设备信息变化监听器
     * @param familyId 家庭id
     * @param callBack 家庭设备变化回调
     */
    void registerFamilyDeviceChangeListener(String familyId, FCallBack<String> callBack);

    /**
     * 解注册家庭设备信息变化监听器
     * @param familyId 家庭id
     */
    void unregisterFamilyDeviceChangeListener(String familyId);


    /**
     * 是否同意隐私使用
     */
    boolean isAgreePrivacy();
}
