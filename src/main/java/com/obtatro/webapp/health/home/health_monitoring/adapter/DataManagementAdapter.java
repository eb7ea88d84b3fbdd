/*
 * Binds DataDisplay records into rows that show two text values, a numeric text and a tappable
 * mark icon. The mark is stored on each item as its delete flag, "1" when marked and "2" when
 * cleared, so any code that holds the same list can read which rows were marked. mSelectArr
 * mirrors that flag by position so the click listener can decide which way to flip. Inflated rows
 * are reused through the ViewHolder kept in each view's tag.
 */
package com.obtatro.webapp.health.home.health_monitoring.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatro.frame.util.AutoUtils;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.health_monitoring.module.DataDisplay;

import java.util.List;

public class DataManagementAdapter extends BaseAdapter {
    private List<DataDisplay> list;
    private Context mContext;
    /**
     * Maps a position to its marked state; it is rewritten on every bind, so it holds entries only
     * for positions that have been shown.
     */
    private SparseBooleanArray mSelectArr;

    public DataManagementAdapter(Context context, List<DataDisplay> list) {
        this.mContext = context;
        this.list = list;
        mSelectArr = new SparseBooleanArray();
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
        // A row is inflated only when no recycled view is passed in; otherwise the holder stored
        // by setTag below is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_datamanagement_adapter, null);
            // Only freshly inflated views pass through AutoUtils.auto, so each view goes through
            // it once.
            AutoUtils.auto(convertView);
            viewHolder.xz_iv = (ImageView) convertView.findViewById(R.id.xz_iv);
            viewHolder.rq_tv = (TextView) convertView.findViewById(R.id.rq_tv);
            viewHolder.sj_tv = (TextView) convertView.findViewById(R.id.sj_tv);
            viewHolder.sz_tv = (TextView) convertView.findViewById(R.id.sz_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.sj_tv.setText(list.get(position).getDate_value());
        viewHolder.rq_tv.setText(list.get(position).getTarget_date());
        viewHolder.sz_tv.setText(list.get(position).getNumerical());

        // Every bind draws the row's mark from its item's delete flag, in mSelectArr and in the icon.
        boolean marked = "1".equals(list.get(position).getDelete());
        mSelectArr.put(position, marked);
        viewHolder.xz_iv.setImageResource(marked ? R.mipmap.ic_family_type_selected : R.mipmap.ic_family_type_unselect);

        // A new listener is set on every bind so it captures this bind's position and holder, and
        // a recycled icon does not keep the listener of the row it showed before. For example, a
        // row bound with delete "1" is marked; one tap writes "2", stores false and shows the
        // unselect icon, and a second tap restores "1".
        viewHolder.xz_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mSelectArr.get(position)) {
                    mSelectArr.put(position, false);
                    list.get(position).setDelete("2");
                    viewHolder.xz_iv.setImageResource(R.mipmap.ic_family_type_unselect);
                }else {
                    mSelectArr.put(position, true);
                    list.get(position).setDelete("1");
                    viewHolder.xz_iv.setImageResource(R.mipmap.ic_family_type_selected);
                }

            }
        });
        return convertView;
    }


    /**
     * Caches the row's child views so findViewById runs only once per inflated row.
     */
    static class ViewHolder {
        ImageView xz_iv;
        TextView rq_tv;
        TextView sj_tv;
        TextView sz_tv;
    }

}
