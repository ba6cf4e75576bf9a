/*
 * Moshi adapter for AppExInfoModel, a JSON object holding two nested objects, appBaseInfo and
 * presentInfo. Unlike the flat string adapters, each key gets its own adapter, looked up from the
 * Moshi instance by the nested class. Nesting is handled by delegation: fromJson passes the
 * reader, positioned at each value, to that key's adapter, and toJson does the same with the
 * writer. Unknown keys are skipped, and missing keys leave the field null.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AppExInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<AppExInfoModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("appBaseInfo", "presentInfo")

    private val appBaseInfoAdapter: JsonAdapter<AppBaseInfoModel?> =
        moshi.adapter(AppBaseInfoModel::class.java, emptySet(), "appBaseInfo")

    private val presentInfoAdapter: JsonAdapter<AppPresentInfoModel?> =
        moshi.adapter(AppPresentInfoModel::class.java, emptySet(), "presentInfo")

    override fun fromJson(reader: JsonReader): AppExInfoModel {
        var appBaseInfo: AppBaseInfoModel? = null
        var appBaseInfo_set = false
        var presentInfo: AppPresentInfoModel? = null
        var presentInfo_set = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // appBaseInfo
                    appBaseInfo = appBaseInfoAdapter.fromJson(reader)
                    appBaseInfo_set = true
                }

                1 -> {
                    // presentInfo
                    presentInfo = presentInfoAdapter.fromJson(reader)
                    presentInfo_set = true
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = AppExInfoModel()
        result.appBaseInfo = if (appBaseInfo_set) appBaseInfo else result.appBaseInfo
        result.presentInfo = if (presentInfo_set) presentInfo else result.presentInfo
        return result
    }

    override fun toJson(writer: JsonWriter, value_: AppExInfoModel?) {
        if (value_ == null) {
            // A null model is rejected here, but a null nested field is passed on to its own
            // adapter below.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appBaseInfo")
        appBaseInfoAdapter.toJson(writer, value_.appBaseInfo)
        writer.name("presentInfo")
        presentInfoAdapter.toJson(writer, value_.presentInfo)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(AppExInfoModel)"
}
