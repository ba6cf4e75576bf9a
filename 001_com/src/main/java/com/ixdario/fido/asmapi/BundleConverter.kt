package com.ixdario.fido.asmapi

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns the JSON parameters of an H5 call into the extras of the page that the call starts:
 * strings, booleans and numbers keep their type, nested objects become bundles, arrays and other
 * values travel as their JSON text.
 */
class BundleConverter private constructor() {

    fun toBundle(json: JSONObject): Bundle {
        val bundle = Bundle()
        json.keys().forEach { key ->
            when (val value = json.opt(key)) {
                is String -> bundle.putString(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is JSONObject -> bundle.putBundle(key, toBundle(value))
                is JSONArray -> bundle.putString(key, value.toString())
                null, JSONObject.NULL -> bundle.putString(key, null)
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }

    companion object {
        val instance: BundleConverter by lazy { BundleConverter() }
    }
}
