/*
 * Converts ReportEventExtra to and from JSON objects. fromJson collects target, params and traceId
 * in any order and uses a bit mask to track whether traceId was supplied. If it was, fromJson
 * calls the primary constructor directly. Otherwise it calls the constructor that Kotlin generates
 * for default arguments, which takes the extra int mask and a trailing marker and fills in the
 * declared default. That constructor is looked up by reflection once and cached in constructorRef.
 * toJson writes all three keys in a fixed order.
 */
package com.hihonor.hosmananger.frecontrol.data

import com.ixdario.fido.asmapi.bq2
import com.ixdario.fido.asmapi.fz2
import com.ixdario.fido.asmapi.lp2
import com.ixdario.fido.asmapi.sp2
import com.ixdario.fido.asmapi.up2
import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class ReportEventExtraJsonAdapter(moshi: up2) : lp2<ReportEventExtra>() {
    private val options = JsonReader.a_2.a("target", "params", "traceId")
    private val stringAdapter = fz2.a(
        moshi, String::class.java, "target",
        "moshi.adapter(String::cl\u2026ptySet(),\n      \"target\")"
    )
    private val nullableStringAdapter = fz2.a(
        moshi, String::class.java, "params",
        "moshi.adapter(String::cl\u2026    emptySet(), \"params\")"
    )

    /**
     * Volatile so that a constructor cached by one thread is seen by others. Two threads may both
     * do the lookup, which only repeats the same reflective call.
     */
    @Volatile
    private var constructorRef: Constructor<ReportEventExtra>? = null

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("ReportEventExtra")
        append(')')
    }

    override fun fromJson(reader: JsonReader): ReportEventExtra {
        var target: String? = null
        var params: String? = null
        // Any starting value works here: when bit 2 stays set, the defaults constructor
        // substitutes the declared default for whatever is passed.
        var traceId: String = ""
        // bit 2 is cleared once traceId has been read; a set bit means "use the default"
        var mask0 = -1

        reader.b()
        while (reader.f()) {
            when (reader.r(options)) {
                -1 -> {
                    reader.v()
                    reader.w()
                }

                0 -> target = stringAdapter.fromJson(reader) ?: throw bq2.w(
                    "target", "target",
                    reader
                )

                1 -> params = nullableStringAdapter.fromJson(reader)
                2 -> {
                    traceId = stringAdapter.fromJson(reader) ?: throw bq2.w(
                        "traceId", "traceId",
                        reader
                    )
                    mask0 = mask0 and 0x00000004.inv()
                }
            }
        }
        reader.d()
        // Example: once traceId is read, -1 and the inverse of 4 gives 0xfffffffb, so the primary
        // constructor is used. Without traceId, mask0 stays -1 and the reflective path runs.
        if (mask0 == 0xfffffffb.toInt()) {
            return ReportEventExtra(
                target = target ?: throw bq2.o("target", "target", reader),
                params = params,
                traceId = traceId,
            )
        } else {
            val localConstructor: Constructor<ReportEventExtra> =
                this.constructorRef ?: ReportEventExtra::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, bq2.c
                )
                    .also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and target is still checked for
            // absence before the call.
            return localConstructor.newInstance(
                target
                    ?: throw bq2.o("target", "target", reader),
                params, traceId, mask0, null,
            )
        }
    }

    override fun toJson(writer: sp2, value_: ReportEventExtra?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.i("target")
        stringAdapter.toJson(writer, value_.target)
        writer.i("params")
        nullableStringAdapter.toJson(writer, value_.params)
        writer.i("traceId")
        stringAdapter.toJson(writer, value_.traceId)
        writer.e()
    }
}
