// Stand-in for the data-update client's callback that receives the answer to a search (null when there is no new version).
package com.hihonor.dataupdate.callback;

import com.hihonor.dataupdate.param.DataUpdateNewVersionInfo;

public interface SearchCallback {
    void onSearchResult(DataUpdateNewVersionInfo info);
}
