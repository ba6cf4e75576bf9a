/*
 * Declares an empty public class that holds no fields or methods.
 */
package com.hihonor.hnid.social.apk.interf;

public class SocialPluginInterfManager {
}
