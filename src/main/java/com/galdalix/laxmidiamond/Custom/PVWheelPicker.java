package com.galdalix.laxmidiamond.Custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. The selected item sits in the middle between two lines, in bold
 * black; the items around it are grey. Dragging or flinging turns the wheel, which always comes to
 * rest on an item, and a new item at rest is reported through onWheelSelected. A cyclic wheel
 * repeats its items endlessly.
 */
public class PVWheelPicker extends View {
    /* Scroll states passed to onWheelScrollStateChanged */
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SCROLLING = 2;
    private static final int VISIBLE_ITEMS = 5;

    private List<String> arrData = new ArrayList<>();
    private boolean isCyclic;
    private int selectedPosition;
    /* Item i is in the middle when scrollOffset is i * itemHeight */
    private int scrollOffset;
    private int itemHeight, lastTouchY, minFlingVelocity;
    private int scrollState = SCROLL_STATE_IDLE;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Scroller scroller;
    private VelocityTracker velocityTracker;
    private OnWheelChangeListener onWheelChangeListener;

    public PVWheelPicker(Context context) {
        this(context, null);
    }

    public PVWheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        itemHeight = (int) (paint.getTextSize() * 2);
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void setData(List<String> data) {
        arrData = new ArrayList<>(data);
        scroller.forceFinished(true);
        setScrollState(SCROLL_STATE_IDLE);
        selectedPosition = 0;
        scrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    /**
     * Turns the wheel to the item equal to the given text; a new item is reported as a user's
     * turn is. Text that is not on the wheel changes nothing.
     */
    public void setSelectedItem(String item) {
        int position = arrData.indexOf(item);
        if (position >= 0) {
            scroller.forceFinished(true);
            scrollOffset = position * itemHeight;
            invalidate();
            selectItem(position);
        }
    }

    /**
     * The item in the middle, or "" while the wheel has no data.
     */
    public String getSelectedItem() {
        return arrData.isEmpty() ? "" : arrData.get(selectedPosition);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener onWheelChangeListener) {
        this.onWheelChangeListener = onWheelChangeListener;
    }

    /* Index in arrData shown at a wheel slot, or -1 past the ends of a non-cyclic wheel */
    private int getDataIndex(int slot) {
        int size = arrData.size();
        if (isCyclic) {
            return ((slot % size) + size) % size;
        }
        return (slot >= 0 && slot < size) ? slot : -1;
    }

    /* Offset of the item nearest to an offset, kept inside a non-cyclic wheel */
    private int getRestOffset(int offset) {
        int slot = Math.round((float) offset / itemHeight);
        if (!isCyclic) {
            slot = Math.max(0, Math.min(slot, arrData.size() - 1));
        }
        return slot * itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = 0;
        for (String item : arrData) {
            textWidth = Math.max(textWidth, (int) paint.measureText(item));
        }
        setMeasuredDimension(resolveSize(textWidth + itemHeight, widthMeasureSpec), resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int centerY = getHeight() / 2;
        if (!arrData.isEmpty()) {
            int middleSlot = (int) Math.floor((double) scrollOffset / itemHeight);
            int halfSlots = centerY / itemHeight + 1;
            for (int slot = middleSlot - halfSlots; slot <= middleSlot + halfSlots + 1; slot++) {
                int index = getDataIndex(slot);
                if (index >= 0) {
                    int itemY = centerY + slot * itemHeight - scrollOffset;
                    boolean isMiddle = Math.abs(itemY - centerY) < itemHeight / 2;
                    paint.setColor(isMiddle ? Color.BLACK : Color.GRAY);
                    paint.setFakeBoldText(isMiddle);
                    canvas.drawText(arrData.get(index), getWidth() / 2f, itemY - (paint.descent() + paint.ascent()) / 2, paint);
                }
            }
        }
        paint.setColor(Color.GRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (arrData.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                // Inside a ScrollView the wheel keeps the vertical drag
                getParent().requestDisallowInterceptTouchEvent(true);
                lastTouchY = (int) event.getY();
                setScrollState(SCROLL_STATE_DRAGGING);
                break;
            case MotionEvent.ACTION_MOVE:
                int offset = scrollOffset + lastTouchY - (int) event.getY();
                if (!isCyclic) {
                    offset = Math.max(0, Math.min(offset, (arrData.size() - 1) * itemHeight));
                }
                lastTouchY = (int) event.getY();
                moveWheel(offset);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                setScrollState(SCROLL_STATE_SCROLLING);
                if (Math.abs(velocityY) > minFlingVelocity) {
                    int min = isCyclic ? Integer.MIN_VALUE / 2 : 0;
                    int max = isCyclic ? Integer.MAX_VALUE / 2 : (arrData.size() - 1) * itemHeight;
                    scroller.fling(0, scrollOffset, 0, -velocityY, 0, 0, min, max);
                    // The fling ends on an item
                    scroller.setFinalY(getRestOffset(scroller.getFinalY()));
                } else {
                    scroller.startScroll(0, scrollOffset, 0, getRestOffset(scrollOffset) - scrollOffset);
                }
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveWheel(scroller.getCurrY());
        } else if (scrollState == SCROLL_STATE_SCROLLING) {
            // At rest: keep the offset within one turn of the data and report a new item
            int position = getDataIndex(scrollOffset / itemHeight);
            scrollOffset = position * itemHeight;
            setScrollState(SCROLL_STATE_IDLE);
            selectItem(position);
        }
    }

    private void selectItem(int position) {
        if (position != selectedPosition) {
            selectedPosition = position;
            if (onWheelChangeListener != null) {
                onWheelChangeListener.onWheelSelected(position, arrData.get(position));
            }
        }
    }

    private void moveWheel(int offset) {
        scrollOffset = offset;
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelScrolled(offset);
        }
        invalidate();
    }

    private void setScrollState(int state) {
        if (scrollState != state) {
            scrollState = state;
            if (onWheelChangeListener != null) {
                onWheelChangeListener.onWheelScrollStateChanged(state);
            }
        }
    }

    public interface OnWheelChangeListener {
        void onWheelScrolled(int offset);

        void onWheelSelected(int position, String data);

        void onWheelScrollStateChanged(int state);
    }
}
