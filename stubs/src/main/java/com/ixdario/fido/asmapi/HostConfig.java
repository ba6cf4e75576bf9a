// Stand-in for the app-connect SDK core's configuration type (renamed into com.ixdario.fido.asmapi; no registry serves
// the SDK): what ContextHost.getConfig() hands out. The program reads none of its members.
package com.ixdario.fido.asmapi;

public interface HostConfig {
}
