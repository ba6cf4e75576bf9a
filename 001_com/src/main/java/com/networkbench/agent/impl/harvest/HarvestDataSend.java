/*
 * Declares one operation: send ConnectInformation, get a HarvestResponse.
 */
package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.harvest.response.HarvestResponse;

public interface HarvestDataSend {

    HarvestResponse sendConnect(ConnectInformation connectInformation);

}
