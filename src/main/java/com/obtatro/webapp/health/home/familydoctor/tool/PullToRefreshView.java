/*
 * A vertical LinearLayout that slides its first child with the finger while that child cannot
 * scroll further in the drag direction. On a long enough release it calls the matching listener.
 * Interception takes over the gesture once startPull picks a direction, and onTouchEvent offsets
 * the child and decides what to do on release.
 */
package com.obtatro.webapp.health.home.familydoctor.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 功能描述: 包住一个列表；列表在顶部时下拉刷新（header），在底部时上拉加载（footer）。
 * 拉动距离够了才回调，回调后到 on...RefreshComplete 之前不再响应
 */
public class PullToRefreshView extends LinearLayout {

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    /**
     * pullState is reset at each down and each release, and it is set only by startPull.
     */
    private static final int PULL_NONE = 0, PULL_DOWN = 1, PULL_UP = -1;

    private OnHeaderRefreshListener headerRefreshListener;
    private OnFooterRefreshListener footerRefreshListener;
    private final int touchSlop;
    /**
     * 60 dp in pixels, compared with half the finger's travel, so the finger must move about 120
     * dp.
     */
    private final float refreshDistance;
    private float downY;
    private int pullState = PULL_NONE;
    private boolean refreshing;

    public PullToRefreshView(Context context) {
        this(context, null);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        headerRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        footerRefreshListener = listener;
    }

    public void onHeaderRefreshComplete() {
        refreshing = false;
    }

    public void onFooterRefreshComplete() {
        refreshing = false;
    }

    /**
     * 按手指移动方向和列表是否到顶/到底决定是否开始拉动
     */
    private boolean startPull(float dy) {
        View content = getChildAt(0);
        if (refreshing || content == null) return false;
        // A pull needs travel beyond the touch slop, a listener for that direction, and a child
        // already at that edge; canScrollVertically(-1) returning false means the child is at its
        // top.
        if (dy > touchSlop && headerRefreshListener != null && !content.canScrollVertically(-1)) {
            pullState = PULL_DOWN;
        } else if (dy < -touchSlop && footerRefreshListener != null && !content.canScrollVertically(1)) {
            pullState = PULL_UP;
        }
        return pullState != PULL_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullState = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Halved, so the content moves half as far as the finger, and the release test uses the
        // halved distance.
        float dy = (ev.getY() - downY) / 2;
        View content = getChildAt(0);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullState = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pullState != PULL_NONE || startPull(ev.getY() - downY)) {
                    // Clamped so a pull down never moves the content up, and the reverse; for
                    // example, PULL_UP with dy 30 gives 0.
                    content.setTranslationY(pullState == PULL_DOWN ? Math.max(dy, 0) : Math.min(dy, 0));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (content != null) content.setTranslationY(0);
                // For example, density 2 gives a refreshDistance of 120 px. A release 250 px below
                // the down point then gives dy 125 and, in PULL_DOWN, calls the header listener.
                // Cancel never calls a listener.
                boolean far = ev.getAction() == MotionEvent.ACTION_UP && Math.abs(dy) >= refreshDistance;
                if (far && pullState == PULL_DOWN && dy > 0) {
                    // Set before the callback, so a listener that calls onHeaderRefreshComplete
                    // inside it leaves the view ready again.
                    refreshing = true;
                    headerRefreshListener.onHeaderRefresh(this);
                } else if (far && pullState == PULL_UP && dy < 0) {
                    refreshing = true;
                    footerRefreshListener.onFooterRefresh(this);
                }
                pullState = PULL_NONE;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
