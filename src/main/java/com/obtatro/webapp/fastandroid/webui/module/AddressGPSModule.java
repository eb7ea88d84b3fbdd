/*
 * Shows an address from a page request in a map app. It reads the address name from the request
 * JSON, asks MapUtil which map apps are installed, and lets the user pick one from a bottom sheet.
 * Picking an entry fires a VIEW intent with the URI MapUtil builds for that app and address. No
 * result is sent back to the page through the module callback.
 */
package com.obtatro.webapp.fastandroid.webui.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obtatro.dialogui.DialogUIUtils;
import com.obtatro.dialogui.bean.BuildBean;
import com.obtatro.dialogui.bean.TieBean;
import com.obtatro.dialogui.listener.DialogUIItemListener;
import com.obtatro.frame.util.ArrayUtil;
import com.obtatro.frame.util.JsonUtil;
import com.obtatro.webapp.fastandroid.webui.base.BaseWebModule;
import com.obtatro.webapp.health.weblayout.pojo.Js2AppGPSPojo;
import com.obtatro.webapp.third.baidumap.utils.MapUtil;

import java.util.List;

public class AddressGPSModule extends BaseWebModule {
    private Activity activity;

    public AddressGPSModule(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void getAddressGPS() {
        super.getAddressGPS();
        final Js2AppGPSPojo pojo = JsonUtil.getPojo(Js2AppGPSPojo.class, getParamPojo());
        // Unparseable parameters give a null pojo, which is handled like a blank address: a toast
        // is shown and nothing else happens.
        if (pojo == null || TextUtils.isEmpty(pojo.getAddressName())) {
            DialogUIUtils.showToast("您要查询的地址为空");
        } else {
            final List<TieBean> datas = MapUtil.getMapApps(activity);
            // When no map app is found, only an alert is shown; there is no fallback to a browser
            // or other viewer.
            if (ArrayUtil.isEmpty(datas)) {

                BuildBean buildBean = DialogUIUtils.showMdAlert(activity, "", "抱歉，您的设备还未安装地图应用，无法查看位置详情。", null);
                buildBean.setBtnText("好的", "", "");
                buildBean.show();
            } else {
                BuildBean buildBean = DialogUIUtils.showMdBottomSheet(activity, true, "", datas, 0, new DialogUIItemListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        // position indexes datas, the same list the sheet was built from. The
                        // chosen entry's id therefore selects the URI format for that app.
                        Uri uri = Uri.parse(MapUtil.getMapAppUri(datas.get(position).getId(), pojo.getAddressName()));
                        intent.setData(uri);
                        activity.startActivity(intent);
                    }
                });
                buildBean.show();
            }
        }
    }
}
