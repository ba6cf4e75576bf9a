package com.hihonor.hnid20.AccountCenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A plain vertical LinearLayoutManager built from the given context.
 */
public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(CenterActivity activity, Context context ) {
        super(context);
    }

}
