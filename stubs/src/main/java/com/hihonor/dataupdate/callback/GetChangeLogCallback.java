// Stand-in for the data-update client's callback that receives the change log of a version (null when there is none).
package com.hihonor.dataupdate.callback;

import com.hihonor.dataupdate.param.DataUpdateChangeLogResultInfo;

public interface GetChangeLogCallback {
    void callback(DataUpdateChangeLogResultInfo result);
}
