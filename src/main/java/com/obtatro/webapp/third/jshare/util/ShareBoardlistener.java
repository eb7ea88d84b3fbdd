/*
 * Callback that a share board calls on a tap, passing the chosen platform and its keyword.
 */
package com.obtatro.webapp.third.jshare.util;

import com.obtatro.webapp.third.jshare.pojo.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, String platform);
}
