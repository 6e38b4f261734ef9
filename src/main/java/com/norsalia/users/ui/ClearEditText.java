/*
 * Text field that shows a clear icon at its right end while it holds text, and empties itself when
 * a touch ends over that end.
 */
package com.norsalia.users.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.norsalia.users.R;

public class ClearEditText extends EditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        setCompoundDrawablesWithIntrinsicBounds(0, 0, text.length() > 0 ? R.mipmap.ic_clear : 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area spans the icon and the right padding, from width minus total right padding
        // up to the edge.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
