/*
 * Callback reporting that a dragged item moved from one list position to another.
 */
package com.obtatro.webapp.health.home.familydoctor.tool;

public interface DragItemChangeListener {
    void onDragItemChange(int fromPosition, int toPosition);
}
