/*
 * Integer keys under which ChainUpdaterBuilder registers updaters and build looks them up.
 */
package com.hihonor.hnid.common.util.update.updater;

public enum UpdaterType {

    HW_APP_MARKET(0),

    SYSTEM_APP_UPDATE(1),

    HN_APP_MARKET(2);

    private int mType;

    UpdaterType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

}
