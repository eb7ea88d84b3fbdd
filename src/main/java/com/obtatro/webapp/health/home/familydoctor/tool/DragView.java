/*
 * A ListView that starts dragging an item only when a press lands inside that item's handle view.
 * It moves the item with the finger and reports the start and end positions on release.
 * onInterceptTouchEvent records the state that onTouchEvent uses, and onTouchEvent clears it on up
 * or cancel; reordering the adapter is left to the listener.
 */
package com.obtatro.webapp.health.home.familydoctor.tool;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * 功能描述: 按住条目中的拖动图标上下拖动，松开时回调原位置和放下的位置
 */
public class DragView extends ListView {

    private int dragImageSourceId;
    private DragItemChangeListener dragItemChangeListener;
    private int dragPosition = INVALID_POSITION;
    private View dragItem;
    private float downY;

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragImageSourceId(int viewId) {
        this.dragImageSourceId = viewId;
    }

    public void setDragItemChangeListener(DragItemChangeListener listener) {
        this.dragItemChangeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) ev.getX(), (int) ev.getY());
            if (position != INVALID_POSITION) {
                View item = getChildAt(position - getFirstVisiblePosition());
                View handle = item.findViewById(dragImageSourceId);
                if (handle != null) {
                    Rect rect = new Rect(0, 0, handle.getWidth(), handle.getHeight());
                    // The handle's bounds start out relative to the handle itself, so they are
                    // shifted into list coordinates before the touch point is tested.
                    offsetDescendantRectToMyCoords(handle, rect);
                    if (rect.contains((int) ev.getX(), (int) ev.getY())) {
                        dragPosition = position;
                        dragItem = item;
                        downY = ev.getY();
                        // Intercepting the down sends it to onTouchEvent, which returns true and
                        // so receives the rest of the gesture.
                        return true;
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Only a visual offset follows the finger. For example, pressed at y=100 and moved
                // to y=160, the item is drawn 60 px lower.
                dragItem.setTranslationY(ev.getY() - downY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragItem.setTranslationY(0);
                int from = dragPosition;
                int to = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (to == INVALID_POSITION) {
                    // A release outside every row maps to 0 when it is above the list and to the
                    // last position otherwise.
                    to = ev.getY() < 0 ? 0 : getCount() - 1;
                }
                dragPosition = INVALID_POSITION;
                dragItem = null;
                // Cancel only resets. There is no callback when the item lands on its own row or
                // when no listener is set.
                if (ev.getAction() == MotionEvent.ACTION_UP && to != from && dragItemChangeListener != null) {
                    dragItemChangeListener.onDragItemChange(from, to);
                }
                break;
        }
        return true;
    }
}
