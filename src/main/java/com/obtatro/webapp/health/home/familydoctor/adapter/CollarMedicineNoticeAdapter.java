/*
 * Shows notice rows with title, date, content and one of two markers chosen by isAnswer. The
 * caller's click listener goes on sd_tv, and each bind tags that view with its row's position.
 * Rows are recycled through a ViewHolder kept in the view's tag.
 */
package com.obtatro.webapp.health.home.familydoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.module.CollarMedicineNoticeModel;

import java.util.List;

/**
 * 类描述：领取药品通知列表
 */
public class CollarMedicineNoticeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The caller's list is kept as given, and getCount reads it on every call. Changes the caller
     * makes show up after notifyDataSetChanged.
     */
    private List<CollarMedicineNoticeModel> list;
    private View.OnClickListener listener;

    public CollarMedicineNoticeAdapter(Context mContext, List<CollarMedicineNoticeModel> list, View.OnClickListener listener) {
        this.mContext = mContext;
        this.list = list;
        this.listener = listener;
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
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view. Otherwise the holder stored
        // in its tag is reused.
        if (convertView==null){
            viewHolder=new ViewHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_collarmedicine_adapter,null);
            viewHolder.tzbt_tv=(TextView)convertView.findViewById(R.id.tzbt_tv);
            viewHolder.tzrq_tv=(TextView)convertView.findViewById(R.id.tzrq_tv);
            viewHolder.tznr_tv=(TextView)convertView.findViewById(R.id.tznr_tv);
            viewHolder.sd_tv=(TextView)convertView.findViewById(R.id.sd_tv);
            viewHolder.yqs_tv=(TextView)convertView.findViewById(R.id.yqs_tv);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }

        viewHolder.tzbt_tv.setText(list.get(position).getMsgTitle());
        viewHolder.tzrq_tv.setText(list.get(position).getDateTime());
        viewHolder.tznr_tv.setText(list.get(position).getMsgCotant());

        // "0" shows sd_tv and "1" shows yqs_tv. For any other value a recycled row keeps the
        // visibility from its last bind.
        if("0".equals(list.get(position).getIsAnswer())){
            viewHolder.sd_tv.setVisibility(View.VISIBLE);
            viewHolder.yqs_tv.setVisibility(View.GONE);
        }else if("1".equals(list.get(position).getIsAnswer())){
            viewHolder.yqs_tv.setVisibility(View.VISIBLE);
            viewHolder.sd_tv.setVisibility(View.GONE);
        }

        // The position is stored under the R.id.sd_tv key and reset on each bind, because a
        // recycled view may now show another row. The listener reads it with getTag(R.id.sd_tv).
        viewHolder.sd_tv.setTag(R.id.sd_tv,position);
        viewHolder.sd_tv.setOnClickListener( listener);


        return convertView;
    }

    static class ViewHolder{
        TextView tzbt_tv;
        TextView tzrq_tv;
        TextView tznr_tv;
        TextView sd_tv;

        TextView yqs_tv;
    }
}
