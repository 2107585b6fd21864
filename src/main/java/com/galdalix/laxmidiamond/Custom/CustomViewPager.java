package com.galdalix.laxmidiamond.Custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager of the stone detail tabs. The detail screens give it their pager adapter and join it
 * to the TabLayout; it pages as a plain ViewPager does.
 */
public class CustomViewPager extends ViewPager
{
    public CustomViewPager(Context context)
    {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
}
