/*
 * While enabled, rewrites an EditText's text so each run of whitespace becomes one comma, then
 * hands the resulting text to a listener. If the watcher is registered on the same EditText, each
 * setText below re-enters afterTextChanged. The rewritten text has no whitespace, so that second
 * pass changes nothing and only calls the listener again.
 */
package com.galdalix.laxmidiamond.Custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class PVCommaAppend implements TextWatcher
{
    private EditText editText = null;
    private boolean isEnable = false;
    private OnPVCommaAppendListener onPVCommaAppendListener;

    public PVCommaAppend(EditText editText, boolean isEnable, OnPVCommaAppendListener onPVCommaAppendListener)
    {
        this.editText = editText;
        this.isEnable = isEnable;
        this.onPVCommaAppendListener = onPVCommaAppendListener;
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
    {

    }

    @Override
    public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3)
    {

    }

    @Override
    public void afterTextChanged(Editable arg0)
    {
        String s = "";
        if (isEnable)
        {
            // Empty text keeps s empty, so the equality check below skips any rewrite.
            if (arg0.toString().length() != 0)
            {
                // Example: "12  34" becomes "12,34", since the whole run of spaces is one match.
                s = arg0.toString().replaceAll("\\s+", ",");
            }

            if (!arg0.toString().equals(s))
            {
                // Leading whitespace becomes a leading comma, which is cut off here. The cursor is
                // moved to the end in this branch.
                if (s.trim().startsWith(","))
                {
                    editText.setText(s.trim().substring(1, s.length()));
                    editText.setSelection(editText.getText().length());
                }
                else
                {
                    // A trailing ",," comes from a space typed after a comma: "12, " turns into
                    // "12,,", so instead only the spaces are dropped, giving "12,".
                    if (!s.trim().endsWith(",,"))
                    {
                        // Example: "12 " becomes "12," and the cursor moves to the end.
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                    else
                    {
                        s = arg0.toString().replaceAll(" ", "");
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
            }
            // Called whether or not the text was rewritten; it reads the EditText, so it sees any
            // rewrite.
            onPVCommaAppendListener.onAfterTextChanged(editText.getText());
        }
    }

    public interface OnPVCommaAppendListener
    {
        void onAfterTextChanged(Editable s);
    }
}
