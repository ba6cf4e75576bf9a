// Stand-in for the outside scan kit's code formats: the one format the older scan screen asks for.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
}
