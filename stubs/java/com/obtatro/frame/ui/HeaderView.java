// Stand-in for the maker's frame library (com.obtatro.frame.ui.HeaderView), written from its callers.
package com.obtatro.frame.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A title bar: back button, title, right text (gone until a caller shows it) and right button.
 * Its children carry the app's ids widget_header_leftBtn, widget_header_title and
 * widget_header_rightStr, found by name since this library has no R of its own.
 */
public class HeaderView extends LinearLayout {

    private final ImageButton headerLeftBtn;
    private final TextView headerTitle;
    public final ImageButton headerRightBtn;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0xFF2D8CF0);
        int size = dp(48);

        headerLeftBtn = new ImageButton(context);
        headerLeftBtn.setId(id("widget_header_leftBtn"));
        headerLeftBtn.setBackgroundColor(Color.TRANSPARENT);
        GradientDrawable back = new GradientDrawable();
        back.setColor(Color.WHITE);
        back.setSize(dp(12), dp(12));
        headerLeftBtn.setImageDrawable(back);
        addView(headerLeftBtn, new LayoutParams(size, size));

        headerTitle = new TextView(context);
        headerTitle.setId(id("widget_header_title"));
        headerTitle.setTextColor(Color.WHITE);
        headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        headerTitle.setGravity(Gravity.CENTER);
        headerTitle.setSingleLine(true);
        addView(headerTitle, new LayoutParams(0, size, 1));

        TextView rightStr = new TextView(context);
        rightStr.setId(id("widget_header_rightStr"));
        rightStr.setTextColor(Color.WHITE);
        rightStr.setGravity(Gravity.CENTER);
        rightStr.setPadding(dp(8), 0, dp(8), 0);
        rightStr.setVisibility(GONE);
        addView(rightStr, new LayoutParams(LayoutParams.WRAP_CONTENT, size));

        headerRightBtn = new ImageButton(context);
        headerRightBtn.setBackgroundColor(Color.TRANSPARENT);
        headerRightBtn.setVisibility(INVISIBLE);
        addView(headerRightBtn, new LayoutParams(size, size));
    }

    public void setHeader(String title) {
        headerTitle.setText(title);
    }

    public void setOnLeftListener(View.OnClickListener listener) {
        headerLeftBtn.setOnClickListener(listener);
    }

    /** The right button shows while it has a listener. */
    public void setOnRightListener(View.OnClickListener listener) {
        headerRightBtn.setOnClickListener(listener);
        headerRightBtn.setVisibility(listener == null ? INVISIBLE : VISIBLE);
    }

    public void setHeaderBackgroundColor(int colorResId) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void hide() {
        setVisibility(GONE);
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
