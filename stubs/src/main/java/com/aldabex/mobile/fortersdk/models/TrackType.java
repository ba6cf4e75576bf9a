// Stand-in for the Forter fraud-prevention SDK, renamed under com.aldabex.mobile.fortersdk (no registry serves it).
// The kinds of tracked events; only the one the program names.
package com.aldabex.mobile.fortersdk.models;

public enum TrackType {
    ACCOUNT_ID_ADDED
}
