/*
 * Converts Link to and from a JSON object with six keys, each handled by its own Moshi adapter
 * fetched at construction. The nested parameter objects are parsed by the adapters Moshi supplies
 * for H5Param, NativeParam, QuickAppParam, SdkParam and AppPkgParam, so a Link's whole tree is
 * read in one pass over the reader. Writing always emits all six names in declaration order and
 * hands null fields to the matching adapter.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LinkJsonAdapter(moshi: Moshi) : JsonAdapter<Link>() {
    /**
     * The position of each key in this list is the index selectName returns, so the when branches
     * below must stay aligned with it. For example, "sdkParam" yields 4.
     */
    val options: Options = Options.of("h5Param", "linkType", "nativeParam", "quickAppParam", "sdkParam", "appPkgParam")
    val h5ParamAdapter: JsonAdapter<H5Param> = moshi.adapter(H5Param::class.java, emptySet(), "h5Param")
    /**
     * javaObjectType requests the boxed Integer adapter, which matches the nullable Int? field,
     * instead of the adapter for primitive int.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "linkType")
    val nativeParamAdapter: JsonAdapter<NativeParam> = moshi.adapter(NativeParam::class.java, emptySet(), "nativeParam")
    val quickAppParamAdapter: JsonAdapter<QuickAppParam> = moshi.adapter(QuickAppParam::class.java, emptySet(), "quickAppParam")
    val sdkParamAdapter: JsonAdapter<SdkParam> = moshi.adapter(SdkParam::class.java, emptySet(), "sdkParam")
    val appPkgParamAdapter: JsonAdapter<AppPkgParam> = moshi.adapter(AppPkgParam::class.java, emptySet(), "appPkgParam")

    override fun fromJson(reader: JsonReader): Link {
        var h5Param: H5Param? = null

        var linkType: Int? = null

        var nativeParam: NativeParam? = null

        var quickAppParam: QuickAppParam? = null

        var sdkParam: SdkParam? = null

        var appPkgParam: AppPkgParam? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> h5Param = h5ParamAdapter.fromJson(reader)
                1 -> linkType = intAdapter.fromJson(reader)
                2 -> nativeParam = nativeParamAdapter.fromJson(reader)
                3 -> quickAppParam = quickAppParamAdapter.fromJson(reader)
                4 -> sdkParam = sdkParamAdapter.fromJson(reader)
                5 -> appPkgParam = appPkgParamAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched key returns -1. Skipping the name and then the value discards
                    // the whole entry, even when the value is a nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Link(h5Param, linkType, nativeParam, quickAppParam, sdkParam, appPkgParam)
    }

    override fun toJson(writer: JsonWriter, link: Link?) {
        if (link == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("h5Param")
        h5ParamAdapter.toJson(writer, link.h5Param)
        writer.name("linkType")
        intAdapter.toJson(writer, link.linkType)
        writer.name("nativeParam")
        nativeParamAdapter.toJson(writer, link.nativeParam)
        writer.name("quickAppParam")
        quickAppParamAdapter.toJson(writer, link.quickAppParam)
        writer.name("sdkParam")
        sdkParamAdapter.toJson(writer, link.sdkParam)
        writer.name("appPkgParam")
        appPkgParamAdapter.toJson(writer, link.appPkgParam)
        writer.endObject()
    }

    override fun toString(): String {
        val name = "Link"
        // The capacity of 26 is the exact length of the result: a 21-character prefix, 4 for Link
        // and 1 for the closing parenthesis.
        return StringBuilder(26).append("GeneratedJsonAdapter(").append(name).append(')').toString()
    }
}
