// Stand-in for the analytics SDK's marker of a screen whose page views it tracks by itself. The stand-in SDK
// tracks nothing; the type names the screen in its tracker tag.
package com.hihonor.hianalytics.module;

public interface IScreenAutoTracker {
}
