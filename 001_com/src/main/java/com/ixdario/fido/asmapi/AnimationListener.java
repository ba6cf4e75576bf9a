/*
 * Callback contract for start, finish, list-loaded, input-validation, data-ready and error events;
 * each implementer supplies its own reactions.
 */
package com.ixdario.fido.asmapi;

import java.util.ArrayList;

public interface AnimationListener {
    void onStart();

    void onFinish();

    void onListLoaded(ArrayList<String> values, String info);

    boolean onValidate(String input);

    void onDataReady(String data, String info, boolean validate, int additionalData, boolean shouldValidate);

    void onError3(String errorMessage);
}
