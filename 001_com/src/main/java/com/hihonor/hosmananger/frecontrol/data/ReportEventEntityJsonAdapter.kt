/*
 * Converts ReportEventEntity to and from JSON objects. fromJson gathers the three fields into
 * local variables in whatever order they arrive, then builds the entity. type is checked twice:
 * once for an explicit null when it is read, and again after the loop in case it never appeared.
 * value and extra may stay null. toJson always writes type, value and extra in that order.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.ixdario.fido.asmapi.bq2
import com.ixdario.fido.asmapi.dv2
import com.ixdario.fido.asmapi.fz2
import com.ixdario.fido.asmapi.lp2
import com.ixdario.fido.asmapi.sp2
import com.ixdario.fido.asmapi.up2
import com.ixdario.fido.asmapi.xp2
import com.squareup.moshi.JsonReader

class ReportEventEntityJsonAdapter(moshi: up2) : lp2<ReportEventEntity>() {
    /**
     * Branch numbers in fromJson follow this order: type is 0, value is 1 and extra is 2.
     */
    private val options = JsonReader.a_2.a("type", "value", "extra")
    private val stringAdapter = fz2.a(
        moshi, String::class.java, "type",
        "moshi.adapter(String::cl\u2026emptySet(),\n      \"type\")"
    )
    private val nullableStringAdapter = fz2.a(
        moshi, String::class.java, "value",
        "moshi.adapter(String::cl\u2026     emptySet(), \"value\")"
    )
    private val nullableListOfReportEventExtraAdapter: lp2<List<ReportEventExtra>> =
        dv2.a(
            moshi,
            xp2.j(
                List::class.java,
                ReportEventExtra::class.java
            ), "extra", "moshi.adapter(Types.newP\u2026     emptySet(), \"extra\")"
        )

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("ReportEventEntity")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ReportEventEntity {
        // type is nullable only while reading; the constructor call below turns a missing one into
        // an error.
        var type: String? = null
        var value: String? = null
        var extra: List<ReportEventExtra>? = null

        reader.b()
        while (reader.f()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.v()
                    reader.w()
                }

                // An explicit null for type fails here by throwing what bq2.w returns, before the
                // loop finishes.
                0 -> type = stringAdapter.fromJson(reader) ?: throw bq2.w(
                    "type", "type",
                    reader
                )

                1 -> value = nullableStringAdapter.fromJson(reader)
                2 -> extra = nullableListOfReportEventExtraAdapter.fromJson(reader)
            }
        }
        reader.d()
        return ReportEventEntity(
            type = type ?: throw bq2.o("type", "type", reader),
            value = value,
            extra = extra,
        )
    }

    override fun toJson(writer: sp2, value_: ReportEventEntity?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.i("type")
        stringAdapter.toJson(writer, value_.type)
        writer.i("value")
        nullableStringAdapter.toJson(writer, value_.value)
        writer.i("extra")
        nullableListOfReportEventExtraAdapter.toJson(writer, value_.extra)
        writer.e()
    }
}
