/*
 * Shows the doctors of the user's team as list rows. Each MyTeamDoctorDetails supplies a photo, a
 * name, a title line built from power and role, and a speciality line. Rows reuse their views
 * through a ViewHolder stored in the tag. Unlike the consultation list, these rows set no click
 * handling, and each newly inflated row is passed through AutoUtils.auto once.
 */
package com.obtatro.webapp.health.home.familydoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtatro.frame.util.AutoUtils;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.module.MyTeamDoctorDetails;
import com.obtatro.webapp.health.home.familydoctor.tool.RoundImageView;

import java.util.List;
import com.obtatro.webapp.fastandroid.Util.UriHelper;

public class MyTeamDoctorAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference; getCount and getView read it directly by position.
     */
    private List<MyTeamDoctorDetails> list;
    public MyTeamDoctorAdapter(Context mContext,List<MyTeamDoctorDetails> list){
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
        RoundImageView item_mydoctor_head;
        TextView item_mydoctor_name;
        TextView item_mydoctor_level;
        TextView myyssc_tv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView == null){
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_myteam_doctor,null);
            // Runs only for newly inflated rows, so a recycled row is not passed through it a
            // second time.
            AutoUtils.auto(convertView);
            viewHolder.item_mydoctor_head = (RoundImageView) convertView.findViewById(R.id.item_mydoctor_head);
            viewHolder.item_mydoctor_name = (TextView) convertView.findViewById(R.id.item_mydoctor_name);
            viewHolder.item_mydoctor_level = (TextView) convertView.findViewById(R.id.item_mydoctor_level);
            viewHolder.myyssc_tv = (TextView) convertView.findViewById(R.id.myyssc_tv);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Same URL scheme as the other adapters: the imgUrl prefix plus the photo path, with the
        // head image as both placeholder and error image.
        Glide.with(mContext).load(UriHelper.imgUrl+list.get(position).getDocPhoto()).placeholder(R.mipmap.head).error(R.mipmap.head).into(viewHolder.item_mydoctor_head);
        viewHolder.item_mydoctor_name.setText(list.get(position).getUserName());
        // An empty role gives the power alone; otherwise the text is "power/role".
        if("".equals(list.get(position).getRole())){
            viewHolder.item_mydoctor_level.setText(list.get(position).getRolePower());
        }else{
            viewHolder.item_mydoctor_level.setText(list.get(position).getRolePower()+"/"+list.get(position).getRole());
        }
        // An empty speciality falls back to the "none yet" text after the label.
        if("".equals(list.get(position).getShanchang())){
            viewHolder.myyssc_tv.setText("擅长:暂无");
        }else{
            viewHolder.myyssc_tv.setText("擅长:"+list.get(position).getShanchang());
        }
        return convertView;
    }
}
