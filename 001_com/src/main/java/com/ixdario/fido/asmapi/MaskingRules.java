package com.ixdario.fido.asmapi;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The masking rules that LogMasker loads: comma-separated JSON field names mapped to the regex
 * whose matches in the field's value are masked.
 */
public final class MaskingRules {

    public static final Map<String, String> patternRules = new HashMap<>();

    /** Rules by value; none are defined. */
    public static final Map<String, String> valueRules = Collections.emptyMap();

    static {
        patternRules.put("phone,mobile,phoneNumber,mobileNumber", "\\d{7,}");
        patternRules.put("email,mail", "[\\w.+-]+@[\\w.-]+");
        patternRules.put("userId,uid,cid,subCid,deviceId,udid,oaid,uuid", "\\w{6,}");
        patternRules.put("accessToken,refreshToken,token,walletToken,sessionId", "\\S{6,}");
    }

    private MaskingRules() {
    }
}
