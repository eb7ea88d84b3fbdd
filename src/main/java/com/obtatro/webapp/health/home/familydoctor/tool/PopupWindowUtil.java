/*
 * Combines the anchor's screen position with the content view's measured size and returns a
 * two-element array of x and y.
 */
package com.obtatro.webapp.health.home.familydoctor.tool;

import android.view.View;

/**
 * 功能描述: 计算 PopupWindow 的显示位置（Gravity.TOP | START 下的 x, y）
 */
public class PopupWindowUtil {

    /**
     * 靠屏幕右边显示；锚点下方放得下就显示在下方，否则显示在上方
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int screenHeight = anchorView.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = anchorView.getResources().getDisplayMetrics().widthPixels;
        // UNSPECIFIED lets the content report its natural size, and it must be measured before
        // that size is read.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        // For example, a screen 1920 high with an anchor whose top is at 1700 and which is 100
        // tall leaves 120 below. A 300-high window does not fit there, so y = 1700 - 300 = 1400.
        boolean showUp = screenHeight - anchorLoc[1] - anchorView.getHeight() < windowHeight;
        int[] windowPos = new int[2];
        windowPos[0] = screenWidth - windowWidth;
        windowPos[1] = showUp ? anchorLoc[1] - windowHeight : anchorLoc[1] + anchorView.getHeight();
        return windowPos;
    }
}
