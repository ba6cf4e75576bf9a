/*
 * Maps a remote interface name to the RequestFactory that builds its ParseResult; one interface is
 * registered statically.
 */
package com.ixdario.fido.asmapi;

import com.hihonor.hmf.orb.exception.GeneralException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RemoteCallDispatcher {
    public static Map<String, RequestFactory> handlers = new HashMap();

    static {
        handlers.put("com.hihonor.hmf.orb.aidl.IRemoteActivity", NamedValue.FACTORY);
    }

    public static ParseResult dispatch(String str, String str2, List<BundleValueHolder> list) throws GeneralException {
        RequestFactory requestFactory = handlers.get(str);
        // An unknown interface name returns null, and any exception from the factory is rethrown
        // as a GeneralException with the cause attached.
        if (requestFactory != null) {
            try {
                return requestFactory.buildRequest(str2, list);
            } catch (Exception e) {
                throw new GeneralException(207135001, e);
            }
        } else {
            return null;
        }
    }
}
