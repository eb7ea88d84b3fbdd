/*
 * Shows a list of medical institutions in an AdapterView, with one row per MechanismDetailsModel:
 * the office name as title, the area name as subtitle and a photo fetched by Glide. The adapter
 * keeps the caller's list and reads it on every call. After the caller changes that list,
 * notifyDataSetChanged is needed before the rows follow it.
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
import com.obtatro.webapp.health.home.familydoctor.module.MechanismDetailsModel;

import java.util.List;
import com.obtatro.webapp.fastandroid.Util.UriHelper;

public class SelectMedicalInstitutionAdapter extends BaseAdapter {
    private Context mContext;
    private List<MechanismDetailsModel> list;

    public SelectMedicalInstitutionAdapter(Context mContext, List<MechanismDetailsModel> list) {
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
        // Ids are plain positions, so an item's id changes when the list is reordered or earlier
        // items are removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A row is inflated only when no recycled view is given. Its child views are looked up
        // once and kept in the tag, so a recycled row skips findViewById.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_medical_orgnations, null);
            viewHolder.medical_picture_iv = (ImageView) convertView.findViewById(R.id.medical_picture_iv);
            viewHolder.medical_title_tv = (TextView) convertView.findViewById(R.id.medical_title_tv);
            viewHolder.medical_sec_title_tv = (TextView) convertView.findViewById(R.id.medical_sec_title_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.medical_title_tv.setText(list.get(position).getOfficeName());
        viewHolder.medical_sec_title_tv.setText(list.get(position).getAreaName());
        // The photo URL is UriHelper.imgUrl with the item's photo path appended. The same drawable
        // shows while loading and when the load fails, and it also replaces the image a recycled
        // row showed before.
        Glide.with(mContext).
                load(UriHelper.imgUrl+list.get(position).getPhoto())
                .placeholder(R.mipmap.one_doctor_list)
                .error(R.mipmap.one_doctor_list)
                .into(viewHolder.medical_picture_iv);


        return convertView;
    }

    static class ViewHolder {
        ImageView medical_picture_iv;
        TextView medical_title_tv;
        TextView medical_sec_title_tv;
    }
}
