package com.hihonor.dataupdate;

/**
 * The Kit version code is indicated by an integer. The certified version code is a positive integer. A smaller version code indicates an earlier version, and a larger version code indicates a later version.
 */
public class KitVersionCode {
    /**
     * The constant value of the Kit version code is used by default.
     */
    public static final int DEFAULT = 0;
    /**
     * Kit version code, representing a dynamic version
     */
    public static final int LAST_VERSION = DEFAULT;

}
