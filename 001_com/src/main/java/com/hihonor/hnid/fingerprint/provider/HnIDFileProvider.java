/*
 * An empty subclass of the androidx FileProvider that inherits all of its file-sharing behavior
 * unchanged.
 */
package com.hihonor.hnid.fingerprint.provider;

import androidx.core.content.FileProvider;

public class HnIDFileProvider extends FileProvider {
}
