/*
 * Opens the deep link from a link's H5 parameters as an Android view intent and reports whether an
 * activity could be started.
 */
package com.ixdario.fido.asmapi

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.hihonor.servicecore.click.bean.H5Param
import com.hihonor.servicecore.click.bean.Link
import com.hihonor.servicecore.utils.LogUtils

class ActivityLinkHandler : LinkHandler {
    override fun handle(ctx: Context, linkInfo: Link): ActionResult {
        // Any failure while building or launching the intent, including no matching activity, is
        // logged and ends in the failed result with code 1.
        try {
            val param: H5Param? = linkInfo.h5Param
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(param?.deepLink))
            // NEW_TASK is needed because the context may not be an activity, and launching from a
            // non-activity context requires it.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ctx.startActivity(intent)
            return ActionResult(true)
        } catch (e: ActivityNotFoundException) {
            LogUtils.d(e)
        } catch (e: Throwable) {
            LogUtils.d(e)
        }
        return ActionResult(false, 1)
    }
}
