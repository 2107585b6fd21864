package com.galdalix.laxmidiamond.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * Radio group used as a segmented control on the search forms. The segments are the RadioButtons
 * in the layout; callers use only the RadioGroup members.
 */
public class PVSegmentGroup extends RadioGroup
{
    public PVSegmentGroup(Context context)
    {
        super(context);
    }

    public PVSegmentGroup(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
