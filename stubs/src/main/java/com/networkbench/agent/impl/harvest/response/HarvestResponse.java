// Stand-in for the APM agent's upload reply (com.networkbench, outside code that no registry serves). Nothing is uploaded here, so none is made.
package com.networkbench.agent.impl.harvest.response;

public class HarvestResponse {
}
