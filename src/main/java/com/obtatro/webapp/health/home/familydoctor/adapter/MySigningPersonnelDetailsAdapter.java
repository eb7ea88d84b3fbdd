/*
 * A ListView adapter that shows one row per MySigningDetails, using the platform single-line
 * layout with the person name as its only text. Rows are recycled through convertView, and
 * positions double as item ids. The list is held by reference, so the caller must call
 * notifyDataSetChanged after changing it.
 */
package com.obtatro.webapp.health.home.familydoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtatro.webapp.health.home.familydoctor.module.MySigningDetails;

import java.util.ArrayList;

/**
 * 类描述：我的签约人列表
 */
public class MySigningPersonnelDetailsAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<MySigningDetails> list;

    public MySigningPersonnelDetailsAdapter(Context mContext, ArrayList<MySigningDetails> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has this layout, so only its text is reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getPersonName());
        return convertView;
    }
}
