/*
 * Sets up the app's Glide image loader. applyOptions makes RGB_565 the default decode format and
 * installs a memory cache, bitmap pool and array pool, each sized at half of a figure from
 * MemorySizeCalculator. registerComponents loads GlideUrl models as InputStreams through an OkHttp
 * client. Each override defers to the companion delegate when one is set: the two configuration
 * methods call it after their own setup, and manifest parsing follows it, staying off when there
 * is none.
 */
package com.hihonor.servicecore.image.glide

import android.content.Context
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.ixdario.fido.asmapi.AppGlideModule
import com.ixdario.fido.asmapi.Glide
import com.ixdario.fido.asmapi.GlideBuilder
import com.ixdario.fido.asmapi.GlideModuleDelegate
import com.ixdario.fido.asmapi.GlideUrl
import com.ixdario.fido.asmapi.LruArrayPool
import com.ixdario.fido.asmapi.LruBitmapPool
import com.ixdario.fido.asmapi.MemorySizeCalculator
import com.ixdario.fido.asmapi.OkHttpConfigurer
import com.ixdario.fido.asmapi.OkHttpUrlLoader
import com.ixdario.fido.asmapi.RequestOptions
import com.ixdario.fido.asmapi.ResourceLruCache
import com.hihonor.servicecore.utils.LogUtils
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import java.io.InputStream
import okhttp3.OkHttpClient

@NBSInstrumented
@GlideModule(glideName = "IGlideModule")
class AppGlideModuleIml : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        LogUtils.debug("sll for applyOptions")
        builder.setDefaultRequestOptions(
            RequestOptions().format(
                DecodeFormat.PREFER_RGB_565
            )
        )
        // Calculate the cache size of each part
        val calc = MemorySizeCalculator.Builder(context).build()
        val memoryCacheSizeBytes = calc.d()
        val bitmapPoolSizeBytes = calc.b()
        val arrayPoolSizeBytes = calc.a()

        // Each pool gets half of its calculated figure, e.g. 8,000,000 bytes becomes 4,000,000.
        builder.setMemoryCache(ResourceLruCache((memoryCacheSizeBytes / 2).toLong()))
        builder.setBitmapPool(LruBitmapPool((bitmapPoolSizeBytes / 2).toLong()))
        builder.setArrayPool(LruArrayPool((arrayPoolSizeBytes / 2).toInt()))
        builder.f(true)
        delegate?.applyOptions(context, builder)
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        LogUtils.debug("registerComponents")
        val okBuilder = OkHttpClient.Builder()
        val builder = OkHttpConfigurer.configure(okBuilder)
        // Only an OkHttpClient.Builder result goes through the instrumentation init to produce the
        // client; any other returned object is built directly.
        val okHttpClient = if (builder is OkHttpClient.Builder) {
            NBSOkHttp3Instrumentation.builderInit(builder)
        } else {
            builder.build()
        }
        // Load GlideUrl models through the OkHttp client
        registry.r(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(okHttpClient)
        )

        delegate?.registerComponents(context, glide, registry)
    }

    override fun isManifestParsingEnabled(): Boolean {
        return delegate?.isManifestParsingEnabled() ?: false
    }

    companion object {
        /**
         * A mutable global read at each override call, so a delegate assigned after Glide has made
         * those calls does not affect them.
         */
        var delegate: GlideModuleDelegate? = null
    }
}
