package com.tellazo.alpha.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps only Chinese characters, letters and digits in the watched field (e.g. a class name);
 * anything else typed or pasted is removed at once.
 */
public class LimitInputTextWatcher implements TextWatcher {

    private static final String REGEX = "[^a-zA-Z0-9\u4E00-\u9FA5]";

    private final EditText editText;

    public LimitInputTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        String clean = text.replaceAll(REGEX, "");
        if (!text.equals(clean)) {
            // Only when something was removed: setText runs this watcher again, and that pass
            // finds nothing to remove, which ends the loop.
            editText.setText(clean);
            // The cursor goes to the end of the cleaned text.
            editText.setSelection(clean.length());
        }
    }
}
