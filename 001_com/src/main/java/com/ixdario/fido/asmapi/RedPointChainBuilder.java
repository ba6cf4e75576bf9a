package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.redpoint.RedPointType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Links the account center's red points in the order the site configuration gives (RedPointType keys); a red
 * point whose key the order does not name is left out.
 */
public class RedPointChainBuilder {
    private final Map<String, UserAccountHandler> handlers = new LinkedHashMap<>();

    public RedPointChainBuilder add(RedPointType type, UserAccountHandler handler) {
        handlers.put(type.getType(), handler);
        return this;
    }

    public RedPointChain build(ArrayList<String> order) {
        RedPointChain chain = new RedPointChain();
        UserAccountHandler last = chain;
        if (order == null) {
            return chain;
        }
        for (String type : order) {
            UserAccountHandler handler = TextUtils.isEmpty(type) ? null : handlers.get(type);
            if (handler == null || handler == last || handler.next != null) {
                LogX.i("RedPointChainBuilder", "skip red point: " + type, true);
                continue;
            }
            last.next = handler;
            last = handler;
        }
        return chain;
    }
}
