package com.ixdario.fido.asmapi;

import android.os.Bundle;

/**
 * Double 类型的编解码器。
 *
 */
public class DoubleIpcCodec implements ValueConverter {

    /**
     * 将Double类型对象写入Bundle。
     *
     * @param dst Bundle
     * @param obj 要写入Bundle的对象，类型必须是 Double
     * @return true 写入Bundle成功，false 写入Bundle失败
     */
    @Override
    public boolean writeToBundle(Bundle dst, Object obj) {
        // Null and non-Double values, Float included, return false and leave dst unchanged.
        if (!(obj instanceof Double)) {
            return false;
        }
        dst.putDouble("leb_ipc_value", (Double) obj);
        return true;
    }

    /**
     * 从Bundle中解析Double类型对象。
     *
     * @param src Bundle
     * @return Object对象，类型是 Double
     */
    @Override
    public Object readFromBundle(Bundle src) {
        // A missing key yields 0.0, never null.
        return src.getDouble("leb_ipc_value");
    }
}
