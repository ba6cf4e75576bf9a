/*
 * Builds the configuration for a mobile-data warning dialog shown before a download. The type
 * argument chooses between two sets of strings. The content text embeds the download time that
 * DownloadManager2 computes for the model, and both sets share one title. The result is a
 * DialogConfig whose remaining fields are fixed.
 */
package almeza;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import com.hihonor.hosmananger.R;

import java.util.Arrays;

public final class TrafficDialogFactory {
    public static final TrafficDialogFactory instance = new TrafficDialogFactory();

    /**
     * type 0 gives the install-app wording with cancel and install buttons. Every other value,
     * negatives included, gives the content-download wording with cancel and continue buttons. ctx
     * must be able to resolve the app's string resources.
     */
    public final DialogConfig createTrafficDialog(Context ctx, HmInnerModel dataModel, int type) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(dataModel, "dataModel");
        String content;
        String negativeText;
        String positiveText;
        if (type == 0) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String format = ctx.getString(R.string.down_app_dialog_traffic_content);
            Intrinsics.checkNotNullExpressionValue(format, "ctx.getString(R.string.d…p_dialog_traffic_content)");
            // The format string takes exactly one argument, the download time. Arrays.copyOf only
            // copies the one-element array into the varargs call, and getDownloadTime receives
            // null as its second argument.
            content = String.format(format, Arrays.copyOf(new Object[]{DownloadManager2.INSTANCE.getDownloadTime(dataModel, null)}, 1));
            Intrinsics.checkNotNullExpressionValue(content, "format(format, *args)");
            negativeText = ctx.getString(R.string.recall_app_cancel_btn);
            Intrinsics.checkNotNullExpressionValue(negativeText, "ctx.getString(R.string.recall_app_cancel_btn)");
            positiveText = ctx.getString(R.string.down_app_install_btn);
            Intrinsics.checkNotNullExpressionValue(positiveText, "ctx.getString(R.string.down_app_install_btn)");
        } else {
            StringCompanionObject stringCompanion2 = StringCompanionObject.INSTANCE;
            String format = ctx.getString(R.string.download_content_traffic);
            Intrinsics.checkNotNullExpressionValue(format, "ctx.getString(R.string.download_content_traffic)");
            // Same single-argument formatting as the install case, using the download-content
            // string.
            content = String.format(format, Arrays.copyOf(new Object[]{DownloadManager2.INSTANCE.getDownloadTime(dataModel, null)}, 1));
            Intrinsics.checkNotNullExpressionValue(content, "format(format, *args)");
            negativeText = ctx.getString(R.string.download_cancel_traffic);
            Intrinsics.checkNotNullExpressionValue(negativeText, "ctx.getString(R.string.download_cancel_traffic)");
            positiveText = ctx.getString(R.string.download_continue_traffic);
            Intrinsics.checkNotNullExpressionValue(positiveText, "ctx.getString(R.string.download_continue_traffic)");
        }
        Intrinsics.checkNotNullParameter(content, "content");
        // Both types use the same title resource.
        String title = ctx.getString(R.string.mobile_traffic_install_remind_dialog_title);
        Intrinsics.checkNotNullExpressionValue(title, "ctx.getString(R.string.m…tall_remind_dialog_title)");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(negativeText, "negativeText");
        Intrinsics.checkNotNullParameter(positiveText, "positiveText");
        // The third, seventh and eighth fields are null and the sixth is fixed at 101. In the
        // constructor, negativeText comes before positiveText.
        return new DialogConfig(title, content, null, negativeText, positiveText, 101, null, null);
    }
}
