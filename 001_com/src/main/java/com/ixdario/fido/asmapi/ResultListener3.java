package com.ixdario.fido.asmapi;

/**
 * 结果监听回调接口
 */
public interface ResultListener3 extends ResultCallback8 {
    /**
     * 结果回调
     */
    void onResult(String requestCode, EmptyMarker errAlarmMessage);
}
