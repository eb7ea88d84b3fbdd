/*
 * Static helpers restyle the shared header found under the comnon_toolbar id in an activity's
 * layout. The calling activity must already have its content view set.
 */
package com.obtatro.webapp.health.home.familydoctor.tool;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obtatro.frame.ui.HeaderView;
import com.obtatro.webapp.R;

public class FastTitleViewUtil {
    //白色背景的标题样式
    public static HeaderView setWhiteBackgroundTitle(Activity context){
        // The activity's layout must contain comnon_toolbar, or the lookup returns null and the
        // next call fails.
        final HeaderView mToolbar =(HeaderView)context. findViewById(R.id.comnon_toolbar);
        // This gives a white background, a gray title and a grey back arrow, and returns the
        // header so callers can set its title or listeners.
        mToolbar.setHeaderBackgroundColor(R.color.white);
        TextView title=(TextView)mToolbar. findViewById(R.id.widget_header_title);
        title.setTextColor(context.getResources().getColor(R.color.gray_3));
        ImageButton button=(ImageButton)mToolbar. findViewById(R.id.widget_header_leftBtn);
        button.setImageResource(R.mipmap.ic_back_grey);
        return mToolbar;
    }

    /**
     * Makes the header's right-hand text visible without restyling anything else, and returns it
     * so the caller can set its text and click handling.
     */
    public static TextView setTitleWithRight(Activity context) {
        final HeaderView mToolbar = (HeaderView) context.findViewById(R.id.comnon_toolbar);
        TextView right = (TextView) mToolbar.findViewById(R.id.widget_header_rightStr);
        right.setVisibility(View.VISIBLE);
        return right;
    }
}
