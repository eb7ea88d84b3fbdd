/*
 * Lists an institution's teams. For each InstitutionalTeam, a row shows the team photo, name,
 * member count, office name and remark. Views are cached in a ViewHolder kept on the row's tag.
 */
package com.obtatro.webapp.health.home.familydoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.module.InstitutionalTeam;

import java.util.List;
import com.obtatro.webapp.fastandroid.Util.UriHelper;

public class OrgTeamsAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list, indexed by position for both the count and the binding.
     */
    private List<InstitutionalTeam> list;
    public OrgTeamsAdapter(Context mContext,List<InstitutionalTeam> list){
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
    static class ViewHolder{
        ImageView tdtp_iv;
        TextView name_tv;
        TextView tdrs_tv;
        TextView ssjg_tv;
        TextView tdjj_tv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_orgteams_adapter,null);

            viewHolder.tdtp_iv = (ImageView) convertView.findViewById(R.id.tdtp_iv);
            viewHolder.name_tv = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.tdrs_tv = (TextView) convertView.findViewById(R.id.tdrs_tv);
            viewHolder.ssjg_tv = (TextView) convertView.findViewById(R.id.ssjg_tv);
            viewHolder.tdjj_tv = (TextView) convertView.findViewById(R.id.tdjj_tv);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The photo comes from imgUrl plus the team's photo path, with the same default image
        // while loading and on error.
        Glide.with(mContext).load(UriHelper.imgUrl+list.get(position).getPhoto()).placeholder(R.mipmap.one_doctor_list).error(R.mipmap.one_doctor_list).into(viewHolder.tdtp_iv);
        viewHolder.name_tv.setText(list.get(position).getTeamName());
        // The count is wrapped in the member label, e.g. count "5" shows "成员5人"; when the count is
        // empty this line is not set at all.
        if(!"".equals(list.get(position).getMemberCount())){
            viewHolder.tdrs_tv.setText("成员"+list.get(position).getMemberCount()+"人");
        }
        // Office and remark are shown as given, with no handling for empty values.
        viewHolder.ssjg_tv.setText(list.get(position).getOfficeName());
        viewHolder.tdjj_tv.setText(list.get(position).getRemark());
        return convertView;
    }
}
