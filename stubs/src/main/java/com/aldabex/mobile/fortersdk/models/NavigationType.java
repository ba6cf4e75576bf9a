// Stand-in for the Forter fraud-prevention SDK, renamed under com.aldabex.mobile.fortersdk (no registry serves it).
// The kinds of navigation; only the one the program names.
package com.aldabex.mobile.fortersdk.models;

public enum NavigationType {
    APP
}
