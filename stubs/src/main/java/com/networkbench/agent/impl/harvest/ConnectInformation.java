// Stand-in for the APM agent's connect request (com.networkbench, outside code that no registry serves). Nothing is uploaded here, so none is made.
package com.networkbench.agent.impl.harvest;

public class ConnectInformation {
}
