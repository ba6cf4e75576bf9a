package com.hihonor.android.support.ui.fragment;

import android.app.Fragment;

import java.util.List;

/**
 * A component of the support home screen (device categories, app categories, hot questions): it
 * loads its data ahead (preload), again on a pull to refresh (refresh), and shows what its task
 * got (viewUpdate, which the home screen hands on by data type).
 *
 * @param <T> element type of the component's data
 */
public abstract class UpdatableFragment<T> extends Fragment {
    public abstract void preload();

    public abstract void refresh();

    public abstract void viewUpdate(List<T> data);
}
