/*
 * Binds HealthMonitoring entries into rows with a target icon, name, date, a second date-like
 * value, and either a numeric reading with its unit or a remark. The is_have field picks which of
 * the two is shown. The icon is loaded by Glide from targetImgUrl joined to the entry's image
 * name. Inflated rows are reused through the ViewHolder kept in each view's tag, so every bind
 * resets all of the text and visibility it controls.
 */
package com.obtatro.webapp.health.home.health_monitoring.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtatro.frame.util.AutoUtils;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.health_monitoring.module.HealthMonitoring;

import java.util.List;
import com.obtatro.webapp.fastandroid.Util.UriHelper;

public class HealthMonitoringAdapter extends BaseAdapter{
    private List<HealthMonitoring> list;
    private Context mContext;

    public HealthMonitoringAdapter(Context context, List<HealthMonitoring> list) {
        this.mContext = context;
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
        // The id is the position itself, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A row is inflated only when no recycled view is passed in; otherwise the cached holder
        // is pulled from the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_healthmonitoring_adapter, null);
            AutoUtils.auto(convertView);
            viewHolder.tb_iv = (ImageView) convertView.findViewById(R.id.tb_iv);
            viewHolder.mc_tv = (TextView) convertView.findViewById(R.id.mc_tv);
            viewHolder.rq_tv = (TextView) convertView.findViewById(R.id.rq_tv);
            viewHolder.sjz_tv = (TextView) convertView.findViewById(R.id.sjz_tv);
            viewHolder.sz_tv = (TextView) convertView.findViewById(R.id.sz_tv);
            viewHolder.dw_tv = (TextView) convertView.findViewById(R.id.dw_tv);
            viewHolder.ysj_ll = (LinearLayout) convertView.findViewById(R.id.ysj_ll);
            viewHolder.wsjjj_tv = (TextView) convertView.findViewById(R.id.wsjjj_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Starting a Glide load into a recycled ImageView replaces that view's earlier request;
        // the bloodpressure mipmap shows while loading and when loading fails.
        Glide.with(mContext).load(UriHelper.targetImgUrl + list.get(position).getTarget_fimg())
                .placeholder(R.mipmap.bloodpressure).error(R.mipmap.bloodpressure)
                .into(viewHolder.tb_iv);
        viewHolder.mc_tv.setText(list.get(position).getTarget_name());
        viewHolder.rq_tv.setText(list.get(position).getTarget_date());
        viewHolder.sjz_tv.setText(list.get(position).getDate_value());
        // When is_have is 0 the row shows the remark in place of a number, and any other value
        // shows the number and unit. Both branches set the visibility of both views because a
        // recycled row may carry the opposite state. For example, a row reused from an entry with
        // is_have 1 still has sz_tv visible, and without this reset it would show the old number
        // next to the remark.
        if (list.get(position).getIs_have() == 0){
            viewHolder.sz_tv.setVisibility(View.GONE);
            viewHolder.wsjjj_tv.setVisibility(View.VISIBLE);
            // The unit is blanked instead of hidden so that a unit left over from a recycled row
            // does not remain.
            viewHolder.dw_tv.setText("");
            viewHolder.wsjjj_tv.setText(list.get(position).getTarget_nremark());
        }else {
            viewHolder.sz_tv.setVisibility(View.VISIBLE);
            viewHolder.wsjjj_tv.setVisibility(View.GONE);
            viewHolder.sz_tv.setText(list.get(position).getNumerical());
            viewHolder.dw_tv.setText(list.get(position).getTarget_unit());
        }
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    static class ViewHolder {
        ImageView tb_iv;
        TextView mc_tv;
        TextView rq_tv;
        TextView sjz_tv;
        TextView sz_tv;
        TextView dw_tv;
        LinearLayout ysj_ll;
        TextView wsjjj_tv;
    }

}
