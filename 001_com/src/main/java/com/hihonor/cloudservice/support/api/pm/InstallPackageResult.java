package com.hihonor.cloudservice.support.api.pm;

import com.hihonor.cloudservice.support.api.clients.Result;
import com.hihonor.cloudservice.support.api.clients.Status;

/**
 * Result of an install request: the status the pm module answered (PmCode.OK when installed).
 */
public class InstallPackageResult extends Result {

    public InstallPackageResult() {
    }

    public InstallPackageResult(Status status) {
        super(status);
    }
}
