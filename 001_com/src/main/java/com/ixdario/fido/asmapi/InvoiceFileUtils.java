/*
 * Builds the path of an invoice PDF under the app's private "invoice" folder, writes the server's
 * Base64 text there as raw bytes, and opens that file in another app through a content URI. The
 * usual order is getInvoiceFilePath, then saveInvoiceFile with that path, then openInvoiceFile;
 * failures are logged, and saving reports them as false.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.hihonor.iap.framework.utils.logger.IapLogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The downloaded invoice (a PDF that the server sends Base64-encoded): where it is kept in the
 * app's files, saving it, and opening it in a PDF viewer through the app's file provider.
 */
public final class InvoiceFileUtils {
    private static final String TAG = "InvoiceFileUtils";

    private static final String FILE_PROVIDER = "com.hihonor.id.fileProvider";

    public static String getInvoiceFilePath(String invoiceContent, String payOrderNo) {
        Context context = AppContextHolder2.getInstance().getContext();
        File dir = new File(context.getFilesDir(), "invoice");
        // Anything but letters, digits, underscore and hyphen becomes an underscore: content "VAT
        // inv" and order "123" give "VAT_inv_123.pdf", while null content gives just "123.pdf".
        String name = (invoiceContent == null ? "" : invoiceContent.replaceAll("[^\\w\\-]", "_") + "_")
                + payOrderNo + ".pdf";
        return new File(dir, name).getAbsolutePath();
    }

    public static boolean saveInvoiceFile(String content, String path) {
        if (content == null || path == null) {
            return false;
        }
        File file = new File(path);
        File dir = file.getParentFile();
        // The folder may not exist on the first save; if it cannot be made, the save ends with
        // false.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Base64.decode throws IllegalArgumentException on malformed text, which is caught
            // below like a write error.
            out.write(Base64.decode(content, Base64.DEFAULT));
            return true;
        } catch (IOException | IllegalArgumentException e) {
            IapLogUtils.printlnError(TAG, "save invoice file error: " + e.getMessage());
            return false;
        }
    }

    public static void openInvoiceFile(Activity activity, String path) {
        try {
            // The authority must match a FileProvider the app declares, and getUriForFile throws
            // IllegalArgumentException for a file outside that provider's configured paths.
            Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER, new File(path));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            // Lets the viewing app read the content URI passed with this intent.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // With no app able to view PDFs, this throws ActivityNotFoundException, which is only
            // logged.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            IapLogUtils.printlnError(TAG, "open invoice file error: " + e.getMessage());
        }
    }
}
