/*
 * An EditText that applies the same asset typeface from XML attributes as the font widgets. After
 * the framework has handled a cut, copy or paste context action, it tells an optional listener
 * which one it was. Other context actions, such as select all, go to the framework with no
 * notification.
 */
package com.galdalix.laxmidiamond.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

import com.galdalix.laxmidiamond.R;

public class PVCutCopyPasteEditText extends EditText
{
    /**
     * Null until setPVCutCopyPasteInterfaceListener is called; while it is null, no notifications
     * are sent.
     */
    PVCutCopyPasteInterface pvCutCopyPaste;

    public PVCutCopyPasteEditText(Context context)
    {
        super(context);
    }

    public PVCutCopyPasteEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        pvCustomFont(context, attrs);
    }

    public PVCutCopyPasteEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        pvCustomFont(context, attrs);
    }

    private void pvCustomFont(Context context, AttributeSet attrs)
    {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PVCustomFontTextView);
        // Index 0 is the first styleable attribute; it is null when unset.
        String fontName = typedArray.getString(0);
        pvCustomTypeFace(fontName);
        // Released once the font path is read.
        typedArray.recycle();
    }

    private boolean pvCustomTypeFace(String fontName)
    {
        try
        {
            // The layout editor preview skips asset loading but still reports success.
            if (!isInEditMode())
            {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
                setTypeface(typeface);
            }
            return true;
        }
        catch (Exception ex)
        {
            // Any failure while loading the asset keeps the current typeface.
            return false;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setPVCutCopyPasteInterfaceListener(PVCutCopyPasteInterface pvCutCopyPasteInterface)
    {
        try
        {
            pvCutCopyPaste = pvCutCopyPasteInterface;
        }
        catch (NullPointerException e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTextContextMenuItem(int id)
    {
        // The framework performs the action first, so the listener sees the text and clipboard
        // after the cut, copy or paste. The framework's return value is passed back unchanged.
        boolean isTextCommitted = super.onTextContextMenuItem(id);

        if (pvCutCopyPaste != null)
        {
            switch (id)
            {
                case android.R.id.cut:
                    pvCutCopyPaste.onCutCopyPaste(PVCutCopyPasteEnum.PV_CUT);
                    break;
                case android.R.id.copy:
                    pvCutCopyPaste.onCutCopyPaste(PVCutCopyPasteEnum.PV_COPY);
                    break;
                case android.R.id.paste:
                    pvCutCopyPaste.onCutCopyPaste(PVCutCopyPasteEnum.PV_PASTE);
                    break;
            }
        }
        return isTextCommitted;
    }

    public enum PVCutCopyPasteEnum
    {
        PV_CUT, PV_COPY, PV_PASTE
    }

    /**
     * Receives which of the three actions has just run.
     */
    public interface PVCutCopyPasteInterface
    {
        void onCutCopyPaste(PVCutCopyPasteEnum copyPasteEnum);
    }
}
