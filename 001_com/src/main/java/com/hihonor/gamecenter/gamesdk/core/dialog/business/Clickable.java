/*
 * Acts as a ClickableSpan that forwards span clicks to the wrapped listener, placing them between
 * the instrumentation enter and exit calls. It draws its text in the app's highlight colour with
 * no underline. Because it also implements View.OnClickListener, the same object can serve as a
 * span or as a view listener.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.hihonor.gamecenter.gamesdk.aar.R;
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.jetbrains.annotations.NotNull;

@NBSInstrumented
public final class Clickable extends ClickableSpan implements View.OnClickListener {
    @Override
    public void onClick(@NotNull View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        this.mListener.onClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    @RequiresApi(
         api = 23
    )
    public void updateDrawState(@NotNull TextPaint ds) {
        // Context.getColor(int) needs API 23, hence the annotation. The colour is read from the
        // application context, not from the span's view.
        ds.setColor(AppContextProvider.INSTANCE.getSAppContext$core_ipc_prodRelease().getColor(R.color.game_sdk_colorControlHighlight));
        ds.setUnderlineText(false);
    }

    @NotNull
    private final View.OnClickListener mListener;

    public Clickable(@NotNull View.OnClickListener mListener) {
        super();
        this.mListener = mListener;
    }
}
