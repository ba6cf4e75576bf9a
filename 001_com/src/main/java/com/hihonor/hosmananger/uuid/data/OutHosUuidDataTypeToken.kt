/*
 * Gson type token whose type is OutHosUuidData, used for Moshi's adapter lookup.
 */
package com.hihonor.hosmananger.uuid.data

import com.google.gson.reflect.TypeToken

class OutHosUuidDataTypeToken : TypeToken<OutHosUuidData>()
