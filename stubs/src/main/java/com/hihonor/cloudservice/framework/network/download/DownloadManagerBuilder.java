// Stand-in for the network kit's download manager builder.
package com.hihonor.cloudservice.framework.network.download;

import android.content.Context;

/**
 * DownloadManager.create reads these package-private fields directly. A taskNum below 1 still
 * gives one thread, and build registers the manager under its name.
 */
public class DownloadManagerBuilder {
    Context context;

    String name;

    int taskNum = 1;

    DownloadManagerBean managerBean = new DownloadManagerBean();

    public DownloadManagerBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public DownloadManagerBuilder name(String name) {
        this.name = name;
        return this;
    }

    public DownloadManagerBuilder taskNum(int taskNum) {
        this.taskNum = taskNum;
        return this;
    }

    /**
     * Download analytics record nothing in this stand-in.
     */
    public DownloadManagerBuilder analyticEnable(boolean enable) {
        return this;
    }

    public DownloadManagerBuilder managerBean(DownloadManagerBean managerBean) {
        this.managerBean = managerBean;
        return this;
    }

    public DownloadManager build() {
        return DownloadManager.create(this);
    }
}
