/*
 * A Button that, when inflated from XML, loads its typeface from the app's assets using the path
 * in the first attribute of the PVCustomFontTextView styleable. The code-only constructor skips
 * this and keeps the default typeface, as does any failure while loading.
 */
package com.galdalix.laxmidiamond.Custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.galdalix.laxmidiamond.R;

@SuppressWarnings("unused")
public class PVCustomFontButton extends Button
{
    public PVCustomFontButton(Context context)
    {
        super(context);
    }

    public PVCustomFontButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        pvCustomFont(context, attrs);
    }

    public PVCustomFontButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        pvCustomFont(context, attrs);
    }

    private void pvCustomFont(Context context, AttributeSet attrs)
    {
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PVCustomFontTextView);
        // Index 0 is the first attribute declared in that styleable; an unset attribute gives
        // null.
        String fontName = typedArray.getString(0);
        pvCustomTypeFace(fontName);
        // Returns the TypedArray to the system once its single value has been read.
        typedArray.recycle();
    }

    private boolean pvCustomTypeFace(String fontName)
    {
        try
        {
            // The layout editor preview does not load assets, and that case still reports success.
            if (!isInEditMode())
            {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), fontName);
                setTypeface(typeface);
            }
            return true;
        }
        catch (Exception ex)
        {
            // A bad asset path ends up here, leaving the current typeface and returning false.
            return false;
        }
    }
}
