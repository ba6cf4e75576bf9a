// Stand-in for the H5 plug-in service's download listener; its callers override nothing.
package com.hihonor.hm.plugin.service.download;

public interface DownloadPluginListener {
}
