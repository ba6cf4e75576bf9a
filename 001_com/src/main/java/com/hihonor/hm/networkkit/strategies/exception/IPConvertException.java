// Stand-in for the network kit's DNS strategy failure for an IP text that does not convert to an address (outside code that no registry serves; kept here
// because it extends the first commit's AbsNetworkException). Its code, like every network kit code, is offset by
// AbsNetworkException.
package com.hihonor.hm.networkkit.strategies.exception;

import com.hihonor.hm.networkkit.exception.AbsNetworkException;

public class IPConvertException extends AbsNetworkException {
    public static final int CODE = 1;

    public IPConvertException(String message) {
        super(CODE, message);
    }
}
