package com.hihonor.cloudservice.support.api.transports;

import com.hihonor.cloudservice.bridge.StatusInfo;

/**
 * A response entity that carries the status of its call, tracked when the response goes back.
 *
 */
public interface IResult {
    StatusInfo getStatusInfo();
}
