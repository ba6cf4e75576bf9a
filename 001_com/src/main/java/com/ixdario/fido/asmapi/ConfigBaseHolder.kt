/*
 * Open internal subclass of ConfigBase that adds no members.
 */
package com.ixdario.fido.asmapi

internal open class ConfigBaseHolder : ConfigBase()
