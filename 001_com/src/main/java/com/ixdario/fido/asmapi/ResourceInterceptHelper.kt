/*
 * Serves web resources from locally pre-downloaded files. matchResourceType picks a supported type
 * from the extension of the URL path, and getPreDownloadPath looks up a stored local path for the
 * URL. buildResponse reads that file fully into memory and wraps it in a WebResourceResponse with
 * the type's MIME type. Lookup and read failures yield null instead of throwing.
 */
package com.ixdario.fido.asmapi

import android.content.Context
import android.webkit.WebResourceResponse
import com.hihonor.hm.h5.container.preload.ResourceType
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.URI

object ResourceInterceptHelper {
    /**
     * Order matters because the first type whose suffix matches wins; the array is public and
     * mutable, so callers can change which types are served.
     */
    @JvmField
    var supportedResourceTypes = arrayOf(
        ResourceType.JS,
        ResourceType.MJS,
        ResourceType.PNG,
        ResourceType.JPG,
        ResourceType.ICO,
        ResourceType.MP4,
        ResourceType.SVG,
        ResourceType.GIF,
        ResourceType.WebP,
        ResourceType.JSON,
        ResourceType.XML,
        ResourceType.MP3,
        ResourceType.WAV,
        ResourceType.AVI,
        ResourceType.MOV,
        ResourceType.PDF
    )

    @JvmStatic
    fun getPreDownloadPath(url: String): String? {
        val context: Context? = H5Config2.instance?.context
        // Without a configured context nothing can be looked up; blank stored paths are also
        // treated as missing.
        if (context != null) {
            val store = PreferenceStore(
                context, "preDownLoadUrlFile"
            )
            val path = store.getString(url, null)
            if (!path.isNullOrBlank()) {
                return path
            }
        }
        return null
    }

    @JvmStatic
    fun buildResponse(localFilePath: String, resourceType: ResourceType): WebResourceResponse? {
        // The 1024-byte buffer is used only by the chunked copy for MP4, JPG and PNG; both
        // branches load the whole file into memory before responding.
        val byteBuffer = ByteArray(1024)
        var response: WebResourceResponse? = null
        try {
            FileInputStream(File(localFilePath)).use { input ->
                when (resourceType) {
                    ResourceType.MP4, ResourceType.JPG, ResourceType.PNG -> {
                        ByteArrayOutputStream().use { output ->
                            while (true) {
                                val readNum = input.read(byteBuffer)
                                if (readNum == -1) {
                                    break
                                } else {
                                    output.write(byteBuffer, 0, readNum)
                                }
                            }
                            response = WebResourceResponse(
                                resourceType.mimeType, "UTF-8",
                                ByteArrayInputStream(output.toByteArray())
                            )
                        }
                    }
                    else -> {
                        response = WebResourceResponse(
                            resourceType.mimeType, "UTF-8",
                            ByteArrayInputStream(input.readBytes())
                        )
                    }
                }
            }
        } catch (ex: FileNotFoundException) {
            // A missing file or read error is logged and leaves response null.
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return response
    }

    @JvmStatic
    fun matchResourceType(url: String): ResourceType? {
        var pathStr: String? = null
        try {
            // URI parsing drops the query and fragment, so the suffix checks see only the path; a
            // malformed URL throws here and is logged.
            val path = URI(url).path
            pathStr = path
        } catch (ex: Exception) {
            JsLogger.error("ResourceInterceptHelper", "interceptResource: $url", ex)
        }
        // Opaque URIs give a null path, and blank paths have no extension to match.
        if (pathStr == null || pathStr.isBlank()) {
            return null
        }

        // Matching ignores case: for example, /img/logo.PNG ends with ".png" and resolves to PNG.
        return supportedResourceTypes.firstOrNull {
            pathStr.endsWith("." + it.suffix, true)
                    || pathStr.contains("." + it.suffix + "?", true)
        }
    }
}
