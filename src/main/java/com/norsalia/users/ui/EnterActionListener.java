/*
 * Runs the callback when the keyboard's search action fires and reports it handled; other actions
 * return false, so default handling goes on.
 */
package com.norsalia.users.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class EnterActionListener implements TextView.OnEditorActionListener {
    public interface Callback {
        void onEnter();
    }

    private Callback callback;

    public EnterActionListener(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            callback.onEnter();
            return true;
        }
        return false;
    }
}
