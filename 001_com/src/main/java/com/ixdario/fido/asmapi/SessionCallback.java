package com.ixdario.fido.asmapi;

import java.util.ArrayList;

/**
 * Callback contract for a session: failure, status with index, choices, suggestions, messages,
 * dismissal and completion.
 */
public interface SessionCallback extends BaseView {
    void onFailure(String failure);
    void onStatus(String status, int index);
    void onChoices(ArrayList<String> choices);
    void onDismiss2();
    void onSuggestions(ArrayList<String> suggestions);
    void onMessage(String msg);
    void onComplete();
}
