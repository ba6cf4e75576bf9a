/*
 * Builds an AlertDialog whose content is an inflated progress layout with a card background color
 * and the given title text, leaving showing and dismissing to the caller.
 */
package com.ixdario.fido.asmapi;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

public final class ProgressDialogFactory {

    public static AlertDialog createProgressDialog(Context context, String title) {
        View view = View.inflate(context, com.hihonor.it.ips.cashier.api.R.layout.title_progress, null);
        view.setBackgroundColor(ContextCompat.getColor(context, R.color.magic_card_bg));

        // The cast runs before the null check: a missing view yields null and skips setText, but a
        // view of another class would throw ClassCastException.
        TextView titleView = (HwTextView) view.findViewById(com.hihonor.uikit.hwdialogpattern.R.id.hwdialogpattern_title);
        if (titleView != null) {
            titleView.setText(title);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        return builder.create();
    }
}
