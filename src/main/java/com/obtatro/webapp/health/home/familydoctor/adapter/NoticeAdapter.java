/*
 * Shows community notices using the app's medicine-notice row layout. Each row's title, date and
 * content text views are filled from one NoticeModel.
 */
package com.obtatro.webapp.health.home.familydoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.module.NoticeModel;

import java.util.List;

/**
 * 类描述：社区通知列表（与领药通知同一行布局，无签收）
 */
public class NoticeAdapter extends BaseAdapter {
    private Context mContext;
    private List<NoticeModel> list;

    public NoticeAdapter(Context mContext, List<NoticeModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every call rewrites the title, date and content, so a recycled row never shows the previous
     * notice's text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_collarmedicine_adapter, null);
            // The two sign-off views are hidden only when a row is first inflated. This is enough
            // because this adapter has a single row type, so any recycled row came from here with
            // both views already hidden.
            convertView.findViewById(R.id.sd_tv).setVisibility(View.GONE);
            convertView.findViewById(R.id.yqs_tv).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tzbt_tv)).setText(list.get(position).getMsgTitle());
        ((TextView) convertView.findViewById(R.id.tzrq_tv)).setText(list.get(position).getDateTime());
        ((TextView) convertView.findViewById(R.id.tznr_tv)).setText(list.get(position).getMsgCotant());
        return convertView;
    }
}
