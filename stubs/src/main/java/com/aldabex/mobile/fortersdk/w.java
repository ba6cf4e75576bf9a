// Stand-in for the Forter fraud-prevention SDK, renamed under com.aldabex.mobile.fortersdk (no registry serves it).
// The obfuscated enum com.aldabex.mobile.fortersdk.w of the activity lifecycle events that the program reports.
package com.aldabex.mobile.fortersdk;

public enum w {
    ON_CREATED, ON_STARTED, ON_RESUMED, ON_PAUSED, ON_STOPPED, ON_SAVE_INSTANCE_STATE, ON_DESTROYED
}
