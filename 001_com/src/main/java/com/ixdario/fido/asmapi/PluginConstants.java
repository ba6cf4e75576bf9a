/*
 * Declares an empty final class that has no members at all.
 */
package com.ixdario.fido.asmapi;

public final class PluginConstants {}
