/*
 * Edit text that, when its digits-only flag is on, turns a paste into the clipboard's digits alone
 * and replaces the whole field with them. Other menu actions, and pastes with the flag off or
 * without a clipboard service, go to the default handling. Force dark is turned off on Android 10
 * and later.
 */
package com.tellazo.alpha.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PasteCheckEditText extends AppCompatEditText {
    public static final int INPUT_TYPE_NUMBER = 1;//只能是数字
    public static final int INPUT_TYPE_NUMBER_ALPHABET = 2;//字母和数字
    /**
     * Starts as true, so pastes are filtered unless setJustNumber(false) is called.
     */
    private boolean justNumber = true;//只能是数字

    public PasteCheckEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setForceDarkAllowed exists from Android 10 (Q), hence the version check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            this.setForceDarkAllowed(false);
        }
    }

    public PasteCheckEditText(Context context){
        // Chains to the two-argument constructor with null attributes.
        this(context,null);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            this.setForceDarkAllowed(false);
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            if (justNumber) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    CharSequence clipText = clipboard.getText();
                    if (!TextUtils.isEmpty(clipText)) {
                        // Every non-digit character is removed, so "a1-b2 3" becomes "123".
                        String content = clipText.toString().replaceAll("[^0-9]", "");//只存数字
                        // Replaces the whole field rather than inserting at the cursor, then moves
                        // the cursor to the end.
                        setText(content);
                        setSelection(content.length());//光标放置最后
                    } else {
                        // An empty or missing clip clears the field.
                        setText("");
                    }
                    // Returning true consumes the paste, so the default paste does not run as
                    // well.
                    return true;
                } else {
                    return super.onTextContextMenuItem(id);
                }
            } else {
                return super.onTextContextMenuItem(id);
            }
        } else {
            return super.onTextContextMenuItem(id);
        }
    }

    public void setJustNumber(boolean justNumber) {
        this.justNumber = justNumber;
    }
}
