/*
 * Serializes LinkInfo as a JSON object whose linkList key holds an array of Link objects. The list
 * adapter is built from a parameterized List<Link> type, so Moshi resolves each element through
 * the adapter it has for Link. Other keys are skipped on read.
 */
package com.hihonor.servicecore.click.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LinkInfoJsonAdapter(moshi: Moshi) : JsonAdapter<LinkInfo>() {
    val options: Options = Options.of("linkList")
    /**
     * Types.newParameterizedType keeps the element type, which a raw List class would lose to
     * erasure.
     */
    val linkListAdapter: JsonAdapter<List<Link>> = moshi.adapter(Types.newParameterizedType(List::class.java, Link::class.java), emptySet(), "linkList")

    override fun fromJson(reader: JsonReader): LinkInfo {
        var linkList: List<Link>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> linkList = linkListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing linkList yields a LinkInfo with a null list, not an empty one.
        return LinkInfo(linkList)
    }

    override fun toJson(writer: JsonWriter, info: LinkInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("linkList")
        linkListAdapter.toJson(writer, info.linkList)
        writer.endObject()
    }

    override fun toString(): String {
        val name = "LinkInfo"
        return StringBuilder(30).append("GeneratedJsonAdapter(").append(name).append(')').toString()
    }
}
