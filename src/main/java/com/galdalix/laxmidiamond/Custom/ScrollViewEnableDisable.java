/*
 * A ScrollView whose scrolling can be switched off and on at runtime through setScrollable. While
 * it is disabled, both touch handling and touch interception report false. The view then neither
 * scrolls nor takes gestures away from its children.
 */
package com.galdalix.laxmidiamond.Custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewEnableDisable extends ScrollView {
    private boolean mScrollable = true;

    public ScrollViewEnableDisable(Context context) {
        super(context);
    }

    public ScrollViewEnableDisable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewEnableDisable(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollViewEnableDisable(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    public boolean isScrollable() {
        return mScrollable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Because of the short-circuit, the superclass never sees the event while disabled, so no
        // scroll or fling state is started.
        return mScrollable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets child views keep receiving the whole gesture.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }
}
