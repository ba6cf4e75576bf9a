// Stand-in for the APM agent's traffic event (com.networkbench, outside code that no registry serves).
package com.networkbench.agent.impl.coulometry.event;

public class TrafficEvent extends CoulometryEvent {
}
