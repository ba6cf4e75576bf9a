package com.ixdario.fido.asmapi

import android.content.Context
import com.hihonor.servicecore.click.bean.Link
import com.hihonor.servicecore.utils.LogUtils
import com.squareup.moshi.Types

/**
 * A check of one link of a resource's link list on this device (NativeLinkChecker for deep links into
 * an app, SdkLinkInfoChecker for links that open an app's SDK).
 * [instance] checks a whole link list: the links are alternatives, so the list is valid when one of
 * them is; otherwise its answer is the first link's reason.
 */
interface LinkChecker {

    fun check(ctx: Context, info: Link): ActionResult

    companion object {

        /** The links that no checker covers (web pages, quick apps, app packages) pass. */
        private fun checkerOf(link: Link): LinkChecker? = when {
            link.nativeParam != null -> NativeLinkChecker()
            link.sdkParam != null -> SdkLinkInfoChecker()
            else -> null
        }

        val instance: Companion get() = this

        /** linkList: the JSON array of the links; 20022 when it holds none. */
        fun checkLinkInfo(ctx: Context, linkList: String): ActionResult {
            val type = Types.newParameterizedType(List::class.java, Link::class.java)
            val links = JsonParser2.fromJson<List<Link>>(linkList, type)
                ?: return ActionResult(false, 20022)
            return parseLinkParams(ctx, links)
        }

        fun parseLinkParams(ctx: Context, linkList: List<Link>): ActionResult {
            var firstFailure: ActionResult? = null
            for (link in linkList) {
                val result = checkerOf(link)?.check(ctx, link) ?: ActionResult(true)
                if (result.isValid()) {
                    return result
                }
                LogUtils.debug("click_linkInfoCheck: link type ${link.linkType} failed: ${result.resultCode()}")
                if (firstFailure == null) {
                    firstFailure = result
                }
            }
            return firstFailure ?: ActionResult(false, 20022)
        }
    }
}
