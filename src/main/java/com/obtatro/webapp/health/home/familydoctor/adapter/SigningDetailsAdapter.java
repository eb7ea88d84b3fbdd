/*
 * Lists signing details, one row per SigningDetailsModel. The first line shows the package name,
 * and the second joins the names of the chosen family members.
 */
package com.obtatro.webapp.health.home.familydoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtatro.webapp.health.home.familydoctor.module.FamilyPersonnelModel;
import com.obtatro.webapp.health.home.familydoctor.module.SigningDetailsModel;

import java.util.List;

/**
 * 类描述：签约详情（服务包名称和所选家庭成员）
 */
public class SigningDetailsAdapter extends BaseAdapter {
    private Context mContext;
    private List<SigningDetailsModel> list;

    public SigningDetailsAdapter(Context mContext, List<SigningDetailsModel> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Puts 、 between names. For example, members A, B and C give A、B、C, and a single member
        // gives just that name. A null or empty member list leaves the second line blank. A
        // separator is added only once the text is non-empty, so an empty first name means the
        // next name gets no separator before it.
        StringBuilder names = new StringBuilder();
        if (list.get(position).getData() != null) {
            for (FamilyPersonnelModel person : list.get(position).getData()) {
                if (names.length() > 0) names.append("、");
                names.append(person.getUser_name());
            }
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(list.get(position).getPgename());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(names);
        return convertView;
    }
}
