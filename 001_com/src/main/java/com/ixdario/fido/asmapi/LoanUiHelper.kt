/*
 * Holds UI helpers for the loan screens: debounced clicks, shrinking a picture to a small Base64
 * JPEG, detecting right-to-left locales, and launching the loan pages. Click handlers wrap the
 * debounced action in NBS instrumentation enter and exit calls. For pictures, decodeToBase64 calls
 * encodeBitmapToBase64, which may call scaleBitmap before the final compression.
 */
package com.ixdario.fido.asmapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.os.SystemClock
import android.util.Base64
import android.view.View
import com.hihonor.cloud.common.log.LogX
import com.hihonor.secure.android.common.util.SafeBase64
import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.views.activity.LoanMainActivity
import com.hihonor.wallet.business.loan.views.activity.LoanSubWebActivity
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.io.ByteArrayOutputStream

@NBSInstrumented
object LoanUiHelper {
    // ==================== 防抖点击 ====================

    /**
     * 设置防抖点击事件
     * @param view 目标View
     * @param interval 防抖间隔（毫秒），默认600ms
     * @param action 点击回调
     */
    fun setDebouncedClickListener(
        view: View,
        interval: Long = 600L,
        action: (View) -> Unit
    ) {
        // Each listener gets its own debouncer, so one timestamp is shared by every click on this
        // view; setting the listener again starts from zero.
        val debouncer = ClickDebouncer(view, interval, action)
        view.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            debouncer.fire()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * 同setDebouncedClickListener，以View的扩展方法调用（with(LoanUiHelper)）
     */
    fun View.setDebounceClick(interval: Long = 600L, action: (View) -> Unit) =
        setDebouncedClickListener(this, interval, action)

    private class ClickDebouncer(
        private val view: View,
        private val intervalMillis: Long,
        private val action: (View) -> Unit
    ) {
        private var lastClickTime: Long = 0

        fun fire() {
            val now = SystemClock.elapsedRealtime()
            // The timestamp is updated even for suppressed clicks. With 600 ms, taps at 0, 500 and
            // 1000 ms run only the first, and a tap at 1700 ms runs again.
            val shouldRun = (now - lastClickTime) > intervalMillis
            lastClickTime = now
            if (shouldRun) action(view)
        }
    }

    // ==================== 图片 ====================

    /**
     * 将Bitmap编码为Base64字符串
     * @param bitMap 要编码的Bitmap
     * @return Base64编码的字符串
     */
    private fun encodeBitmapToBase64(bitMap: Bitmap): String {
        var byteArrayOutputStream = ByteArrayOutputStream()
        bitMap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        // Integer division truncates to whole kilobytes before conversion, so 36,900 bytes gives
        // 36.0 and is not scaled.
        val picSize: Double = (byteArrayOutputStream.toByteArray().size / 1024).toDouble()
        var tempBitmap = bitMap
        // 超过 36KB 时按面积比例缩小
        if (picSize > 36.0) {
            // Dividing each side by the square root of the size ratio shrinks the area by that
            // ratio: 144 KB gives ratio 4 and scale 2, so 1000x800 becomes 500x400.
            val reduceOne = picSize / 36.0
            var scale: Double = Math.sqrt(reduceOne)
            val scaleWidth = bitMap.width / scale
            val scaleHeight = bitMap.height / scale
            tempBitmap = scaleBitmap(bitMap, scaleWidth, scaleHeight)
        }
        byteArrayOutputStream = ByteArrayOutputStream()
        // 将压缩好的Bitmap对象又转换成字节数组输出流
        tempBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        return SafeBase64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * 缩放Bitmap
     * @param bgimage 原始图片
     * @param newWidth 目标宽度
     * @param newHeight 目标高度
     * @return 缩放后的图片
     */
    private fun scaleBitmap(bgimage: Bitmap, newWidth: Double, newHeight: Double): Bitmap {
        val width = bgimage.width.toFloat()
        val height = bgimage.height.toFloat()
        // 创建操作图片用的Matrix对象
        val matrix = Matrix()
        // 计算缩放比例
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        // 执行图片的缩放
        matrix.postScale(scaleWidth, scaleHeight)
        // 得到新的图片
        val bitmap = Bitmap.createBitmap(bgimage, 0, 0, width.toInt(), height.toInt(), matrix, true)
        return bitmap
    }

    /**
     * 将图片字节数组解码为Base64
     * @param picByte 图片字节数组
     * @return Base64编码的字符串
     */
    fun decodeToBase64(picByte: ByteArray): String {
        return try {
            // Any decode or encode exception is logged and becomes an empty string, which callers
            // must treat as failure.
            val bitMap: Bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(picByte, 0, picByte.size)
            encodeBitmapToBase64(bitMap)
        } catch (e: Exception) {
            LogX.logInfo(
                LogTagUtils.getTag(this),
                "decodeByteArray error: ${e.message}",
            )
            ""
        }
    }

    // ==================== 语言 ====================

    /**
     * 判断当前语言是否为RTL（Right-To-Left）语言
     * @param context 上下文
     * @return 是否为RTL语言
     */
    fun isRtlLanguage(context: Context): Boolean {
        // Only the first configured locale is checked; "iw" is the legacy Java code for Hebrew.
        val currentLocale = context.resources.configuration.locales.get(0)
        val language = currentLocale.language
        return ("ar" == language || "fa" == language
                || "ug" == language || "ur" == language
                || "iw" == language)
    }

    // ==================== 页面导航 ====================
    /**
     * 打开贷款页面
     * @param context 上下文，为空时使用应用上下文
     * @param data 传给页面的参数
     */
    fun openLoanPage(context: Context?, data: Bundle) {
        // clearTask switches the target to the main activity; the whole bundle is forwarded as
        // extras in either case.
        var intent = Intent(context, LoanSubWebActivity::class.java)
        if (data.getBoolean("clearTask", false)) {
            intent = Intent(context, LoanMainActivity::class.java)
        }
        intent.apply {
            putExtras(data)
        }

        var activity: Context? = context
        // Without a context the app context is used, and because it is not an activity it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if(context == null){
            val mContext = WalletContext.context
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity = mContext
        }
        activity?.let {
            ActivityStarter.start(it, intent)
        }
        // isBack plays the left-slide transition, but only when the caller passed an Activity.
        if (data.getBoolean("isBack", false)) {
            (context as? Activity)?.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        }

    }
}
