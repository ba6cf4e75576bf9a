/*
 * Subclasses the androidx FileProvider without adding members, so all its file-sharing behavior is
 * inherited unchanged.
 */
package com.huawei.hwid.fingerprint.provider;

import androidx.core.content.FileProvider;

public class HwIDFileProvider extends FileProvider {
}
