/*
 * Lists signing service packs with name, yearly price, remarks, a count and an amount for each
 * pack, and keeps a caller-supplied TextView showing the sum of all amounts. Every row bind
 * recomputes that total over the whole list. Tapping a row's icon hands the icon and its pack to a
 * ContractStaffListener, then refreshes all rows. The listener must be set with
 * setContractStaffListener before any tap, because the click handler calls it without a check.
 */
package com.obtatro.webapp.health.home.familydoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtatro.webapp.R;
import com.obtatro.webapp.health.home.familydoctor.module.SigningServicePack;

import java.util.List;

public class SigningAdapter extends BaseAdapter {
    private Context mContext;
    private List<SigningServicePack> list;
    /**
     * The total view belongs to the caller; this adapter only writes text into it.
     */
    private TextView zffy_tv;
    private ContractStaffListener contractstaff;

    public SigningAdapter(Context mContext, List<SigningServicePack> list, TextView zffy_tv) {
        this.mContext = mContext;
        this.list = list;
        this.zffy_tv = zffy_tv;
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
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_servicepack_adapter, null);
            viewHolder.fwbmc_tv = (TextView) convertView.findViewById(R.id.fwbmc_tv);
            viewHolder.je_tv = (TextView) convertView.findViewById(R.id.je_tv);
            viewHolder.fwbxq_tv = (TextView) convertView.findViewById(R.id.fwbxq_tv);
            viewHolder.sxtp_tv = (ImageView) convertView.findViewById(R.id.sxtp_tv);
            viewHolder.qyrs_tv = (TextView) convertView.findViewById(R.id.qyrs_tv);
            viewHolder.qyje_tv = (TextView) convertView.findViewById(R.id.qyje_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.fwbmc_tv.setText(list.get(position).getPgeName());
        viewHolder.je_tv.setText(list.get(position).getSumPrice() + "元/年");
        viewHolder.fwbxq_tv.setText(list.get(position).getRemarks());
        // A null count or amount is shown as 0. For example, a pack whose getXzry is null reads
        // 人数:0人.
        if (list.get(position).getXzry() == null) {
            viewHolder.qyrs_tv.setText("人数:" + "0" + "人");
        } else {
            viewHolder.qyrs_tv.setText("人数:" + list.get(position).getXzry() + "人");
        }

        if (list.get(position).getJsje() == null) {
            viewHolder.qyje_tv.setText("金额:" + "0" + "元");
        } else {
            viewHolder.qyje_tv.setText("金额:" + list.get(position).getJsje() + "元");
        }
        // The icon is R.mipmap.select when the count is null or "0", and select_sel otherwise, so
        // it follows the data each time the row is bound.
        if ("0".equals(list.get(position).getXzry()) || list.get(position).getXzry() == null) {
            viewHolder.sxtp_tv.setImageResource(R.mipmap.select);
        } else {
            viewHolder.sxtp_tv.setImageResource(R.mipmap.select_sel);
        }

        // Sums every pack's amount, not just this row's. For example, amounts "100", null and
        // "250" give 350. Each non-null amount must be a whole-number string or parseInt throws
        // NumberFormatException, and the int sum wraps around on very large totals.
        int zffy = 0;
        for (SigningServicePack bean : list) {
            if (bean.getJsje() != null) {
                int num = Integer.parseInt(bean.getJsje());
                zffy += num;
            }
        }
        zffy_tv.setText("" + zffy);
        viewHolder.sxtp_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected image shows at once. notifyDataSetChanged then rebinds the rows and
                // resets the icon from the count, so it stays selected only if the listener has
                // set a non-null count other than "0" by then.
                viewHolder.sxtp_tv.setImageResource(R.mipmap.select_sel);
                contractstaff.showPopupWindow(viewHolder.sxtp_tv,list.get(position));
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    public void setContractStaffListener(ContractStaffListener contractStaffListener) {
        this.contractstaff = contractStaffListener;
    }

    /**
     * Called with the tapped icon view and that row's pack.
     */
    public interface ContractStaffListener {
        public void showPopupWindow(View view, SigningServicePack model);
    }

    static class ViewHolder {
        TextView fwbmc_tv;
        TextView je_tv;
        TextView fwbxq_tv;
        ImageView sxtp_tv;
        TextView qyrs_tv;
        TextView qyje_tv;
    }
}
