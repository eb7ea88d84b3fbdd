/*
 * Lists the installed map apps for a chooser, then turns a chosen id plus a free-text address into
 * an app-specific Uri string. getMapApps checks three package names through isInstalled and
 * returns one TieBean per installed app, carrying the id constant that getMapAppUri later switches
 * on. The address is percent-encoded once and spliced into each scheme's query, and any other id
 * falls back to a generic geo: query.
 */
package com.obtatro.webapp.third.baidumap.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.obtatro.dialogui.bean.TieBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the map apps on the device and builds the Uri that opens an address in one of them.
 */
public class MapUtil {
    public static final int MAP_BAIDU = 1;
    public static final int MAP_GAODE = 2;
    public static final int MAP_TENCENT = 3;

    private static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    private static final String PACKAGE_GAODE = "com.autonavi.minimap";
    private static final String PACKAGE_TENCENT = "com.tencent.map";

    /**
     * Entries always come in the fixed order 1, 2, 3. An empty list means none of the three
     * packages is present.
     */
    public static List<TieBean> getMapApps(Context context) {
        List<TieBean> apps = new ArrayList<>();
        if (isInstalled(context, PACKAGE_BAIDU)) {
            apps.add(new TieBean("百度地图", MAP_BAIDU));
        }
        if (isInstalled(context, PACKAGE_GAODE)) {
            apps.add(new TieBean("高德地图", MAP_GAODE));
        }
        if (isInstalled(context, PACKAGE_TENCENT)) {
            apps.add(new TieBean("腾讯地图", MAP_TENCENT));
        }
        return apps;
    }

    public static String getMapAppUri(int id, String address) {
        // Uri.encode escapes spaces and non-ASCII characters, so an address such as "A St 5"
        // becomes "A%20St%205" and cannot break the query string.
        String encoded = Uri.encode(address);
        switch (id) {
            case MAP_BAIDU:
                return "baidumap://map/geocoder?src=com.obtatro.webapp&address=" + encoded;
            case MAP_GAODE:
                return "androidamap://keywordNavi?sourceApplication=com.obtatro.webapp&keyword=" + encoded + "&style=2";
            case MAP_TENCENT:
                return "qqmap://map/search?keyword=" + encoded + "&referer=com.obtatro.webapp";
            default:
                // Any id other than 1, 2 or 3, including 0, lands here and yields a geo: Uri with
                // the address as its query.
                return "geo:0,0?q=" + encoded;
        }
    }

    /**
     * This is an existence check only: getPackageInfo with flags 0 throws NameNotFoundException
     * for an absent package, and that maps to false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
