/*
 * Declares four upload operations, each taking a DataProcess and returning a HarvestResponse or
 * throwing: a string, a byte array written to an output stream, a GET, or a map of string arrays.
 */
package com.networkbench.agent.impl.harvest;

import com.networkbench.agent.impl.harvest.httpdata.DataProcess;
import com.networkbench.agent.impl.harvest.response.HarvestResponse;

import java.util.Map;

public interface HarvestConnectionInterface {
    HarvestResponse sendDataStr(String jsonStr,DataProcess dataProcess) throws Exception;

    HarvestResponse  sendDataOutputStream(byte[] zip,DataProcess dataProcess) throws Exception;
    HarvestResponse sendDataGet(DataProcess dataProcess) throws Exception;

    HarvestResponse sendDataFile(Map<String, String[]> filePath,DataProcess dataProcess)throws Exception;
}
