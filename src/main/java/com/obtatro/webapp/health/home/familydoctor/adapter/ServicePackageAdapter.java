/*
 * Expandable list over MyPackagelModel. Each service package is a group with its name on the first
 * line and its price plus 元 on the second. The entries of its getItem list are children, each
 * shown by name. Rows use platform layouts and are reused through convertView. The list is read by
 * reference, so changes to it show only after notifyDataSetChanged.
 */
package com.obtatro.webapp.health.home.familydoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obtatro.webapp.health.home.familydoctor.module.MyPackagelModel;

import java.util.ArrayList;

/**
 * 类描述：签约人的服务包（组：服务包名称和价格，子项：服务项）
 */
public class ServicePackageAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private ArrayList<MyPackagelModel> list;

    public ServicePackageAdapter(Context mContext, ArrayList<MyPackagelModel> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null item list gives zero children, so the group still shows and expands without any
        // entry being read.
        return list.get(groupPosition).getItem() == null ? 0 : list.get(groupPosition).getItem().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Called only for positions below getChildrenCount, so a null list, which makes that count
        // 0, is never dereferenced here.
        return list.get(groupPosition).getItem().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positional ids. Because hasStableIds is false, the list view does not use them to track
        // items across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * For example, a package priced 300 shows as 300元 under its name.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(groupPosition).getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(list.get(groupPosition).getPrice() + "元");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(groupPosition).getItem().get(childPosition).getName());
        return convertView;
    }

    /**
     * Child rows are display only and cannot be selected.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
