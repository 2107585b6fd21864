package com.galdalix.laxmidiamond.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports each scroll change and the moment scrolling stops, so two
 * views can be kept at the same position.
 */
public class PVObservableHorizontalScrollView extends HorizontalScrollView
{
    /* Scrolling counts as stopped when the position has not changed for this many milliseconds */
    private static final int SCROLL_STOP_DELAY = 100;

    private ScrollViewListener scrollViewListener;

    private final Runnable scrollStopCheck = new Runnable()
    {
        @Override
        public void run()
        {
            if (scrollViewListener != null)
            {
                scrollViewListener.onScrollStopped();
            }
        }
    };

    public PVObservableHorizontalScrollView(Context context)
    {
        super(context);
    }

    public PVObservableHorizontalScrollView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PVObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener)
    {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy)
    {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null)
        {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
        // Every change restarts the wait, so onScrollStopped comes once after the last change
        removeCallbacks(scrollStopCheck);
        postDelayed(scrollStopCheck, SCROLL_STOP_DELAY);
    }

    public interface ScrollViewListener
    {
        void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollStopped();
    }
}
