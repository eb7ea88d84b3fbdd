/*
 * Binds service records to list rows. Each row shows a date cut from the service value, the name,
 * the fields in fwnr_tv and jtys_tv, an evaluation status with its own colors, and an optional
 * star rating. Each row is inflated once, scaled with AutoUtils, and keeps its child views in a
 * view holder for reuse when it is recycled. Data is read from the caller's list at every bind, so
 * changes to that list need notifyDataSetChanged.
 */
package com.obtatro.webapp.health.home.familydoctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.obtatro.frame.util.AutoUtils;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.module.ServiceRecordModel;

import java.util.List;

public class ServiceRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<ServiceRecordModel> list;

    public ServiceRecordAdapter(Context mContext, List<ServiceRecordModel> list) {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_servicerecord_my, null);
            // AutoUtils.auto runs once per inflated row and before the child views are looked up,
            // so a recycled row is not scaled a second time.
            AutoUtils.auto(convertView);
            viewHolder.item_date_my = (TextView) convertView.findViewById(R.id.item_date_my);
            viewHolder.item_name_my = (TextView) convertView.findViewById(R.id.item_name_my);
            viewHolder.fwnr_tv = (TextView) convertView.findViewById(R.id.fwnr_tv);
            viewHolder.jtys_tv = (TextView) convertView.findViewById(R.id.jtys_tv);
            viewHolder.pjzt_tv = (TextView) convertView.findViewById(R.id.pjzt_tv);
            viewHolder.xjpj_rb = (RatingBar) convertView.findViewById(R.id.xjpj_rb);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A non-empty service value must be at least 10 characters, for example "yyyy-MM-dd HH:mm"
        // gives "yyyy-MM-dd". A shorter value throws StringIndexOutOfBoundsException, and null
        // throws NullPointerException. An empty one clears the date.
        if (!"".equals(list.get(position).getService())) {
            viewHolder.item_date_my.setText(list.get(position).getService().substring(0, 10));
        } else {
            viewHolder.item_date_my.setText("");
        }
        viewHolder.item_name_my.setText(list.get(position).getName());
        viewHolder.fwnr_tv.setText(list.get(position).getPgeId());
        viewHolder.jtys_tv.setText(list.get(position).getDocName());
        viewHolder.pjzt_tv.setText(list.get(position).getEvaluationStatus());
        // Only these two status strings set a background and text color: orange with the state
        // border for the pending one, and green with the round border for the completed one. Any
        // other status sets neither.
        if ("待评价".equals(list.get(position).getEvaluationStatus())) {
            viewHolder.pjzt_tv.setBackground(this.mContext.getResources().getDrawable(R.drawable.textview_state_border));
            viewHolder.pjzt_tv.setTextColor(Color.parseColor("#FF6c00"));
        } else if ("已完成".equals(list.get(position).getEvaluationStatus())) {
            viewHolder.pjzt_tv.setBackground(this.mContext.getResources().getDrawable(R.drawable.textview_round_border));
            viewHolder.pjzt_tv.setTextColor(Color.parseColor("#07AD94"));
        }
        // A non-empty grade must parse as a float. For example, "4.5" sets a rating of 4.5 and
        // shows the bar. Text that does not parse throws NumberFormatException, and a null grade
        // also reaches parseFloat and throws NullPointerException.
        if (!"".equals(list.get(position).getEvaluationGrade())) {
            viewHolder.xjpj_rb.setRating(Float.parseFloat(list.get(position).getEvaluationGrade()));
            viewHolder.xjpj_rb.setVisibility(View.VISIBLE);
        }
        // An empty grade hides the bar with GONE, so it takes no space in the row. For a non-null
        // grade the two checks exclude each other, so exactly one of them runs.
        if ("".equals(list.get(position).getEvaluationGrade())) {
            viewHolder.xjpj_rb.setVisibility(View.GONE);
        }


        return convertView;
    }

    static class ViewHolder {
        TextView item_date_my;
        TextView item_name_my;
        TextView fwnr_tv;
        TextView jtys_tv;
        TextView pjzt_tv;
        RatingBar xjpj_rb;
    }
    
}
