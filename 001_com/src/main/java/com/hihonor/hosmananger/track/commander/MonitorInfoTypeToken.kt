/*
 * Supplies Gson with a reusable type token for MonitorInfo.
 */
package com.hihonor.hosmananger.track.commander

import com.google.gson.reflect.TypeToken
import com.hihonor.hosmananger.recall.data.bean.MonitorInfo

/**
 * Gson reads MonitorInfo from this subclass's generic superclass at runtime.
 */
internal class MonitorInfoTypeToken : TypeToken<MonitorInfo>()
