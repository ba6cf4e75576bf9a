/*
 * Declares what a picker view must do: show loading state, a list of names with a Callback2 for
 * results, the current selection, a text with four integers, and title bar visibility. It also
 * nests a Listener interface for the host side.
 */
package com.ixdario.fido.asmapi;

import androidx.core.util.Consumer;

import java.util.List;

public interface PickerView {
    void setLoading(boolean loading);

    void showNames(List<String> names, Callback2 callback);

    void showSelection(List<String> selection);

    void showItemRange(String text, int first, int second, int third, int fourth);

    void setTitleBarVisible(boolean visible);

    interface Callback2 {
        void onResult(String action, Object value, Consumer<String> callback);
    }

    interface Listener {
        boolean handleClick(boolean value);

        void onItemRange(String text, int first, int second, int third, int fourth);

        void setTitleBarVisible(boolean visible);
    }

}
