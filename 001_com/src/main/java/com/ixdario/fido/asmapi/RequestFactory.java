/*
 * Builds a parsed request from a command name and its list of bundle-value parameters.
 */
package com.ixdario.fido.asmapi;

import java.util.List;

public interface RequestFactory {
     ParseResult buildRequest(String cmd, List<BundleValueHolder> params);
}
