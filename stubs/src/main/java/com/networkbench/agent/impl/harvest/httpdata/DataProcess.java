// Stand-in for the APM agent's reply handler of an upload (com.networkbench, outside code that no registry serves).
package com.networkbench.agent.impl.harvest.httpdata;

public interface DataProcess {
}
