/*
 * Keeps the activity's content view above the soft keyboard in a full-screen window. On each
 * global layout it measures the visible window frame and compares it with the root view height.
 * When the gap is large enough to be a keyboard, it sets the content child's height to the visible
 * height; otherwise it restores MATCH_PARENT. The instance lives on only through the layout
 * listener it registers.
 */
package com.obtatro.webapp.fastandroid.webui.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * In a full-screen window adjustResize does nothing, so the soft keyboard covers the input.
 * This shrinks the content to the visible part of the window while the keyboard is up.
 */
public class AndroidBug5497Workaround {
    /**
     * The first child of android.R.id.content, which is the view passed to setContentView. Its
     * layout params are changed in place.
     */
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Starts at 0, so the first layout pass always runs the resize check.
     */
    private int usableHeightPrevious;

    /**
     * Call after setContentView, because the constructor reads the content frame's first child and
     * would fail if there is none.
     */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height of the part of the window not covered by the keyboard or system bars.
        int usableHeightNow = r.bottom - r.top;
        // Skips unchanged heights. Without this guard, every requestLayout below would trigger
        // another global layout and another resize.
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Treats a shortfall of more than a quarter of the root height as a keyboard. For
            // example, with a root of 1920 and a visible height of 1000, the difference 920
            // exceeds 480, so the height becomes 1000. A visible height of 1850 gives a difference
            // of 70, which is below 480, so the height falls back to MATCH_PARENT.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
