// Stand-in for the ziyeyouhu safe keyboard (com.ziyeyouhu.library, not served): a touch listener that opens the KeyboardUtil keyboard for the touched EditText.
package com.ziyeyouhu.library;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class KeyboardTouchListener implements View.OnTouchListener {
    private final KeyboardUtil keyboardUtil;
    private final int keyboardType;
    private final int scrollTo;

    /**
     * @param scrollTo the scroll position the KeyboardUtil's ScrollView goes to when the keyboard
     *                 opens; negative leaves it where it is.
     */
    public KeyboardTouchListener(KeyboardUtil keyboardUtil, int keyboardType, int scrollTo) {
        this.keyboardUtil = keyboardUtil;
        this.keyboardType = keyboardType;
        this.scrollTo = scrollTo;
    }

    /**
     * The touch still goes on to the field (focus, cursor); the system keyboard is kept from
     * opening for it from the first touch on.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v instanceof EditText) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                ((EditText) v).setShowSoftInputOnFocus(false);
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                keyboardUtil.showKeyboard((EditText) v, keyboardType, scrollTo);
            }
        }
        return false;
    }
}
