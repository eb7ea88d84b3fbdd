/*
 * Binds a list of message models to recycled list rows, each row showing either the sent-message
 * layout or the received-message layout depending on the model's type. getView inflates a row only
 * when none is offered for reuse, caches its subviews in a ViewHolder stored as the view tag, and
 * fetches that holder back on later calls instead of searching the view tree again. The
 * constructor keeps the caller's list reference, so getCount and getView always read its current
 * contents.
 */
package com.obtatro.webapp.health.home.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtatro.frame.util.AutoUtils;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.message.custom.CustomMsgConstant;
import com.obtatro.webapp.health.home.message.model.LeavingMessageModel;

import java.util.List;

public class LeavingMessageAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Shared with the caller; getCount and getItem index straight into it, so a position must stay
     * below its size.
     */
    private List<LeavingMessageModel> list;

    public LeavingMessageAdapter(Context context,List<LeavingMessageModel> listData) {
        this.mContext = context;
        this.list = listData;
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
        // The row position doubles as its id, so an id follows the slot rather than the message
        // when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no row can be recycled, so a new one is inflated and its holder
        // built once; a recycled row brings its holder back through the tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_leavingmessage, null);
            /***
             * AutoUtils核心类 做一次初始化
             */
            AutoUtils.auto(convertView);
            viewHolder.ly_ll = (LinearLayout) convertView.findViewById(R.id.ly_ll);
            viewHolder.ly_tv = (TextView) convertView.findViewById(R.id.ly_tv);
            viewHolder.fs_ll = (LinearLayout) convertView.findViewById(R.id.fs_ll);
            viewHolder.fs_tv = (TextView) convertView.findViewById(R.id.fs_tv);
            viewHolder.fstp_iv = (ImageView) convertView.findViewById(R.id.fstp_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
       // Only the two source types set visibility here; any other type leaves the row as it was
       // inflated or last bound.
       if(CustomMsgConstant.MESSAGE_SOURCE_SEND.equals(list.get(position).getType())){
           viewHolder.fs_ll.setVisibility(View.VISIBLE);
           viewHolder.ly_ll.setVisibility(View.GONE);
           // An empty text hides the bubble text so a picture-only message shows just the image; a
           // null text is not equal to "" and takes the else branch.
           if("".equals(list.get(position).getMsgContent())){
               viewHolder.fs_tv.setVisibility(View.GONE);
           }else {
               viewHolder.fs_tv.setVisibility(View.VISIBLE);
               viewHolder.fs_tv.setText(list.get(position).getMsgContent());
           }
           // The picture view is shown only when the model carries a bitmap.
           if(list.get(position).getFstp()==null){
               viewHolder.fstp_iv.setVisibility(View.GONE);
           }else {
               viewHolder.fstp_iv.setVisibility(View.VISIBLE);
               viewHolder.fstp_iv.setImageBitmap(list.get(position).getFstp());
           }

       }else if(CustomMsgConstant.MESSAGE_SOURCE_RECEIVE.equals(list.get(position).getType())){
           viewHolder.fs_ll.setVisibility(View.GONE);
           viewHolder.ly_ll.setVisibility(View.VISIBLE);
           viewHolder.ly_tv.setText(list.get(position).getMsgContent());
       }
        return convertView;
    }

    /**
     * Holds a row's subviews, looked up once per inflated row and reused on every rebinding.
     */
    static class ViewHolder {
        LinearLayout ly_ll;
        TextView ly_tv;
        LinearLayout fs_ll;
        TextView fs_tv;
        ImageView fstp_iv;
    }
}
