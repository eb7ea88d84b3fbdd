/*
 * Lists monitoring targets, each with a name and a toggle icon, and keeps each toggle on its item
 * as target_state, 1 for on and 0 for off. getList hands back the same list object, so a caller
 * can read the user's choices from it after toggles. Through ArrayAdapter, getItem reads from the
 * list passed to the superclass, which is the same object stored in list. mSelectArr mirrors each
 * position's state so the click listener can decide which way to flip.
 */
package com.obtatro.webapp.health.home.health_monitoring.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatro.frame.util.AutoUtils;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.health_monitoring.module.SetupMonitoring;

import java.util.List;

public class SetupMonitoringAdapter extends ArrayAdapter<SetupMonitoring> {
    private List<SetupMonitoring> list;
    private Context mContext;
    private SparseBooleanArray mSelectArr;

    public SetupMonitoringAdapter(Context context, List<SetupMonitoring> objects) {
        // A resource id of 0 is given because getView below inflates its own layout and does not
        // call super.getView.
        super(context, 0, objects);
        this.mContext = context;
        this.list = objects;
        mSelectArr = new SparseBooleanArray();
    }

    /**
     * The items in this list are mutated in place by the click listener, so it reflects every
     * toggle made so far.
     */
    public List<SetupMonitoring> getList() {
        return list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_setupmonitoring_adapter, null);
            AutoUtils.auto(convertView);
            viewHolder.xz_iv = (ImageView) convertView.findViewById(R.id.xz_iv);
            viewHolder.mc_tv = (TextView) convertView.findViewById(R.id.mc_tv);
            viewHolder.td_iv = (ImageView) convertView.findViewById(R.id.td_iv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.mc_tv.setText(getItem(position).getTarget_name());
        // A state of 1 marks the row and 0 clears it; for any other value neither branch runs, so
        // the icon and the mSelectArr entry keep whatever they held before.
        if (getItem(position).getTarget_state() == 1){
            mSelectArr.put(position, true);
            viewHolder.xz_iv.setImageResource(R.mipmap.ic_family_type_selected);
        }else if (getItem(position).getTarget_state() == 0){
            mSelectArr.put(position, false);
            viewHolder.xz_iv.setImageResource(R.mipmap.ic_family_type_unselect);
        }

        // A new listener is set on every bind so it captures this bind's position and holder. For
        // example, tapping a row whose target_state is 1 stores false, sets the state to 0 and
        // shows the unselect icon; a second tap sets it back to 1.
        viewHolder.xz_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSelectArr.get(position)) {
                    mSelectArr.put(position, false);
                    getItem(position).setTarget_state(0);
                    viewHolder.xz_iv.setImageResource(R.mipmap.ic_family_type_unselect);
                }else {
                    mSelectArr.put(position, true);
                    getItem(position).setTarget_state(1);
                    viewHolder.xz_iv.setImageResource(R.mipmap.ic_family_type_selected);
                }

            }
        });
        return convertView;
    }


    static class ViewHolder {
        ImageView xz_iv;
        TextView mc_tv;
        ImageView td_iv;
    }

}
