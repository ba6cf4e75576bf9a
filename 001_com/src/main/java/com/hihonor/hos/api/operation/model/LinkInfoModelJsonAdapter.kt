/*
 * Serializes LinkInfoModel, whose only key is linkList, with a Moshi adapter for
 * List<LinkMsgModel> built from a parameterized type. fromJson keeps the last linkList value it
 * sees and skips every other key. It returns a model whose list is null when the key is missing.
 * toJson writes that one key.
 */
package com.hihonor.hos.api.operation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * LinkInfoModel Json输出格式
 */
internal class LinkInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<LinkInfoModel>() {
    // 设置反序列化的key值
    private val options = JsonReader.Options.of("linkList")
    // 设置反序列化的类型
    private val nullableListOfLinkMsgModelAdapter: JsonAdapter<List<LinkMsgModel>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, LinkMsgModel::class.java), emptySet(), "linkList")

    // 具体反序列化过程
    override fun fromJson(reader: JsonReader): LinkInfoModel {
        var linkList: List<LinkMsgModel>? = null
        var flag1 = 0
        reader.beginObject()
        while (reader.hasNext()) {
            // The single option gives index 0 for linkList and -1 for any other name.
            when (reader.selectName(options)) {
                0 -> {
                    linkList = nullableListOfLinkMsgModelAdapter.fromJson(reader)
                    flag1 = 1
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return LinkInfoModel().apply {
            this.linkList = if (flag1 != 0) {
                linkList
            } else {
                null
            }
        }

    }

    /**
     * Throws for a null model instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: LinkInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("linkList")
        nullableListOfLinkMsgModelAdapter.toJson(writer, value_.linkList)
        writer.endObject()
    }

    /**
     * 35 matches the output length: 21 prefix characters, 13 for LinkInfoModel and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String  = buildString(35) {
        append("GeneratedJsonAdapter(").append("LinkInfoModel").append(')')
    }
}
