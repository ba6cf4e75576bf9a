// Stand-in for the updater download SDK's answer to a status query (AppStatusQuery.queryAppStatus).
package com.dorbebex.updater.download;

import java.util.List;

public interface StatusListener {
    void onStatusLoaded(int code, List<StatusInfo> infoList);
}
