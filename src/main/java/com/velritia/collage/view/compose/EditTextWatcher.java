/*
 * Adapts TextWatcher to a one-method callback. On every text change it passes the owning EditText
 * and its full new text to the listener, and it ignores the before and after hooks.
 */
package com.velritia.collage.view.compose;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class EditTextWatcher implements TextWatcher {

    public interface TextChangeListener {
        void onTextEdited(EditText editText, String newText);
    }

    private final EditText editText;
    private final TextChangeListener listener;

    public EditTextWatcher(EditText editText, TextChangeListener listener) {
        this.editText = editText;
        this.listener = listener;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Nothing to do here
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Nothing to do here
    }

    /**
     * Fires on each edit, including setText from code. The listener must not be null, or this
     * throws on the first change.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Notify the listener when the EditText text changed
        listener.onTextEdited(editText, charSequence.toString());
    }
}
