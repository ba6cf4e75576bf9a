/*
 * Transformation that sets the casing of displayed text by the locale read from the context once,
 * at construction.
 */
package com.ixdario.fido.asmapi

import android.content.Context
import android.graphics.Rect
import android.text.method.TransformationMethod
import android.view.View
import java.util.Locale

class LocaleTextTransformation(context: Context) : TransformationMethod {
    val locale: Locale

    init {
        locale = context.resources.configuration.locale
    }

    override fun getTransformation(source: CharSequence?, view: View): CharSequence? {
        // For English, "hELLO wORLD" becomes "Hello world"; any other language uppercases the
        // whole text, e.g. "abc" to "ABC". A null source gives null either way.
        if (locale.language == "en") {
            val lowercaseText = source?.toString()?.lowercase(locale)
            return lowercaseText?.replaceFirstChar { it.uppercase() }
        }
        return source?.toString()?.uppercase(locale)
    }

    override fun onFocusChanged(view: View?, sequence: CharSequence?, focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
    }
}
