// Stand-in for the network kit's DNS strategy failure for a host that the system resolver cannot resolve (outside code that no registry serves; kept here
// because it extends the first commit's AbsNetworkException). Its code, like every network kit code, is offset by
// AbsNetworkException.
package com.hihonor.hm.networkkit.strategies.exception;

import com.hihonor.hm.networkkit.exception.AbsNetworkException;

public class SystemDnsException extends AbsNetworkException {
    public static final int CODE = 2;

    public SystemDnsException(String message) {
        super(CODE, message);
    }
}
