/*
 * Shows team doctors with photo, name, role, team and speciality, and lets the user pick one
 * doctor at a time. The selection lives in a SparseBooleanArray keyed by position: DoctorSelect
 * clears it, marks one position and refreshes the list, and getView draws each row's icon from it.
 * Tapping a row's icon or its container selects that row and passes the doctor's user id and name
 * to the IDoctorSelectListener. That listener must be set with setDoctorSelectListener before any
 * tap.
 */
package com.obtatro.webapp.health.home.familydoctor.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.module.TeamModel;
import com.obtatro.webapp.health.home.familydoctor.tool.RoundImageView;

import java.util.List;
import com.obtatro.webapp.fastandroid.Util.UriHelper;

public class TeamDoctorAdapter extends BaseAdapter {
    private Context mContext;
    private List<TeamModel> list;
    private IDoctorSelectListener mDoctorListener;
    /**
     * Positions never put here read as false, so a new adapter shows no doctor selected.
     */
    private SparseBooleanArray mSelectArr;

    public TeamDoctorAdapter(Context mContext, List<TeamModel> list) {
        this.mContext = mContext;
        this.list = list;
        mSelectArr = new SparseBooleanArray();
    }

    /**
     * Single choice. Selecting 0 and then 2 first sets every position from 0 to size minus 1 to
     * false, then sets only 2 to true, so after the refresh just row 2 shows the selected icon.
     */
    public void DoctorSelect(int position) {
        unselectAll();
        mSelectArr.put(position, true);
        notifyDataSetChanged();
    }

    /**
     * Clears by writing false for each current position rather than removing keys. It does not
     * refresh the list itself, so a caller other than DoctorSelect must call notifyDataSetChanged
     * afterwards.
     */
    public void unselectAll() {
        for (int i = 0; i < list.size(); i++) {
            mSelectArr.put(i, false);
        }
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_team_doctor, null);
            viewHolder.item_team_doctor_container = (LinearLayout) convertView.findViewById(R.id.item_team_doctor_container);
            viewHolder.item_team_selector_icon = (ImageView) convertView.findViewById(R.id.item_team_selector_icon);
            viewHolder.item_doctor_head = (RoundImageView) convertView.findViewById(R.id.item_doctor_head);
            viewHolder.item_doctor_name = (TextView) convertView.findViewById(R.id.item_doctor_name);
            viewHolder.item_doctor_level = (TextView) convertView.findViewById(R.id.item_doctor_level);
            viewHolder.yltd_tv = (TextView) convertView.findViewById(R.id.yltd_tv);
            viewHolder.yssc_tv = (TextView) convertView.findViewById(R.id.yssc_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The image URL is UriHelper.imgUrl followed by the doctor's photo path. ic_no_head shows
        // while loading and on failure.
        Glide.with(mContext).load(UriHelper.imgUrl+list.get(position).getDocPhoto())
                .placeholder(R.mipmap.ic_no_head)
                .error(R.mipmap.ic_no_head)
                .into(viewHolder.item_doctor_head);

        viewHolder.item_doctor_name.setText(list.get(position).getUserName());
        // An empty role shows the role power alone; otherwise both are joined as power/role.
        if ("".equals(list.get(position).getRole())) {
            viewHolder.item_doctor_level.setText(list.get(position).getRolePower());
        } else {
            viewHolder.item_doctor_level.setText(list.get(position).getRolePower() + "/" + list.get(position).getRole());
        }
        viewHolder.yltd_tv.setText(list.get(position).getTeamName());
        viewHolder.yssc_tv.setText(list.get(position).getShanchang());
        // An empty speciality shows a fixed placeholder after the 擅长: label; otherwise the label
        // is followed by the speciality itself.
        if ("".equals(list.get(position).getShanchang())) {
            viewHolder.yssc_tv.setText("擅长:暂无");
        } else {
            viewHolder.yssc_tv.setText("擅长:" + list.get(position).getShanchang());

        }
        // The icon is set in both branches because rows are recycled. A view that showed a
        // selected row must be reset when it is bound to another position.
        if (mSelectArr.get(position)) {
            viewHolder.item_team_selector_icon.setImageResource(R.mipmap.ic_family_type_selected);
        } else {
            viewHolder.item_team_selector_icon.setImageResource(R.mipmap.ic_family_type_unselect);
        }
        // The icon and the whole container handle a tap the same way. Both listeners are replaced
        // at each bind, so the position they capture always matches the row's current position.
        viewHolder.item_team_selector_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorSelect(position);
                mDoctorListener.onDoctorSelect(list.get(position).getUserId(),list.get(position).getUserName());
            }
        });
        viewHolder.item_team_doctor_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorSelect(position);
                mDoctorListener.onDoctorSelect(list.get(position).getUserId(),list.get(position).getUserName());
            }
        });
        return convertView;
    }

    public void setDoctorSelectListener(IDoctorSelectListener doctorSelectListener) {
        mDoctorListener = doctorSelectListener;
    }

    public interface IDoctorSelectListener {
        public void onDoctorSelect(String userID,String userName);
    }

    static class ViewHolder {
        LinearLayout item_team_doctor_container;
        ImageView item_team_selector_icon;
        RoundImageView item_doctor_head;
        TextView item_doctor_name;
        TextView item_doctor_level;
        TextView yltd_tv;
        TextView yssc_tv;
    }
}
